/*
 * Abstract holder of style ids from the generated R class, each field named exactly as its style,
 * covering the dialog styles and popupAnimation.
 */
package res;

import com.cynerix.android.R;

/**
 * 样式资源ID表（只含调用方读取的字段）
 */
public abstract class StyleIds {

	public static int FullScreenDialog = R.style.FullScreenDialog;

	public static int MsgDialog = R.style.MsgDialog;

	public static int confirmDialog = R.style.confirmDialog;

	public static int customDialog = R.style.customDialog;

	public static int customDialogFallback = R.style.customDialogFallback;

	public static int popupAnimation = R.style.popupAnimation;
}
