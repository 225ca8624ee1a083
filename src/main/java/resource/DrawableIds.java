/*
 * Holds ten public static int fields, a through j, in ascending value order. None is final, so any
 * code may reassign them.
 */
package resource;

public abstract class DrawableIds {
    public static int a = 2131231273;
    public static int b = 2131232134;
    public static int c = 2131232136;
    public static int d = 2131232281;
    public static int e = 2131232282;
    public static int f = 2131232283;
    public static int g = 2131232292;
    public static int h = 2131232293;
    public static int i = 2131232295;
    public static int j = 2131232469;
}
