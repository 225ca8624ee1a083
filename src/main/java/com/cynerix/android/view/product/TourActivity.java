/*
 * Lets the user pick a tour destination from a grid of hot cities above an alphabetical list of
 * all cities, for domestic (destinationType 1) or abroad (2) tours. TourControllerImp fetches the
 * regions for the current mode. The callback registered in bindViews splits them into hot cities
 * and sorted list rows, then posts both through hander, which installs the adapters. In
 * city-select mode a tapped city is returned to the caller, keyed by the caller's request code;
 * otherwise it is passed to TourListActivity, and in both cases this screen finishes. The side bar
 * scrolls the outer ScrollView to a computed offset for a letter, and onActivityResult relays
 * results from CommonSearchActivity.
 */
package com.cynerix.android.view.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnTourDestListReceivedCallback;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.model.CitySortModelVo;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.model.adapter.HotCityListAdapter;
import com.cynerix.android.model.adapter.HotCityVoAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.commonSearch.SearchDto;
import com.shark.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.List;

public class TourActivity extends BaseActivity {
	
	public static final int FROM_CITY_SELECT = 1;	//来自城市选择
	public static final String EXTRA_COME_FROM = "come_from";
	public static final String EXTRA_DEPART_CITY = "depart_city";
	public static final String EXTRA_BACK_SELECT = "back_select";
	/**
	 * Read only when EXTRA_COME_FROM equals FROM_CITY_SELECT; the value is then both the result
	 * code and, as a string, the extra key of the returned city.
	 */
	public static final String EXTRA_COME_FROM_REQUEST_CODE = "come_from_request_code";
	/**
	 * 1 selects domestic and 2 abroad; bindViews and the switcher keep this in step with
	 * isForeign.
	 */
	public final static String EXTRA_DESTINATION_TYPE = "destination_type";

	public static final int REQUEST_CODE_SEARCH_CITY = 1000;	//搜索城市接口
	public static final int REQUEST_CODE_SELECT_CITY = 2000;	//选择城市接口
	
	private Button goBackButton;
	private ToggleButton switcherButton;
	
	private TextView tourTitle;
	
	private GridView cityGridView;//热门城市
	private ListView cityListView;//全部城市
	private HotCityVoAdapter hcvAdapter;
	private HotCityListAdapter listAdaptet;
	private SideBar sideBar;
	private TextView dialog;
	private ScrollView scrollView;
	private TextView cityTextView;
	
	private int comeFromRequestCode;
	private int fromFlag;				//标示来自城市选择
	private int destinationType = 1;
	boolean isForeign = false;
	private int displayWidth;
	private CityVo departCityVo;
	
	private TourControllerImp tourControllerImp;
	
	/**
	 * When true (the default if the extra is absent), the title back button shows the home icon,
	 * and outside city-select mode the back key also opens HomeActivity.
	 */
	private boolean backSelect = true;
	
	/**
	 * Created with the activity, so messages are handled on that thread even when hot-city data is
	 * posted from a worker thread. what 1 carries a List<CityVo> for the hot grid, and what 2 a
	 * List<CitySortModelVo> for the full list.
	 */
	private Handler hander = new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				// onDestroy nulls the views, so a message that arrives after the screen is gone is
				// dropped here instead of touching a dead view.
				if(cityGridView == null){
					break;
				}
				List<CityVo> cityList = (List<CityVo>) msg.obj;
				hcvAdapter = new HotCityVoAdapter(TourActivity.this,cityList);
				cityGridView.setAdapter(hcvAdapter);
				
				break;
			case 2:
				if(cityListView == null){
					break;
				}
				List<CitySortModelVo> handerList = (List<CitySortModelVo>) msg.obj;
				// Each message replaces the adapter, so the list always shows the latest list
				// sent.
				listAdaptet = new HotCityListAdapter(TourActivity.this, handerList);
				cityListView.setAdapter(listAdaptet);
				break;
				
			}
		}
	};
	
	/**
	 * Refreshes the existing list adapter in place rather than replacing it; listAdaptet must
	 * already have been set by a what 2 message.
	 */
	private Handler cityHander = new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			listAdaptet.refresh((List<CitySortModelVo>) msg.obj);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseInOutSwitcher.setVisibility(View.VISIBLE);
		baseTitleText.setText(getResources().getString(R.string.product_category_domestic));
		setContentView(R.layout.activity_tour_destination_list);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        displayWidth= wm.getDefaultDisplay().getWidth();
		departCityVo = (CityVo) getIntent().getSerializableExtra(EXTRA_DEPART_CITY);
		// getExtras() returns null when the intent has no extras; the exception this causes falls
		// back to the domestic type 1.
		try {
			destinationType = getIntent().getExtras().getInt(EXTRA_DESTINATION_TYPE,1);
		} catch (Exception ex) {
			destinationType = 1;
			ex.printStackTrace();
		}
		fromFlag = getIntent().getIntExtra(EXTRA_COME_FROM, 0);
		backSelect = getIntent().getBooleanExtra(EXTRA_BACK_SELECT, true);
		if(fromFlag == FROM_CITY_SELECT){
			comeFromRequestCode = getIntent().getIntExtra(EXTRA_COME_FROM_REQUEST_CODE, 0);
		}
		// The controller and every extra are set before init() runs.
		tourControllerImp = new TourControllerImp(this);
		init();
	}
	
	@Override
	public void findViews() {
		cityGridView = (GridView) findViewById(R.id.grid_city);
		cityListView = (ListView) findViewById(R.id.country_lvcountry);
		scrollView = (ScrollView)findViewById(R.id.dest_scrollView);
		sideBar = (SideBar) findViewById(R.id.sidrbar);  
        dialog = (TextView) findViewById(R.id.dialog);
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void bindViews() {
		// Starts with an empty hot-city adapter so the grid has one until the hot cities arrive
		// through hander.
		hcvAdapter = new HotCityVoAdapter(this,new ArrayList<CityVo>());
		
		cityListView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
		cityListView.setDividerHeight(1);
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// List rows hold only an id and a name, so a fresh CityVo is built from them
				// before it is returned or passed on.
				CitySortModelVo sortTmp=(CitySortModelVo) arg0.getItemAtPosition(position);
				
				CityVo tmpCity = new CityVo();
				tmpCity.setCityID(sortTmp.getId());
				tmpCity.setCityName(sortTmp.getName());
				if(fromFlag == FROM_CITY_SELECT){
					Intent cityIntent = new Intent();
					// Example: with comeFromRequestCode 5 the city goes under extra key "5" and
					// the result code is also 5, which is how the caller finds it.
					cityIntent.putExtra(comeFromRequestCode+"", tmpCity);
					TourActivity.this.setResult(comeFromRequestCode, cityIntent);
				}else{
					SearchDto dto = new SearchDto();
					dto.setCityId(tmpCity.getCityID());
					dto.setCityName(tmpCity.getCityName());
					dto.setSearchCondition(1);
					dto.setNotingLocationNotice(getResources().getString(R.string.no_search));
					Intent intent = new Intent(TourActivity.this,TourListActivity.class);
					intent.putExtra("dest_city", tmpCity);
					intent.putExtra(EXTRA_DEPART_CITY, departCityVo);
					intent.putExtra("extra_search_dto", dto);
					intent.putExtra(EXTRA_DESTINATION_TYPE, destinationType);
					TourActivity.this.startActivity(intent);
				}
				// Finishes in both branches, so the picker never stays on the back stack after a
				// choice.
				TourActivity.this.finish();
			}
			
		});
		
		cityGridView.setAdapter(hcvAdapter);
		// Same two outcomes as a list click, but grid items are already CityVo objects and are
		// passed on unchanged.
		cityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(fromFlag == FROM_CITY_SELECT){
					Intent cityIntent = new Intent();
					cityIntent.putExtra(comeFromRequestCode+"", (CityVo)parent.getItemAtPosition(position));
					TourActivity.this.setResult(comeFromRequestCode, cityIntent);
				}else{
					Intent intent = new Intent(TourActivity.this,TourListActivity.class);
					SearchDto dto = new SearchDto();
					dto.setCityId(((CityVo)parent.getItemAtPosition(position)).getCityID());
					dto.setCityName(((CityVo)parent.getItemAtPosition(position)).getCityName());
					dto.setSearchCondition(1);
					intent.putExtra("dest_city", (CityVo)parent.getItemAtPosition(position));
					intent.putExtra("extra_search_dto", dto);
					intent.putExtra(EXTRA_DEPART_CITY, departCityVo);
					intent.putExtra(EXTRA_DESTINATION_TYPE, destinationType);
					TourActivity.this.startActivity(intent);
				}
				TourActivity.this.finish();
			}
		});
		
		
		if(backSelect){
			baseTitleBackBtn.setBackgroundResource(R.drawable.btn_goto_home_selector);
		}
		// Any other type keeps the title set in onCreate and leaves isForeign false.
		if(destinationType==2){
			isForeign = true;
			baseTitleText.setText(getString(R.string.product_category_abroad));
		}else if(destinationType==1){
			baseTitleText.setText(getString(R.string.product_category_domestic));
		}
		// Set before the listener is attached so this initial state fires no request; the explicit
		// call at the end of bindViews loads the first list.
		baseInOutSwitcher.setChecked(isForeign);
		baseInOutSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each toggle requests the destination list again; the callback's messages then
				// replace both adapters.
				tourControllerImp.getDestListAndroid(isChecked);
				if(isChecked){
					baseTitleText.setText(getString(R.string.product_category_abroad));
				}else{
					baseTitleText.setText(getString(R.string.product_category_domestic));
				}
				isForeign = isChecked;
				// Kept in step so a later pick passes the shown domestic or abroad type to
				// TourListActivity.
				destinationType = isChecked ? 2 : 1;
			}
		});
		
		
		sideBar.setTextView(dialog);
		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onTouchingLetterChanged(String s) {
				// Any failure, such as listAdaptet still being null before the list arrives, is
				// printed and the touch is ignored.
				try{
					cityTextView = (TextView)findViewById(R.id.tv_hotcity_cityname);
					TextView wordText = (TextView)findViewById(R.id.catalog);
					//该字母首次出现的位置
					int position = listAdaptet.getPositionForSection(s.charAt(0));
					// The letter's index in A–Z counts the letter headers above the target row;
					// '#' gives -1.
					int wordPostion = getWordIndex(s.charAt(0));
					if(position != -1 && position != 0 ){
						// Offset = rows above × row height + headers × header height + grid height
						// + dividers. Example: position 10, row 40 px, letter 'C' (index 2) with
						// header 20 px, grid 300 px, divider 1: 400 + 40 + 300 + 10 = 750.
						scrollView.scrollTo(0, (cityTextView.getHeight()*position) + (wordText.getHeight()*wordPostion) + cityGridView.getHeight()+cityListView.getDividerHeight()*position);
					}else{
						// A letter not in the list (-1) or the first row (0) scrolls to just below
						// the hot-city grid.
						scrollView.scrollTo(0, cityGridView.getHeight());
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		});
		
		tourControllerImp.setOnTourDestListReceivedCallback(new OnTourDestListReceivedCallback() {
			
			@Override
			public void onReceived(List<RegionVo> list) {
				// A null or empty list leaves both adapters as they are.
				if(ListUtil.isNotEmpty(list)){
					List<CitySortModelVo> mSortList = new ArrayList<CitySortModelVo>();
					
					for(int i=0;i<list.size();i++){
						// Regions whose name contains "热门" feed the hot-city grid; every other
						// region is merged into the alphabetical list.
						if(list.get(i).getRegionName().contains("热门")){
							final List<CityVo> cityList = list.get(i).getCityList();
							// The hot cities are posted from a new thread, but hander still
							// handles the message on its own thread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.what = 1;
									msg.obj = cityList;
									hander.sendMessage(msg);
								}
							}).start();
							
						}else{
							//所有城市
							List<CityVo> tmp = list.get(i).getCityList();
							for(int j=0;j<tmp.size();j++){
								CityVo tmpCityVo = tmp.get(j);
								CitySortModelVo sortModel = new CitySortModelVo();
								sortModel.setName(tmpCityVo.getCityName());
								sortModel.setId(tmpCityVo.getCityID());
								//取拼音首字母  
					            String sortString = tmp.get(j).getPinyin().substring(0, 1).toUpperCase();  
					            //正则表达式，判断首字母是否是英文字母  
					            if (sortString.matches("[A-Z]")) {  
					                //设置首字母  
					            	sortModel.setSortLetters(sortString.toUpperCase());  
					            } else {  
					            	// Example: pinyin "beijing" gives "B", while a first character
					            	// outside A–Z groups the city under "#".
					            	sortModel.setSortLetters("#");  
					            }
					            //添加城市列表
								mSortList.add(sortModel);
								
							}
							//将城市列表交给handler显示
							Message msgList = new Message();
							// mSortList is shared by all non-hot regions, so each message carries
							// the rows gathered so far and the last one holds every city.
							msgList.what = 2;
							msgList.obj=mSortList;
							hander.sendMessage(msgList);
						}
					}
				}
			}
		});
		// Issued after the callback is registered so the first response is not missed.
		tourControllerImp.getDestListAndroid(isForeign);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed searches are ignored, and this screen stays open.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case REQUEST_CODE_SEARCH_CITY:	//找城市 列表
				// The search screen returns a ready-made Intent, which is started unchanged before
				// this screen closes.
				startActivity(data);
				finish();
				break;
			case REQUEST_CODE_SELECT_CITY:	//从搜索页回来
				Intent cityIntent = new Intent();
				// Re-keys the city from the "dest_city" extra under the caller's request code,
				// matching what a direct pick returns.
				cityIntent.putExtra(String.valueOf(comeFromRequestCode), data.getSerializableExtra("dest_city"));
				setResult(comeFromRequestCode, cityIntent);
				finish();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 搜索
	 * @param view
	 */
	public void gotoSearch(View view)
	{
		Intent intent = new Intent(this,CommonSearchActivity.class);
		intent.putExtra(EXTRA_DEPART_CITY, departCityVo);
		// In city-select mode the flag is forwarded and REQUEST_CODE_SELECT_CITY is used, so the
		// result comes back through the re-keying branch of onActivityResult; otherwise the
		// returned Intent is started as a new screen.
		if(fromFlag == FROM_CITY_SELECT){
			intent.putExtra(EXTRA_COME_FROM, FROM_CITY_SELECT);
			startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
		}else{
			startActivityForResult(intent, REQUEST_CODE_SEARCH_CITY);
		}

	}
	 /**
     * 
     * 通过对应的字母 ，获取它在字符串中出现的位置
     * 
     */
    public int getWordIndex(Character chara) {
    	// Example: 'A' gives 0 and 'C' gives 2, while '#' or any other character outside A–Z gives
    	// -1.
    	String strWord="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    	return strWord.indexOf(chara);
    }

	@Override
	protected void onDestroy() {
        // Clearing the views makes hander drop any list data that arrives after destruction.
        if(cityGridView!=null) {
        	cityGridView = null;
        }
        if(cityListView != null){
        	cityListView = null;
        }
        // This is only a hint to the runtime.
        System.gc();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With backSelect outside city-select mode, back opens HomeActivity and then still lets the
		// default handling finish this screen.
		if(keyCode == KeyEvent.KEYCODE_BACK && backSelect && fromFlag != FROM_CITY_SELECT)
		{
			Intent intent = new Intent(this,HomeActivity.class);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
