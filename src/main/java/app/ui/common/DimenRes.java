/*
 * Int constants in static fields that are not final, so any code can reassign them.
 */
package app.ui.common;

public abstract class DimenRes {
    public static int dimenMargin = 2131166484;
    public static int dimenPadding = 2131166485;
}
