/*
 * One int id in a mutable static field; the class is abstract, so it cannot be instantiated
 * directly.
 */
package app.res2;

public abstract class BoolIds {
    public static int boolFlag = 2131100772;
}
