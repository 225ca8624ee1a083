package com.cynerix.lib_base.ext

/**
 * Java-style entry to the loading-dialog helpers in ViewExt.kt, for the base activities and fragments.
 */
object ExtUtils {
    /** Closes the loading dialog, if one is showing. */
    @JvmStatic
    fun dismissLoading() {
        hideLoading()
    }

    /** Resets the loading state after an error: no dialog stays up. */
    @JvmStatic
    fun init() {
        hideLoading()
    }
}
