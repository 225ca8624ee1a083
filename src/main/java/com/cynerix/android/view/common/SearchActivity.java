/*
 * Lets the user pick a search keyword and hands it back to the calling screen as an activity
 * result. onCreate reads a request code and a history key from the launching Intent before init(),
 * and the history list is built from that key in findViews. History lives in one comma-joined
 * preference string under that key: getHistroyList splits it into list rows, and setHistoryList
 * appends new keywords to it. Tapping a history row or a dropdown suggestion saves the keyword,
 * then finishes with the request code used both as the result code and as the extra's name.
 */
package com.cynerix.android.view.common;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.adapter.FilterListAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面，选中关键字后作为结果返回
 */
public class SearchActivity extends BaseActivity {

	/**
	 * The request code decides which analytics page name onResume and onPause record, and it also
	 * names the returned extra.
	 */
	public static final int REQUEST_SEARCH_CODE = 45; //我的战利品
	public static final int REQUEST_TAKE_PHOTO = 46;
	public static final int REQUEST_OPEN_GALLERY = 47;
	
	public static final String EXTRA_REQUEST_CODE = "request_code";
	public static final String EXTRA_KEY_HISTORY = "key_word";
	
	private AutoCompleteTextView editText; //搜索框
	private ListView historyListView;			//历史列表
	
	private int requestCode;
	private FilterListAdapter listAdapter;
	private String extraKey = "";
	
	/**
	 * Text length seen after the previous change, used to tell when the box has just been cleared.
	 */
	private int lastTextLength = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		setContentView(R.layout.activity_search_layout);

		// Defaults to 0 when the caller passed none; the key read next names the preference that
		// holds this screen's history.
		requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
		//历史数据
		extraKey = getIntent().getStringExtra("key_word");
		init();
	}
	
	@Override
	public void findViews() {
		editText = (AutoCompleteTextView) findViewById(R.id.search_box);
		historyListView = (ListView) findViewById(R.id.history_list);
		// The adapter is built from history here, so extraKey must already be read, which is why
		// onCreate sets it before init().
		listAdapter = new FilterListAdapter(this, getHistroyList());
	}

	@Override
	public void bindViews() {
		
		historyListView.setAdapter(listAdapter);
		historyListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The extra's name is the request code in decimal, so a caller that used 45 reads
				// the keyword from "45".
				intent.putExtra(requestCode + "", listAdapter.getList().get(position).getItemName());
				// Saving a keyword that is already stored leaves the history unchanged, because
				// setHistoryList skips exact duplicates.
				setHistoryList(listAdapter.getList().get(position).getItemName());
				setResult(requestCode, intent);
				finish();
			}
			
		});
		
		editText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				editText.showDropDown();
			}
			
		});
		
		editText.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				editText.showDropDown();
			}
			
		});

		editText.setOnFocusChangeListener(new OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Keeps the dropdown two scaled units narrower than the search box each time focus
				// changes.
				editText.setDropDownWidth(v.getWidth() - getScaleValue(2));
				editText.showDropDown();
			}

		});


		
		editText.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> ad, View view, int position, long id) {
				// Reads the suggestion from the row view itself, so the root of item_dropdown_line
				// must be a TextView or this cast fails.
				String  cvoSearchName = ((TextView)view).getText().toString();
				setHistoryList(cvoSearchName);
				doSearch(cvoSearchName);
				
			}
			
		});
		
		editText.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(lastTextLength>0){
					if(editText.getText().toString().length()==0){
						setInterfaceDataAdapter();
                    }
                }
                // TextWatcher calls onTextChanged before afterTextChanged, so afterTextChanged
                // already sees the new length here.
                lastTextLength=editText.getText().toString().length();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// With the box now empty the popup is toggled; otherwise the dropdown is rebuilt
				// from the typed text and shown.
				if(lastTextLength==0){
                    if(editText.isPopupShowing()){
                        editText.dismissDropDown();
                    }else{
                        editText.showDropDown();
                    }
                }else{
                    setInterfaceDataAdapter();
                    editText.showDropDown();
                }
			}
			
		});
	}
	
	
	/**
	 * 读取SharedPreference中的历史记录
	 */
	public  List<FilterItemVo> getHistroyList(){
		List<FilterItemVo> filterList = new ArrayList<FilterItemVo>();
		if(extraKey==null||extraKey.trim().equals("")){
			return filterList;
		}
		String sharedPreferenceValue =Settings.getSharedPreference(extraKey, "");
		if(sharedPreferenceValue.trim().equals("")){
			return filterList;
		}
		// Entries are comma-separated, so a stored "tea,map" gives two rows with ids 0 and 1.
		String[] valueArray = sharedPreferenceValue.split(",");
		for(int i=0;i<valueArray.length;i++){
			filterList.add(getFilterItemVo(i, valueArray[i], FilterItemType.FILTER_STRING, "", "", new ArrayList<>()));
		}
		return filterList;
	}
	
	public void setHistoryList(String listValue){
		if(listValue==null||listValue.trim().equals("")){
			return;
		}
		// Appends only when the exact keyword is absent: with "tea,map" stored, "map" leaves it as
		// is, while "sun" makes "tea,map,sun"; the list has no size limit.
		String sharedPreferenceValue =Settings.getSharedPreference(extraKey, "");
		String[] valueArray = sharedPreferenceValue.split(",");
		List<String> valueList = new ArrayList<String>();
		if(!sharedPreferenceValue.trim().equals("")){
			for(int i=0;i<valueArray.length;i++){
				valueList.add(valueArray[i]);
			}
			if(!valueList.contains(listValue)){
				sharedPreferenceValue = sharedPreferenceValue+ ","+listValue;
			}
		}else{
			sharedPreferenceValue = listValue;
		}

		Settings.setSharedPreference(extraKey, sharedPreferenceValue);
	}
	
	/**
	 *  调用接口数据adapter化
	 */
	private void setInterfaceDataAdapter() {
		// The dropdown offers one entry, the current text; the fixed height of 42 scaled units
		// fits one row, and threshold 0 lets it show without typing.
		String[] hisArrays = new String[0];
		List<String> historyList = new ArrayList<String>();
		if(!editText.getText().toString().equals("")){
			historyList.add(editText.getText().toString());
			if (ListUtil.isNotEmpty(historyList)) {
				hisArrays = historyList.toArray(hisArrays);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.item_dropdown_line, hisArrays);
				editText.setAdapter(adapter);
				editText.setDropDownHeight(getScaleValue(42));
				editText.setDropDownVerticalOffset(getScaleValue(2)*-1);
				editText.setThreshold(0);
				editText.getDropDownBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SCREEN);

			}
		}
	}
	
	/**
	 * Returns the same result shape as a history-row tap.
	 */
	private void doSearch(String cvoSearchName){
		Intent intent = new Intent();
		intent.putExtra(requestCode + "", cvoSearchName);
		setResult(requestCode, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void finish() {
		super.finish();		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Only 1006 and REQUEST_SEARCH_CODE record a page; onPause repeats these exact names so
		// each page start has a matching end.
		if (requestCode == 1006) {
			MobclickAgent.onPageStart("门票搜索");
		} else if (requestCode == REQUEST_SEARCH_CODE) {
			MobclickAgent.onPageStart("我的战利品搜索");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (requestCode == 1006) {
			MobclickAgent.onPageEnd("门票搜索");
		} else if (requestCode == REQUEST_SEARCH_CODE) {
			MobclickAgent.onPageEnd("我的战利品搜索");
		}
	}
	
}
