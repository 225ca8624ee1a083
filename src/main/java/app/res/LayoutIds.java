/*
 * Static copies of the three picker layout ids (date, datetime, time), read from R.layout when the
 * class loads.
 */
package app.res;

import com.cynerix.android.R;

/**
 * 布局资源ID表（只含调用方读取的字段）
 */
public abstract class LayoutIds {

	public static int layout_picker_date = R.layout.layout_picker_date;

	public static int layout_picker_datetime = R.layout.layout_picker_datetime;

	public static int layout_picker_time = R.layout.layout_picker_time;
}
