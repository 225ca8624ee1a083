/*
 * Holds six public static int fields in ascending value order; none is final.
 */
package resource;

public abstract class ColorIds {
    public static int a = 2131100031;
    public static int b = 2131100681;
    public static int c = 2131100731;
    public static int d = 2131100758;
    public static int e = 2131100759;
    public static int f = 2131100762;
}
