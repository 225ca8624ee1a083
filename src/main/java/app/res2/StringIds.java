/*
 * One int id in a public static field that any caller may reassign.
 */
package app.res2;

public abstract class StringIds {
    public static int appName = 2131888065;
}
