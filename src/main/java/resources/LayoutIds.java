package resources;

import com.cynerix.android.R;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class LayoutIds {
    public static int share_container = R.layout.share_container;
    public static int share_item = R.layout.share_item;
}
