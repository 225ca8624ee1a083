/*
 * Holds 28 public static int fields, a through z and then A and B, in ascending value order. The
 * class is abstract and has no other members.
 */
package resource;

public abstract class StringIds {
    /**
     * Being non-final, these fields are read at run time rather than inlined, and none can be a
     * switch case label.
     */
    public static int a = 2131886227;
    public static int b = 2131886359;
    public static int c = 2131886360;
    public static int d = 2131886361;
    public static int e = 2131886366;
    public static int f = 2131886673;
    public static int g = 2131886746;
    public static int h = 2131886861;
    public static int i = 2131886897;
    public static int j = 2131887052;
    public static int k = 2131887061;
    public static int l = 2131887062;
    public static int m = 2131887063;
    public static int n = 2131887064;
    public static int o = 2131887065;
    public static int p = 2131887066;
    public static int q = 2131887077;
    public static int r = 2131887078;
    public static int s = 2131887083;
    public static int t = 2131887084;
    public static int u = 2131887092;
    public static int v = 2131887099;
    public static int w = 2131887100;
    public static int x = 2131887101;
    public static int y = 2131887102;
    public static int z = 2131887103;
    public static int A = 2131887491;
    public static int B = 2131888032;
}
