package resource;

/**
 * Fixed resource identifier constants.
 */
public abstract class AttrIds {
    public static int layoutId = 2130969866;
}
