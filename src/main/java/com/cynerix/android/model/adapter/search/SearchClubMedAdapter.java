/*
 * Lists search result categories, one row per category, each showing the first label name with the
 * user's query highlighted and, when filter values exist, a flowing group of tappable filter tags.
 * Each row collects the category's positive label ids and, when there are none, uses the first
 * label name as an unmatched keyword. A tag tap builds search parameters from those ids or that
 * keyword plus the tag as a selected filter, while a tap on the row itself, set only when no tags
 * are shown, builds the same parameters without a filter. Both start TabLayoutActivity and then
 * report the search through the activity's recordSearch.
 */
package com.cynerix.android.model.adapter.search;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.UiHelper;

import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.SearchResult;
import com.cynerix.android.model.newsaerch.SearchFilterItemListVo;
import com.cynerix.android.model.newsaerch.SearchLabelHomeCategoryVo;
import com.cynerix.android.model.newsaerch.SearchLabelInfoVo;
import com.cynerix.android.model.newsaerch.SearchLabelItemListVo;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.productlist.SelectedFilterItem;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.widget.MyViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.links.AppUtils;

/**
 * 地搜结果适配器
 */
public class SearchClubMedAdapter extends BaseAdapter {

	// 上下文对象
	private CommonSearchNewActivity mContext;

	// 地点列表
	private List<SearchLabelHomeCategoryVo> mLabelHomeCategorys;

	/**
	 * Converts dp values to pixels for the tag margins and padding built in getView.
	 */
	private UiHelper common;

	// 用户输入的查询信息
	private String mQueryInputMsg;

	// 搜索统计字段
	private String searchPageName;
	// 品类标示
	private int searchType;

	// 静态方法 用来计算字节长度
	public static int length(String value) {
		// Computes a weighted length where each character in the range U+0391 to U+FFE5 counts 2
		// and any other counts 1; for example "ab" followed by two such characters gives 6, and
		// null or empty input gives 0.
		int valueLength = 0;
		String chinese = "[\u0391-\uFFE5]";
		/* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
		if (value == null || value.equals("")) {
			return 0;// 注意这里把长度设置为0 按照自己需求
		}
		for (int i = 0; i < value.length(); i++) {
			/* 获取一个字符 */
			String temp = value.substring(i, i + 1);
			/* 判断是否为中文字符 */
			if (temp.matches(chinese)) {
				/* 中文字符长度为2 */
				valueLength += 2;
			} else {
				/* 其他字符长度为1 */
				valueLength += 1;
			}
		}
		return valueLength;
	}

	/**
	 * The category list may be null, in which case getCount reports 0; the activity type is
	 * required because tap handlers call its recordSearch.
	 */
	public SearchClubMedAdapter(CommonSearchNewActivity mContext,
								List<SearchLabelHomeCategoryVo> seRespVoLst, String queryInputMsg,
								String searchPageName, int searchType) {

		this.mContext = mContext;
		this.mLabelHomeCategorys = seRespVoLst;
		this.mQueryInputMsg = queryInputMsg;

		this.common = new UiHelper(mContext);

		this.searchPageName = searchPageName;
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

		final View convertview;
		// Rows are recycled: a new row stores its views in a holder tag and a reused row reads
		// them back, so every view state set below must be reset for each position.
		if (convertView == null) {
			holder = new ViewHolder();

			convertview = View.inflate(mContext, ResourceIdsMain.layoutClubMedTitle, null);

			holder.rl_clubmed_title = (RelativeLayout) convertview.findViewById(ResourceIds2.clubmedTitleLayoutId);
			holder.tv_clubmed_title = (TextView) convertview.findViewById(ResourceIds2.clubmedTitleId);
			holder.ll_clubmed_sub_title = (MyViewGroup) convertview.findViewById(ResourceIds2.clubmedSubTitleId);

			convertview.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
			convertview = convertView;
		}

		// The category at this position supplies both the label list and the filter groups used
		// below.
		SearchLabelHomeCategoryVo searchLabelHomeCategoryVo = this.mLabelHomeCategorys
				.get(position);

		SearchLabelInfoVo seLabelVo = searchLabelHomeCategoryVo.getLabelInfoVos();
		List<SearchLabelItemListVo> serchLabelItemLists = seLabelVo.getSearchLabelItemListVos();

		// Both lists are rebuilt on each getView call and captured by the listeners below, so each
		// listener keeps the ids and keyword of the position it was bound for.
		List<Integer> listLableId = new ArrayList<Integer>();
		List<String> lists = new ArrayList<String>();//未匹配的关键词集合

		String text = "";
		if (serchLabelItemLists != null && serchLabelItemLists.size() > 0) {//分解lableId和LableName

			// All labels are scanned for positive ids, but only the first label's name becomes the
			// row text; ids 0 and 12 with names A and B give ids [12] and text A.
			for (int x = 0; x < serchLabelItemLists.size(); x++) {//遍历分解lableId和LableName
				int lableId = serchLabelItemLists.get(x).getLabelId();
				if (lableId > 0) {
					listLableId.add(lableId);
				}
				if (x == 0) {
					text = serchLabelItemLists.get(0).getLabelName();
				}

			}
		}
		final String finalText = text;

		// When no positive id exists, the title text, empty if there were no labels, becomes the
		// single unmatched keyword, so lists is non-empty exactly when listLableId is empty.
		if (listLableId.size() <= 0) {//若lableid为空，就用lable代替
			lists.add(finalText);
		}

		holder.tv_clubmed_title.setText(AppUtils.highlightKeyword(false, text, mQueryInputMsg, mContext));

		List<SearchFilterItemListVo> filterlists = seLabelVo.getFilterItemListVos();

		// Only the first filter group is shown; its item type becomes the map key for whichever
		// tag is tapped.
		if (filterlists != null && filterlists.size() > 0) {

			final int itemType = filterlists.get(0).getItemType();
			final List<FilterItemValue> filterItemValues = filterlists.get(0).getLisFilterItem();
			if (filterItemValues != null && filterItemValues.size() > 0) {
				holder.ll_clubmed_sub_title.setVisibility(View.VISIBLE);
				// Tags left from a recycled row are removed before this row's tags are added.
				holder.ll_clubmed_sub_title.removeAllViews();

				int count = filterItemValues.size();
				for (int i = 0; i < count; i++) {
					FilterItemValue filterItemValue = filterItemValues.get(i);
					ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
							ViewGroup.MarginLayoutParams.WRAP_CONTENT,
							ViewGroup.MarginLayoutParams.WRAP_CONTENT);
					// Each tag gets a 6 dp left margin and a 15 dp bottom margin, converted to
					// pixels through UiHelper.
					layoutParams.setMargins(common.dpToPxInt(6), 0, 0,
							common.dpToPxInt(15));
					TextView tv = new TextView(mContext);

					String showName;
					// Names with weighted length 22 or more are cut to their first 9 characters
					// plus "..."; since each character weighs at most 2, such a name has at least
					// 11 characters, so the cut stays in bounds, e.g. 12 double-weight characters
					// weigh 24 and show 9 of them.
					if (length(filterItemValue.getShowName()) >= 22) {
						showName = filterItemValue.getShowName().substring(0,
								9)
								+ "...";
					} else {
						showName = filterItemValue.getShowName();
					}

					tv.setPadding(common.dpToPxInt(10),
							common.dpToPxInt(7), common.dpToPxInt(10),
							common.dpToPxInt(7));
					tv.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.filterTagTextColor));
					tv.setBackgroundResource(ResourceIds.filterTagBackground);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					tv.setGravity(Gravity.CENTER_VERTICAL);
					tv.setLines(1);
					tv.setEllipsize(TextUtils.TruncateAt.END);
					tv.setText(showName);

					final int finalI = i;
					tv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The tag's value is looked up again at tap time by its captured
							// index.
							FilterItemValue filterItemValue = filterItemValues
									.get(finalI);
							FilterVo filterVo = new FilterVo();

							HashMap<Integer, List<SelectedFilterItem>> hashMapFilter = new HashMap<Integer, List<SelectedFilterItem>>();// 已选中的筛选条件

							List<SelectedFilterItem> filterItemList = new ArrayList<SelectedFilterItem>();
									SelectedFilterItem selectedItem = new SelectedFilterItem();
									// The tag's value fills both filterID and filterType; the show
									// name becomes the display name.
									selectedItem.filterID = filterItemValue
													.getValue();
									selectedItem.filterType = filterItemValue
													.getValue();
									selectedItem.displayName = filterItemValue
											.getShowName();

									filterItemList.add(selectedItem);

							// The list holds exactly the one item just added, so the map gets a
							// single entry keyed by the group's item type.
							if (filterItemList.size() > 0) {
								hashMapFilter.put(itemType, filterItemList);
							}

							filterVo.setHashMapFilter(hashMapFilter);

							/** 进行查询 */
							SearchProductParamVo mSearchProductParamVo = new SearchProductParamVo();
							SearchResult seResult = new SearchResult();

							// Either the label ids or the single unmatched keyword end up sent,
							// matching how the two lists were filled in getView.
							if (listLableId != null && listLableId.size() > 0) {
								mSearchProductParamVo.setLabelIDList(listLableId);
								seResult.setLableID(listLableId);
								if (lists != null && lists.size() > 0) {
									mSearchProductParamVo.setDisMatchedKeywords(lists);
									seResult.setDisMatchedKeywords(lists);
								}
							} else if (lists != null && lists.size() > 0) {
								mSearchProductParamVo.setDisMatchedKeywords(lists);
								seResult.setDisMatchedKeywords(lists);
							}

							mSearchProductParamVo
									.setDepartCityID(LocationUtils.getDefaultInstance(mContext)
											.getCustomCityId());
							mSearchProductParamVo.setTitle(finalText);
							// A search type above 1 is passed through; 1, 0 or negative values
							// fall back to the ALL code, so both the parameters and the recorded
							// result always carry a search type.
							if (searchType > 1) {//有值为准
								mSearchProductParamVo
										.setSearchProductType(searchType);
								seResult.setSearchType(searchType);
							} else {//全部 必传
								mSearchProductParamVo
										.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
								seResult.setSearchType(SearchProductTypeEnum.ALL.getCode());
							}

							seResult.setTitle(finalText);// lable名
							// 进入到查询结果页
							Intent intent = new Intent(mContext,
									TabLayoutActivity.class);
							// The result page receives the parameters and, unlike the row tap, the
							// selected filter under "SEARCH_FILTER".
							intent.putExtra(
									"SEARCH_PARAM",
									mSearchProductParamVo);
							intent.putExtra("SEARCH_FILTER", filterVo);
							intent.putExtra("umeng_search_tag", searchPageName);//统计标识
								// The tag tap navigates with at least one label id or with
								// an unmatched keyword.
								if ((listLableId != null && listLableId.size() > 0)
										|| (lists !=null && lists.size()>0)) {
									// 如果标签返回了多个 地点标签 则跳转到搜索类型列表
									mContext.startActivity(intent);
									// Recording follows the activity start and is skipped whenever
									// navigation is skipped.
									mContext.recordSearch(seResult, finalText);
								}

						}
					});

					// Tags are added in filter value order, each with the margins computed above.
					holder.ll_clubmed_sub_title.addView(tv, layoutParams);

				}

			} else {
				// Hiding the tag group here is what allows the whole-row tap set below.
				holder.ll_clubmed_sub_title.setVisibility(View.GONE);
			}

		} else {
			holder.ll_clubmed_sub_title.setVisibility(View.GONE);
		}

		// The whole-row tap is set only when no tags are shown. Any listener left from a
		// reused row is cleared first.
		holder.rl_clubmed_title.setOnClickListener(null);
		// The check reads the visibility just set for this position, so a row that shows tags
		// keeps no row listener.
		if (holder.ll_clubmed_sub_title.getVisibility() == View.GONE) {

			holder.rl_clubmed_title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/** 进行查询 */
					SearchProductParamVo mSearchProductParamVo = new SearchProductParamVo();
					SearchResult seResult = new SearchResult();

					if (listLableId != null && listLableId.size() > 0) {
						mSearchProductParamVo.setLabelIDList(listLableId);
						seResult.setLableID(listLableId);
						if (lists != null && lists.size() > 0) {
							mSearchProductParamVo.setDisMatchedKeywords(lists);
							seResult.setDisMatchedKeywords(lists);
						}
					} else if (lists != null && lists.size() > 0) {
						mSearchProductParamVo.setDisMatchedKeywords(lists);
						seResult.setDisMatchedKeywords(lists);
					}

					mSearchProductParamVo.setDepartCityID(LocationUtils.getDefaultInstance(mContext)
							.getCustomCityId());
					mSearchProductParamVo.setTitle(finalText);
					if (searchType > 1) {//有值为准
						mSearchProductParamVo
								.setSearchProductType(searchType);
						seResult.setSearchType(searchType);
					} else {//全部 必传
						mSearchProductParamVo
								.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
						seResult.setSearchType(SearchProductTypeEnum.ALL.getCode());
					}

					// Unlike a tag tap, the row tap also sets the keyword on the recorded result
					// and passes no filter.
					seResult.setKeyword(finalText);
					seResult.setTitle(finalText);// lable名
					// 进入到查询结果页
					Intent intent = new Intent(mContext,
							TabLayoutActivity.class);
					intent.putExtra(
							"SEARCH_PARAM",
							mSearchProductParamVo);
					intent.putExtra("umeng_search_tag", searchPageName);//统计标识
					// The row tap navigates and records without the id-or-keyword check used for
					// tag taps.
					mContext.startActivity(intent);

					mContext.recordSearch(seResult, finalText);

				}
			});

		}

		return convertview;
	}

	class ViewHolder {
		MyViewGroup ll_clubmed_sub_title;
		TextView tv_clubmed_title;
		RelativeLayout rl_clubmed_title;

	}

}
