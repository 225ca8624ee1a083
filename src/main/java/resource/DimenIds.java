/*
 * Holds integer resource IDs for dimensions in public static fields, so code can name a field
 * instead of a literal. The fields are not final, so any code can reassign them at run time, and
 * later reads see the new value. Because they are not compile-time constants, they cannot serve as
 * switch case labels or annotation values. The class is abstract and declares no methods, so it
 * only groups these values.
 */
package resource;

public abstract class DimenIds {
    /**
     * The three named fields hold consecutive values, which fall between those of h and i.
     */
    public static int dimenFirst = 2131165685;
    public static int dimenSecond = 2131165686;
    public static int dimenThird = 2131165687;

    /**
     * The lettered fields run a to z, A to Z, then a0 to h0, 60 in all, and their values rise in
     * that declaration order.
     */
    public static int a = 2131165600;
    public static int b = 2131165615;
    public static int c = 2131165625;
    public static int d = 2131165640;
    public static int e = 2131165641;
    public static int f = 2131165644;
    public static int g = 2131165646;
    public static int h = 2131165647;
    public static int i = 2131165754;
    public static int j = 2131165755;
    public static int k = 2131165758;
    public static int l = 2131165759;
    public static int m = 2131165760;
    public static int n = 2131165763;
    public static int o = 2131165767;
    public static int p = 2131165769;
    public static int q = 2131165819;
    public static int r = 2131165821;
    public static int s = 2131165823;
    public static int t = 2131165824;
    public static int u = 2131165917;
    public static int v = 2131166126;
    public static int w = 2131166127;
    public static int x = 2131166128;
    public static int y = 2131166134;
    public static int z = 2131166142;
    public static int A = 2131166143;
    public static int B = 2131166144;
    public static int C = 2131166145;
    public static int D = 2131166146;
    public static int E = 2131166147;
    public static int F = 2131166148;
    public static int G = 2131166149;
    public static int H = 2131166150;
    public static int I = 2131166151;
    public static int J = 2131166155;
    public static int K = 2131166156;
    public static int L = 2131166215;
    public static int M = 2131166216;
    public static int N = 2131166218;
    public static int O = 2131166256;
    public static int P = 2131166257;
    public static int Q = 2131166259;
    public static int R = 2131166263;
    public static int S = 2131166264;
    public static int T = 2131166265;
    public static int U = 2131166277;
    public static int V = 2131166278;
    public static int W = 2131166279;
    public static int X = 2131166280;
    public static int Y = 2131166281;
    public static int Z = 2131166303;
    public static int a0 = 2131166305;
    public static int b0 = 2131166334;
    public static int c0 = 2131166368;
    public static int d0 = 2131166380;
    public static int e0 = 2131166393;
    public static int f0 = 2131166394;
    public static int g0 = 2131166395;
    public static int h0 = 2131166396;
}
