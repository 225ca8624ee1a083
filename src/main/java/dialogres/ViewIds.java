/*
 * Copies six view id constants from the app's R class into static fields that callers read.
 */
package dialogres;

import com.cynerix.android.R;

/**
 * 控件资源ID表（只含调用方读取的字段）
 */
public abstract class ViewIds {

	public static int A = R.id.A;

	public static int F = R.id.F;

	public static int G = R.id.G;

	public static int Z = R.id.Z;

	public static int a = R.id.a;

	public static int a0 = R.id.a0;
}
