/*
 * Abstract holder of layout ids from the generated R class. Each field is named exactly as its
 * layout resource, covering the container, view-pager fragment, list items, swipe-refresh list,
 * toolbar and title layouts.
 */
package res;

import com.cynerix.android.R;

/**
 * lib_base 数据绑定布局的资源ID表（只含调用方读取的字段）
 */
public abstract class SearchListContract {

	public static int common_container = R.layout.common_container;

	public static int common_fragment_viewpager = R.layout.common_fragment_viewpager;

	public static int common_list_item_article = R.layout.common_list_item_article;

	public static int common_list_item_tv = R.layout.common_list_item_tv;

	public static int include_swiperefresh_recyclerview = R.layout.include_swiperefresh_recyclerview;

	public static int include_toolbar = R.layout.include_toolbar;

	public static int layout_title = R.layout.layout_title;
}
