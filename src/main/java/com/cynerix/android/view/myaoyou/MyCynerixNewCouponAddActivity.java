/*
 * Shows the details of one coupon that arrives as a serialized bean in the launching intent: its
 * amount, a usage description built from its travel dates, its password and its validity period,
 * plus a list of products fetched from the controller and sorted by price. onCreate reads the bean
 * and parses its end date into a millisecond time that every calendar reminder is offset from.
 * findViews reads any calendar reminder already stored for the coupon password and preselects one
 * of four reminder rows. The row listeners then delete or insert the calendar event keyed by that
 * password. All of them share the selected-row field rl_clock_flag and the couponState value.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.MyCynerixNewCouponCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.CalendarEventBean;
import com.cynerix.android.model.CouponNewBean;
import com.cynerix.android.model.adapter.CouponNewAddListAdapter;
import com.cynerix.android.util.CalendarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.ProductDetailWebActivity;
import com.cynerix.aoyouframework.widget.ListViewForScrollView;
import com.cynerix.android.view.widget.MyTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 查询单个优惠券详情页
 */
public class MyCynerixNewCouponAddActivity extends BaseActivity {

	
	public static final String SUBID="subid";
	public static final String ISFROMSELECT="isfromSelect";
	
	private PullToRefreshListView refresh_couponItem;//不用下拉刷新
	private MyCynerixControllerImp myCynerixControllerImp;
	
	/**
	 * Serves both as the key for the detail request and as the unique flag under which the
	 * calendar event is stored, looked up and deleted.
	 */
	private String couponPassword;//优惠券密码
	
	private TextView cynerix_couponitemtextshow1show;
	private MyTextView cynerix_couponitemtextshow2show;//说明
	private TextView cynerix_couponitemtextshow3show;//优惠券密码
    private TextView cynerix_couponitemtextshow4show;//结束时间文本
	
	
	/**
	 * Check-mark images, one per reminder row; only the selected row's image is visible.
	 */
	private ImageView clock3_image3,clock4_image4,clock1_image1,clock2_image2;
	
	private DisplayImageOptions options;
	
	private ListViewForScrollView refreshableView;
	
	private CouponNewAddListAdapter adapter;
	
	private View click_top_bg;
	
	private CouponNewBean couBean;
	
	private int departCityID;
	
	/**
	 * Epoch milliseconds of midnight, in the device's default time zone, on the coupon end date.
	 * It stays 0 if the bean is absent or the date fails to parse, and setCouponRemind adds fixed
	 * offsets to it.
	 */
	private long time;
	
	/**
	 * Tapping clock_check opens the reminder panel clock; the rows inside the panel choose the
	 * reminder.
	 */
	private RelativeLayout clock_check,clock;//闹钟总控
	
	private TextView clock1_text1,clock2_text2,clock3_text3,clock4_text4;
	
	private CalendarEventBean ceb;
	private TextView clock_show_text;
	
	/**
	 * clock1 to clock4 stand for no reminder and reminders 1, 5 and 10 days ahead; clock0 has its
	 * click listener cleared in listener().
	 */
	private RelativeLayout clock0,clock1,clock2,clock3,clock4;
	
	/**
	 * Points at the currently selected row. Listeners read its child 0 as a TextView and child 1
	 * as an ImageView, so the row layouts must keep that child order.
	 */
	private RelativeLayout rl_clock_flag;//用来标识提醒选择
	
	/**
	 * Each state value equals the number of days before expiry; setCouponRemind multiplies it by
	 * 24*60 to get reminder minutes, so 5 gives 7200.
	 */
	private static final int STATE_NOREMIND = 0;
	private static final int STATE_REMIND1 = 1;
	private static final int STATE_REMIND5 = 5;
	private static final int STATE_REMIND10 = 10;

	
	private String suitedRangeName;
	private int couponState;//优惠券日历提醒状态标记
	private ScrollView scroll;
	public static final String REMINDTITLE="您有1笔遨游网优惠券即将到期，快去及时使用吧！";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(R.string.myaoyou_coupon_addnew));
		setContentView(R.layout.activity_myaoyou_newcoupon_add);
		
		myCynerixControllerImp=new MyCynerixControllerImp(this);
		
		// Falls back to city ID 1 when no departure city is stored; the ID is sent with the coupon
		// detail request.
		departCityID=Settings.getSharedPreferenceAsInt("depart_city_id", 1);
		
		couBean=(CouponNewBean) getIntent().getSerializableExtra("couponjump");
		
		if(couBean!=null){
			couponPassword=couBean.getCouponPassword();
			String endDate=couBean.getEndDate();
			suitedRangeName=couBean.getSuitedRangeName();
			// Parses the same "yyyy-MM-dd" format that fromatDate2String uses; on failure only the
			// stack trace is printed and time keeps its previous value.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			Date d;
			try {
				d = sdf.parse(endDate);
				time=d.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		// A single bean is reused for every reminder insert; setCouponRemind overwrites all of its
		// fields each time.
		ceb=new CalendarEventBean();
		
		// The options are built before init() so they already exist when the list adapter is
		// created in the detail callback.
		initImageOptions();
		init();
		
	}

	@Override
	public void findViews() {
		
		scroll = (ScrollView) findViewById(R.id.coupon_addlist_scroll);
		
		refreshableView=(ListViewForScrollView) findViewById(R.id.mylistview);
		
		cynerix_couponitemtextshow1show=(TextView) findViewById(R.id.cynerix_couponitemtextshow1show);
		cynerix_couponitemtextshow2show=(MyTextView) findViewById(R.id.cynerix_couponitemtextshow2show);
		cynerix_couponitemtextshow3show=(TextView) findViewById(R.id.cynerix_couponitemtextshow3show);
		cynerix_couponitemtextshow4show=(TextView) findViewById(R.id.cynerix_couponitemtextshow4show);
		
		clock_check=(RelativeLayout) findViewById(R.id.clock_rl_couponaddlist);
		click_top_bg = findViewById(R.id.clock_top_bg);
		clock_show_text=(TextView) findViewById(R.id.clock_tv_couponlist);
		
		clock=(RelativeLayout) findViewById(R.id.rl_couponaddlist);
		clock0=(RelativeLayout) findViewById(R.id.rl0_couponaddlist);
		clock1=(RelativeLayout) findViewById(R.id.rl1_couponaddlist);
		clock2=(RelativeLayout) findViewById(R.id.rl2_couponaddlist);
		clock3=(RelativeLayout) findViewById(R.id.rl3_couponaddlist);
		clock4=(RelativeLayout) findViewById(R.id.rl4_couponaddlist);
		
		
		clock1_text1 = (TextView) findViewById(R.id.tv1_couponaddlist);
		clock2_text2 = (TextView) findViewById(R.id.tv2_couponaddlist);
		clock3_text3 = (TextView) findViewById(R.id.tv3_couponaddlist);
		clock4_text4 = (TextView) findViewById(R.id.tv4_couponaddlist);
		
		
		clock1_image1 = (ImageView) findViewById(R.id.iv1_couponaddlist);
		clock2_image2 = (ImageView) findViewById(R.id.iv2_couponaddlist);
		clock3_image3 = (ImageView) findViewById(R.id.iv3_couponaddlist);
		clock4_image4 = (ImageView) findViewById(R.id.iv4_couponaddlist);
		
		// Must run after the lookups above, because it enables and disables those row views and
		// sets the panel text.
		getCouponRemindarState();
		
	}

	
	/**
	 * 根据日历中已有的提醒设置优惠券日历提醒状态标记
	 */
	private void getCouponRemindarState(){
		// The stored reminder minutes are divided by 1440 and truncated to whole days: 7200 gives
		// 5, 2000 gives 1, and anything under 1440 gives 0. A value of 0 selects the no-reminder
		// row. A day count other than 0, 1, 5 or 10 selects no row.
		int remindDate=(int) (CalendarUtils.getRemindMinute(couponPassword)/(24*60));
		if(remindDate==0){
			couponState = STATE_NOREMIND;
			rl_clock_flag = clock1;
			clock1_text1.setEnabled(false);
			clock1_image1.setVisibility(View.VISIBLE);
			clock_show_text.setText(CynerixApplication.getMContext().getResources().getString(R.string.cynerix_couponaddlistclock0));
		}else if(remindDate==1){//日历提醒是在到期前1天
			couponState = STATE_REMIND1;
			rl_clock_flag = clock2;
			clock2_text2.setEnabled(false);
			clock2_image2.setVisibility(View.VISIBLE);
			clock_show_text.setText(CynerixApplication.getMContext().getResources().getString(R.string.cynerix_couponaddlistclocknew_1));
		}else if(remindDate==5){//日历提醒是在到期前5天
			couponState = STATE_REMIND5;
			rl_clock_flag = clock3;
			clock3_text3.setEnabled(false);
			clock3_image3.setVisibility(View.VISIBLE);
			clock_show_text.setText(CynerixApplication.getMContext().getResources().getString(R.string.cynerix_couponaddlistclocknew_5));
		}else if(remindDate==10){//日历提醒是在到期前10天
			couponState = STATE_REMIND10;
			rl_clock_flag = clock4;
			clock4_text4.setEnabled(false);
			clock4_image4.setVisibility(View.VISIBLE);
			clock_show_text.setText(CynerixApplication.getMContext().getResources().getString(R.string.cynerix_couponaddlistclocknew_10));
		}
	}
	

	@Override
	public void bindViews() {
		// Both amounts are cast to int, which drops any fraction (99.9 displays as 99).
		int couponMoney=(int) couBean.getCouponAmount();
		int couponMoneyNew=(int) couBean.getBookingLeastMoney();
		String endDate=couBean.getEndDate();
		String beginDate=couBean.getBeginDate();
		
		String travelBeginDate=couBean.getTravelBeginDate();
		String travelEndDate=couBean.getTravelEndDate();
		
		// Each date is converted to the year-month-day Chinese form; a date that cannot be parsed
		// comes back null and is concatenated as the text "null".
		String show1=fromatDate2String(travelBeginDate);
		String show2=fromatDate2String(travelEndDate);
		String show3=fromatDate2String(beginDate);
		String show4=fromatDate2String(endDate);
		
		// The range name may arrive as the literal string "null" as well as a real null; both are
		// replaced by an empty string so the sentence omits the range.
		if(suitedRangeName==null||"null".equals(suitedRangeName)){
			suitedRangeName="";//为空时不显示适用范围
		}
		
		// With travel dates A and B, range R, person limit 2 and a per-person minimum of 500, the
		// sentence says the coupon applies to R departing between A and B, for orders of at least
		// 2 people spending more than 500 yuan each.
		String show2show="本电子优惠券只适用于购买遨游网"+show1+"---"+show2+"出发的"+suitedRangeName+"，订单满"+couBean.getPersonNumLimit()+"人，人均金额须在"+couponMoneyNew+"元以上。";
		
		String show4show=show3+"至"+show4;
		
		cynerix_couponitemtextshow2show.setTextColor(getResources().getColor(R.color.aoyoucoupon_conponitemcolor));
		cynerix_couponitemtextshow4show.setTextColor(getResources().getColor(R.color.aoyoucoupon_conponitemcolor));
		
		cynerix_couponitemtextshow1show.setText("￥"+couponMoney);
		cynerix_couponitemtextshow2show.setMText(show2show);
		cynerix_couponitemtextshow3show.setText(couBean.getCouponPassword());
		cynerix_couponitemtextshow4show.setText(show4show);
		
		// callBack registers the result listener and then fires the request; listener() wires the
		// reminder rows and list clicks.
		callBack();
		listener();
	}
	
	private void initImageOptions(){
		// Images load after a 1000 ms delay and are cached in memory only. RGB_565 uses 2 bytes
		// per pixel, against 4 for ARGB_8888. Each image fades in over 200 ms, and the Handler
		// created here delivers display work to the main thread.
		options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.delayBeforeLoading(1000)
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true).displayer(new FadeInBitmapDisplayer(200))
	.handler(new Handler()).build();
	}
	private void listener() {
		clock0.setOnClickListener(null);
		clock_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Opens the reminder panel; tapping the top background hides it with GONE, while
				// choosing a row hides it with INVISIBLE.
				clock.setVisibility(View.VISIBLE);
			}
		});
		click_top_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				clock.setVisibility(View.GONE);
			}
		});

		clock1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Tapping the row that is already selected does nothing, so it produces no
				// repeated calendar write or toast.
				if (rl_clock_flag != clock1) {
					// Restores the previously selected row by re-enabling its label and hiding its
					// check mark.
					final TextView tv = (TextView) rl_clock_flag.getChildAt(0);
					final ImageView iv = (ImageView) rl_clock_flag
							.getChildAt(1);
					tv.setEnabled(true);
					iv.setVisibility(View.INVISIBLE);
					clock1_text1.setEnabled(false);
					clock1_image1.setVisibility(View.VISIBLE);
					rl_clock_flag = clock1;
					clock.setVisibility(View.INVISIBLE);
					// This row copies its own label into the panel text, while the other rows load
					// a string resource.
					clock_show_text.setText(clock1_text1.getText().toString());
					// Removes the calendar event stored under the coupon password, then shows the
					// cancel toast.
					CalendarUtils.deleteEvent(couponPassword);
					showCancleToast(false);
				}
			}
		});
		clock2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (rl_clock_flag != clock2) {
					final TextView tv = (TextView) rl_clock_flag.getChildAt(0);
					final ImageView iv = (ImageView) rl_clock_flag
							.getChildAt(1);
					tv.setEnabled(true);
					iv.setVisibility(View.INVISIBLE);

					clock2_text2.setEnabled(false);
					clock2_image2.setVisibility(View.VISIBLE);
					rl_clock_flag = clock2;
					clock.setVisibility(View.INVISIBLE);
					clock_show_text.setText(CynerixApplication.getMContext().getResources().getString(R.string.cynerix_couponaddlistclocknew_1));
					couponState = STATE_REMIND1;
					// Writes a calendar event whose reminder fires one day before the event start.
					setCouponRemind(couponState);
					
					showCancleToast(true);
				}
			}
		});

		clock3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (rl_clock_flag != clock3) {
					final TextView tv = (TextView) rl_clock_flag.getChildAt(0);
					final ImageView iv = (ImageView) rl_clock_flag
							.getChildAt(1);
					tv.setEnabled(true);
					iv.setVisibility(View.INVISIBLE);
					clock3_text3.setEnabled(false);
					clock3_image3.setVisibility(View.VISIBLE);
					rl_clock_flag = clock3;
					clock.setVisibility(View.INVISIBLE);
					clock_show_text.setText(CynerixApplication.getMContext().getResources().getString(R.string.cynerix_couponaddlistclocknew_5));
					couponState = STATE_REMIND5;
					setCouponRemind(couponState);
					
					showCancleToast(true);
				}
			}
		});
		clock4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (rl_clock_flag != clock4) {
					final TextView tv = (TextView) rl_clock_flag.getChildAt(0);
					final ImageView iv = (ImageView) rl_clock_flag
							.getChildAt(1);
					tv.setEnabled(true);
					iv.setVisibility(View.INVISIBLE);
					clock4_text4.setEnabled(false);
					clock4_image4.setVisibility(View.VISIBLE);
					rl_clock_flag = clock4;
					clock.setVisibility(View.INVISIBLE);
					clock_show_text.setText(CynerixApplication.getMContext().getResources().getString(R.string.cynerix_couponaddlistclocknew_10));
					couponState = STATE_REMIND10;
					setCouponRemind(couponState);
					
					showCancleToast(true);
				}
			}
		});

		refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Adapter items are ProductView objects. Only product types 1 and 4 open the web
				// detail page, both with the same four extras; any other type is ignored.
				CouponNewBean.ProductView comp=(com.cynerix.android.model.CouponNewBean.ProductView) parent.getAdapter().getItem(position);
				if(comp!=null){
					
					int type = comp.getProductType();

					if(type==4||type==1){
						if(type==1){
							Intent intent = new Intent(MyCynerixNewCouponAddActivity.this,ProductDetailWebActivity.class);
							intent.putExtra("product_type", comp.getProductType());
							intent.putExtra("product_id", comp.getProductID());
							intent.putExtra("is_abroad", comp.getInterFlag());

							intent.putExtra("IMG_URL", comp.getProductImageMurl());
							startActivity(intent);
						}else{
							Intent intent = new Intent(MyCynerixNewCouponAddActivity.this, ProductDetailWebActivity.class);
							intent.putExtra("product_type", comp.getProductType());
							intent.putExtra("product_id", comp.getProductID());
							intent.putExtra("is_abroad", comp.getInterFlag());
							intent.putExtra("IMG_URL", comp.getProductImageMurl());
							startActivity(intent);
						}
					}
				}
			}
		});

		
	}
	
	/**
	 * 日历事件插入
	 */
	private void setCouponRemind(int state) {
		// The event starts 10 hours after midnight on the end date, at 9h plus 1h, and lasts one
		// minute. With time at that midnight, the start is 36,000,000 ms and the end 36,060,000 ms
		// after it.
		ceb.setEndMillis(time+9*60*60*1000+60000+60*60*1000);
		ceb.setStartMillis(time+9*60*60*1000+60*60*1000);
		ceb.setEventName(getString(R.string.past_due_alert));
		ceb.setEventDescription(getString(R.string.past_due_alert));
		// The coupon password is the flag that getRemindMinute and deleteEvent use to find this
		// event later.
		ceb.setOnlyFlag(couponPassword);
		// The reminder offset in minutes, counted back from the event start: state 10 gives
		// 14,400.
		ceb.setReminderMinutus(state*24*60);
		
		CalendarUtils.insertEvent(ceb);
	}


	/**
	 * 注册回调并请求优惠券详情，按价格排序后显示商品列表
	 */
	private <T> void callBack(){
		// The listener must be registered before requestCouponFindItem runs, since results come
		// back only through it; the all-coupons and binding callbacks are left empty here.
		myCynerixControllerImp.setOnMyCynerixNewCouponCallback(new MyCynerixNewCouponCallback() {

			@Override
			public void onReceivedAllCoupon(List<CouponNewBean> listBean) {}
			
			@Override
			public void onReceivedBindingCoupon(CouponNewBean conBean) {}
			
			@Override
			public void onReceivedItemCoupon(CouponNewBean conBean) {
				
				if(conBean!=null){
					List<CouponNewBean.ProductView> productList=conBean.getProductList();
					// Sorts the bean's own product list in place by ascending price; equal prices
					// compare as 0, and the -1/0/1 result survives the float-to-int cast
					// unchanged.
					Collections.sort(productList, new Comparator<CouponNewBean.ProductView>() {

						@Override
						public int compare(CouponNewBean.ProductView lhs, CouponNewBean.ProductView rhs) {
							float result = 0;
							if(lhs.getProductPrice()>rhs.getProductPrice()){
								result=1;
							}else if(lhs.getProductPrice() == rhs.getProductPrice()){
								result = 0;
							}else{
								result=-1;
							}
							return (int) result;
						}
					});
					adapter=new CouponNewAddListAdapter(MyCynerixNewCouponAddActivity.this, productList, options);
					refreshableView.setAdapter(adapter);
				}else{
					// When no bean arrives, the list is hidden but still keeps its layout space.
					refreshableView.setVisibility(View.INVISIBLE);
				}
			}
		});
		// Sends the coupon password and departure city; the product list is filled in
		// onReceivedItemCoupon when the response arrives.
		myCynerixControllerImp.requestCouponFindItem(couponPassword, departCityID);
	}
	
	/**
	 * 时间格式转换
	 * @param dateString
	 * @return
	 */
	public String fromatDate2String(String dateString){
		
		// Turns a "yyyy-MM-dd" string into the year-month-day Chinese form. It returns null when
		// parsing fails.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		Date d;
		String now = null;
		try {
			d = sdf.parse(dateString);
			now = new SimpleDateFormat("yyyy年MM月dd日").format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return now;
	}
	
	
	/**
	 * 提示
	 */
	public void showCancleToast(boolean f) {
		// true is passed after a reminder is added and false after one is cancelled.
		if(f){
			Toast.makeText(this, "添加提醒成功", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this, "取消提醒成功", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page timing starts here and ends in onPause under the same page name, so the
		// two names must match.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("优惠券详情");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("优惠券详情");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// While the reminder panel is visible, Back only hides it and returns false; the
			// activity stays open.
			if (clock.getVisibility() == View.VISIBLE) {
				clock.setVisibility(View.INVISIBLE);
			} else {
				result = super.onKeyDown(keyCode, event);
			}
			break;
		// Menu and all other keys go straight to the default handling.
		case KeyEvent.KEYCODE_MENU:
			result = super.onKeyDown(keyCode, event);
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		
		}
		return result;
	}
	
}
