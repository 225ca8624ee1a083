package resources;

import com.cynerix.android.R;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class ColorIds {
    public static int homepageButtonOnTextColor = R.color.homepageButtonOnTextColor;
    public static int lightGray = R.color.lightGray;
    public static int text_gray = R.color.text_gray;
}
