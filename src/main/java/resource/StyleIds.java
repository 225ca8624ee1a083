/*
 * Holds 23 public static int fields, a through w, in ascending value order.
 */
package resource;

public abstract class StyleIds {
    /**
     * Nothing here is final, so any assignment changes the value every later reader sees, and none
     * can be a switch case label.
     */
    public static int a = 2131952069;
    public static int b = 2131952122;
    public static int c = 2131952194;
    public static int d = 2131952231;
    public static int e = 2131952290;
    public static int f = 2131952507;
    public static int g = 2131952572;
    public static int h = 2131952574;
    public static int i = 2131952580;
    public static int j = 2131952581;
    public static int k = 2131952582;
    public static int l = 2131952720;
    public static int m = 2131952760;
    public static int n = 2131952761;
    public static int o = 2131952769;
    public static int p = 2131952783;
    public static int q = 2131952793;
    public static int r = 2131952794;
    public static int s = 2131952797;
    public static int t = 2131952801;
    public static int u = 2131952802;
    public static int v = 2131952861;
    public static int w = 2131952869;
}
