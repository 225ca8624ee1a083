/*
 * Shows the filter screen for discount products, with a sale-only toggle, a departure city, a
 * product type and a destination. It reads the current filter ids and names from the starting
 * Intent. It registers three controller listeners and sends a request for each list. Each listener
 * prepends an id-0 "全部" entry where it applies, then builds or refills an adapter that preselects
 * the current id. Picking a departure city clears the type and destination and requests both lists
 * again, and picking a type requests destinations again. The OK header returns all values in an
 * Intent with result code 1.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnCityVoListReceived;
import com.cynerix.android.controller.callback.OnCityVoTypeReceived;
import com.cynerix.android.controller.imp.DiscountControllerImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.DestCityVo;
import com.cynerix.android.model.adapter.DiscountDestCityAdapter;
import com.cynerix.android.model.adapter.DiscountStartCityAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.widget.CustomExpandableListView;
import com.cynerix.aoyouframework.widget.MyListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢优惠 筛选Activity
 */
public class DiscountFilterActivity extends BaseActivity {

	/**筛选Activity的请求码*/
	public final static int FILTER_REQUEST_CODE=4399;

	/**
	 * View references filled by findViews; every click handler and list callback below reads them,
	 * so they must be set before setViews runs.
	 */
	RelativeLayout discount_header_back_rl;
	RelativeLayout discount_header_ok_rl;
	ToggleButton discount_filter_canbuy_tb;
	RelativeLayout discount_filter_start_rl;
	MyListView discount_filter_startcity_ml;
	ImageView discount_filter_start_iv;
	MyListView discount_filter_citytype_ml;
	CustomExpandableListView discount_filter_destcity_ml;
	RelativeLayout discount_filter_destination_all_rl;
	TextView discount_filter_destination_all_tv;
	RelativeLayout discount_filter_destination_rl;
	RelativeLayout discount_filter_reset_rl;
	ImageView discount_filter_destination_iv;
	TextView discount_filter_start_value_tv;
	TextView discount_filter_type_value_tv;
	TextView discount_filter_destination_value_tv;

	/**
	 * Both adapters stay null until their first list arrives, which is why the OK handler checks
	 * for null before reading a selection.
	 */
	DiscountStartCityAdapter city_adapter;
	DiscountStartCityAdapter city_type_adapter;
	DiscountDestCityAdapter city_dest_adapter;
	/**
	 * Created in onCreate; setViews sets each listener before sending the matching request.
	 */
	private DiscountControllerImp discoutControllerImp;

	/**
	 * Last destination list received, stored by the destination callback.
	 */
	List<DestCityVo> cityList;

	/**
	 * True while the departure list shows a single row; the departure header click flips it
	 * together with the arrow icon.
	 */
	boolean startcity01=true;
	/**
	 * Rows of four in the departure list, set when cities arrive. Until then it stays 1, so the
	 * header click does nothing.
	 */
	int startCitySize=1;
	/**
	 * Only read as the initial size when the product-type adapter is first built.
	 */
	int startCityTypeSize=1;
	/**
	 * Computed from the product-type list in its callback, then passed to each new destination
	 * adapter.
	 */
	int destCityTypeSize=1;

	/**
	 * Display names returned with the result; they are null when the starting Intent lacks those
	 * extras.
	 */
	String cityName;
	String destcityName;
	String producttypeName;
	
	/**
	 * Id 0 means "all", matching the id-0 "全部" entries that the callbacks prepend.
	 */
	int canbuy=0; //筛选:返回是否可售的数据
	int cityid=0; //筛选:返回出发城市的数据
	int destcityid=0; //筛选:返回目的地的数据
	int ProductType=0; //筛选:返回产品类型的数据

	/**
	 * Intent 传参KEY:目的地类型标识
	 */
	public static final String EXTRA_DESTINATION_TYPE="destination_type";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		baseTitleText.setText(getResources().getString(R.string.common_discount_title));
		baseTitleBackBtn.setVisibility(View.GONE);
		baseTitleBar.setVisibility(View.GONE);
		// The controller is created before init so the listener registrations in setViews have an
		// instance to use.
		discoutControllerImp = new DiscountControllerImp(this);
		setContentView(R.layout.activity_discount_list_filter);

		// A missing extra keeps the field default of 0.
		canbuy=getIntent().getIntExtra("canbuy", canbuy);
		cityid=getIntent().getIntExtra("cityid", cityid);
		destcityid=getIntent().getIntExtra("destcityid", destcityid);
		ProductType=getIntent().getIntExtra("ProductType", ProductType);

		cityName=getIntent().getStringExtra("cityName");
		destcityName=getIntent().getStringExtra("destcityName");
		producttypeName=getIntent().getStringExtra("producttypeName");
		init();//页面初始化
	}

	@Override
	public void findViews() {
		// Binds the header buttons, the toggle, the three list views and their value labels from
		// activity_discount_list_filter.
		discount_header_back_rl=(RelativeLayout) findViewById(R.id.discount_header_back_rl);
		discount_header_ok_rl=(RelativeLayout) findViewById(R.id.discount_header_ok_rl);
		discount_filter_canbuy_tb=(ToggleButton) findViewById(R.id.discount_filter_canbuy_tb);
		discount_filter_start_rl=(RelativeLayout) findViewById(R.id.discount_filter_start_rl);
		discount_filter_startcity_ml=(MyListView) findViewById(R.id.discount_filter_startcity_ml);
		discount_filter_start_iv=(ImageView) findViewById(R.id.discount_filter_start_iv);
		discount_filter_citytype_ml=(MyListView) findViewById(R.id.discount_filter_citytype_ml);
		discount_filter_destcity_ml=(CustomExpandableListView) findViewById(R.id.discount_filter_destcity_ml);
		discount_filter_destination_all_rl=(RelativeLayout) findViewById(R.id.discount_filter_destination_all_rl);
		discount_filter_destination_all_tv=(TextView) findViewById(R.id.discount_filter_destination_all_tv);
		discount_filter_destination_rl=(RelativeLayout) findViewById(R.id.discount_filter_destination_rl);
		discount_filter_reset_rl=(RelativeLayout) findViewById(R.id.discount_filter_reset_rl);
		discount_filter_destination_iv=(ImageView) findViewById(R.id.discount_filter_destination_iv);
		discount_filter_start_value_tv=(TextView) findViewById(R.id.discount_filter_start_value_tv);
		discount_filter_type_value_tv=(TextView) findViewById(R.id.discount_filter_type_value_tv);
		discount_filter_destination_value_tv=(TextView) findViewById(R.id.discount_filter_destination_value_tv);
	}

	@Override
	public void bindViews() {
		// Lists and listeners are set up only once the network check in noDataShowRefresh passes.
		noDataShowRefresh();
	}

	/**
	 * 软件如果是第一次进来网络错误的操作:刷新功能,重新加载界面
	 */
	public void noDataShowRefresh(){
		//判断是否有显示有数据不正常
		if(!showNoNetWork()){
			//处理网络失败界面逻辑
			showNoNetworkPage(new BaseActivity.OnRefreshNetwork() {
				// Waits one second off the main thread, then posts message 1 so the check runs
				// again on the handler's thread.
				@Override
				public void onClickRefresh() {
					//工作线程,延时后重新加载界面
					new Thread(){
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							handler.sendEmptyMessage(1);
						};
					}.start();
				}
			});
		}else{
			// Hides the loading overlay when it is still showing before the real content is set
			// up.
			if(noNetwork_Loading_bg != null &&
					noNetwork_Loading_bg.getVisibility() == View.VISIBLE){
				noNetwork_Loading_bg.setVisibility(View.GONE);
			}

			//发送请求数据访问网络
			setViews();

		}
	}



	/**
	 * Ignores msg.what; any message reruns the network check, so each refresh tap can loop back to
	 * the no-network page.
	 */
	Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			noDataShowRefresh();
		}
	};

	/**
	 * Sets the toggle and listeners, then sends three requests (departure cities, product types,
	 * destinations), each after its listener is registered.
	 */
	public void setViews() {

		//判断是否为可售状态
		if(canbuy==1){
			discount_filter_canbuy_tb.setChecked(true);
		}else{
			discount_filter_canbuy_tb.setChecked(false);
		}

		//返回按钮监听
		discount_header_back_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Finishes without setResult, so the caller gets the platform's canceled result
				// and keeps its old filter.
				DiscountFilterActivity.this.finish();
			}
		});
		//确定按钮监听
		discount_header_ok_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// This local cityid hides the field. It starts from the field, so the incoming
				// city is kept when no departure list has arrived yet.
				int cityid=DiscountFilterActivity.this.cityid;

				//返回数据逻辑
				Intent intent=new Intent();
				//如果所有城市没有选择,出发城市数据为null

				if(city_adapter!=null){
					// getPos is the selected index in the adapter list, where index 0 is the "全部"
					// entry with id 0.
					int position_cityid=city_adapter.getPos();
					cityid=city_adapter.getList().get(position_cityid).getCityID();
					cityName=city_adapter.getList().get(position_cityid).getCityName();
				}else if(cityid==0){
					cityName="全部";
				}

				//判断是否为可售
				boolean check=discount_filter_canbuy_tb.isChecked();
				if(check){
					canbuy=1;
				}else{
					canbuy=0;
				}
				//产品类别
				if(city_type_adapter!=null){
				// Only the id is read here; producttypeName comes from the type item click or the
				// starting Intent.
				int pos_type=city_type_adapter.getPos();
				int type_id=city_type_adapter.getList().get(pos_type).getCityID(); 
				ProductType=type_id;
				}

				//将筛选数据返回
				intent.putExtra("canbuy", canbuy);
				// Sends the local cityid, not the field. The field changes only through a
				// departure item click or reset.
				intent.putExtra("cityid", cityid);
				intent.putExtra("ProductType", ProductType);
				intent.putExtra("producttypeName", producttypeName);
				intent.putExtra("destcityid", destcityid);
				intent.putExtra("cityName", cityName);
				intent.putExtra("destcityName", destcityName);
				// Result code 1 is used instead of RESULT_OK, so the caller must compare against
				// 1.
				DiscountFilterActivity.this.setResult(1, intent);
				DiscountFilterActivity.this.finish();
			}
		});

		discount_filter_start_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Expands to every row and back to one row. With a single row there is nothing to
				// expand.
				if(startCitySize>1){
					if(startcity01){
						discount_filter_start_iv.setImageResource(R.drawable.arrowtop);
						// Gives the adapter the full row count; the collapsed branch below passes
						// 1.
						city_adapter.setSize(startCitySize);
						city_adapter.notifyDataSetChanged();
						startcity01=false;
					}else{
						discount_filter_start_iv.setImageResource(R.drawable.arrowdown);
						city_adapter.setSize(1);
						city_adapter.notifyDataSetChanged();
						startcity01=true;
					}
				}
			}
		});

		//出发城市网络请求
		discoutControllerImp.setOnCityVoListReceived(new OnCityVoListReceived() {

			@Override
			public void onReceived(List<CityVo> cityList) { 

				//在数据源中上加一个全部对象
				CityVo cityall=new CityVo();
				cityall.setCityID(0);
				cityall.setCityName("全部");
				// A null server list becomes an empty list so the "全部" entry is still shown.
				if(cityList==null)
				{
					cityList=new ArrayList<CityVo>();
				}
				cityList.add(0, cityall);
				int size=cityList.size();
				// Rows of four rounded up. For example, 9 cities plus "全部" give size 10, and 10/4
				// + 1 = 3 rows.
				startCitySize=size/4+(size%4==0?0:1);

				int pos=0;
				// Finds the incoming city to preselect; with no match pos stays 0, the "全部" entry.
				for(int i=0;i<cityList.size();i++){
					if(cityid==cityList.get(i).getCityID()){
						pos=i;
						break;
					}
				}

				// The first arrival builds the adapter collapsed to one row at pos. Later
				// arrivals, such as after a reset, ignore pos and select index 0.
				if(city_adapter==null){
					city_adapter=new DiscountStartCityAdapter(DiscountFilterActivity.this, cityList,1,pos);
					//为每个item设置监听
					city_adapter.setItemCallBack(new DiscountStartCityAdapter.clickCallBack() {
						@Override
						public void onItemClickCallBack(int position) {
							//点击后回传cityid
							cityid=city_adapter.getList().get(position).getCityID();
							cityName=city_adapter.getList().get(position).getCityName();

							discount_filter_start_value_tv.setText(cityName);
							discount_filter_type_value_tv.setText("全部");
							discount_filter_destination_value_tv.setText("全部");
							ProductType=0;
							producttypeName="全部";
							destcityid=0;
							destcityName="全部";
							
							//发送请求,改变目的地和产品类型,出发城市
							discoutControllerImp.getActivityProductTypes(cityid);
							discoutControllerImp.getActivityDestCityList(cityid,0);
						}
					});
					discount_filter_startcity_ml.setAdapter(city_adapter);
				}
				else
				{
					//重新设置数据
					city_adapter.setList(cityList);
					city_adapter.setSize(1);
					startcity01=true;
					city_adapter.setPos(0);
					city_adapter.notifyDataSetChanged();
				}


				if(city_adapter.getList() != null ){
					// The expand arrow shows only with more than four entries, which means more
					// than one row.
					if(city_adapter.getList().size()>4)
					{				
						discount_filter_start_iv.setVisibility(View.VISIBLE);
					}
					else
					{
						discount_filter_start_iv.setVisibility(View.INVISIBLE);
					}
				}
				discount_filter_start_iv.setImageResource(R.drawable.arrowdown);
			}

			@Override
			public void onReceived_Dest(List<DestCityVo> cityList) {
				// This listener handles departure cities only, so destination lists are ignored
				// here.
				return;
			}
		});
		//发送请求出发城市
		discoutControllerImp.searchDepartCityList();
		//加载出发城市数据
		discount_filter_start_value_tv.setText(cityName);

		//产品类别网络请求
		discoutControllerImp.setOnCityVoTypeReceived(new OnCityVoTypeReceived() {
			@Override
			public void onReceived(List<CityVo> cityList_server) {
				// A fresh list each time, with "全部" (id 0) placed ahead of the server entries.
				List<CityVo> cityList=new ArrayList<CityVo>();
				//在数据源中上加一个全部对象
				CityVo cityall=new CityVo();
				cityall.setCityID(0);
				cityall.setCityName("全部");
				cityList.add(0, cityall);
				if((cityList_server==null)||(cityList_server.size()<=0)){
					
				}else{
					// Each entry is copied except the one named "门票".
					for(int i=0;i<cityList_server.size();i++){
						//去掉门票
						if(cityList_server.get(i).getCityName().equals("门票")){
							
						}else{
							cityList.add(cityList_server.get(i));
						}
					}
				}
				
				int size=cityList.size();
				// For example, "全部" plus 5 types gives 6 entries, so 6/4 + 1 = 2.
				destCityTypeSize=size/4+(size%4==0?0:1);
				int pos=0;
				for(int i=0;i<cityList.size();i++){
					// Preselects the incoming ProductType; with no match the index stays 0 ("全部").
					if(ProductType==cityList.get(i).getCityID()){
						pos=i;
						break;
					}
				}

				if(city_type_adapter==null){
					city_type_adapter=new DiscountStartCityAdapter(DiscountFilterActivity.this, cityList,startCityTypeSize,pos);
					//为每个item设置监听
					city_type_adapter.setItemCallBack(new DiscountStartCityAdapter.clickCallBack() {
						@Override
						public void onItemClickCallBack(int position) {
							//点击后回传产品类型
							ProductType=city_type_adapter.getList().get(position).getCityID();
							producttypeName=city_type_adapter.getList().get(position).getCityName();

							// Requests destinations for the current city and the new type, then
							// clears the destination back to "全部".
							discoutControllerImp.getActivityDestCityList(cityid, ProductType);
							destcityid=0;
							destcityName="全部";

							discount_filter_type_value_tv.setText(producttypeName);
							discount_filter_destination_value_tv.setText("全部");
						}
					});
					discount_filter_citytype_ml.setAdapter(city_type_adapter);
				}else{
					//重新设置数据
					city_type_adapter.setList(cityList);
					city_type_adapter.setSize(1);
					city_type_adapter.setPos(0);
					city_type_adapter.notifyDataSetChanged();
				}

			}
		});
		//发送请求产品类别
		discoutControllerImp.getActivityProductTypes(cityid);
		discount_filter_type_value_tv.setText(producttypeName);

		//目的地请求
		discoutControllerImp.setOnDestCityVoListReceived(new OnCityVoListReceived() {
			@Override
			public void onReceived(List<CityVo> cityList) {
				return;
			}

			@Override
			public void onReceived_Dest(List<DestCityVo> cityList) {
				// The arrow shows only when destinations exist; a null list becomes empty so the
				// loops and the adapter always get a list.
				if(cityList!=null&&cityList.size()>0){
					discount_filter_destination_iv.setVisibility(View.VISIBLE);
				}else{
					discount_filter_destination_iv.setVisibility(View.INVISIBLE);
					if(cityList==null){
						cityList=new ArrayList<DestCityVo>();
					}
				}
				int pos=-1;
				int group=-1;
				// With destcityid 0 the "全部" row is highlighted, and pos and group stay -1 so no
				// child is marked.
				if(destcityid==0){
					discount_filter_destination_all_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_select);
					discount_filter_destination_all_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
					discount_filter_destcity_ml.setVisibility(View.VISIBLE);
					discount_filter_destination_iv.setImageResource(R.drawable.arrowtop);	
					DiscountFilterActivity.this.cityList=cityList;
				}
				else{
					discount_filter_destination_all_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_normal);
					discount_filter_destination_all_tv.setTextColor(getResources().getColor(R.color.myaoyou_line));
					discount_filter_destcity_ml.setVisibility(View.VISIBLE);
					discount_filter_destination_iv.setImageResource(R.drawable.arrowtop);	
					DiscountFilterActivity.this.cityList=cityList;
					
					// Keys are parsed as integers, so each key must be numeric or parseInt throws.
					// break leaves only the inner loop, so if the id appears in several groups the
					// last match wins.
					for(int i=0;i<cityList.size();i++){
						for(int j=0;j<cityList.get(i).getDestcitys().size();j++){
							String id=cityList.get(i).getDestcitys().get(j).getKey();
							if(destcityid==Integer.parseInt(id)){
								pos=j;
								group=i;
								break;
							}
						}
					}
				}
				//适配器
				city_dest_adapter=new DiscountDestCityAdapter(
						DiscountFilterActivity.this, cityList,destCityTypeSize);
				// A new adapter is built on every arrival and given the matched child and group.
				city_dest_adapter.setPos(pos);
				city_dest_adapter.setGrouppos(group);
				city_dest_adapter.setItemCallBack(new DiscountDestCityAdapter.clickCallBack(){
					@Override
					public void onItemClickCallBack(int grouppostion, int position){
						// Picking a child removes the highlight from the "全部" row.
						discount_filter_destination_all_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_normal);
						discount_filter_destination_all_tv.setTextColor(getResources().getColor(R.color.myaoyou_line));
						//点击后回调
						String destid=city_dest_adapter.getList().get(grouppostion).getDestcitys().get(position).getKey();
						// The key is parsed the same way as in the preselection search above.
						destcityid=Integer.parseInt(destid);
						destcityName=city_dest_adapter.getList().get(grouppostion).getDestcitys().get(position).getDestCityName();
						
						discount_filter_destination_value_tv.setText(destcityName);
					}
				});
				discount_filter_destcity_ml.setAdapter(city_dest_adapter);

				// Expands each group index below the count read right after setAdapter, so the
				// destinations open fully expanded.
				int groupCount = discount_filter_destcity_ml.getCount();
				for (int i=0; i<groupCount; i++) {
					discount_filter_destcity_ml.expandGroup(i);
				}
			}
		});
		//第一个参数返回:所有 为0
		discount_filter_destcity_ml.setGroupIndicator(null);				
		// Shows the incoming destination name until the user picks another.
		discount_filter_destination_value_tv.setText(destcityName);
		// Requests destinations for the incoming city and type; 0 for either means all.
		discoutControllerImp.getActivityDestCityList(cityid, ProductType); 

		//全部按钮监听
		discount_filter_destination_all_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Highlights "全部" and clears the destination; pos and group -1 remove the child
				// highlight.
				discount_filter_destination_all_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_select);
				discount_filter_destination_all_tv.setTextColor(getResources().getColor(R.color.myaoyou_orangle));

				discount_filter_destination_value_tv.setText("全部");

				destcityid=0;
				// The destination adapter is null until the first destination list has arrived.
				if(city_dest_adapter!=null){
					city_dest_adapter.setGrouppos(-1);
					city_dest_adapter.setPos(-1);
					city_dest_adapter.notifyDataSetChanged();
				}
			}
		});

		discount_filter_reset_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);

				// Clears every filter to 0 and "全部", then requests all three lists again with
				// zeros. The callbacks then reset the existing adapters to index 0.
				canbuy =0;
				cityid=0;
				ProductType=0;
				destcityid=0;
				
				producttypeName="全部";			
				cityName="全部";
				destcityName="全部";
				
				discount_filter_start_value_tv.setText(cityName);
				discount_filter_type_value_tv.setText(producttypeName);
				discount_filter_destination_value_tv.setText(destcityName);
				discount_filter_canbuy_tb.setChecked(false);

				//发送请求,重新加载数据
				discoutControllerImp.searchDepartCityList();
				discoutControllerImp.getActivityProductTypes(0);
				discoutControllerImp.getActivityDestCityList(0,0);
			}
		});
		discount_filter_destination_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Shows or hides the destination list and flips its arrow to match.
				if(discount_filter_destcity_ml.getVisibility()==View.VISIBLE){
					discount_filter_destcity_ml.setVisibility(View.GONE);		
					discount_filter_destination_iv.setImageResource(R.drawable.arrowdown);
				}else{
					discount_filter_destcity_ml.setVisibility(View.VISIBLE);		
					discount_filter_destination_iv.setImageResource(R.drawable.arrowtop);
				}
			}
		});

	}

	/**
	 * Analytics page timing is paired with onPause under the same page name.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("抢优惠产品列表"); 
	}
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("抢优惠产品列表"); 
	}
	/**
	 * Only calls super; it adds no behavior.
	 */
	protected void onStart() {
		super.onStart();
	}

}
