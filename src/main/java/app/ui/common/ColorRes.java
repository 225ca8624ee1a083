package app.ui.common;

/**
 * Int constants in static fields that are not final, so any code can reassign them at runtime.
 */
public abstract class ColorRes {
    public static int colorPrimary = 2131099948;
    public static int colorAccent = 2131099962;
    public static int colorDivider = 2131099967;
    public static int colorText = 2131099969;
    public static int colorHint = 2131099970;
    public static int colorBackground = 2131100858;
}
