/*
 * Shows the user's coupons on three swipeable pages (usable, unusable and expired) with a field
 * for adding a coupon by code. bindViews sets up a three-page ViewPager and indicator, registers a
 * controller callback and then requests every coupon. The callback stores the result in list,
 * initAdapter splits it by status into three lists, and the pager adapter is forced to rebuild its
 * pages from those lists. A successfully added code is put at the front of list and split the same
 * way. Tapping a usable coupon opens MyCynerixNewCouponAddActivity with a scale-up transition.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.controller.MyCynerixNewCouponCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.CouponNewBean;
import com.cynerix.android.model.adapter.CouponNewListAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>description: 我的优惠券</p>
 */
public class MyCynerixNewCouponListActivity extends BaseActivity {
	/**所有优惠券*/
	private List<CouponNewBean> list = new ArrayList<CouponNewBean>();
	/**可用优惠券*/
	private List<CouponNewBean> enableList = new ArrayList<CouponNewBean>();
	/**不可用优惠券*/
	private List<CouponNewBean> unEnableList = new ArrayList<CouponNewBean>();
	/**过期的优惠券*/
	private List<CouponNewBean> expireList = new ArrayList<CouponNewBean>();
	/**优惠券的状态 1.可用 3.不可用 4.过期*/
	public static final int ENABLECOUPON = 1, UNENABLECOUPON = 3, EXPIRECOUPON = 4; 
	
	private int checkType = 1;
	/**项目跳转**/
	public static final String ITEMJUMP = "couponjump";
	
	/**
	 * Reassigned by each instantiateItem call, so this and couponListView refer to the list on the
	 * page inflated most recently, not to the visible page.
	 */
	private PullToRefreshListView pullView;
	private ListView couponListView;
	@SuppressWarnings("deprecation")
	private GoogleMusicAdapter ma;
	private ViewPager pager;
	private ImageView loadIc;
	private UnderlinePageIndicator indicator;
	private CouponNewListAdapter adapter;
	private MyCynerixControllerImp myCynerixControllerImp;
	private EditText couponInEt;//优惠券输入区域
	private Button addChe;//优惠券添加
	private View noUserView;
	private LinearLayout rl;
	private RadioGroup rg;
	private RadioButton rb1,rb2,rb3;
	private RelativeLayout noDateShow;
	/**
	 * Radio buttons in the order they appear in rg; onPageSelected uses index x here as page x, so
	 * the layout order must match the page order.
	 */
	private List<RadioButton> buttonList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		// The title view comes from BaseActivity and is set here before this activity's own layout
		// is applied.
		baseTitleText.setText(getResources().getString(R.string.myaoyou_coupon));
		setContentView(R.layout.activity_myaoyou_newcoupon_list);
		myCynerixControllerImp = new MyCynerixControllerImp(this);
		init();
	}
	
	@Override
	public void findViews() {
		couponInEt = (EditText)findViewById(R.id.et_CynerixCoupon);
		addChe = (Button)findViewById(R.id.add_CynerixCoupon);
		rg = (RadioGroup)findViewById(R.id.rg_CynerixCoupon);
		rb1 = (RadioButton)findViewById(R.id.rg_rb1_CynerixCoupon);
		rb2 = (RadioButton)findViewById(R.id.rg_rb2_CynerixCoupon);
		rb3 = (RadioButton)findViewById(R.id.rg_rb3_CynerixCoupon);
		noUserView = findViewById(R.id.noUser);
		rl = (LinearLayout)findViewById(R.id.viewpager_bg);
		pager = (ViewPager)findViewById(R.id.pager);
		indicator = (UnderlinePageIndicator)findViewById(R.id.indicator);
		// With three pages, a limit of two keeps every page alive, so switching tabs does not
		// re-inflate them.
		pager.setOffscreenPageLimit(2);
		noDateShow = (RelativeLayout)findViewById(R.id.noData_CynerixCoupon);
		loadIc = (ImageView)findViewById(R.id.load_show_CynerixCoupon);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void bindViews() {
		ma = new GoogleMusicAdapter(this);
		pager.setAdapter(ma);
		indicator.setViewPager(pager);
		indicator.setFades(false);
		rg.check(R.id.rg_rb1_CynerixCoupon);
		initRadioButton();
		Listener();
		// Runs last because it sends the first request, and the callback writes to the pager and
		// the views set up above.
		callBack();
	}
	
	/** 初始化切换键*/
	private void initRadioButton(){
		buttonList = new ArrayList<RadioButton>();
		for(int x=0;x<rg.getChildCount();x++){
			View view = rg.getChildAt(x);
			if(view instanceof RadioButton){
				RadioButton rbtn = (RadioButton)view;
				buttonList.add(rbtn);
			}
		}
	}
	
	private void callBack(){
		myCynerixControllerImp.setOnMyCynerixNewCouponCallback(new MyCynerixNewCouponCallback() {
			
			@Override
			public void onReceivedItemCoupon(CouponNewBean conBean) {
				// 此处无需写代码
				
			}
			
			@Override
			public void onReceivedBindingCoupon(CouponNewBean conBean) {
				// A null bean means the binding failed: the input is cleared and an error toast is
				// shown instead.
				if(conBean!=null){
					InputMethodManager imm = (InputMethodManager)(MyCynerixNewCouponListActivity.this.getSystemService(INPUT_METHOD_SERVICE));
		            imm.hideSoftInputFromWindow(couponInEt.getWindowToken(),0);
	                couponInEt.setText("");
					Toast.makeText(cynerixApplication, "优惠券添加成功", Toast.LENGTH_SHORT).show();
	                // Both branches put the new coupon at the front of list; on an empty list
	                // add(0, x) and add(x) give the same result.
	                if(list.size()>0){
	                	list.add(0, conBean);
	                }else{
	                	list.add(conBean);
	                }
	                // The new coupon is re-sorted into its status list before the pager is
	                // rebuilt, so it appears on the right page.
	                initAdapter();
	          		int currentPage = pager.getCurrentItem();
	           		if(currentPage !=0){
	        			// Moves through the indicator so the pager and the button colors change
	        			// together.
	        			indicator.setCurrentItem(0);
	          		}
					ma.notifyDataSetChanged();
				}else{
					couponInEt.setText("");
					Toast.makeText(cynerixApplication, "优惠码添加失败，请重新输入", Toast.LENGTH_SHORT).show();
				}
				
			}
			
			@Override
			public void onReceivedAllCoupon(List<CouponNewBean> listBean) {
				if(listBean!=null){
					// A null result keeps the previous list instead of clearing it, but the
					// placeholders are still hidden and the pager shown.
					list = listBean;
				}
				noUserView.setVisibility(View.GONE);
				rl.setVisibility(View.VISIBLE);
				loadIc.setVisibility(View.INVISIBLE);
				noDateShow.setVisibility(View.INVISIBLE);
				initAdapter();
				ma.notifyDataSetChanged();
			}
		});
		myCynerixControllerImp.requestConponFindAll();
	}

	/** 优惠券状态分类
	 *  可用优惠券
	 *  不可用优惠券
	 *  过期优惠券	*/
	private void initAdapter(){
		enableList.removeAll(enableList);
		unEnableList.removeAll(unEnableList);
		expireList.removeAll(expireList);
		if(list!= null){
			for (int x = 0;x<list.size();x++){
				CouponNewBean couponBean = list.get(x);
				int statusID = couponBean.getStatusID();
				switch(statusID){
				case ENABLECOUPON://可用优惠券
					enableList.add(couponBean);
					break;
				case UNENABLECOUPON://不可用优惠券
					unEnableList.add(couponBean);
					break;
				case EXPIRECOUPON://过期优惠券
					expireList.add(couponBean);
					break;
				}
			}
		}
	}
	
	/** 
	 * 事件监听*/
	private void Listener(){
		// The add button is enabled only while the trimmed input is non-empty, so a field holding
		// only spaces cannot be submitted.
		couponInEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String couponCode = couponInEt.getText().toString().trim();
				if(!TextUtils.isEmpty(couponCode)){
					addChe.setEnabled(true);
				}else{
					addChe.setEnabled(false);
				}
			}
		});
		addChe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				String couponCode = couponInEt.getText().toString().trim();
			    // Sends the trimmed code; the answer comes back in onReceivedBindingCoupon.
			    myCynerixControllerImp.requestConponBinding(couponCode);
			}
		});
		rb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Tab taps are ignored until the pager has inflated at least one page.
				if(pager.getChildCount()!=0){
					indicator.setCurrentItem(0);
				}
			}
		});
		rb2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if(pager.getChildCount()!=0){
					indicator.setCurrentItem(1);
				}
			}
		});
		rb3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if(pager.getChildCount()!=0){
					indicator.setCurrentItem(2);
				}
			}
		});
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// Highlights the button whose index equals the selected page and resets all the
				// others. Selecting page 1, for example, colors buttonList[1] and restores the
				// other two.
				for(int x=0;x<buttonList.size();x++){
					RadioButton btn = buttonList.get(x);
					if(arg0 == x){
						btn.setTextColor(Color.parseColor("#E94709"));
					}else{
						btn.setTextColor(Color.parseColor("#333333"));
					}
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	
	/**
	 * Builds a new adapter each time, bound to couponListView, which is the list view of the page
	 * being inflated at that moment in instantiateItem. Nothing happens if no page has been
	 * inflated yet.
	 */
	public void adapterNotify(List<CouponNewBean> list){
		if(couponListView!=null){
			adapter = new CouponNewListAdapter(this, list);
			couponListView.setAdapter(adapter);
		}
	}
	
	
	class GoogleMusicAdapter extends PagerAdapter{
		private int mChildCount = 0;
		private Context context;
		public GoogleMusicAdapter(MyCynerixNewCouponListActivity mainActivity) {
			context = mainActivity;
		}
		@Override
		public int getCount() {
			// The page count is fixed at three, one per status, whether or not each status list
			// has entries.
			return 3;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			 container.removeView((View)object);
		}
		

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page gets a fresh view whose contents depend on the current status lists at the
			// time it is inflated.
			View view = View.inflate(context, R.layout.activity_myaoyou_coupon_listpage, null);
			RelativeLayout listNo = (RelativeLayout) view.findViewById(R.id.my_cynerix_couponlist_nodata_bg);//暂无数据
			LinearLayout listYes = (LinearLayout) view.findViewById(R.id.my_cynerix_couponlist_listview_bg);//有数据
			pullView = (PullToRefreshListView) view.findViewById(R.id.my_cynerix_couponlist_listview);
			couponListView = pullView.getRefreshableView();
			pullView.setMode(PullToRefreshBase.Mode.BOTH);
			switch (position) {
			case 0:
				// Only the usable page shows the no-data layout. The unusable and expired pages
				// just hide the list when they are empty.
				if(enableList.size() == 0){
					listNo.setVisibility(View.VISIBLE);
					listYes.setVisibility(View.GONE);
				}else{
					listNo.setVisibility(View.GONE);
					listYes.setVisibility(View.VISIBLE);
					adapterNotify(enableList);
				}
				break;
			case 1:
				if(unEnableList.size() == 0){
					listYes.setVisibility(View.GONE);
				}else{
					listYes.setVisibility(View.VISIBLE);
					adapterNotify(unEnableList);
				}
				break;
			case 2:
				if(expireList.size() == 0){
					listYes.setVisibility(View.GONE);
				}else{
					listYes.setVisibility(View.VISIBLE);
					adapterNotify(expireList);
				}
				break;
			}
			
			if(position==0){
				// Only the usable page opens coupon details.
				couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
						// Subtracting one turns the ListView row position into an enableList
						// index, because the pull-to-refresh list places a header row first: row 1
						// maps to the first usable coupon.
						CouponNewBean item = enableList.get(position-1);
						if(item != null){
							scaleUpAnimation(arg1, item);
						}
					}
				});
			}
			container.addView(view);
			return view;
		}
		
		/**
		 * Arms getItemPosition to report POSITION_NONE for the next three lookups, one per page.
		 */
		@Override
		public void notifyDataSetChanged() {
			mChildCount  = getCount();
			super.notifyDataSetChanged();
		}
		
		/**
		 * While the counter set by notifyDataSetChanged is above zero, each lookup reports the
		 * page as removed, which makes ViewPager destroy it and call instantiateItem again with
		 * the refreshed lists. After three lookups it falls back to the default answer, so later
		 * layout passes keep their pages.
		 */
		@Override
		public int getItemPosition(Object object) {
			if(mChildCount > 0){
				mChildCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

	}
	
	
	private void scaleUpAnimation(View view,CouponNewBean item){
		// The new screen grows from the tapped row, from its top-left corner across its full width
		// and height.
		ActivityOptionsCompat options=ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
		startNewAcitivity(options,item);
	}
	private void startNewAcitivity(ActivityOptionsCompat options,CouponNewBean item){
		Intent intent=new Intent(this,MyCynerixNewCouponAddActivity.class);
		// The tapped coupon goes to the detail screen under the ITEMJUMP key.
		intent.putExtra(ITEMJUMP, item);
		ActivityCompat.startActivity(this, intent, options.toBundle());
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session and page timing; onPageStart here is paired with onPageEnd in onPause
		// under the same page name.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("我的优惠券");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("我的优惠券");
	}

}
