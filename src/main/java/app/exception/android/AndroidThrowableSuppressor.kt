/*
 * Calls Throwable.addSuppressed directly when the Android API level, read reflectively from
 * Build.VERSION.SDK_INT, is at least 19, and otherwise defers to the base reflective path.
 */
package app.exception.android

import app.exception.ThrowableSuppressor

abstract class AndroidThrowableSuppressor : ThrowableSuppressor() {
    private object SdkIntHolder {
        @JvmField
        val sdkInt: Int? = runCatching {
            (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int)
                ?.takeIf { it > 0 }
        }.getOrNull()
    }

    /**
     * A null level, as when Build cannot be read, counts as new enough.
     */
    private fun isSdkAtLeast(apiLevel: Int): Boolean = SdkIntHolder.sdkInt?.let { it >= apiLevel } ?: true

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
