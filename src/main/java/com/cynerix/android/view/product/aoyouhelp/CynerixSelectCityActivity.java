/*
 * Shows a searchable list of destination city names and returns the chosen name to the caller.
 * getData fetches regions on a worker thread, turns each into a region name plus its city names,
 * and stores them in mRegionList; the controller callback can also replace that list. Typing, or
 * pressing search, send, done or Enter, rebuilds mCityList from the city names that contain the
 * query. MyAdapter reads mCityList directly. A tapped row or the hint view ends the screen with
 * result code 1433 and a "city" extra.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.cynerix.android.R;
import com.cynerix.android.business.imp.CommonBusinessImp;
import com.cynerix.android.controller.callback.overseapay.OnSeaCountryCityResultReceivedCallback;
import com.cynerix.android.controller.imp.overseapay.SeaControllerImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.model.overseapay.InfoCountryForCityVo;
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CynerixSelectCityActivity extends BaseActivity {

	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	private EditText common_search_input;
	private MyAdapter myAdapter;
	private TextView no_date_hint;
	private SeaControllerImp seaControllerImp;
	
	/**
	 * MyAdapter is built on this same list and its getCount reads it, so both filters clear and
	 * refill it in place and then call notifyDataSetChanged; assigning a new list here would leave
	 * the adapter showing the old one.
	 */
	private List<String> mCityList = new ArrayList<String>();
	private CommonBusinessImp commonBusinessImp=new CommonBusinessImp();
	/**
	 * Raw result of getDestinationCities, kept only so the worker thread can convert it into
	 * mRegionList.
	 */
	private List<RegionVo> destAbroadCityList;
	/**
	 * Null until a load succeeds, and both filters skip matching while it is null, so typing
	 * before then leaves the list empty; it is written by the worker thread in getData or by the
	 * controller callback and read by the text handlers.
	 */
	private List<InfoCountryForCityVo> mRegionList;
	public static final String WHERE_ARE_YOU_COME_FROM = "aoyoubangactivity";
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		addActivity(this);
		setContentView(R.layout.ayh_activity_select_city);
		seaControllerImp=new SeaControllerImp(this);
		// The loading dialog stays up until either getData's fetch returns without an exception or
		// the controller callback fires.
		displayLoadingDlg("正在搜索...");
		// Runs after setContentView because the views that findViews looks up belong to this
		// layout.
		init();
	}
	
	@Override
	public void findViews() {
		// 不展示标题
		if (baseTitleBar != null)
			baseTitleBar.setVisibility(View.GONE);

		// Resource id 0 is never inflated, because getView below inflates its own row layout.
		myAdapter = new MyAdapter(this, 0, mCityList);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.list_view);
		listView = pullToRefreshListView.getRefreshableView();
		listView.setAdapter(myAdapter);
		no_date_hint = (TextView) findViewById(R.id.no_date_hint);
		no_date_hint.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.putExtra("city", "不显示位置信息");
				// Same contract as a row tap (code 1433 and the "city" extra), but the value is
				// this fixed text instead of a city name.
				setResult(1433, mIntent);
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Rows built by MyAdapter carry their ViewHolder as the tag, so the shown city
				// text is read back from the row view itself.
				MyAdapter.ViewHolder holder=(MyAdapter.ViewHolder)arg1.getTag();
				String selectCity=holder.text.getText().toString();
				Intent mIntent = new Intent();
				mIntent.putExtra("city", selectCity);
				setResult(1433, mIntent);
				finish();
			}
		});
		common_search_input = (EditText) findViewById(R.id.common_search_input);
		common_search_input.setHint("请输入城市");
		common_search_input.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
				boolean result = false;
				// Accepts the search, send and done IME actions, and also a raw Enter key event,
				// which may arrive with any action id.
				if (arg1 == EditorInfo.IME_ACTION_SEARCH
						|| arg1 == EditorInfo.IME_ACTION_SEND
						|| arg1 == EditorInfo.IME_ACTION_DONE
						|| (arg2 != null && arg2.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) common_search_input
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// This path trims the query while the text watcher does not; for example, a
					// query of " 京" matches here but finds nothing while typing.
					String condition = common_search_input.getText().toString()
							.trim();
					
					// The list is cleared before the empty-query check, so an empty query leaves
					// the list emptied; notifyDataSetChanged follows either way.
					if(mCityList!=null){
						mCityList.clear();
					}
					
					//判断是否在城市列表中
					if( condition != null && condition.length() > 0 && mRegionList != null){
						for(int i=0;i<mRegionList.size();i++){
							InfoCountryForCityVo mInfoCountryForCityVo = mRegionList.get(i);
							for(int j=0;j<mInfoCountryForCityVo.getCity().size();j++){
								String cityName = mInfoCountryForCityVo.getCity().get(j);
								// Plain case-sensitive substring match, so "京" matches both "北京"
								// and "南京"; a name listed under two regions is added twice.
								if(cityName.contains(condition)){
									if(mCityList!=null){
										mCityList.add(cityName);
									}
								}
							}
						}
						
						// Only a non-empty query with loaded data can reach this, so the not-found
						// text never replaces the hint for an empty query.
						if(mCityList == null || mCityList.size() == 0){
							no_date_hint.setVisibility(View.VISIBLE);
							no_date_hint.setText("没有找到目标城市！");
						}
					}
					myAdapter.notifyDataSetChanged();
					
					result = true;
				}
				return result;
			}
		});
		common_search_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				// The hint shows only while the box is empty; any text it received from the
				// editor-action path stays as its text afterwards.
				if(TextUtils.isEmpty(arg0)){
					no_date_hint.setVisibility(View.VISIBLE);
				}else{
					no_date_hint.setVisibility(View.GONE);
				}
				String condition = common_search_input.getText().toString();
				
				mCityList.clear();
				if(condition!=null && condition.length()>0 && mRegionList != null){
					for(int i=0;i<mRegionList.size();i++){
						InfoCountryForCityVo mInfoCountryForCityVo = mRegionList.get(i);
						for(int j=0;j<mInfoCountryForCityVo.getCity().size();j++){
							String cityName = mInfoCountryForCityVo.getCity().get(j);
							if(cityName.contains(condition)){
								mCityList.add(cityName);
							}
						}
					}
				}
				myAdapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}
		});
	}

	@Override
	public void bindViews() {
		// 去掉刷新功能
		pullToRefreshListView.setMode(Mode.DISABLED);
		// Refresh is disabled, so these callbacks are empty placeholders required by the listener
		// interface.
		pullToRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> arg0) {
					}
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> arg0) {
					}
				});
		// Registered before getData runs; a null result leaves mRegionList as it was, but the
		// dialog is dismissed either way.
		seaControllerImp.setOnSeaCountryCityResultReceivedCallback(new OnSeaCountryCityResultReceivedCallback() {
			
			@Override
			public void onReceived(List<InfoCountryForCityVo> result) {
				if(result!=null){
					mRegionList=new ArrayList<InfoCountryForCityVo>();
					mRegionList.addAll(result);
				}
				dismissLoadingDlg();
			}
		});
		// Starts the load only after the callback is set and the views are bound; it needs
		// pullToRefreshListView and the adapter that findViews created.
		getData();
	}
	
	public void getData(){
		//在后台线程加载目的地城市
				new Thread(new Runnable(){
					@Override
					public void run() {
						// The headers are read on the worker thread just before the request.
						Header[] header = CynerixSelectCityActivity.this.cynerixApplication.getHeaders();
						try {
							destAbroadCityList=commonBusinessImp.getDestinationCities(header,true);
						
							// Dismissed before the conversion below, so the list can still be
							// empty for a moment after the dialog closes.
							dismissLoadingDlg();
							if(destAbroadCityList!=null){
								// Each non-null RegionVo becomes one entry holding its region name
								// and its city names in order; for example, a region with three
								// CityVo items gives one entry with three names, and null regions
								// are skipped.
								mRegionList=new ArrayList<InfoCountryForCityVo>();
								InfoCountryForCityVo newreg=null;
								for(RegionVo reg:destAbroadCityList){
									if(reg!=null){
										newreg=new InfoCountryForCityVo();
										newreg.setCountry(reg.getRegionName());
										newreg.setCity(new ArrayList<String>());
										for(CityVo city:reg.getCityList()){
											String cityName=city.getCityName();
											newreg.getCity().add(cityName);
										}
										mRegionList.add(newreg);
									}
								}
							}
						} catch (TimeOutException e) {
							// Each of the four caught failures only prints a stack trace: the
							// dialog stays up and mRegionList keeps its previous value.
							e.printStackTrace();
						} catch (BadServerException e) {
							e.printStackTrace();
						} catch (NetworkErrorException e) {
							e.printStackTrace();
						} catch (UnauthorizedException e) {
							e.printStackTrace();
						}
					}				
				}).start();
	}

	

	public void goBack(View view) {
		finish();
	}

	private void search(String key, boolean isFuzzy) {
	}

	public class MyAdapter extends ArrayAdapter<String> {
		private int marker = 0;

		public int getMarker() {
			return marker;
		}

		/**
		 * Counts the outer mCityList rather than the adapter's own copy, so filtering is seen at
		 * once after notifyDataSetChanged.
		 */
		public int getCount() {
            return mCityList.size();
        }
		
		public void setMarker(int marker) {
			this.marker = marker;
			this.notifyDataSetChanged();
		}

		public MyAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				// A new row view is inflated only when there is none to recycle; recycled rows
				// reuse the ViewHolder stored in their tag.
				convertView = LayoutInflater.from(CynerixSelectCityActivity.this)
						.inflate(R.layout.ayh_item_select_city, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.text);
				holder.states = (ImageView) convertView.findViewById(R.id.state);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String targetID = getItem(position);
			holder.text.setText(targetID);
			// The state icon is hidden on every row, recycled ones included.
			holder.states.setVisibility(View.GONE);
			return convertView;
		}

		class ViewHolder {
			TextView text;
			ImageView states;
		}

	}
}
