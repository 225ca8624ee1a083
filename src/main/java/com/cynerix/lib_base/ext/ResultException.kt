/*
 * Exception carrying a string error code, with msg also used as its message.
 */
package com.cynerix.lib_base.ext

class ResultException(var errCode: String, var msg: String) : Exception(msg)
