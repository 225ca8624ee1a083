/*
 * Holds a required name and url, both non-null strings.
 */
package com.cynerix.lib_base.data.bean

data class Tag(
    val name: String,
    val url: String
)
