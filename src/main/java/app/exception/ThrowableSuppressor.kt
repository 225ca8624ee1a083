/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection, and supplies a Random built on JavaRandomAdapter.
 */
package app.exception

import app.random.JavaRandomAdapter
import java.lang.reflect.Method
import kotlin.random.Random

abstract class ThrowableSuppressor {
    private object SuppressionMethods {
        private val methods = Throwable::class.java.methods

        /**
         * Matches only the overload that takes a single Throwable; when none is found the field is
         * null and addSuppressed does nothing.
         */
        @JvmField
        val addSuppressedMethod: Method? =
            methods.find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }

        @JvmField
        val getSuppressedMethod: Method? =
            methods.find { it.name == "getSuppressed" }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random = JavaRandomAdapter()
}
