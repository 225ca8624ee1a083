/*
 * Holds 25 public static int fields, a through y, in ascending value order, on an abstract class
 * that cannot be instantiated.
 */
package resource;

public abstract class IntegerIds {
    /**
     * None is final, so these aren't compile-time constants. They can't serve as switch case
     * labels, and a reassignment changes every later read.
     */
    public static int a = 2131558756;
    public static int b = 2131558757;
    public static int c = 2131558758;
    public static int d = 2131558759;
    public static int e = 2131558760;
    public static int f = 2131558767;
    public static int g = 2131558768;
    public static int h = 2131558769;
    public static int i = 2131558978;
    public static int j = 2131558979;
    public static int k = 2131558980;
    public static int l = 2131558982;
    public static int m = 2131558983;
    public static int n = 2131558984;
    public static int o = 2131559039;
    public static int p = 2131559040;
    public static int q = 2131559041;
    public static int r = 2131559043;
    public static int s = 2131559045;
    public static int t = 2131559048;
    public static int u = 2131559049;
    public static int v = 2131559050;
    public static int w = 2131559051;
    public static int x = 2131559054;
    public static int y = 2131559055;
}
