/*
 * Fills a list of extra city suggestions. Each row shows the suggestion keyword with the typed
 * city text highlighted, plus the parent label name as its type. Rows are reused through a
 * ViewHolder kept in the view's tag.
 */
package com.cynerix.android.model.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.SearchInputHelpVo;

import java.util.List;

import app.links.AppUtils;

/**
 * 搜索更多城市
 * 
 */
public class SearchMoreCityListAdapter extends BaseAdapter {

	/**
	 * Suggestions to show; a null list yields zero rows.
	 */
	private List<SearchInputHelpVo> mLisSearchInputHelpVo;
	/**
	 * Text that is highlighted inside every keyword; it is only set in the constructor, so
	 * different input needs a new adapter.
	 */
	private String mStrCity;
	private Context mContext;
	private boolean isSecondProduct;
	private String searchTypeName;

	public SearchMoreCityListAdapter(Context context,
									 List<SearchInputHelpVo> lisSearchInputHelpVo, String strCity, boolean isSecondProduct, String searchTypeName) {
		mContext = context;
		mLisSearchInputHelpVo = lisSearchInputHelpVo;
		mStrCity = strCity;
		this.isSecondProduct = isSecondProduct;
		this.searchTypeName = searchTypeName;
	}

	@Override
	public int getCount() {
		if (mLisSearchInputHelpVo == null) {
			return 0;
		}
		return mLisSearchInputHelpVo.size();
	}

	@Override
	public Object getItem(int position) {
		return mLisSearchInputHelpVo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up once per inflated row; a reused row takes its holder from the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.adaoyou_search_morecity_listitem, null);

			holder.tv_search_more_city = (TextView) convertView
					.findViewById(R.id.tv_search_more_city);

			holder.tv_proudct_type = (TextView) convertView
					.findViewById(R.id.tv_proudct_type);
			holder.rl_litem_parentview = (RelativeLayout) convertView.findViewById(R.id.rl_litem_parentview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchInputHelpVo searchInputHelpVo = mLisSearchInputHelpVo.get(position);
		String productTpye = searchInputHelpVo.getParentLabelName();
		// A literal "null" string counts as missing. The text is cleared rather than left alone so
		// a recycled row never shows the previous row's type.
		if (!TextUtils.isEmpty(productTpye)&&!productTpye.equals("null")) {
			holder.tv_proudct_type.setText(productTpye);
		} else {
			holder.tv_proudct_type.setText("");
		}
		String strCity = searchInputHelpVo.getKeyWord();
		// Highlighting matches mStrCity against this row's keyword; with an empty keyword the row
		// just shows the result for empty text.
		holder.tv_search_more_city.setText(AppUtils.highlightKeyword(true,strCity, mStrCity, mContext));
		return convertView;
	}

	class ViewHolder {
		TextView tv_search_more_city, tv_proudct_type;
		RelativeLayout rl_litem_parentview;
	}
}
