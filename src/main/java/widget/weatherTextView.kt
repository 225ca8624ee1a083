package widget

/**
 * Holds the callback through which BaseVMFragment.reportIpSimpleAsync reports, on the main thread,
 * whether the report reached the server.
 */
class weatherTextView {
    fun interface Callback {
        fun onResult(success: Boolean)
    }
}
