package resources;

import com.cynerix.android.R;

/**
 * The share panel's label arrays (ShareView), each pointing at the string array of the same name.
 */
public abstract class BasePresenter {
    public static int share_label = R.array.share_label;
    public static int share_label_alt = R.array.share_label_alt;
}
