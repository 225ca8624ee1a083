package resources;

import com.cynerix.android.R;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class ViewIds {
    public static int iv_icon = R.id.iv_icon;
    public static int share_grid = R.id.share_grid;
    public static int share_layout_container = R.id.share_layout_container;
    public static int share_mask_left = R.id.share_mask_left;
    public static int share_mask_right = R.id.share_mask_right;
    public static int share_top_layout = R.id.share_top_layout;
    public static int tv_name = R.id.tv_name;
}
