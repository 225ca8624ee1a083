/*
 * Static helpers resolve an id to a color state list through ContextCompat, or to a drawable
 * through AppCompat's ResourceManagerInternal singleton.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

public abstract class ThemeResources {
    public static ColorStateList getColorStateList(Context context, int i) {
        return ContextCompat.getColorStateList(context, i);
    }

    public static Drawable getDrawable(Context context, int i) {
        // Drawables come through ResourceManagerInternal rather than ContextCompat.
        return ResourceManagerInternal.get().getDrawable(context, i);
    }
}
