/*
 * Ten int ids in mutable static fields. dimenA and dimenB are adjacent (2131165584, 2131165585),
 * and dimenF through dimenJ run consecutively from 2131166422 to 2131166426.
 */
package app.res2;

public abstract class DimenIds {
    public static int dimenA = 2131165584;
    public static int dimenB = 2131165585;
    public static int dimenC = 2131166414;
    public static int dimenD = 2131166417;
    public static int dimenE = 2131166420;
    public static int dimenF = 2131166422;
    public static int dimenG = 2131166423;
    public static int dimenH = 2131166424;
    public static int dimenI = 2131166425;
    public static int dimenJ = 2131166426;
}
