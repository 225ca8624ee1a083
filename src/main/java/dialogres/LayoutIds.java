/*
 * Copies one layout resource id from the app's R class into a static field.
 */
package dialogres;

import com.cynerix.android.R;

/**
 * 布局资源ID表（只含调用方读取的字段）
 */
public abstract class LayoutIds {

	public static int e = R.layout.e;
}
