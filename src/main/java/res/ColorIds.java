/*
 * Abstract holder of resource ids copied from the generated R class. popupBackground holds a
 * drawable id rather than a color id.
 */
package res;

import com.cynerix.android.R;

/**
 * 颜色资源ID表（只含调用方读取的字段）
 */
public abstract class ColorIds {

	public static int colorAccent = R.color.colorAccent;

	public static int popupBackground = R.drawable.popup_background;

	public static int title_highlight = R.color.title_highlight;
}
