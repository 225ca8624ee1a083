/*
 * Binds each search-label category to a list row that shows the label name with the query
 * highlighted, an optional country, and then either a grid of product categories or a clickable
 * title row. The label id and name for a row come from the first entry of its label item list.
 * When category totals exist, each becomes a ResultItem shown by a SearchNewProductTypeAdapter
 * grid, and a grid click builds a SearchResult and search parameters and starts a search screen.
 * With no categories, the title row itself launches a search for the whole label under the
 * adapter's search type. Every launch records the search on the hosting activity.
 */
package com.cynerix.android.model.adapter.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.UiHelper;

import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.R;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.SearchResult;
import com.cynerix.android.model.newsaerch.SearchCategoryTotalListVo;
import com.cynerix.android.model.newsaerch.SearchLabelCategoryTotalVo;
import com.cynerix.android.model.newsaerch.SearchLabelHomeCategoryVo;
import com.cynerix.android.model.newsaerch.SearchLabelInfoVo;
import com.cynerix.android.model.newsaerch.SearchLabelItemListVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.qiang.QiangParamVo;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.qiang.QiangSearchActivity;
import com.cynerix.aoyouframework.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import app.links.AppUtils;

/*
 * 迪士尼搜索适配器
 */
public class SearchDisneyAdapter extends BaseAdapter {

	/**
	 * Rows to bind; a null list makes getCount return 0, so no row is ever requested.
	 */
	private List<SearchLabelHomeCategoryVo> mLabelHomeCategorys;
	private CommonSearchNewActivity mContext;
	/**
	 * Query text highlighted inside each label name; it is only set here in the constructor.
	 */
	private String mQueryInputMsg;
	private UiHelper common;
	/**
	 * Sent as an extra with every TabLayoutActivity intent this adapter starts.
	 */
	private String searchPageName;
	/**
	 * Product type for title-row searches; only values above 1 are sent as they are.
	 */
	private int searchType;

	public SearchDisneyAdapter(CommonSearchNewActivity context,
			List<SearchLabelHomeCategoryVo> labelHomeCategorys, String queryInputMsg, String searchPageName, int searchType) {
		mContext = context;
		mLabelHomeCategorys = labelHomeCategorys;
		mQueryInputMsg = queryInputMsg;
		common = new UiHelper(context);
		this.searchPageName=searchPageName;
		this.searchType = searchType;
	}

	@Override
	public int getCount() {
		if (mLabelHomeCategorys == null) {
			return 0;
		}
		return mLabelHomeCategorys.size();
	}

	@Override
	public Object getItem(int position) {
		return mLabelHomeCategorys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The four child views are looked up once per inflated row and kept in the tag; reused
		// rows skip the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.adaoyou_searchlist_item_new, null);
			holder.rl_disney_title = convertView.findViewById(R.id.rl_disney_title);
			holder.tv_disney_title = convertView.findViewById(R.id.tv_disney_title);
			holder.tv_disney_country = convertView.findViewById(R.id.tv_disney_country);
			holder.gv_disney_filter = convertView.findViewById(R.id.gv_disneyland_filter);
			convertView.setTag(holder);
		} else {
			// 取得holder，条目复用
			holder = (ViewHolder) convertView.getTag();
		}
		// Each category must carry label info with at least one item, because id and name are read
		// from index 0 and an empty list would throw.
		SearchLabelHomeCategoryVo homeCategoryVo = mLabelHomeCategorys.get(position);
		SearchLabelInfoVo labelInfoVos = homeCategoryVo.getLabelInfoVos();
		List<SearchLabelItemListVo> searchLabelItemListVos = labelInfoVos.getSearchLabelItemListVos();
		// labelId and labelName are final so the listeners built below can capture them; each
		// listener keeps the values of the row it was created for.
		final int labelId = searchLabelItemListVos.get(0).getLabelId();
		final String labelName = labelInfoVos.getSearchLabelItemListVos().get(0).getLabelName();
		String countryName = labelInfoVos.getCountry();
		holder.tv_disney_title.setText(AppUtils.highlightKeyword(true, labelName, mQueryInputMsg, mContext));
		// The literal string "null" is treated like an empty country, so that text is never
		// displayed.
		if (!TextUtils.isEmpty(countryName)&&!countryName.equals("null")) {
			holder.tv_disney_country.setText(countryName);
		} else {
			// Cleared on purpose so a recycled row does not keep the previous row's country.
			holder.tv_disney_country.setText("");
		}
		SearchLabelCategoryTotalVo labelCategoryTotalVo = homeCategoryVo.getLabelCategoryTotalVos();
		//如果标签大分类不为空
		if(labelCategoryTotalVo!=null){
		List<SearchCategoryTotalListVo> caList = labelCategoryTotalVo.getSearchCategoryTotalListVos();
		if (caList != null && caList.size() > 0) {
			holder.gv_disney_filter.setVisibility(View.VISIBLE);
			// Each category becomes a ResultItem holding only its id and title; the grid adapter
			// displays at most the first eight.
			final List<ResultItem> resultItems = new ArrayList<ResultItem>();
			for (int i = 0; i <caList.size(); i++) {
				ResultItem resultItem = new ResultItem();
				SearchCategoryTotalListVo categoryTotalListVo = caList.get(i);
				resultItem.setProductTypeId(categoryTotalListVo.getSearchCategoryID());
				resultItem.setProductTypeTitle(categoryTotalListVo.getSearchCategoryName());
				resultItems.add(resultItem);
			}
			// A fresh grid adapter and listener are created on every bind, so a recycled row
			// always points at its current categories.
			SearchNewProductTypeAdapter productTypeAdapter = new SearchNewProductTypeAdapter(mContext, resultItems);
			holder.gv_disney_filter.setAdapter(productTypeAdapter);
			holder.gv_disney_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos,
						long id) {
					// pos matches resultItems because the grid adapter shows that same list in
					// order.
					ResultItem resultItem = resultItems.get(pos);
					SearchResult searchResult = new SearchResult();
					searchResult.setTitle(labelName);
					searchResult.setSearchType(resultItem.getProductTypeId());
					searchResult.setKeyword(labelName);
					List<Integer> ids = new ArrayList<Integer>();
					List<String> disMatchedKeywords = new ArrayList<String>();
					// A positive label id searches by id; otherwise the label name is sent as an
					// unmatched keyword. Example: labelId 0 with name "X" gives an empty id list
					// and disMatchedKeywords ["X"].
					if (labelId > 0) {
						ids.add(labelId);
						searchResult.setLableID(ids);
					} else {
						disMatchedKeywords.add(labelName);
						searchResult.setDisMatchedKeywords(disMatchedKeywords);
					}
					//抢产品类型
					if (resultItem.getProductTypeId() == 999) {
						QiangParamVo qiangParamVo = new QiangParamVo();
						// 设置搜索参数
						qiangParamVo.setCityName(labelName);
						if (labelId > 0) {
							qiangParamVo.setLabelID(labelId);
							Intent qiangSkuIntent = new Intent(
									getContext(),
									QiangSearchActivity.class);
							qiangSkuIntent.putExtra(
									"LABEL_ID",
									qiangParamVo);
							getContext().startActivity(
									qiangSkuIntent);
							getContext().recordSearch(searchResult, labelName);
						}
					} else {
						SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
						// Exactly one of the two lists is filled above, so the parameters carry
						// either the id or the keyword, never both.
						if (ids.size() > 0) {
							searchProductParamVo.setLabelIDList(ids);
						}

						if (disMatchedKeywords.size() > 0) {
							searchProductParamVo.setDisMatchedKeywords(disMatchedKeywords);
						}
						// The departure city is read from LocationUtils when the click happens,
						// not when the row is bound.
						searchProductParamVo.setDepartCityID(LocationUtils.getDefaultInstance(getContext()).getCustomCityId());
						searchProductParamVo
								.setSearchProductType(resultItem.getProductTypeId());
						searchProductParamVo.setTitle(labelName);
						Intent intent = new Intent(
								getContext(),
								TabLayoutActivity.class);
						intent.putExtra("umeng_search_tag",getSearchPageName());
						intent.putExtra("SEARCH_PARAM",
								searchProductParamVo);
						// The search is recorded on the activity right after the screen is
						// started.
						getContext().startActivity(intent);
						getContext().recordSearch(searchResult, labelName);
					}
				}
			});
		} else {
			holder.gv_disney_filter.setVisibility(View.GONE);
		}
		}else{
			holder.gv_disney_filter.setVisibility(View.GONE);
		}
		// The title row is clickable only when no category grid is shown. A recycled row that
		// later shows a grid has the listener set for an earlier row cleared here.
		if (holder.gv_disney_filter.getVisibility()==View.GONE){
			// The same id-or-keyword rule as the grid path applies here, but the product type
			// comes from the adapter instead of a grid cell.
			holder.rl_disney_title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SearchResult searchResult = new SearchResult();
					searchResult.setTitle(labelName);
					searchResult.setKeyword(labelName);
					List<Integer> ids = new ArrayList<Integer>();
					List<String> disMatchedKeywords = new ArrayList<String>();
					if (labelId > 0) {
						ids.add(labelId);
						searchResult.setLableID(ids);
					} else {
						disMatchedKeywords.add(labelName);
						searchResult.setDisMatchedKeywords(disMatchedKeywords);
					}
					SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
					if (ids.size() > 0) {
						searchProductParamVo.setLabelIDList(ids);
					}

					if (disMatchedKeywords.size() > 0) {
						searchProductParamVo.setDisMatchedKeywords(disMatchedKeywords);
					}
					searchProductParamVo.setDepartCityID(LocationUtils.getDefaultInstance(getContext()).getCustomCityId());
					searchProductParamVo.setTitle(labelName);
					// Types of 1 or less fall back to the ALL code. Example: searchType 3 sends 3,
					// while 0 or 1 sends SearchProductTypeEnum.ALL.
					if (getSearchType() >1){
						searchResult.setSearchType(getSearchType());
						searchProductParamVo.setSearchProductType(getSearchType());
					}else {
						searchResult.setSearchType(SearchProductTypeEnum.ALL.getCode());
						searchProductParamVo.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
					}
					Intent intent = new Intent(
							getContext(),
							TabLayoutActivity.class);
					intent.putExtra("umeng_search_tag",getSearchPageName());
					intent.putExtra("SEARCH_PARAM",
							searchProductParamVo);
					getContext().startActivity(intent);
					getContext().recordSearch(searchResult, labelName);
				}
			});
		} else {
			holder.rl_disney_title.setOnClickListener(null);
		}
		return convertView;
	}

	/**
	 * Listeners read these fields through the accessors when a click happens.
	 */
	private CommonSearchNewActivity getContext(){
		return mContext;
	}
	private String getSearchPageName(){
		return searchPageName;
	}
	private int getSearchType(){
		return searchType;
	}
	/**
	 * Caches a row's child views so getView does not search the layout on every bind.
	 */
	class ViewHolder {
		RelativeLayout rl_disney_title;
		TextView tv_disney_title;
		TextView tv_disney_country;
		MyGridView gv_disney_filter;

	}
}
