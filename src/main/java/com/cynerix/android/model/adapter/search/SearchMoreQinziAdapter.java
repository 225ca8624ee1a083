/*
 * Shows recommended products as a plain list of label names, one row per SearchRecommendProductVo.
 * Rows are reused through a ViewHolder kept in each view's tag, so layout lookups happen only when
 * a new row is inflated.
 */
package com.cynerix.android.model.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.newsaerch.SearchRecommendProductVo;

import java.util.List;

/*
 * 亲子搜索更适用面板适配器
 */
public class SearchMoreQinziAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Source of the rows; a null list makes getCount return 0.
	 */
	private List<SearchRecommendProductVo> mRecommendProductVos;

	public SearchMoreQinziAdapter(Context context,
			List<SearchRecommendProductVo> recommendProductVos) {
		mContext = context;
		mRecommendProductVos = recommendProductVos;
	}

	@Override
	public int getCount() {
		if (mRecommendProductVos == null) {
			return 0 ;
		}
		return mRecommendProductVos.size();
	}

	@Override
	public Object getItem(int position) {
		return mRecommendProductVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no recycled view to reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.adaoyou_search_moreqinzi_item, null);
			holder.tv_qinzi_title = (TextView) convertView
					.findViewById(R.id.tv_qinzi_title);
			holder.tv_qinzi_content = (TextView) convertView
					.findViewById(R.id.tv_qinzi_content);
			convertView.setTag(holder);
		} else {
			// 取得holder，条目复用
			holder = (ViewHolder) convertView.getTag();
		}
		// The title is set on every bind, so a reused row always shows its current product.
		SearchRecommendProductVo recommendProductVo = mRecommendProductVos.get(position);
		holder.tv_qinzi_title.setText(recommendProductVo.getLabelName());
		return convertView;
	}

	/**
	 * Caches the row's text views so getView does not search the layout on every bind.
	 */
	class ViewHolder {
		TextView tv_qinzi_title;
		TextView tv_qinzi_content;

	}
}
