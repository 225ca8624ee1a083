/*
 * Abstract holder of layout ids from the generated R class. Several fields use camelCase names
 * that differ from their layout files, such as confirmDialog for confirm_dialog, customDialog for
 * custom_dialog and wheelPicker for wheel_picker.
 */
package res;

import com.cynerix.android.R;

/**
 * 布局资源ID表（只含调用方读取的字段）
 */
public abstract class LayoutIds {

	public static int collapsible_grid_section = R.layout.collapsible_grid_section;

	public static int collapsible_section = R.layout.collapsible_section;

	public static int confirmDialog = R.layout.confirm_dialog;

	public static int customDialog = R.layout.custom_dialog;

	public static int layout_preview_dialog = R.layout.layout_preview_dialog;

	public static int layout_tip_popup = R.layout.layout_tip_popup;

	public static int message_dialog_compact = R.layout.message_dialog_compact;

	public static int message_dialog_layout = R.layout.message_dialog_layout;

	public static int wheelPicker = R.layout.wheel_picker;
}
