/*
 * Holds one int id; because the field is not final, it can be reassigned at run time.
 */
package app.res2;

public abstract class ColorIds {
    public static int colorPrimary = 2131232506;
}
