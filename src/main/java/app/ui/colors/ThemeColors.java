/*
 * Static helpers that read colors and ColorStateLists from theme attributes through
 * ThemeAttributes and mix ARGB ints with androidx ColorUtils. A resolved TypedValue is either a
 * resource reference or an inline color. The private resolvers choose between these two cases. The
 * blend helpers combine alpha scaling with compositing.
 */
package app.ui.colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import theme.ThemeAttributes;

public abstract class ThemeColors {

    public static int withAlpha(int color, int alpha) {
        // Scales the color's existing alpha by alpha/255 instead of replacing it. Example: an
        // opaque color with alpha 128 gives 255*128/255 = 128, and a color at alpha 128 gives
        // 128*128/255 = 64 with integer division.
        int withAlpha = color;
        return androidx.core.graphics.ColorUtils.setAlphaComponent(withAlpha, Color.alpha(withAlpha) * alpha / 255);
    }

    public static int getThemeColor(Context context, int attribute, int fallbackColor) {
        TypedValue value = ThemeAttributes.resolve(context, attribute);
        // Falls back only when the attribute does not resolve at all.
        return value != null ? resolveColorValue(context, value) : fallbackColor;
    }

    public static int resolveColor(Context context, int attribute, String errorMessageSuffix) {
        // Handling of a missing attribute is left to resolveRequired, which receives the message
        // suffix.
        TypedValue value = ThemeAttributes.resolveRequired(context, attribute, errorMessageSuffix);
        return resolveColorValue(context, value);
    }

    public static int getThemeColor(View view, int attribute) {
        // No fallback: the value from resolveFromView goes straight into resolveColorValue, which
        // reads its resourceId.
        return resolveColorValue(view.getContext(), ThemeAttributes.resolveFromView(view, attribute));
    }

    public static int getThemeColor(View view, int attribute, int fallbackColor) {
        // Resolves through the view's Context with ThemeAttributes.resolve, not through
        // resolveFromView.
        return getThemeColor(view.getContext(), attribute, fallbackColor);
    }

    public static ColorStateList getColorStateList(Context context, int attribute, ColorStateList fallback) {
        TypedValue value = ThemeAttributes.resolve(context, attribute);
        ColorStateList result = value != null ? resolveColorStateListValue(context, value) : null;
        // The fallback covers both an unresolved attribute and a null list from the resource
        // lookup.
        return result == null ? fallback : result;
    }

    @Nullable
    public static ColorStateList resolveColorStateList(Context context, int attribute) {
        TypedValue value = ThemeAttributes.resolve(context, attribute);
        if (value != null) {
            int attributeColorId = value.resourceId;
            // Unlike resolveColorStateListValue, an inline value of 0 counts as absent here and
            // returns null.
            return attributeColorId != 0 ? androidx.core.content.ContextCompat.getColorStateList(context, attributeColorId) : value.data != 0 ? ColorStateList.valueOf(value.data) : null;
        } else {
            return null;
        }
    }

    public static boolean isColorLight(int color) {
        // A color of exactly 0 is never light. Otherwise the result is light when luminance
        // exceeds 0.5; for example, white has luminance 1.0 and returns true.
        return color == 0 ? false : androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5d;
    }

    public static int compositeColors(int background, int foreground) {
        // ColorUtils takes the foreground first, so the arguments are swapped to keep
        // background-then-foreground order here.
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }

    public static int blendColors(int color1, int color2, float ratio) {
        // Example: with an opaque color2 and ratio 0.25, the alpha becomes round(255*0.25) =
        // round(63.75) = 64. That partially transparent color2 is then laid over color1.
        int otherColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color2, Math.round((float) Color.alpha(color2) * ratio));
        return compositeColors(color1, otherColor);
    }

    public static int blendColors(View view, int firstAttr, int secondAttr, float ratio) {
        int color1 = getThemeColor(view, firstAttr);
        int color2 = getThemeColor(view, secondAttr);
        return blendColors(color1, color2, ratio);
    }

    private static int resolveColorValue(Context context, TypedValue value) {
        int attributeColorId = value.resourceId;
        // A nonzero resourceId refers to a color resource. Otherwise data holds the inline ARGB
        // value.
        return attributeColorId != 0 ? androidx.core.content.ContextCompat.getColor(context, attributeColorId) : value.data;
    }

    private static ColorStateList resolveColorStateListValue(Context context, TypedValue value) {
        int attributeColorId = value.resourceId;
        return attributeColorId != 0 ? androidx.core.content.ContextCompat.getColorStateList(context, attributeColorId) : ColorStateList.valueOf(value.data);
    }
}
