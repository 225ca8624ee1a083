package widget;

/**
 * Widget helper slot of the older home screen (it declares a HomeWidgetHelper field and calls no
 * members on it).
 */
public class HomeWidgetHelper {
}
