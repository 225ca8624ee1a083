package com.cynerix.lib_base.ext

/**
 * Call form of toJson2 (toJson2(response)), same output as value.toJson2().
 */
fun toJson2(value: Any?): String {
    return value.toJson2()
}
