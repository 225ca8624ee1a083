/*
 * Serializes any value, including null, to JSON text using a new Gson instance.
 */
package com.cynerix.lib_base.ext

import com.google.gson.Gson

fun Any?.toJson():String {
    return Gson().toJson(this)
}
