/*
 * Three int ids in non-final static fields, so callers read their current values at run time.
 */
package app.res2;

public abstract class AttrIds {
    public static int themeAttr = 2130968631;
    public static int colorAttr = 2130969431;
    public static int sizeAttr = 2130969737;
}
