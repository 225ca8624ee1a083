/*
 * Holds 46 public static int fields, lower-case a through z and then upper-case A through T, with
 * values rising in that order. The class is abstract and declares nothing else, so it only holds
 * static values.
 */
package resource;

public abstract class ViewIds {
    /**
     * Some names differ only by case, such as a and A, so a reference must match case exactly.
     * None is final, so the values aren't compile-time constants and can't be switch case labels.
     */
    public static int a = 2131362100;
    public static int b = 2131362144;
    public static int c = 2131362160;
    public static int d = 2131362188;
    public static int e = 2131362204;
    public static int f = 2131362248;
    public static int g = 2131362250;
    public static int h = 2131362251;
    public static int i = 2131362495;
    public static int j = 2131362682;
    public static int k = 2131363919;
    public static int l = 2131363920;
    public static int m = 2131363921;
    public static int n = 2131363924;
    public static int o = 2131363926;
    public static int p = 2131363927;
    public static int q = 2131363929;
    public static int r = 2131363936;
    public static int s = 2131363969;
    public static int t = 2131363971;
    public static int u = 2131363972;
    public static int v = 2131363973;
    public static int w = 2131363974;
    public static int x = 2131364031;
    public static int y = 2131364032;
    public static int z = 2131364033;
    public static int A = 2131364034;
    public static int B = 2131364035;
    public static int C = 2131364036;
    public static int D = 2131364039;
    public static int E = 2131364046;
    public static int F = 2131364048;
    public static int G = 2131364052;
    public static int H = 2131364935;
    public static int I = 2131365007;
    public static int J = 2131365008;
    public static int K = 2131365116;
    public static int L = 2131365117;
    public static int M = 2131365122;
    public static int N = 2131365123;
    public static int O = 2131365124;
    public static int P = 2131365125;
    public static int Q = 2131365126;
    public static int R = 2131365127;
    public static int S = 2131365226;
    public static int T = 2131366423;
}
