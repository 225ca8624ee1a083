/*
 * Holds integer resource IDs for attributes in public static fields, so code can name a field
 * instead of a literal. The fields are not final, so any code can reassign them at run time, and
 * later reads see the new value. Because they are not compile-time constants, they cannot serve as
 * switch case labels or annotation values. The class is abstract and declares no methods, so it
 * only groups these values.
 */
package resource;

public abstract class AttrIds {
    /**
     * Kept apart from the lettered fields; its value falls between those of N and O.
     */
    public static int layoutId = 2130969866;

    /**
     * The lettered fields run a to z, A to Z, then a0 to d0, 56 in all, and their values rise in
     * that declaration order.
     */
    public static int a = 2130968643;
    public static int b = 2130968655;
    public static int c = 2130968684;
    public static int d = 2130968750;
    public static int e = 2130968752;
    public static int f = 2130968856;
    public static int g = 2130968888;
    public static int h = 2130968936;
    public static int i = 2130968937;
    public static int j = 2130968939;
    public static int k = 2130968955;
    public static int l = 2130968964;
    public static int m = 2130968971;
    public static int n = 2130968978;
    public static int o = 2130969135;
    public static int p = 2130969137;
    public static int q = 2130969138;
    public static int r = 2130969139;
    public static int s = 2130969141;
    public static int t = 2130969361;
    public static int u = 2130969362;
    public static int v = 2130969582;
    public static int w = 2130969583;
    public static int x = 2130969596;
    public static int y = 2130969604;
    public static int z = 2130969618;
    public static int A = 2130969689;
    public static int B = 2130969692;
    public static int C = 2130969693;
    public static int D = 2130969695;
    public static int E = 2130969697;
    public static int F = 2130969698;
    public static int G = 2130969699;
    public static int H = 2130969704;
    public static int I = 2130969705;
    public static int J = 2130969707;
    public static int K = 2130969710;
    public static int L = 2130969711;
    public static int M = 2130969738;
    public static int N = 2130969855;
    public static int O = 2130969996;
    public static int P = 2130969997;
    public static int Q = 2130969998;
    public static int R = 2130970093;
    public static int S = 2130970094;
    public static int T = 2130970096;
    public static int U = 2130970097;
    public static int V = 2130970098;
    public static int W = 2130970099;
    public static int X = 2130970153;
    public static int Y = 2130970169;
    public static int Z = 2130970187;
    public static int a0 = 2130970200;
    public static int b0 = 2130970219;
    public static int c0 = 2130970237;
    public static int d0 = 2130970292;
}
