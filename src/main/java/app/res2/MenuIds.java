/*
 * Three int ids; menuMain and menuSecond are adjacent values, and menuThird sits seven higher at
 * 2131559088.
 */
package app.res2;

public abstract class MenuIds {
    public static int menuMain = 2131559080;
    public static int menuSecond = 2131559081;
    public static int menuThird = 2131559088;
}
