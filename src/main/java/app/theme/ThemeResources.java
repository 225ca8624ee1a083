package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.U_2;
import androidx.core.content.ContextCompat;

/**
 * Thin wrappers that resolve color lists and drawables for a context by resource id.
 */
public abstract class ThemeResources {
    public static ColorStateList getColorStateList(Context context, int i) {
        return ContextCompat.getColorStateList(context, i);
    }

    public static Drawable getDrawable(Context context, int i) {
        // Drawables come through U_2 rather than ContextCompat.
        return U_2.h().j(context, i);
    }
}
