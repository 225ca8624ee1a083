/*
 * Holds a single public static int field, which is not final.
 */
package resource;

public abstract class AnimatorIds {
    public static int a = 2131755010;
}
