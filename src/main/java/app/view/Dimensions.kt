/*
 * Converts a dp value to screen pixels via the view's display metrics.
 */
package app.view

import android.util.TypedValue
import android.view.View

fun View.dpToPx(dp: Int): Float {
    val resources = this.resources
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
}
