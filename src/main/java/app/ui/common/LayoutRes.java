/*
 * Int constants in static fields that are not final, so any code can reassign them.
 */
package app.ui.common;

public abstract class LayoutRes {
    public static int layoutItem = 2131558752;
    public static int layoutHeader = 2131558753;
    public static int layoutDialog = 2131558754;
}
