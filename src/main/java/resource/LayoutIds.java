/*
 * Holds two non-final public static int fields.
 */
package resource;

public abstract class LayoutIds {
    public static int a = 2131427330;
    public static int b = 2131427396;
}
