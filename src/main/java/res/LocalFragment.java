/*
 * Abstract holder of the ic_collected and ic_uncollected drawable ids, taken from the generated R
 * class.
 */
package res;

import com.cynerix.android.R;

/**
 * lib_base 文章列表项用到的图片资源ID表（只含调用方读取的字段）
 */
public abstract class LocalFragment {

	public static int ic_collected = R.drawable.ic_collected;

	public static int ic_uncollected = R.drawable.ic_uncollected;
}
