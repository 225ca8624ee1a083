package homepage;

/**
 * Helper slot of the older home screen (it declares a HomeHelper field, read only through its
 * accessor, and calls no members on it).
 */
public class HomeHelper {
}
