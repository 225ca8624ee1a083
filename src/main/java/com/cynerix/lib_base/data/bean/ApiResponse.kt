package com.cynerix.lib_base.data.bean

/**
 * Field names match the server's capitalized JSON keys; Message may be null after parsing.
 */
data class ApiResponse<T>(
    val Data: T,
    val ReturnCode: Int,
    var Message: String
)
