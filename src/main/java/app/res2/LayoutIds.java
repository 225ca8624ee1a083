/*
 * One int id held in a non-final static field, which is read at run time.
 */
package app.res2;

public abstract class LayoutIds {
    public static int layoutMain = 2131427413;
}
