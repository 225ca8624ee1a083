/*
 * Copies four string resource ids from the app's R class into static fields.
 */
package dialogres;

import com.cynerix.android.R;

/**
 * 文字资源ID表（只含调用方读取的字段）
 */
public abstract class StringIds {

	public static int b = R.string.b;

	public static int c = R.string.c;

	public static int d = R.string.d;

	public static int f = R.string.f;
}
