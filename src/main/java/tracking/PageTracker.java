package tracking;

/**
 * Page tracking slot of the older home screen (it declares a PageTracker field and calls no
 * members on it).
 */
public class PageTracker {
}
