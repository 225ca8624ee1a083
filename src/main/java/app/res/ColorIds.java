/*
 * Holds the transparent id, read from the drawable resources, in a static field.
 */
package app.res;

import com.cynerix.android.R;

/**
 * 颜色资源ID表（只含调用方读取的字段）
 */
public abstract class ColorIds {

	public static int transparent = R.drawable.transparent;
}
