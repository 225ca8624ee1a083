/*
 * Abstract holder of string ids from R. dialogTitle and dialogMessage are renamed aliases of
 * network_error_title and network_error_message.
 */
package res;

import com.cynerix.android.R;

/**
 * 文字资源ID表（只含调用方读取的字段）
 */
public abstract class StringIds {

	public static int network_error = R.string.network_error;

	public static int network_timeout = R.string.network_timeout;

	public static int request_failed = R.string.request_failed;

	public static int dialogTitle = R.string.network_error_title;

	public static int dialogMessage = R.string.network_error_message;
}
