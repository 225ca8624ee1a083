/*
 * Abstract holder of view ids from the generated R class, each field named exactly as its id. The
 * fields are plain static ints set from R when the class initialises, grouped by name into dialog,
 * picker, footer, grid and popup ids.
 */
package res;

import com.cynerix.android.R;

/**
 * 控件资源ID表（只含调用方读取的字段）
 */
public abstract class ViewIds {

	public static int action = R.id.action;

	public static int action2 = R.id.action2;

	public static int cancelButtonLayout = R.id.cancelButtonLayout;

	public static int cancelButtonText = R.id.cancelButtonText;

	public static int confirmButtonLayout = R.id.confirmButtonLayout;

	public static int confirmButtonText = R.id.confirmButtonText;

	public static int confirmContent = R.id.confirmContent;

	public static int confirmDivider = R.id.confirmDivider;

	public static int confirmMessage = R.id.confirmMessage;

	public static int confirmTitle = R.id.confirmTitle;

	/**
	 * dialogMessage and dialog_message are separate ids. StringIds.dialogMessage has the same
	 * field name but holds a string id, so a lookup must use the holder that matches the resource
	 * type.
	 */
	public static int dialogMessage = R.id.dialogMessage;

	public static int dialogNegativeButton = R.id.dialogNegativeButton;

	/**
	 * dialogTitle likewise shares its field name with StringIds.dialogTitle, which holds a string
	 * id rather than a view id.
	 */
	public static int dialogTitle = R.id.dialogTitle;

	public static int dialog_message = R.id.dialog_message;

	public static int extra_container = R.id.extra_container;

	public static int footer_icon = R.id.footer_icon;

	public static int footer_image = R.id.footer_image;

	public static int footer_text = R.id.footer_text;

	public static int grid_container = R.id.grid_container;

	public static int grid_view = R.id.grid_view;

	public static int header = R.id.header;

	public static int image = R.id.image;

	public static int image_thumb = R.id.image_thumb;

	public static int layout_close = R.id.layout_close;

	public static int message = R.id.message;

	public static int negative = R.id.negative;

	public static int notice = R.id.notice;

	/**
	 * The picker's button and label ids; they come from R.id like the rest and are unrelated to
	 * LayoutIds.wheelPicker, which is the layout id.
	 */
	public static int pickerCancel = R.id.pickerCancel;

	public static int pickerConfirm = R.id.pickerConfirm;

	public static int pickerLeftLabel = R.id.pickerLeftLabel;

	public static int pickerRightLabel = R.id.pickerRightLabel;

	public static int pickerTitle = R.id.pickerTitle;

	public static int positive = R.id.positive;

	/**
	 * primaryWheel and secondaryWheel are two distinct ids, so swapping them swaps which wheel a
	 * caller binds.
	 */
	public static int primaryWheel = R.id.primaryWheel;

	public static int secondaryWheel = R.id.secondaryWheel;

	public static int title = R.id.title;

	public static int toggle_icon = R.id.toggle_icon;

	public static int wheelContainer = R.id.wheelContainer;
}
