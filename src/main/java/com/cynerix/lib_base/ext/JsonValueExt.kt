package com.cynerix.lib_base.ext

/**
 * Call form of toUnescapedJson (toUnescapedJson(response)), same output as value.toUnescapedJson().
 */
fun toUnescapedJson(value: Any?): String {
    return value.toUnescapedJson()
}
