package app.ui2;

/**
 * Callback registered on BaseActivity2 through setCallback; BaseActivity2 only stores it.
 */
public interface LocalFragment {
}
