package com.cynerix.lib_base.data.bean

/**
 * Field names match the server's capitalized JSON keys; Message may be null after parsing.
 */
data class ApiResponse<T>(
    val Data: T,
    val ReturnCode: Int,
    var Message: String
) {
    /**
     * Lower-case views of the envelope for Kotlin callers (response.data / returnCode / message).
     * They have no backing field, so Gson still reads and writes only Data, ReturnCode and Message;
     * the JVM getter names differ so Java keeps getData() / getReturnCode() / getMessage().
     */
    val data: T
        @JvmName("data") get() = Data

    val returnCode: Int
        @JvmName("returnCode") get() = ReturnCode

    val message: String?
        @JvmName("message") get() = Message

    /** The server reports success with ReturnCode 0. */
    fun isSuccess(): Boolean = ReturnCode == 0
}
