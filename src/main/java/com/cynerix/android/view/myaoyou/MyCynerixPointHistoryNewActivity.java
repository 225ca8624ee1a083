/*
 * Shows the member's point balance, the points expiring soonest, and two lists of point records
 * (earned and used), and lets the user set a calendar reminder a number of days before that
 * expiry. bindViews registers a callback on the controller and then requests page 1 of 20 records.
 * The callback fills the balance and expiry labels, restores the saved reminder choice into
 * clocktype, appends both record lists and shows the earned list. The tab handlers switch one
 * shared adapter between the two lists using list_index. The reminder panel handlers save the
 * chosen day count under a key built from fastObj's add date, then call setCouponRemind to replace
 * or delete the calendar event.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MyCynerixPointCallbackNew;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.CalendarEventBean;
import com.cynerix.android.model.MemberPointDetailNewVo;
import com.cynerix.android.model.MemberPointListVo;
import com.cynerix.android.model.adapter.MyCynerixMyPointHistoryNewAdapter;
import com.cynerix.android.util.CalendarUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.widget.MyListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyCynerixPointHistoryNewActivity extends BaseActivity {
    
    private ListView pointHistoryListView;
    /**
     * List widget that shows the records; bindViews gives it myPointUseLogAdapter.
     */
    private MyListView pullView;
    /**
     * One adapter serves both tabs; setType and setMemberPointDetailList decide which list and
     * which row style it shows.
     */
    private MyCynerixMyPointHistoryNewAdapter myPointUseLogAdapter;
	/**
	 * Earned-points records; the callback appends to this same instance with addAll, and the
	 * adapter is handed this instance, so it sees the new rows after notifyDataSetChanged.
	 */
	private List<MemberPointDetailNewVo> addDetailSimpleViewList = new ArrayList<MemberPointDetailNewVo>();
	private List<MemberPointDetailNewVo> useDetailSimpleViewList = new ArrayList<MemberPointDetailNewVo>();
	/**
	 * Page values passed to the single request made at the end of bindViews; nothing shown here
	 * changes them.
	 */
	private int pageIndex = 1;
    private int pageSize = 20;
    private TextView myaoyou_points_remain_value_tv,myaoyou_points_overtime_tv,
    myaoyou_points_overtime_date_tv,myaoyou_points_rule_tv,myaoyou_points_remind_tv;
    private MyCynerixControllerImp mypointControllerImp;
    RelativeLayout myaoyou_points_remind_rl,myaoyou_points_source_rl,myaoyou_points_use_rl;
    TextView myaoyou_points_source_tv,myaoyou_points_use_tv;
    View myaoyou_points_source_view01,myaoyou_points_source_view02,
    myaoyou_points_use_view01,myaoyou_points_use_view02;
    RelativeLayout clock_item_01_rl,clock_item_05_rl,clock_item_10_rl,
    clock_item_not_rl,clock_bottom_layout;
    TextView clock_item_01_tv,clock_item_05_tv,clock_item_10_tv,clock_item_not_tv;
    ImageView clock_item_01_iv,clock_item_05_iv,clock_item_10_iv,clock_item_not_iv;
    View clock_sort_v;
    /**
     * Selected tab: 0 means the earned list, 1 means the used list; each tab handler does nothing
     * when its tab is already selected.
     */
    int list_index = 0;//0获取  1使用
    /**
     * Reminder lead time in days: 0 means no reminder, and the panel handlers only ever set 1, 5
     * or 10 otherwise.
     */
    int clocktype=0;//提醒的时间
    /**
     * Record of the points expiring soonest; it stays null until a response carries one, and each
     * reminder handler checks for null before touching it.
     */
    MemberPointDetailNewVo fastObj;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaoyou_point_new);
		// The title view belongs to the base class and may be absent, so it is checked before use.
		if(baseTitleText != null){
		       baseTitleText.setText(R.string.myaoyou_bonus_points);
		}
	    mypointControllerImp = new MyCynerixControllerImp(this);
	    // The controller and adapter must exist before bindViews runs, since it registers the
	    // callback on one and attaches the other to the list; the adapter starts on the earned
	    // list, the default tab.
	    myPointUseLogAdapter  =	new MyCynerixMyPointHistoryNewAdapter(this,addDetailSimpleViewList);
        // The loading view is dismissed in onReceivedMyPointInfo when the response arrives.
        showLoadingView();
		super.init();
	}


	/** 初始化 所有控件 */
	public void findViews() {
		myaoyou_points_remain_value_tv=(TextView)findViewById(R.id.myaoyou_points_remain_value_tv);
		myaoyou_points_overtime_tv=(TextView)findViewById(R.id.myaoyou_points_overtime_tv);
		myaoyou_points_rule_tv=(TextView)findViewById(R.id.myaoyou_points_rule_tv);
		myaoyou_points_overtime_date_tv=(TextView)findViewById(R.id.myaoyou_points_overtime_date_tv);
		myaoyou_points_remind_tv=(TextView)findViewById(R.id.myaoyou_points_remind_tv);
		myaoyou_points_remind_rl=(RelativeLayout)findViewById(R.id.myaoyou_points_remind_rl);
		myaoyou_points_source_rl=(RelativeLayout)findViewById(R.id.myaoyou_points_source_rl);
		myaoyou_points_use_rl=(RelativeLayout)findViewById(R.id.myaoyou_points_use_rl);
		
		myaoyou_points_source_tv=(TextView)findViewById(R.id.myaoyou_points_source_tv);
		myaoyou_points_use_tv=(TextView)findViewById(R.id.myaoyou_points_use_tv);
		myaoyou_points_source_view01=findViewById(R.id.myaoyou_points_source_view01);
		myaoyou_points_source_view02=findViewById(R.id.myaoyou_points_source_view02);
		myaoyou_points_use_view01=findViewById(R.id.myaoyou_points_use_view01);
		myaoyou_points_use_view02=findViewById(R.id.myaoyou_points_use_view02);
		
		pullView = (MyListView)findViewById(R.id.my_cynerix_point_hisitory_list_view);
		clock_bottom_layout=(RelativeLayout)findViewById(R.id.clock_bottom_layout);
		clock_item_01_rl=(RelativeLayout)findViewById(R.id.clock_item_01_rl);
		clock_item_05_rl=(RelativeLayout)findViewById(R.id.clock_item_05_rl);
		clock_item_10_rl=(RelativeLayout)findViewById(R.id.clock_item_10_rl);
		clock_item_not_rl=(RelativeLayout)findViewById(R.id.clock_item_not_rl);
		clock_item_01_tv=(TextView)findViewById(R.id.clock_item_01_tv);
		clock_item_05_tv=(TextView)findViewById(R.id.clock_item_05_tv);
		clock_item_10_tv=(TextView)findViewById(R.id.clock_item_10_tv);
		clock_item_not_tv=(TextView)findViewById(R.id.clock_item_not_tv);
		clock_item_01_iv=(ImageView)findViewById(R.id.clock_item_01_iv);
		clock_item_05_iv=(ImageView)findViewById(R.id.clock_item_05_iv);
		clock_item_10_iv=(ImageView)findViewById(R.id.clock_item_10_iv);
		clock_item_not_iv=(ImageView)findViewById(R.id.clock_item_not_iv);
		clock_sort_v=findViewById(R.id.clock_sort_v);
		
		
	}

	/** 初始化 所有控件的值  监听器*/
	public void bindViews() {
		// Makes the balance text take focus.
		myaoyou_points_remain_value_tv.setFocusable(true);
		myaoyou_points_remain_value_tv.setFocusableInTouchMode(true);
		myaoyou_points_remain_value_tv.requestFocus();

		// Earned tab: recolours both labels and swaps the indicator views, then points the adapter
		// at the earned list with row type 0.
		myaoyou_points_source_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if(list_index!=0){
					myaoyou_points_source_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
					myaoyou_points_use_tv.setTextColor(getResources().getColor(R.color.index_black));
					myaoyou_points_source_view01.setVisibility(View.GONE);
					myaoyou_points_source_view02.setVisibility(View.VISIBLE);
					myaoyou_points_use_view01.setVisibility(View.VISIBLE);
					myaoyou_points_use_view02.setVisibility(View.GONE);
					list_index = 0;
					// Type and list are set before notifyDataSetChanged so the redraw uses the new
					// list.
					myPointUseLogAdapter.setType(0);
					myPointUseLogAdapter.setMemberPointDetailList(addDetailSimpleViewList);
					myPointUseLogAdapter.notifyDataSetChanged();
				}

			}
		});
		// Used tab: the mirror of the earned tab, with row type 1 and the used list.
		myaoyou_points_use_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if(list_index!=1){
					myaoyou_points_source_tv.setTextColor(getResources().getColor(R.color.index_black));
					myaoyou_points_use_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
					myaoyou_points_use_view01.setVisibility(View.GONE);
					myaoyou_points_use_view02.setVisibility(View.VISIBLE);
					myaoyou_points_source_view01.setVisibility(View.VISIBLE);
					myaoyou_points_source_view02.setVisibility(View.GONE);
					list_index = 1;
					myPointUseLogAdapter.setType(1);
					myPointUseLogAdapter.setMemberPointDetailList(useDetailSimpleViewList);
					myPointUseLogAdapter.notifyDataSetChanged();
				}

			}
		});
		myaoyou_points_rule_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                goPonitRule(v);
            }
        });
		
		// Opens the reminder panel and marks the option matching clocktype (orange text and a
		// visible check image); a clocktype other than 0, 1, 5 or 10 would leave the previous
		// marking unchanged.
		myaoyou_points_remind_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	NBSEventTrace.onClickEvent(v);
            	clock_bottom_layout.setVisibility(View.VISIBLE);
            	if(clocktype==0){
            		clock_item_not_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
            		clock_item_01_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
            		clock_item_05_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
            		clock_item_10_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
            		clock_item_not_iv.setVisibility(View.VISIBLE);
            		clock_item_01_iv.setVisibility(View.GONE);
            		clock_item_05_iv.setVisibility(View.GONE);
            		clock_item_10_iv.setVisibility(View.GONE);
            	}else if(clocktype==1){
            		clock_item_not_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
            		clock_item_01_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
            		clock_item_05_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
            		clock_item_10_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
            		clock_item_not_iv.setVisibility(View.GONE);
            		clock_item_01_iv.setVisibility(View.VISIBLE);
            		clock_item_05_iv.setVisibility(View.GONE);
            		clock_item_10_iv.setVisibility(View.GONE);
            	}else if(clocktype==5){
            		clock_item_not_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
            		clock_item_01_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
            		clock_item_05_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
            		clock_item_10_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
            		clock_item_not_iv.setVisibility(View.GONE);
            		clock_item_01_iv.setVisibility(View.GONE);
            		clock_item_05_iv.setVisibility(View.VISIBLE);
            		clock_item_10_iv.setVisibility(View.GONE);
            	}else if(clocktype==10){
            		clock_item_not_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
            		clock_item_01_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
            		clock_item_05_tv.setTextColor(getResources().getColor(R.color.myaoyou_black));
            		clock_item_10_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
            		clock_item_not_iv.setVisibility(View.GONE);
            		clock_item_01_iv.setVisibility(View.GONE);
            		clock_item_05_iv.setVisibility(View.GONE);
            		clock_item_10_iv.setVisibility(View.VISIBLE);
            	}
            }
        });
		
		
		// Each option hides the panel; only when fastObj is loaded and the choice differs from
		// clocktype does it save the new value and update the calendar.
		clock_item_not_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	NBSEventTrace.onClickEvent(v);
            	clock_bottom_layout.setVisibility(View.GONE);
            	if(fastObj!=null&&clocktype!=0){
            		clocktype=0;
            		// The key is "积分提醒" plus fastObj's add date, so each batch of points keeps its
            		// own choice; the callback reads the same key back.
            		Settings.setSharedPreferenceAsInt("积分提醒"+fastObj.getPointAddDate(),
                			clocktype);
            		setCouponRemind(clocktype);
            	}
            }
        });
		
		clock_item_01_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	NBSEventTrace.onClickEvent(v);
            	clock_bottom_layout.setVisibility(View.GONE);
            	if(fastObj!=null&&clocktype!=1){
            		clocktype=1;
            		Settings.setSharedPreferenceAsInt("积分提醒"+fastObj.getPointAddDate(),
                			clocktype);
            		setCouponRemind(clocktype);
            	}
            }
        });
		clock_item_05_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	NBSEventTrace.onClickEvent(v);
            	clock_bottom_layout.setVisibility(View.GONE);
            	if(fastObj!=null&&clocktype!=5){
            		clocktype=5;
            		Settings.setSharedPreferenceAsInt("积分提醒"+fastObj.getPointAddDate(),
                			clocktype);
            		setCouponRemind(clocktype);
            	}
            }
        });
		clock_item_10_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	NBSEventTrace.onClickEvent(v);
            	clock_bottom_layout.setVisibility(View.GONE);
            	if(fastObj!=null&&clocktype!=10){
            		clocktype=10;
            		Settings.setSharedPreferenceAsInt("积分提醒"+fastObj.getPointAddDate(),
                			clocktype);
            		setCouponRemind(clocktype);
            	}
            }
        });
		// Tapping this view closes the panel and leaves the choice as it was.
		clock_sort_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	NBSEventTrace.onClickEvent(v);
            	clock_bottom_layout.setVisibility(View.GONE);
            }
        });
		
		// Runs when the controller delivers the points data; one response fills the header, the
		// reminder label and both lists.
		mypointControllerImp.setMyCynerixPointCallbackNew(new MyCynerixPointCallbackNew(){

			@Override
			public void onReceivedMyPointInfo(MemberPointListVo memberPointVo) {
				// Dismissed first, so the loading view goes away even when the response is null.
				loadingView.dismiss();
				if(memberPointVo!=null){
					myaoyou_points_remain_value_tv.setText(memberPointVo.getRemainPoint());
					// This local shadows the field; the next lines copy it into the field only
					// when it is non-null.
					MemberPointDetailNewVo fastObj = memberPointVo.getFastExpirePointSimpleView();
					if(fastObj!=null){
						MyCynerixPointHistoryNewActivity.this.fastObj = fastObj;
						// Example: an expiry date of 30 June 2024 shows as "2024年06月30日到期".
						myaoyou_points_overtime_date_tv.setText(DateTools.tDateStrToString(fastObj.getPointExpiredDate(),"yyyy年MM月dd日")+"到期");
						// Returns 0 when nothing was saved; a saved 5 shows "提前5天提醒" and makes
						// clocktype 5, so the panel marks that option.
						int clock_type_tem = Settings.getSharedPreferenceAsInt("积分提醒"+fastObj.getPointAddDate(), 0);
		            	if(clock_type_tem==0){
		            		myaoyou_points_remind_tv.setText("不提醒");
		            	}else{
		            		myaoyou_points_remind_tv.setText("提前"+clock_type_tem+"天提醒");
		            	}
		            	clocktype = clock_type_tem;
						// The expiring-point count is only filled when a soonest-expiring record
						// exists.
						myaoyou_points_overtime_tv.setText(""+memberPointVo.getExpiredPoint());
					}
					// Each list is appended only when the response carries it, which avoids
					// passing null to addAll.
					if(memberPointVo.getUseDetailSimpleViewList()!=null){
						useDetailSimpleViewList.addAll(memberPointVo.getUseDetailSimpleViewList());
					}
					if(memberPointVo.getAddDetailSimpleViewList()!=null){
						addDetailSimpleViewList.addAll(memberPointVo.getAddDetailSimpleViewList());
					}
					// After loading, the adapter is set back to the earned list and type 0.
					myPointUseLogAdapter.setType(0);
					myPointUseLogAdapter.setMemberPointDetailList(addDetailSimpleViewList);
					myPointUseLogAdapter.notifyDataSetChanged();
				}
			}		

        });
		
		// The adapter is attached before the request so results have a list to show in.
		pullView.setAdapter(myPointUseLogAdapter);
		getPointUse(pageIndex, pageSize);
	}
	
    /**
     * Starts the request only; the data comes back through the callback registered in bindViews.
     */
    public void getPointUse(int pageIndex, int pageSize){
    	mypointControllerImp.getMyPointDetailList_New(pageIndex, pageSize);
    	
    }
    /**查看积分规则**/
    public void goPonitRule(View view){
        Intent i = new Intent(this,MyCynerixPointRuleActivity.class);
        startActivity(i);
    }
   
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
        // Page timing for "我的积分" starts here and is closed by onPageEnd in onPause.
        MobclickAgent.onPageStart("我的积分");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("我的积分");

    }

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open reminder panel and consumes the key; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && clock_bottom_layout.getVisibility()==View.VISIBLE) {
        	clock_bottom_layout.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 开启时间提醒
     */
	private void setCouponRemind(int day) {
    	if(day==0){
    		myaoyou_points_remind_tv.setText("不提醒");
    	}else{
    		myaoyou_points_remind_tv.setText("提前"+day+"天提醒");
    	}
    	// The label was updated above; from here, any positive day count builds a new event and 0
    	// only deletes.
    	if(day>0){
    		// The phone number defaults to empty when none is saved; the same string builds the
    		// flag for deletion and for setOnlyFlag, so the two must stay in step.
    		String mobile = Settings.getSharedPreference("user_phone", "");
			CalendarUtils.deleteEvent("积分提醒"+mobile + fastObj.getPointAddDate());
			
			// The expiry is stored in ISO form such as 2024-06-10T15:30:00 and is parsed with the
			// matching pattern.
			Date fast_date = DateTools.StrToDate(fastObj.getPointExpiredDate() , "yyyy-MM-dd'T'HH:mm:ss");
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(fast_date);
			
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day1 = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int second = calendar.get(Calendar.SECOND);
			System.out.println("原始时间：" + year + ":" + month + ":" + day + ":"
					+ hour + ":" + minute + ":" + second);
			// Moves to 10:00:00 on the day that lies day days before expiry; Calendar is lenient
			// by default, so 3 March minus 5 days rolls back into February.
			calendar.set(year, month, day1-day, 10, 0, 0);

			// Minutes from the 10:00 target to the expiry. Example: expiry 10 June 15:30 with day
			// 1 gives 9 June 10:00, which is 29.5 hours, so 1770 minutes.
			long minute_period = (fast_date.getTime() - calendar
					.getTimeInMillis()) / 1000 / 60;

			CalendarEventBean ceb = new CalendarEventBean();
			// The event starts at the expiry and lasts 24 hours; the reminder offset above was
			// measured from that same start.
			ceb.setEndMillis(fast_date.getTime() + 24*60*60*1000);
			ceb.setStartMillis(fast_date.getTime());
			String title = "您有1笔遨游网积分即将到期，快去及时使用吧！";
			ceb.setEventName(title);
			String description = "积分类型："+fastObj.getPointAddTypeText()+" 积分来源："+fastObj.getPointUseMemo()+" 获取日期："+DateTools.tDateStrToString(fastObj.getPointAddDate(),"yyyy-MM-dd");
			ceb.setEventDescription(description);
			ceb.setOnlyFlag("积分提醒"+mobile + fastObj.getPointAddDate());
			ceb.setReminderMinutus(minute_period);
			// Shows a success toast after the insert call.
			CalendarUtils.insertEvent(ceb);
			Toast.makeText(this, "添加提醒成功", Toast.LENGTH_LONG).show();
    	}else{
    		// Day 0 only removes the event stored under the same flag.
    		String mobile = Settings.getSharedPreference("user_phone", "");
			CalendarUtils.deleteEvent("积分提醒"+mobile + fastObj.getPointAddDate());
			Toast.makeText(this, "取消提醒成功", Toast.LENGTH_LONG).show();
    	}

	}

	
}
