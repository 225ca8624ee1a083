/*
 * Shows the detail page for a tour product that the launching Intent passes under EXTRA_TOUR. When
 * the network check passes, the page wires its click handlers and asks TourControllerImp for the
 * detail, choosing the request by product type (3 or 4, or 99). The controller's callback stores
 * the TourDetailVo, and updateDataView renders it into header texts, the main image, discount rows
 * and a clickable item list built by getDetailList. The pay layout, the pay button and the first
 * list row all open TourDayPriceActivity unless getDetailList found no departure dates. The share
 * and favorite overrides read the stored detail, and analytics page start and end are logged for
 * types 3 and 4.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.OnServerPhoneReceivedCallback;
import com.cynerix.android.controller.callback.OnTourDetailReceivedCallbakc;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.model.DiscountLabel;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.adapter.FilterListAdapter;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonImagePagerActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.widget.CynerixButton;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

public class TourDetailActivity extends BaseActivity {

	/**
	 * Callers must put a ProductVo under this key: onCreate casts it and reads its discount and
	 * product type, and onResume and onPause read its product type too.
	 */
	public static final String EXTRA_TOUR = "tour_product";

	private Button moreButton;

	private LinearLayout discountLayout;

	private RelativeLayout payLayout;

	private Button payButton;

	private ListView detailItemListView;

	private DisplayImageOptions options;

	/**
	 * Copied from the detail in the callback, then passed as ArrayList extras to the discount list
	 * and price calendar screens, so the casts there rely on the detail returning ArrayList
	 * instances.
	 */
	private List<DiscountLabel> labelList;

	private List<String> itemList;

	private ImageView detailImage;

	private ScrollView scrollView;

	/**
	 * Stays null until the detail callback accepts a valid result; click handlers and the share
	 * overrides test it before use.
	 */
	private TourDetailVo tourDetailVo;

	private ProductVo tourVo;

	/**
	 * Used only to post the scroll-to-top after updateDataView has resized the item list.
	 */
	private Handler handler = new Handler();

	private TourControllerImp tourControllerImp;

	private ImageLoader imageLoader;

	private FilterListAdapter detailAdapter;

	/**
	 * Tracks whether the features text is currently expanded; moreButton flips it on each click.
	 */
	private boolean isMore = false;

	/**
	 * True means the product can be booked. It is set in getDetailList from the
	 * departure dates, and until detail data arrives it stays true.
	 */
	private boolean hasDepartDates = true;// 默认为有效

	private MyFavoritesDaoImp myFavoritesDaoImp;

	/**
	 * Receives the message sent by the refresh thread in noDataShowRefresh, so the retry runs on
	 * this Handler's thread rather than on the worker thread that slept.
	 */
	Handler handlerNoResult = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			noDataShowRefresh();
		}
	};

	private CynerixButton cynerixButton;
	
	private Button goBackButton;
	
	private Button shareButton;
	
	private Button telephoneButton;

	// 查询客服电话时传入的类型
	private int TYPE=1;
	
	private TextView titleTextView, subTextView, tourSpecialBrief,
			tourTotalPrice, salesTextView, imageCountTextView,tourNoTextView;

	/**
	 * Holds the listener of the latest share post, so the next share can unregister it before
	 * registering its own.
	 */
	private SocializeListeners.SnsPostListener mSnsPostListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(R.string.product_detail));
		baseShareButton.setVisibility(View.VISIBLE);
		baseTourDetailTelephone.setVisibility(View.VISIBLE);
		setContentView(R.layout.activity_tour_detail);
		// 获取传入的产品
		tourVo = (ProductVo) getIntent()
				.getSerializableExtra(EXTRA_TOUR);
		initImageOptions();
		imageLoader = ImageLoader.getInstance();
		init();
		// Created after init(); moreButton's handler and onPause both test it for null before
		// dismissing its dialog.
		cynerixButton = new CynerixButton(this,tourVo.getDiscountType(),tourVo.getProductType());
	}

	@Override
	public void findViews() {
		// Creates the controller and favorites DAO along with the views; the adapter starts empty
		// and is filled by updateDataView once detail arrives.
		tourControllerImp = new TourControllerImp(this);
		myFavoritesDaoImp = new MyFavoritesDaoImp(this);
		detailAdapter = new FilterListAdapter(this, new ArrayList<FilterItemVo>());
		detailItemListView = (ListView) findViewById(R.id.tour_detail_item_list);
		discountLayout = (LinearLayout) findViewById(R.id.tour_discount_list);
		tourNoTextView = (TextView) findViewById(R.id.tour_no); 
		imageCountTextView = (TextView) findViewById(R.id.ticket_detail_image_num);
		salesTextView = (TextView) findViewById(R.id.tour_sales);
		titleTextView = (TextView) findViewById(R.id.tour_name);
		subTextView = (TextView) findViewById(R.id.tour_subname);
		tourSpecialBrief = (TextView) findViewById(R.id.tour_special_brief);
		tourTotalPrice = (TextView) findViewById(R.id.tour_total_price);
		moreButton = (Button) findViewById(R.id.tour_special_more);
		payButton = (Button) findViewById(R.id.tour_payfor);
		detailImage = (ImageView) findViewById(R.id.tour_detail_image);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		payLayout = (RelativeLayout) findViewById(R.id.tour_payfor_layout);
	}

	@Override
	public void bindViews() {
				// Delegates to noDataShowRefresh, so the first load and every retry from the
				// offline page take the same path.
				noDataShowRefresh();
	}

	public void noDataShowRefresh() {
		// When showNoNetWork() returns false, the loading view is dismissed and the offline page
		// is shown; its refresh button waits 1 second on a worker thread and then re-enters this
		// method through handlerNoResult.
		if (!showNoNetWork()) {
			if(loadingView!=null){
			loadingView.dismiss();
			}
			showNoNetworkPage(new OnRefreshNetwork() {
				@Override
				public void onClickRefresh() {
					new Thread() {
						@Override
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							handlerNoResult.sendEmptyMessage(1);
						}

					}.start();
				}
			});
		} else {
			if (noNetwork_Loading_bg != null) {
				if (noNetwork_Loading_bg.getVisibility() == View.VISIBLE) {
					noNetwork_Loading_bg.setVisibility(View.GONE);
				}
			}
			// Online branch: show the loading view, register every listener, then fire the
			// request; only a valid detail callback dismisses the loading view.
			showLoadingView();
			detailImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (tourDetailVo != null
							&& tourDetailVo.getImageUrlList() != null
							&& tourDetailVo.getImageUrlList().size() > 0) {
						// Copies the image URL list into an array for the pager; nothing opens
						// when the detail has not arrived or has no images.
						String[] urls = new String[tourDetailVo
								.getImageUrlList().size()];
						for (int i = 0; i < tourDetailVo.getImageUrlList()
								.size(); i++) {
							urls[i] = tourDetailVo.getImageUrlList().get(i);
						}
						Intent intent = new Intent(TourDetailActivity.this,
								CommonImagePagerActivity.class);
						intent.putExtra("image_array", urls);
						startActivity(intent);
					}
				}
			});
			moreButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if(cynerixButton!=null){
						cynerixButton.dismissDialog();
					}
					if (tourDetailVo != null
							&& tourDetailVo.getProductFeature() != null) {
						// Rebuilds the features text on each click: every feature adds its element
						// line and then its description line, and trim drops the final newline.
						String specialString = "";
						for (int i = 0; i < tourDetailVo.getProductFeature()
								.size(); i++) {
							specialString = specialString
									+ tourDetailVo.getProductFeature().get(i)
											.getElement() + "\n";
							specialString = specialString
									+ tourDetailVo.getProductFeature().get(i)
											.getDescription() + "\n";
						}
						// Expanded shows all lines without ellipsis; collapsed goes back to 2
						// lines ending in an ellipsis, the same state updateDataView sets first.
						if (!isMore) {
							isMore = true;
							tourSpecialBrief.setText(specialString.trim());
							tourSpecialBrief.setMaxLines(Integer.MAX_VALUE);
							tourSpecialBrief.setEllipsize(null);
							tourSpecialBrief.invalidate();
						} else {
							isMore = false;
							tourSpecialBrief.setText(specialString.trim());
							tourSpecialBrief.setMaxLines(2);
							tourSpecialBrief.setEllipsize(TextUtils.TruncateAt.END);
							tourSpecialBrief.invalidate();
						}
					}
				}
			});

			discountLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Opens the discount list only after detail has arrived, passing the label and
					// item lists stored by the callback.
					if (tourDetailVo != null) {
						Intent intent = new Intent(TourDetailActivity.this,
								TourDiscountLabelListActivity.class);
						intent.putExtra("label_list",
								(ArrayList<DiscountLabel>) labelList);
						intent.putExtra("item_list", (ArrayList<String>) itemList);
						startActivity(intent);
					}
				}
			});

			detailItemListView.setAdapter(detailAdapter);
			detailItemListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Row 0 is always the departure date row, because getDetailList adds
							// it first; every other row is shifted by one, so tapping row 2 sends
							// page_position 1.
							if (position == 0) {// 点击价格日历
								if (hasDepartDates) {
									Intent intent = new Intent(
											TourDetailActivity.this,
											TourDayPriceActivity.class);

									intent.putExtra("extra_ticket",
											tourDetailVo);
									intent.putExtra("label_list",
											(ArrayList<DiscountLabel>) labelList);
									intent.putExtra("item_list",
											(ArrayList<String>) itemList);

									startActivity(intent);
								} else {
									showTipWindow(getResources().getString(
											R.string.common_sell_out), false);
								}
							} else {
								Intent intent = new Intent(
										TourDetailActivity.this,
										TourDetailItemActivity.class);
								intent.putExtra("page_position", position - 1);
								intent.putExtra("detail_vo", tourDetailVo);
								startActivity(intent);
							}

						}
					});
			tourControllerImp
					.setOnTourDetailReceivedCallbakc(new OnTourDetailReceivedCallbakc() {
						@Override
						public void onReceived(TourDetailVo vo) {
							// Null or invalid results are ignored, which leaves tourDetailVo
							// unchanged and the loading view showing. The lists are stored before
							// updateDataView so the click handlers see the same data that is
							// drawn.
							if (vo != null && vo.isVoVaild()) {
								tourDetailVo = vo;
								labelList = tourDetailVo.getDiscountLabelList();
								itemList = tourDetailVo.getDiscountItemList();
								Settings.setSharedPreferenceAsBoolean(
										"tour_destination_type",
										vo.isForeign());
								updateDataView(vo);
								// The price is shown as the currency label string followed by the
								// current price.
								tourTotalPrice
										.setText(getResources()
												.getString(
														R.string.common_money_label_cn)
												+ tourDetailVo
														.getCurrentPrice());
								loadingView.dismiss();
							}
						}
					});
			
			tourControllerImp.setOnServerPhoneReceivedCallback(new OnServerPhoneReceivedCallback() {
				
				@Override
				public void onReceived(String phoneStr) {
					// A call Intent with a tel: URI is started only for a non-empty number;
					// otherwise tapping the phone button has no visible effect.
					if (phoneStr!=null&&!phoneStr.equals("")&&!phoneStr.equals(null)) {
						Intent intent=  new Intent("android.intent.action.CALL",Uri.parse("tel:"+phoneStr));
						startActivity(intent);
					}
				}
			});
			LogTools.e(this, "TourType:"+tourVo.getProductType());
			// Only types 3, 4 and 99 send a request; for any other type no callback arrives and
			// the loading view stays up.
			switch (tourVo.getProductType()) {
			case 3:
			case 4:
				tourControllerImp.getTourDetail(tourVo);
				break;
			case 99:
				tourControllerImp.getTourNativeServiceDetail(tourVo);
				break;
			}
			
			payLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Same rule as list row 0: open the price calendar with the detail and
					// discount lists, or show the sold-out tip when getDetailList found no
					// departure dates.
					if (hasDepartDates) {
						Intent intent = new Intent(TourDetailActivity.this,
								TourDayPriceActivity.class);

						intent.putExtra("extra_ticket", tourDetailVo);
						intent.putExtra("label_list",
								(ArrayList<DiscountLabel>) labelList);
						intent.putExtra("item_list",
								(ArrayList<String>) itemList);
						startActivity(intent);
					} else {
						showTipWindow(getResources().getString(
								R.string.common_sell_out), false);
					}
				}
			});
			payButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Duplicates the pay layout handler, so both the layout and the button inside
					// it lead to the same calendar or tip.
					if (hasDepartDates) {
						Intent intent = new Intent(TourDetailActivity.this,
								TourDayPriceActivity.class);

						intent.putExtra("extra_ticket", tourDetailVo);
						intent.putExtra("label_list",
								(ArrayList<DiscountLabel>) labelList);
						intent.putExtra("item_list",
								(ArrayList<String>) itemList);
						startActivity(intent);
					} else {
						showTipWindow(getResources().getString(
								R.string.common_sell_out), false);
					}
				}
			});

			baseShareButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Opens the share view held by the base class; the share overrides further
					// down build the actual content from tourDetailVo.
					mShareView.showShare(1);
				}
			});
			baseTourDetailTelephone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// tourDetailVo is null until the detail callback has delivered a valid result,
					// so tapping before then does nothing.
					if (tourDetailVo != null) {
						tourControllerImp.getServicePhoine(tourDetailVo.getProductDepartId(), tourDetailVo.getProductType(), TYPE);
					}
				}
			});
		}
	}

	public void onGroupTourItemClick() {

	}

	public void updateDataView(TourDetailVo vo) {
		// Null detail leaves every view as it was.
		if (vo != null) {
			tourNoTextView.setText(getString(R.string.product_code)+ ": " + vo.getProductId());
			// The image count text is filled from the size of the image URL list.
			imageCountTextView.setText(String.format(
					getString(R.string.ticket_detail_pic_total_num), vo
							.getImageUrlList().size()));
			salesTextView.setText(String.format(
					getString(R.string.product_has_order), vo.getSales()));
			// Prefixing with an empty string renders a null name as the text "null" instead of
			// failing.
			titleTextView.setText("" + vo.getProductName());
			// 判断副标题是否为空，为空则不显示里面的内容
			if (vo.getProductSubName() != null
					&& !vo.getProductSubName().equals("")
					&& !vo.getProductSubName().equals("null")) {
				subTextView.setText("" + vo.getProductSubName());
			} else {
				subTextView.setText("");
			}
			// Features start collapsed to 2 lines with an ellipsis; moreButton later expands them
			// and trims the text.
			if (vo.getProductFeature() != null && vo.getProductFeature().size() > 0) {
				String specialString = "";
				for (int i = 0; i < vo.getProductFeature().size(); i++) {
					specialString = specialString
							+ vo.getProductFeature().get(i).getElement() + "\n";
					specialString = specialString
							+ vo.getProductFeature().get(i).getDescription()
							+ "\n";
				}
				tourSpecialBrief.setText(specialString);
				tourSpecialBrief.setMaxLines(2);
				tourSpecialBrief.setEllipsize(TextUtils.TruncateAt.END);
			}

			if (vo.getImageUrlList() != null && vo.getImageUrlList().size() > 0) {
				// Only the first URL is shown, trimmed; a null entry becomes an empty string,
				// which the image options map to ic_default.
				String s = vo.getImageUrlList().get(0) == null ? "" : vo
						.getImageUrlList().get(0).trim();
				imageLoader.displayImage(s, detailImage, options,
						new SimpleImageLoadingListener());
			}

			// The discount area is cleared and rebuilt only when at least one list has entries:
			// item rows come first, then the two-column label grid.
			if ((vo.getDiscountItemList() != null && vo.getDiscountItemList()
					.size() > 0)
					|| (vo.getDiscountLabelList() != null && vo
							.getDiscountLabelList().size() > 0)) {
				discountLayout.removeAllViews();
				addDiscountItme(vo);
				addDiscountLabelBar(vo);
			}

			// The whole adapter list is replaced on each update, so the row order from
			// getDetailList always matches the row positions used by the click handler.
			detailAdapter.setList(getDetailList(vo));
			detailAdapter.notifyDataSetChanged();

			AppUtils.setListViewHeightBasedOnChildren(detailItemListView);

			// Posted so the scroll to the top runs after the layout pass caused by the list height
			// change, not before it.
			handler.post(new Runnable() {
				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_UP);
				}
			});
		}
	}

	public List<FilterItemVo> getDetailList(TourDetailVo vo) {
		List<FilterItemVo> list = new ArrayList<FilterItemVo>();

		String time = "";
		// getDepartHeadThreeDay() is dereferenced without a null check, so a null value throws
		// here. Empty or the literal text "null" means no departure date, which marks the product
		// as sold out (hasDepartDates false).
		if (vo.getDepartHeadThreeDay().equals("")
				|| vo.getDepartHeadThreeDay().equals("null")) {
			// 没有出发日期视为售罄
			hasDepartDates = false;
		} else {
			hasDepartDates = true;
		}
		// Without a space, the comma-separated parts are joined with a space after each one, so
		// "a,b" becomes "a b "; text that already contains a space is shown as it is. An empty
		// value still adds the date row with empty text.
		String[] date = vo.getDepartHeadThreeDay().split(",");
		if (vo.getDepartHeadThreeDay().indexOf(" ") == -1) {
			for (int i = 0; i < date.length; i++) {
				int dateLenth = date.length;
				time += date[i];
				if (dateLenth > 1) {
					time += " ";
					dateLenth--;
				}
			}
		} else {
			time = vo.getDepartHeadThreeDay();
		}
		list.add(getFilterItemVo(getString(R.string.product_depart_date),
				R.drawable.ic_public_date, time));
		// Air ticket and hotel rows appear only for product type 4, and only when their lists are
		// non-empty.
		if (vo.getProductType() == 4) {
			if (ListUtil.isNotEmpty(vo.getAirTicketList() )) {
				list.add(getFilterItemVo(
						getString(R.string.product_passenger_ticket),
						R.drawable.ic_public_air, ""));
			}
			if (ListUtil.isNotEmpty(vo.getHotelList())) {
				list.add(getFilterItemVo(
						getString(R.string.product_hotel_info),
						R.drawable.ic_public_hotel, ""));
			}
		}
		if (ListUtil.isNotEmpty(vo.getScheduleList())) {
			list.add(getFilterItemVo(
					getString(R.string.product_route_of_travel),
					R.drawable.ic_public_trip, ""));
		}
		// One fee row covers both included and excluded fees; type 4 uses the second cost title
		// string.
		if (ListUtil.isNotEmpty(vo.getFeeIncludeList())
				|| ListUtil.isNotEmpty(vo.getFeeExcludeList())) {
			if (vo.getProductType() == 4) {
				list.add(getFilterItemVo(
						getString(R.string.product_cost_info_2),
						R.drawable.ic_public_fee, ""));
			} else {
				list.add(getFilterItemVo(getString(R.string.product_cost_info),
						R.drawable.ic_public_fee, ""));
			}

		}
		if (ListUtil.isNotEmpty(vo.getBookNotice())) {
			list.add(getFilterItemVo(getString(R.string.product_attention),
					R.drawable.ic_public_book_notice, ""));
		}
		// The additional service row is also limited to type 4; the other-info row is skipped for
		// null, empty or the literal text "null".
		if (vo.getProductType() == 4 && vo.getAdditionList() != null && vo.getAdditionList().size() > 0) {
			list.add(getFilterItemVo(
					getString(R.string.product_accessorial_service),
					R.drawable.ic_public_addition, ""));
		}
		if (vo.getOtherInfo() != null && !vo.getOtherInfo().equals("")
				&& !vo.getOtherInfo().equals("null")) {
			list.add(getFilterItemVo(getString(R.string.product_other_info),
					R.drawable.ic_public_other, ""));
		}

		return list;
	}

	/**
	 * Builds an icon, string and arrow row; the same value object is set as both the current and
	 * the default value, so both read the given valueName.
	 */
	public FilterItemVo getFilterItemVo(String title, int res, String valueName) {
		FilterItemVo filterItemVo = new FilterItemVo();
		filterItemVo.setItemType(FilterItemType.FILTER_ICON_STRING_ARROW);
		filterItemVo.setItemName(title);
		filterItemVo.setIconResourceId(res);
		FilterItemValueVo filterItemValueVo = new FilterItemValueVo();
		filterItemValueVo.setValueName(valueName);
		filterItemVo.setItemValue(filterItemValueVo);
		filterItemVo.setItemDefaultValue(filterItemValueVo);
		return filterItemVo;
	}

	/**
	 * Inflates one small row per discount item, skipping blank and "null" entries; any exception
	 * for one entry is swallowed, so that entry's row is dropped and the loop continues.
	 */
	public void addDiscountItme(TourDetailVo vo) {
		if (vo.getDiscountItemList() != null) {
			for (int i = 0; i < vo.getDiscountItemList().size(); i++) {
				try {
				View convertView = View.inflate(this,
						R.layout.filter_icon_string_small_item, null);
				TextView tv = (TextView) convertView
						.findViewById(R.id.filter_string_item_title);
				if (!vo.getDiscountItemList().get(i).trim().equals("") && !vo.getDiscountItemList().get(i).trim().equals("null")) {
					tv.setText("" + vo.getDiscountItemList().get(i).trim());
					discountLayout.addView(convertView);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	public void addDiscountLabelBar(TourDetailVo vo) {
		if (vo.getDiscountLabelList() != null) {
			// pairs is the number of grid rows, the ceiling of size/2: with 5 labels pairs is 3,
			// the left column gets labels 0, 2 and 4, and the right column gets 1 and 3.
			int pairs = vo.getDiscountLabelList().size() / 2;
			if (vo.getDiscountLabelList().size() % 2 == 1) {
				pairs++;
			}

			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout layout1 = new LinearLayout(this);
			layout1.setOrientation(LinearLayout.VERTICAL);
			LinearLayout layout2 = new LinearLayout(this);
			layout2.setOrientation(LinearLayout.VERTICAL);

			android.widget.LinearLayout.LayoutParams discountParams1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			android.widget.LinearLayout.LayoutParams discountParams2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			android.widget.LinearLayout.LayoutParams discountParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			android.widget.LinearLayout.LayoutParams discountViewParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// Each label gets 10 px right and bottom margins, and the whole grid sits 10 px below
			// the item rows added before it.
			discountViewParams.rightMargin = 10;
			discountViewParams.bottomMargin = 10;
			discountParams.topMargin = 10;

			for (int i = 0; i < pairs; i++) {
				layout1.addView(getDiscountLabel(vo.getDiscountLabelList().get(
						i * 2)), discountViewParams);
				if ((i * 2 + 1) < vo.getDiscountLabelList().size()) {
					layout2.addView(getDiscountLabel(vo.getDiscountLabelList()
							.get(i * 2 + 1)), discountViewParams);
				}
			}

			layout.addView(layout1, discountParams1);
			layout.addView(layout2, discountParams2);

			discountLayout.addView(layout, discountParams);
		}
	}

	public View getDiscountLabel(DiscountLabel discountLabel) {
		View convertView = View.inflate(this,
				R.layout.tour_discount_label_layout, null);
		TextView label = (TextView) convertView
				.findViewById(R.id.tour_discount_label);
		TextView content = (TextView) convertView
				.findViewById(R.id.tour_discount_content);

		// Both texts are prefixed with an empty string, so null type or title values show as
		// "null".
		label.setText("" + discountLabel.getLabelType());
		content.setText("" + discountLabel.getLabelTitle());
		return convertView;
	}

	private void initImageOptions() {
		// An empty URI shows ic_default and a failed load shows default_product_bg. Images are
		// cached in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of 4. onCreate
		// builds these options before init, ahead of any updateDataView call.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_default)
				.showImageOnFail(R.drawable.default_product_bg)
				.resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.build();
	}

	public void sinaShake(TourDetailVo vo) {
		// Any earlier listener is unregistered first, then the text, app icon image and Sina SSO
		// handler are set on the shared controller before posting.
		if(mSnsPostListener !=null)
		{
			controller.unregisterListener(mSnsPostListener);
		}
		String strSinaTitle = getResources().getString(
				R.string.common_share_sina_title);
		String strSingleTitle = getResources().getString(
				R.string.common_share_single_title);
		String strDownUrl = getResources().getString(
				R.string.common_app_down_url);
		String strContent = strSinaTitle + strSingleTitle+vo.getProductName()+"只需"+vo.getCurrentPrice()+"元...立即下载遨游旅行App查看"+strDownUrl;
		controller.setShareContent(strContent);
		Bitmap bmpAppIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.ic_share_app_icon);
		UMImage urlImage = new UMImage(this, bmpAppIcon);
		controller.setShareMedia(urlImage);
		controller.getConfig().setSsoHandler(new SinaSsoHandler());
		// Status code 200 shows the success toast and any other code the failure toast; either way
		// the listener unregisters itself.
		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
				if (stCode == 200) {
					Toast.makeText(
							cynerixApplication,
							getResources().getString(
									R.string.common_share_sina_success),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							cynerixApplication,
							getResources().getString(
									R.string.common_share_sina_fail),
							Toast.LENGTH_SHORT).show();
				}
				controller.unregisterListener(mSnsPostListener);
			}
		};
		controller.postShare(this, SHARE_MEDIA.SINA, mSnsPostListener);
	}

	public void weixin(TourDetailVo vo) {
		if(mSnsPostListener !=null)
		{
			controller.unregisterListener(mSnsPostListener);
		}
		// A new WeChat handler is registered with the base class credentials on every share. The
		// fixed content string becomes the body, the built text the title, and the download URL
		// the target.
		UMWXHandler wxHandler = new UMWXHandler(this, appID, appSecret);
		wxHandler.addToSocialSDK();
		String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
		String strSingleTitle = getResources().getString(
				R.string.common_share_single_title);
		String strDownUrl = getResources().getString(
				R.string.common_app_down_url);
		String strWeixinTitle = strSingleTitle+vo.getProductName()+"只需"+vo.getCurrentPrice()+"元...立即下载遨游旅行App查看";
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(strWeixinContent);
		weixinContent.setTitle(strWeixinTitle);
		weixinContent.setTargetUrl(strDownUrl);
		Bitmap bmpAppIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.ic_share_app_icon);
		UMImage urlImage = new UMImage(this, bmpAppIcon);
		weixinContent.setShareImage(urlImage);
		controller.setShareMedia(weixinContent);
		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
				if (stCode == 200) {
					Toast.makeText(
							cynerixApplication,
							getResources().getString(
									R.string.common_share_weixin_success),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							cynerixApplication,
							getResources().getString(
									R.string.common_share_weixin_fail),
							Toast.LENGTH_SHORT).show();
				}
				controller.unregisterListener(mSnsPostListener);
			}
		};
		controller.postShare(this, SHARE_MEDIA.WEIXIN, mSnsPostListener);
		
	}

	public void weixinFriends(TourDetailVo vo) {
		if(mSnsPostListener !=null)
		{
			controller.unregisterListener(mSnsPostListener);
		}
		// Same as weixin, except that setToCircle(true) and CircleShareContent send the post to
		// the circle channel.
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appID, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		String strWeixinContent = getResources().getString(R.string.common_share_weixin_title);
		String strSingleTitle = getResources().getString(
				R.string.common_share_single_title);
		String strDownUrl = getResources().getString(
				R.string.common_app_down_url);
		String strWeixinTitle = strSingleTitle+vo.getProductName()+"只需"+vo.getCurrentPrice()+"元...立即下载遨游旅行App查看";
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(strWeixinContent);
		circleMedia.setTargetUrl(strDownUrl);
		circleMedia.setTitle(strWeixinTitle);
		Bitmap bmpAppIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.ic_share_app_icon);
		UMImage urlImage = new UMImage(this, bmpAppIcon);
		circleMedia.setShareImage(urlImage);
		controller.setShareMedia(circleMedia);
		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
				if (stCode == 200) {
					Toast.makeText(
							cynerixApplication,
							getResources().getString(
									R.string.common_share_friend_success),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							cynerixApplication,
							getResources().getString(
									R.string.common_share_friend_fail),
							Toast.LENGTH_SHORT).show();
				}
				controller.unregisterListener(mSnsPostListener);
			}
		};
		controller.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, mSnsPostListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is dismissed so it does not outlive the paused screen; the page end names for
		// types 3 and 4 match the page start names in onResume, so each start is paired with an
		// end.
		if(cynerixButton!=null){
			cynerixButton.dismissDialog();
		}
		MobclickAgent.onPause(this);
		if (tourVo.getProductType() == 3) {
			MobclickAgent.onPageEnd("跟团游产品详情");
		}else if (tourVo.getProductType() == 4) {
			MobclickAgent.onPageEnd("自由行产品详情");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This event is logged on every resume, including returns from the screens opened here.
		MobclickAgent.onEvent(cynerixApplication, "bannerDetail");
		MobclickAgent.onResume(this);
		if (tourVo.getProductType() == 3) {
			MobclickAgent.onPageStart("跟团游产品详情");
		}else if (tourVo.getProductType() == 4) {
			MobclickAgent.onPageStart("自由行产品详情");
		}
	}

	@Override
	public void shareXinlang() {
		// Each share override returns without feedback until the detail has arrived.
		if (tourDetailVo == null) {
			return;
		}
		sinaShake(tourDetailVo);
	}

	@Override
	public void shareWeixin() {
		if (tourDetailVo == null) {
			return;
		}
		weixin(tourDetailVo);
	}

	@Override
	public void sharePengyou() {
		if (tourDetailVo == null) {
			return;
		}
		weixinFriends(tourDetailVo);
	}

	@Override
	public void shareDuanxin() {
		if (tourDetailVo == null) {
			return;
		}
		String strSingleTitle = getResources().getString(R.string.common_share_single_title);
		String strDownUrl = getResources().getString(
				R.string.common_app_down_url);
		// The SMS text is the single title, product name and current price sentence followed by
		// the download URL.
		String strDuanxin = strSingleTitle+tourDetailVo.getProductName()+"只需"+tourDetailVo.getCurrentPrice()+"元...立即下载遨游旅行App查看"+strDownUrl;
		sendSMS(strDuanxin);
	}

	@Override
	public void shareLianjie() {
		if (tourDetailVo == null) {
			return;
		}
		String strCopyUrl = getResources().getString(R.string.common_share_copy_url_success);
		String strSingleTitle = getResources().getString(R.string.common_share_single_title);
		String strDownUrl = getResources().getString(
				R.string.common_app_down_url);
		// Builds the same text as the SMS, copies it to the clipboard and confirms with a long
		// toast.
		String strUrlxin = strSingleTitle+tourDetailVo.getProductName()+"只需"+tourDetailVo.getCurrentPrice()+"元...立即下载遨游旅行App查看"+strDownUrl;
		StringUtils.copyToClipboard(this, strUrlxin);
		Toast.makeText(this, strCopyUrl, Toast.LENGTH_LONG).show();

	}
	@Override
	public void shareShoucang() {
		// A user id of "0" opens the login screen with request code 5; onActivityResult runs this
		// method again after a successful login.
		if ("0".equals(cynerixApplication.getUserAgent().getUserId())) {
			Intent intent = new Intent(TourDetailActivity.this,
					MyCynerixLoginActivity.class);
			intent.putExtra("login_page_type", 1);
			startActivityForResult(intent, 5);
		} else {
			// Starts as true and turns false at the first saved favorite with the same product id,
			// after which the if stops further changes. An empty favorites list therefore leads to
			// a save.
			boolean isFavorites = true;
			List<MyFavoritesVo> favoriteList = myFavoritesDaoImp.getAll();
			for (MyFavoritesVo myFavoritesVo : favoriteList) {
				if (isFavorites) {
					if (myFavoritesVo.getProductID() != tourDetailVo
							.getProductId()) {
						isFavorites = true;
					} else {
						isFavorites = false;
					}
				}
			}
			if(isFavorites){
				MyFavoritesVo favoritesVo = new MyFavoritesVo();
				favoritesVo.setUserID(cynerixApplication.getUserAgent().getUserId());
				favoritesVo.setProductID(tourDetailVo.getProductId());
				favoritesVo.setProductType(tourDetailVo.getProductType());
				favoritesVo.setProductSubType(1);
				favoritesVo.setProductNo(tourDetailVo.getProductNo());
				favoritesVo.setProductName(tourDetailVo.getProductName());
				favoritesVo.setProductSubName(tourDetailVo.getProductSubName());
				// Image, prices and dates come from the product passed in, not the detail result;
				// a product without an image URL is kept with an empty one.
				favoritesVo.setImageUrl(ListUtil.isNotEmpty(tourVo.getImageUrlList()) ? tourVo.getImageUrlList().get(0) : "");
				favoritesVo.setOriginalPrice(tourVo.getOriginalPrice());
				favoritesVo.setCurrentPrice(tourVo.getCurrentPrice());
				favoritesVo.setDiscountType(tourVo.getDiscountType());
				favoritesVo.setElementType(tourVo.getProductOrginalType());
				// The start book date is kept in the remark field in "yyyy,MM,dd" form; the
				// departure city name is set only when a city exists.
				favoritesVo.setRemark(DateTools.dateToString(tourVo.getStartBookDate(), "yyyy,MM,dd"));
				if (tourVo.getDepartureCity() != null) {
					favoritesVo.setDepartCity(tourVo
							.getDepartureCity().getCityName());
				}
				myFavoritesDaoImp.save(favoritesVo);
				showDialogBox(getString(R.string.common_add_to_favorite_succed));
			} else{
				showDialogBox(getString(R.string.common_add_to_favoriteed));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 5 matches the login request in shareShoucang, so only a completed login
		// retries the favorite.
		if (requestCode == 5 && resultCode == RESULT_OK) {
			shareShoucang();
		}
	}
	
}
