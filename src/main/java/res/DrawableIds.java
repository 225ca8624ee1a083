/*
 * Abstract holder exposing the icon_collapse and icon_expand drawable ids from the generated R
 * class.
 */
package res;

import com.cynerix.android.R;

/**
 * 图片资源ID表（只含调用方读取的字段）
 */
public abstract class DrawableIds {

	public static int icon_collapse = R.drawable.icon_collapse;

	public static int icon_expand = R.drawable.icon_expand;
}
