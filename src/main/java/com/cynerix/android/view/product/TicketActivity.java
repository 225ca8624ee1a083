/*
 * Shows a pull-to-refresh list of scenic-spot tickets for a departure city or a search keyword,
 * with sales and price sort toggles and a filter screen. A single mutable TicketSearchParam is
 * edited by the click handlers, the refresh listeners and onActivityResult, then sent to
 * TicketControllerImp. Results come back through OnTicketControllerCallback, which fills
 * ViewSpotListAdapter and records the response used to build filter choices. Filter selections
 * round-trip as a FilterItemVo list: generateFilterItems builds it, CommonFilterActivity edits it,
 * and reversFilterItems turns it back into search parameters. findViews must run before bindViews,
 * because bindViews attaches listeners and the adapter to the fields findViews sets.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.controller.callback.OnTicketControllerCallback;
import com.cynerix.android.controller.imp.DiscountControllerImp;
import com.cynerix.android.controller.imp.TicketControllerImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.DiscountSearchParam;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.ProductFilterTicketBean;
import com.cynerix.android.model.ThemeVo;
import com.cynerix.android.model.TicketOrderReturnVo;
import com.cynerix.android.model.TicketSearchParam;
import com.cynerix.android.model.ViewSpotDataVo;
import com.cynerix.android.model.ViewSpotDetailVo;
import com.cynerix.android.model.ViewSpotVo;
import com.cynerix.android.model.adapter.TourListAdapter;
import com.cynerix.android.model.adapter.ViewSpotListAdapter;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonFilterActivity;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.commonSearch.SearchDto;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TicketActivity extends BaseActivity
{
	/**
	 * Intent extra key for the departure CityVo; when the extra is missing, onCreate falls back to
	 * a city with ID 1.
	 */
	public static final String DEPART_CITY_ID = "depart_city_id";
	/**
	 * Extra key under which the search screen's result carries the keyword read in
	 * onActivityResult.
	 */
	public static final String PARAM_DESTINATION_CITY_INFO = "destination_city_info";
	/**
	 * Identifies the filter screen's result, and is also the key, as a string, under which that
	 * screen returns the edited filter list.
	 */
	public static final int REQUEST_FILTER_CODE = 1005;
	public static final int REQUEST_SEARCH_CODE = 1006;
	private ListView productListView = null;
	/**
	 * Applied only on pull-up paging; every other request keeps whatever page size
	 * TicketSearchParam already holds.
	 */
	private int pageSize = 25;
	/**
	 * One-based page counter. Every sort, filter, search and pull-down resets it to 1; pull-up
	 * increments it.
	 */
	private int pageIndex = 1;
	private boolean salesRank = true;
	/**
	 * Taken from the filter screen's "isfilter" result. It is forwarded with every request and,
	 * when true, turns off the fallback to city 1 on empty results.
	 */
	private boolean isFilter = false;
	private DiscountControllerImp discoutControllerImp;
	private TextView priceArrow, filterCircle, headerView;
	private TextView saleArrow;
	private ViewGroup salesOrderButton;
	private ViewGroup priceOrderButton;
	private RelativeLayout filterButton;
	private Button mapButton, searchButton, goBackHome;
	private TicketControllerImp ticketControllerImp;
	private PullToRefreshListView pullView;
	private ViewSpotListAdapter ticketAdapter;
	/**
	 * The one request object shared by all handlers. reversFilterItems and a keyword search
	 * replace it; the other handlers mutate it in place.
	 */
	private TicketSearchParam searchParam;
	private DiscountSearchParam searchParam_discount;

	private TourListAdapter tourListAdapter;
	private int tourType, salesChannel;
	private CityVo departCityVo;
	/**
	 * City ID of the latest search. Pull refreshes reapply it whenever no keyword is set.
	 */
	private int currentid;
	/**
	 * Null until the filter screen returns. Once set, the sort handlers reapply its selections and
	 * sortCityId reads the city from searchParam.
	 */
	private List<FilterItemVo> filterList;
	/**
	 * Holds at most one entry, the first valid response, so the filter choices come from the first
	 * search rather than the latest one.
	 */
	private List<ViewSpotDataVo> searchList;
	/**
	 * Latest valid response; the filter button does nothing while this is null.
	 */
	private ViewSpotDataVo viewSpotDataVo;
	private SearchDto searchDto;
	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(R.string.common_category_ticket));
		baseTicketSearch.setVisibility(View.VISIBLE);
		setContentView(R.layout.activity_view_spot_home);
		ticketControllerImp = new TicketControllerImp(TicketActivity.this);
		searchParam = new TicketSearchParam();
		searchList = new ArrayList<ViewSpotDataVo>();
		// Red "no results" text, added as a list header when an unfiltered search returns nothing.
		headerView = new TextView(this);
		headerView.setTextColor(Color.RED);
		headerView.setTextSize(18.0f);
		headerView.setText(R.string.no_search);

		if (getIntent() != null)
		{
			Intent intent = getIntent();
			departCityVo = (CityVo) intent.getSerializableExtra(TicketActivity.DEPART_CITY_ID);

			if (departCityVo == null)
			{
				departCityVo = new CityVo();
				// 如果出发城市为null 那么默认就是 1
				departCityVo.setCityID(1);
			}

			currentid = departCityVo.getCityID();

			searchDto = (SearchDto) intent.getSerializableExtra("extra_search_dto");

			// With a DTO present, the keyword is the DTO's keyword or else the city name. Without
			// a DTO, the keyword keeps TicketSearchParam's initial value.
			if (searchDto != null)
			{
				if (searchDto.getKeyWord() != null && !searchDto.getKeyWord().equals(""))
				{
					searchParam.setKeyWord(searchDto.getKeyWord());
				}
				else
				{
					searchParam.setKeyWord(departCityVo.getCityName());
				}
			}
		}
		tourType = 0;
		salesChannel = 0;
		init();
		// The initial request uses sort type 1 with mode 1. The sales handler toggles the mode, so
		// the first sales tap sends mode 0 with an up arrow.
		searchParam.setSortMode(1);
		searchParam.setSortType(1);
		// The city ID is applied only when no keyword is set. For example, a DTO keyword keeps the
		// request keyword-based and leaves the city ID untouched.
		searchTicketWithProgress(searchParam, departCityVo.getCityID());
	}

	/**
	 * Builds a discount query for the departure city, using tourType and salesChannel (both 0 from
	 * onCreate) and a page size of 10, after showing the loading view.
	 */
	public void searchAction()
	{
		showLoadingView();
		searchParam_discount = new DiscountSearchParam();
		searchParam_discount.setDepartCityId(departCityVo.getCityID());
		searchParam_discount.setProductType(tourType);
		searchParam_discount.setSalesChannel(salesChannel);
		searchParam_discount.setPageSize(10);
		discoutControllerImp.searchDiscount(searchParam_discount);
	}

	@Override
	public void findViews()
	{
		salesOrderButton = (ViewGroup) findViewById(R.id.view_spot_orderby_sale);
		priceOrderButton = (ViewGroup) findViewById(R.id.view_spot_orderby_price);
		filterButton = (RelativeLayout) findViewById(R.id.view_spot_orderby_filter);
		priceArrow = (TextView) findViewById(R.id.ticket_price_arrow);
		saleArrow = (TextView) findViewById(R.id.ticket_sale_arrow);
		pullView = (PullToRefreshListView) findViewById(R.id.product_search_result_activity_product_list);
		productListView = pullView.getRefreshableView();
		ticketAdapter = new ViewSpotListAdapter(TicketActivity.this, new ArrayList<ViewSpotVo>());
		filterCircle = (TextView) findViewById(R.id.ticket_filter_circle);
	}

	@Override
	public void bindViews()
	{
		baseTicketSearch.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(TicketActivity.this, CommonSearchActivity.class);
				startActivityForResult(intent, REQUEST_SEARCH_CODE);
			}
		});
		// Sales sort: reapplies the filter selections, returns to page 1, sets sort type 1, resets
		// the price arrow and toggles the sort mode between 0 and 1.
		salesOrderButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Items are matched by the same localized names generateFilterItems uses. The
				// casts expect area and theme to hold a FilterItemValueVo with an Integer value,
				// and today to hold a Boolean.
				if (filterList != null)
				{
					for (int i = 0; i < filterList.size(); i++)
					{
						if (filterList.get(i).getItemName().equals(getString(R.string.filter_spot_view_area)))
						{
							searchParam.setCityID((Integer) ((FilterItemValueVo) filterList.get(i).getItemValue())
									.getValue());
						}
						if (filterList.get(i).getItemName().equals(getString(R.string.filter_spot_view_theme)))
						{
							searchParam.setThemeID((Integer) ((FilterItemValueVo) filterList.get(i).getItemValue())
									.getValue());
						}
						if (filterList.get(i).getItemName().equals(getString(R.string.filter_spot_view_today)))
						{
							searchParam.setNowDay((Boolean) filterList.get(i).getItemValue());
						}
					}
				}

				pageIndex = 1;
				priceArrow.setBackgroundResource(R.drawable.ic_public_single_up_arrow);
				searchParam.setSortType(1);
				searchParam.setPageIndex(pageIndex);
				salesRank = false;

				// The mode is shared by both sort buttons. For example, after one sales tap leaves
				// mode 0, a price tap switches it to 1 with a down arrow.
				if (searchParam.getSortMode() == 0)
				{
					searchParam.setSortMode(1);
					saleArrow.setBackgroundResource(R.drawable.ic_public_single_down_arrow);
				}
				else
				{
					searchParam.setSortMode(0);
					saleArrow.setBackgroundResource(R.drawable.ic_public_single_up_arrow);
				}
				
				searchTicketWithProgress(searchParam, sortCityId());
			}
		});
		
		// Price sort: same flow as the sales sort, but with sort type 2, and it resets the sales
		// arrow instead.
		priceOrderButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (filterList != null)
				{
					for (int i = 0; i < filterList.size(); i++)
					{
						if (filterList.get(i).getItemName().equals(getString(R.string.filter_spot_view_area)))
						{
							searchParam.setCityID((Integer) ((FilterItemValueVo) filterList.get(i).getItemValue())
									.getValue());
						}
						if (filterList.get(i).getItemName().equals(getString(R.string.filter_spot_view_theme)))
						{
							searchParam.setThemeID((Integer) ((FilterItemValueVo) filterList.get(i).getItemValue())
									.getValue());
						}
						if (filterList.get(i).getItemName().equals(getString(R.string.filter_spot_view_today)))
						{
							searchParam.setNowDay((Boolean) filterList.get(i).getItemValue());
						}
					}
				}
				
				pageIndex = 1;
				saleArrow.setBackgroundResource(R.drawable.ic_public_single_down_arrow);
				searchParam.setSortType(2);
				searchParam.setPageIndex(pageIndex);
				salesRank = true;

				if (searchParam.getSortMode() == 0)
				{
					searchParam.setSortMode(1);
					priceArrow.setBackgroundResource(R.drawable.ic_public_single_down_arrow);
				}
				else
				{
					searchParam.setSortMode(0);
					priceArrow.setBackgroundResource(R.drawable.ic_public_single_up_arrow);
				}
				
				searchTicketWithProgress(searchParam, sortCityId());
			}
		});
		filterButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 获得当前城市的ID
				currentid = departCityVo.getCityID();

				// The button is inert until the callback has stored a valid response.
				if (viewSpotDataVo != null)
				{
					Intent intent = new Intent(TicketActivity.this, CommonFilterActivity.class);
					
					// Prefers the first stored response, so the area and theme lists come from the
					// first search.
					if(searchList.size() > 0) 
					{
						 viewSpotDataVo = searchList.get(0);
					}
					
					// After a filter has been applied, the screen reopens with the previous
					// selections instead of fresh defaults.
					if (filterList != null)
					{
						intent.putExtra("city_list", (ArrayList<FilterItemVo>) filterList);
					}
					else
					{
						intent.putExtra("city_list", (ArrayList<FilterItemVo>) generateFilterItems(viewSpotDataVo));
					}

					// The "reqest_code" extra carries the same code the result is requested with.
					intent.putExtra("reqest_code", REQUEST_FILTER_CODE);
					startActivityForResult(intent, REQUEST_FILTER_CODE);
				}
			}
		});
		// BOTH enables pull-down (first page) and pull-up (next page).
		pullView.setMode(Mode.BOTH);
		pullView.setOnRefreshListener(new OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				LogTools.e(this, "onPullDownToRefresh");

				// Keyword searches keep their city ID as it is; city searches get the last
				// searched city reapplied.
				if (searchParam.getKeyWord() == null)
				{
					searchParam.setCityID(currentid);
				}

				// Pull-down reloads the first page with the current sort.
				pageIndex = 1;
				searchParam.setPageIndex(pageIndex);
				searchTicket(searchParam);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Advances before the request is sent; for example, after the first page this
				// requests page 2 with 25 rows.
				pageIndex++;

				if (searchParam.getKeyWord() == null)
				{
					searchParam.setCityID(currentid);
				}

				searchParam.setPageIndex(pageIndex);
				searchParam.setPageSize(pageSize);
				searchTicket(searchParam);
			}
		});
		productListView.setAdapter(ticketAdapter);
		productListView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// The position is resolved through the list's own adapter, which counts header
				// rows, so the item matches the tapped row.
				ViewSpotVo viewSpotVo = (ViewSpotVo) arg0.getItemAtPosition(arg2);
				Intent intent = new Intent(TicketActivity.this, TicketDetailActivity.class);
				intent.putExtra("ticket_detail", viewSpotVo);
				startActivity(intent);
			}
		});
		ticketControllerImp.setOnTicketControllerCallback(new OnTicketControllerCallback()
		{
			@Override
			public void onTicketUpdateRefresh(ViewSpotDataVo viewSpotDataVo)
			{
				// A count of 2 means the no-results header is attached alongside the
				// pull-to-refresh list's own header. It is removed before each new response is
				// handled.
				if(pullView.getRefreshableView().getHeaderViewsCount() == 2) 
				{
					pullView.getRefreshableView().removeHeaderView(headerView);
				}
				
				if (viewSpotDataVo != null)
				{
					// 验证VO对象有效性
					if (viewSpotDataVo.isVoVaild())
					{
						// Keeps only the first valid response; later responses update
						// viewSpotDataVo only.
						if(searchList.size() <= 0)
						{
							searchList.add(viewSpotDataVo);
						}
						
						TicketActivity.this.viewSpotDataVo = viewSpotDataVo;
						
						if(viewSpotDataVo.getViewSpotList().size() == 0) 
						{
							if(!isFilter)
							{
								// Fallback for an unfiltered search with no DTO keyword: retry
								// with city 1 and return early. The retry's response then finishes
								// the loading and refresh state. For example, city 5 returning
								// nothing triggers a request for city 1; if that is empty too, the
								// city ID is already 1, so the header is shown.
								if((searchDto == null || searchDto.getKeyWord() == null) && searchParam.getCityID() != 1)
								{
									searchParam.setCityID(1);
									currentid = searchParam.getCityID();
									ticketControllerImp.getViewSpotList(searchParam, isFilter);
									return;
								}
								else 
								{
									// Adding the header makes the count 2, which the next response
									// checks before removing it.
									pullView.getRefreshableView().addHeaderView(headerView);
									ticketAdapter.getViewSpotList().clear();
									ticketAdapter.notifyDataSetChanged();
									
									// 加载进度框消失
									if(loadingView.isShowing())
									{
										loadingView.dismiss();
									}
								}
							}
							else 
							{
								// Empty filtered results clear the list without a header and
								// without a fallback.
								ticketAdapter.getViewSpotList().clear();
								ticketAdapter.notifyDataSetChanged();
								
								// 加载进度框消失
								if(loadingView.isShowing())
								{
									loadingView.dismiss();
								}
							}
						}
						else 
						{
							// Replaces the list with this page, so a pull-down or new search
							// discards earlier pages.
							ticketAdapter.setViewSpotList(viewSpotDataVo.getViewSpotList());
							ticketAdapter.notifyDataSetChanged();
							
							// 加载进度框消失
							if(loadingView.isShowing())
							{
								loadingView.dismiss();
							}
						}
					}
					else
					{
						showDataIsInvaildDialog();
					}
				}
				else
				{
					showDataIsNullDialog();
				}

				pullView.onRefreshComplete();
			}

			@Override
			public void onTicketMoreRefresh(ViewSpotDataVo viewSpotDataVo)
			{
				if (viewSpotDataVo != null)
				{
					// 验证VO对象有效性
					if (viewSpotDataVo.isVoVaild())
					{
						TicketActivity.this.viewSpotDataVo = viewSpotDataVo;
						// Appends the next page to the rows already shown.
						ticketAdapter.getViewSpotList().addAll(viewSpotDataVo.getViewSpotList());
						ticketAdapter.notifyDataSetChanged();
						loadingView.dismiss();
					}
					else
					{
						showDataIsInvaildDialog();
					}
				}
				else
				{
					showDataIsNullDialog();
				}
				pullView.onRefreshComplete();
			}

			// The detail, order and filter-bean callbacks do nothing on this screen.
			@Override
			public void onTicketDetail(ViewSpotDetailVo viewSpotDetailVo)
			{
			}

			@Override
			public void onTicketOrderSumited(TicketOrderReturnVo returnVo)
			{
			}

			@Override
			public void onTicketProductFilter(List<ProductFilterTicketBean> filterList)
			{
			}
		});
		// The title back button opens HomeActivity.
		baseTitleBackBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(TicketActivity.this, HomeActivity.class);
				startActivity(intent);
			}
		});
		baseTicketOrderItemMinus.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(TicketActivity.this, TicketMapActivity.class);
				startActivity(intent);
			}
		});
		tourListAdapter = new TourListAdapter(TicketActivity.this, new ArrayList<>());
	}

	/**
	 * Sends searchParam as it is, with the current isFilter flag, without showing the loading
	 * view.
	 */
	public void searchTicket(TicketSearchParam searchParam)
	{
		ticketControllerImp.getViewSpotList(searchParam, isFilter);
	}

	public void searchMoreTicket(TicketSearchParam searchParam)
	{
		ticketControllerImp.getViewSpotList(searchParam, isFilter);
	}

	/**
	 * Shows the loading view and applies cityId only when there is no keyword, but always records
	 * it in currentid. For example, a keyword search passes -1: the city ID is left alone, and
	 * currentid becomes -1.
	 */
	public void searchTicketWithProgress(TicketSearchParam searchParam, int cityId)
	{
		showLoadingView();
		
		if (searchParam.getKeyWord() == null || searchParam.getKeyWord().equals(""))
		{
			searchParam.setCityID(cityId);
		}
		currentid = cityId;
		ticketControllerImp.getViewSpotList(searchParam, isFilter);
	}

	/**
	 * Without a filter, this uses the departure city. With a filter, it uses searchParam's city,
	 * mapping the "no limit" value -1 to 0; for example -1 gives 0 and 7 gives 7.
	 */
	private int sortCityId()
	{
		if (filterList == null)
		{
			return departCityVo.getCityID();
		}
		return searchParam.getCityID() == -1 ? 0 : searchParam.getCityID();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results without extras are ignored; resultCode is not consulted.
		if (data != null && data.getExtras() != null)
		{
			switch (requestCode)
			{
			case REQUEST_FILTER_CODE:
				pageIndex = 1;
				isFilter = (Boolean) data.getExtras().get("isfilter");
				// Decoding replaces both filterList and searchParam. Sort settings are not carried
				// over, so the filtered request uses TicketSearchParam's own initial sort values.
				TicketSearchParam filterParam = reversFilterItems((List<FilterItemVo>) data.getExtras().get(
						String.valueOf(REQUEST_FILTER_CODE)));
				currentid = filterParam.getCityID();

				// The "no limit" value -1 becomes 0, the same mapping sortCityId uses.
				if (currentid == -1)
				{
					currentid = 0;
				}

				searchTicketWithProgress(filterParam, currentid);
				break;
			case REQUEST_SEARCH_CODE:
				LogTools.e(this,
						"Ticket list search:"
								+ data.getStringExtra(String.valueOf(TicketActivity.REQUEST_SEARCH_CODE)));
				pageIndex = 1;
				// A fresh parameter object drops the theme, today and sort choices. filterList
				// stays set, so later sort taps reapply its selections over the keyword search.
				searchParam = new TicketSearchParam();
				keyword = data.getStringExtra(TicketActivity.PARAM_DESTINATION_CITY_INFO);
				searchParam.setKeyWord(keyword);
				// With a keyword present, -1 only updates currentid. If the extra is missing, the
				// keyword is null and the city ID becomes -1.
				searchTicketWithProgress(searchParam, -1);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds a new request from the selected area, theme and today values, and stores both the
	 * list and the request as the current state. The filter dot shows when any of them is active;
	 * for example, area -1 with theme 3 shows it, while -1, -1 and false hide it.
	 */
	public TicketSearchParam reversFilterItems(List<FilterItemVo> filterList)
	{
		TicketSearchParam param = new TicketSearchParam();
		this.filterList = filterList;
		for (int i = 0; i < filterList.size(); i++)
		{
			if (filterList.get(i).getItemName().equals(this.getString(R.string.filter_spot_view_area)))
			{
				param.setCityID((Integer) ((FilterItemValueVo) filterList.get(i).getItemValue()).getValue());
			}

			if (filterList.get(i).getItemName().equals(this.getString(R.string.filter_spot_view_theme)))
			{
				param.setThemeID((Integer) ((FilterItemValueVo) filterList.get(i).getItemValue()).getValue());
			}

			if (filterList.get(i).getItemName().equals(this.getString(R.string.filter_spot_view_today)))
			{
				param.setNowDay((Boolean) filterList.get(i).getItemValue());
			}
		}

		if (param.getCityID() > 0 || param.getThemeID() > 0 || param.isNowDay())
		{
			filterCircle.setVisibility(View.VISIBLE);
		}
		else
		{
			filterCircle.setVisibility(View.INVISIBLE);
		}
		
		this.searchParam = param;
		return param;
	}

	/**
	 * Builds three filter items in order: area, theme and today. Area and theme start at the "no
	 * limit" value -1. Their value lists begin with a "no limit" entry followed by one entry per
	 * city or theme, and stay empty when the response's list is null. Today is a boolean that
	 * defaults to false.
	 */
	public List<FilterItemVo> generateFilterItems(ViewSpotDataVo viewSpotDataVo)
	{
		List<ThemeVo> themeList = viewSpotDataVo.getThemeList();
		List<CityVo> cityList = viewSpotDataVo.getCityList();
		List<FilterItemVo> filterList = new ArrayList<FilterItemVo>();

		FilterItemVo area = new FilterItemVo();
		area.setItemId(13651);
		area.setItemName(this.getString(R.string.filter_spot_view_area));
		area.setItemType(FilterItemType.FILTER_STRING_PRICE_ARROW);
		FilterItemValueVo allArea = new FilterItemValueVo();
		allArea.setValue(-1);
		allArea.setValueName(this.getString(R.string.common_filter_nolimit));
		area.setItemValue(allArea);
		area.setItemDefaultValue(allArea);

		List<FilterItemValueVo> cityList_generated = new ArrayList<FilterItemValueVo>();

		// The leading -1 entry lets the user clear the area; sortCityId and onActivityResult map
		// it to 0.
		if (cityList != null && cityList != null)
		{
			FilterItemValueVo city = new FilterItemValueVo();
			city.setValueName(this.getString(R.string.common_filter_nolimit));
			city.setValue(-1);
			cityList_generated.add(city);

			for (int i = 0; i < cityList.size(); i++)
			{
				FilterItemValueVo city_value = new FilterItemValueVo();
				city_value.setValueName(cityList.get(i).getCityName());
				city_value.setValue(cityList.get(i).getCityID());
				cityList_generated.add(city_value);
			}
		}

		area.setValueList(cityList_generated);

		FilterItemVo theme = new FilterItemVo();
		theme.setItemId(13652);
		theme.setItemName(this.getString(R.string.filter_spot_view_theme));
		theme.setItemType(FilterItemType.FILTER_STRING_PRICE_ARROW);
		FilterItemValueVo allTheme = new FilterItemValueVo();
		allTheme.setValue(-1);
		allTheme.setValueName(this.getString(R.string.common_filter_nolimit));
		theme.setItemValue(allTheme);
		theme.setItemDefaultValue(allTheme);
		List<FilterItemValueVo> themeList_generated = new ArrayList<FilterItemValueVo>();

		if (themeList != null && themeList != null)
		{
			FilterItemValueVo city = new FilterItemValueVo();
			city.setValueName(this.getString(R.string.common_filter_nolimit));
			city.setValue(-1);
			themeList_generated.add(city);

			for (int i = 0; i < themeList.size(); i++)
			{
				FilterItemValueVo city_value = new FilterItemValueVo();
				city_value.setValueName(themeList.get(i).getThemeName());
				city_value.setValue(themeList.get(i).getThemeId());
				themeList_generated.add(city_value);
			}
		}

		theme.setValueList(themeList_generated);

		FilterItemVo today = new FilterItemVo();
		today.setItemId(13653);
		today.setItemName(this.getString(R.string.filter_spot_view_today));
		today.setItemType(FilterItemType.FILTER_BOOL_ARROW);
		today.setItemValue(false);
		today.setItemDefaultValue(false);

		// reversFilterItems and the sort handlers match items by name, so they do not depend on
		// this order.
		filterList.add(area);
		filterList.add(theme);
		filterList.add(today);
		return filterList;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key opens HomeActivity, and the event still goes on to the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent(TicketActivity.this, HomeActivity.class);
			startActivity(intent);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Each resume/page-start pair is matched by a pause/page-end pair with the same page name,
		// so the analytics session and page timing stay paired.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("门票产品列表");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("门票产品列表");
	}
}
