package resource;

/**
 * Fixed resource identifier constants.
 */
public abstract class DimenIds {
    public static int dimenFirst = 2131165685;
    public static int dimenSecond = 2131165686;
    public static int dimenThird = 2131165687;
}
