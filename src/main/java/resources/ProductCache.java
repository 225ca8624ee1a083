package resources;

import com.cynerix.android.R;

/**
 * Dimension ids read through this holder (DimorphismButton), each pointing at the dimen of the same name.
 */
public abstract class ProductCache {
    public static int base_text_size_normal5 = R.dimen.base_text_size_normal5;
    public static int dp_30 = R.dimen.dp_30;
    public static int dp_18 = R.dimen.dp_18;
}
