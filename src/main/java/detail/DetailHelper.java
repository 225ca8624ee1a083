package detail;

/**
 * Helper slot of the group product detail page (the page declares a DetailHelper field and calls
 * no members on it).
 */
public class DetailHelper {
}
