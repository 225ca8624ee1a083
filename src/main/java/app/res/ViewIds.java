/*
 * Static copies of R.id values for a picker's title, its cancel and confirm buttons, and the views
 * wv_year through wv_minute.
 */
package app.res;

import com.cynerix.android.R;

/**
 * 控件资源ID表（只含调用方读取的字段）
 */
public abstract class ViewIds {

	public static int btn_cancel = R.id.btn_cancel;

	public static int btn_confirm = R.id.btn_confirm;

	public static int tv_title = R.id.tv_title;

	public static int wv_day = R.id.wv_day;

	public static int wv_hour = R.id.wv_hour;

	public static int wv_minute = R.id.wv_minute;

	public static int wv_month = R.id.wv_month;

	public static int wv_year = R.id.wv_year;
}
