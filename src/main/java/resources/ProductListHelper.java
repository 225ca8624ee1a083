package resources;

import com.cynerix.android.R;

/**
 * Styleable of DimorphismButton read through this holder: the attribute array and the indexes of
 * its hintText and hintColor attributes.
 */
public abstract class ProductListHelper {
    public static int[] DimorphismButton = R.styleable.DimorphismButton;
    public static int DimorphismButton_hintText = R.styleable.DimorphismButton_hintText;
    public static int DimorphismButton_hintColor = R.styleable.DimorphismButton_hintColor;
}
