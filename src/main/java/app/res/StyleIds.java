/*
 * Holds the PopupAnimation style id from R.style in a static field.
 */
package app.res;

import com.cynerix.android.R;

/**
 * 样式资源ID表（只含调用方读取的字段）
 */
public abstract class StyleIds {

	public static int PopupAnimation = R.style.PopupAnimation;
}
