/*
 * Abstract holder of the titleLayout, tabLayout, viewPager2 and articleLayout view ids, copied
 * from the generated R class.
 */
package res;

import com.cynerix.android.R;

/**
 * lib_base 数据绑定布局中带ID的控件表（只含调用方读取的字段）
 */
public abstract class ProductCache {

	public static int titleLayout = R.id.titleLayout;

	public static int tabLayout = R.id.tabLayout;

	public static int viewPager2 = R.id.viewPager2;

	public static int articleLayout = R.id.articleLayout;
}
