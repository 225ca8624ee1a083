/*
 * Copies five drawable resource ids from the app's R class into static fields that callers read.
 */
package dialogres;

import com.cynerix.android.R;

/**
 * 图片资源ID表（只含调用方读取的字段）
 */
public abstract class DrawableIds {

	public static int e = R.drawable.e;

	public static int m = R.drawable.m;

	public static int n = R.drawable.n;

	public static int o = R.drawable.o;

	public static int r = R.drawable.r;
}
