package styles;

import com.cynerix.android.R;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class StyleIds {
    public static int a = R.style.a;
}
