/*
 * Reads attributes from a Context's theme and returns null or throws when an attribute is absent.
 * The view variant puts the view's class name at the start of the error message.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * 从当前主题读取属性值
 */
public class ThemeAttributes {

    private ThemeAttributes() {
    }

    /**
     * 主题里没有这个属性时返回 null
     */
    public static TypedValue resolve(Context context, int attribute) {
        TypedValue value = new TypedValue();
        // Passing true follows attribute references through to their final value.
        if (context.getTheme().resolveAttribute(attribute, value, true)) {
            return value;
        }
        return null;
    }

    /**
     * 主题里必须有这个属性，否则抛出 IllegalArgumentException（说明里带上 errorMessageSuffix）
     */
    public static TypedValue resolveRequired(Context context, int attribute, String errorMessageSuffix) {
        TypedValue value = resolve(context, attribute);
        if (value == null) {
            String name;
            try {
                // getResourceName throws for an id it cannot name. The id is then shown in hex,
                // e.g. 255 becomes 0xff.
                name = context.getResources().getResourceName(attribute);
            } catch (Exception e) {
                name = "0x" + Integer.toHexString(attribute);
            }
            // errorMessageSuffix is placed at the start of the message, e.g. "a.b.MyView requires
            // a value for the ... attribute to be set in the app theme."
            throw new IllegalArgumentException(errorMessageSuffix
                    + " requires a value for the " + name + " attribute to be set in the app theme.");
        }
        return value;
    }

    public static TypedValue resolveFromView(View view, int attribute) {
        return resolveRequired(view.getContext(), attribute, view.getClass().getCanonicalName());
    }
}
