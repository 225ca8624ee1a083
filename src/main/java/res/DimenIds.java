/*
 * Abstract holder exposing the grid_spacing dimension id from the generated R class.
 */
package res;

import com.cynerix.android.R;

/**
 * 尺寸资源ID表（只含调用方读取的字段）
 */
public abstract class DimenIds {

	public static int grid_spacing = R.dimen.grid_spacing;
}
