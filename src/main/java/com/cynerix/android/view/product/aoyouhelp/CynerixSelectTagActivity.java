/*
 * Lets the user pick a city by filtering the names that the controller loads, or by typing any
 * text. bindViews registers the callback and then asks SeaControllerImp for the country and city
 * data, which the callback stores in mRegionList. Each text change rebuilds mCityList, the
 * adapter's backing list, from the city names that contain the typed text. A row tap returns that
 * row's name. The search key returns the trimmed typed text as it is, whether or not it matches a
 * city.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cynerix.android.controller.callback.overseapay.OnSeaCountryCityResultReceivedCallback;
import com.cynerix.android.controller.imp.overseapay.SeaControllerImp;
import com.cynerix.android.model.SearchInputHelpVo;
import com.cynerix.android.model.overseapay.InfoCountryForCityVo;
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen that filters city names as the user types; the tapped or typed name is returned
 * to the caller with result code 1433 under the "city" extra.
 */
public class CynerixSelectTagActivity extends BaseActivity {

	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	private EditText common_search_input;
	private MyAdapter myAdapter;
	private SeaControllerImp seaControllerImp;
	
	/**
	 * ArrayAdapter keeps this list as its data, so the watcher clears and refills it in place
	 * instead of assigning a new list.
	 */
	private List<String> mCityList = new ArrayList<String>();
	/**
	 * Null until the controller callback delivers a non-null result; until then every keystroke
	 * leaves the list empty.
	 */
	private List<InfoCountryForCityVo> mRegionList;
	public static final String WHERE_ARE_YOU_COME_FROM = "aoyoubangactivity";
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		addActivity(this);
		setContentView(R.layout.ayh_activity_aoyousearch);
		seaControllerImp=new SeaControllerImp(this);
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
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The list's position counts the pull-to-refresh header, so the row's city is read
				// through the list rather than from mCityList.
				String selectCity=(String) arg0.getItemAtPosition(position);
				Intent mIntent = new Intent();
				mIntent.putExtra("city", selectCity);
				setResult(1433, mIntent);
				finish();
			}
		});
		common_search_input = (EditText) findViewById(R.id.common_search_input);
		common_search_input.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
				boolean result = false;
				// IME_ACTION_UNSPECIFIED has the value 0, the same as IME_NULL, which is what a
				// hardware Enter key reports, so Enter also submits.
				if (arg1 == EditorInfo.IME_ACTION_SEARCH || arg1 == EditorInfo.IME_ACTION_UNSPECIFIED) {
					InputMethodManager imm = (InputMethodManager) common_search_input.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// The trimmed text is returned even when it is empty or matches no listed
					// city.
					String city = common_search_input.getText().toString().trim();
					Intent mIntent = new Intent();
					mIntent.putExtra("city", city);
					result = true;
					setResult(1433, mIntent);
					finish();
				}
				return result;
			}
		});
		common_search_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				SearchInputHelpVo sv = new SearchInputHelpVo();
				sv.setNoSearch(true);
				String keyWord=common_search_input.getText().toString();
				sv.setKeyWord(keyWord);
				List<Integer> lis = new ArrayList<Integer>();
				lis.add(0);
				sv.setLableID(lis);
				sv.setSubType(2);
				// 按关键字过滤城市
				mCityList.clear();
				if(mRegionList != null){
					for(int i=0;i<mRegionList.size();i++){
						InfoCountryForCityVo mInfoCountryForCityVo = mRegionList.get(i);
						for(int j=0;j<mInfoCountryForCityVo.getCity().size();j++){
							String cityName = mInfoCountryForCityVo.getCity().get(j);
							// Case-sensitive substring match; a name that appears under two
							// countries is listed twice.
							if(cityName.contains(keyWord)){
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
		seaControllerImp.setOnSeaCountryCityResultReceivedCallback(new OnSeaCountryCityResultReceivedCallback() {
			
			@Override
			public void onReceived(List<InfoCountryForCityVo> result) {
				// A null result keeps the previous list, so a failed load leaves filtering on
				// whatever was loaded before.
				if(result!=null){
					mRegionList=new ArrayList<InfoCountryForCityVo>();
					mRegionList.addAll(result);
				}
				
			}
		});
		// Requested only after the callback is registered, so the result is not delivered to an
		// empty callback slot.
		seaControllerImp.getInfoCountryForCity();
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
				// This row layout must provide views with the ids text and state, because both are
				// cast and used without null checks.
				convertView = LayoutInflater.from(CynerixSelectTagActivity.this)
						.inflate(R.layout.osp_item_promotion_bottom_popu, null);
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
