package com.cynerix.lib_base.ext

import com.google.gson.GsonBuilder

/**
 * JSON text of any object, HTML characters left unescaped (so URLs and "=" in the data stay
 * readable when the text is parsed again with JSONObject or logged). null gives "null".
 */
fun Any?.toUnescapedJson(): String {
    return GsonBuilder().disableHtmlEscaping().create().toJson(this)
}
