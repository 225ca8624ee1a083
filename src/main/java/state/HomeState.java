package state;

/**
 * State slot of the older home screen (it declares a HomeState field, read only through its
 * accessor, and calls no members on it).
 */
public class HomeState {
}
