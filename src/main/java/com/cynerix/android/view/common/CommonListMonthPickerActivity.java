/*
 * Lets the user tick several months, or a single no-limit entry, from a list passed in the Intent,
 * and returns the choice as one comma-separated string. onCreate reads the value list, the title,
 * the request code and the earlier selection string. initializeComponents then removes duplicate
 * names, marks the items that match the earlier selection and copies the marked items into
 * selectMonthList. Taps keep the no-limit entry exclusive of the other months. The confirm button
 * orders the chosen months starting from the current month before joining them, and returns the
 * string under the request code as both result code and extra key.
 */
package com.cynerix.android.view.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.adapter.ListMonthAdapter;
import com.cynerix.android.util.AppUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 月份多选筛选界面
 */
@NBSInstrumented
public class CommonListMonthPickerActivity extends Activity {

	public static final String PARAM_REQUEST_CODE ="request_code_month";
	public static final String PARAM_REQUEST_TITLE = "request_title";
	public static final String PARAM_VALUE_COLLECTION = "value_collection";
	public static final String PARAM_RESULT_COLLECTION = "result_collection";
	public static final String PARAM_REQUEST_VALUE="request_value";
	public static final String PARAM_REQUEST_MONTH = "request_month";
	
	public static final int RESPONSE_PICK_ITEM = 2000;

	private ListView pickerList = null;
	private Button goBackButton;

	private int requestCode;
	private ArrayList<FilterItemValueVo> valueCollection = null;
	/**
	 * Holds the items currently ticked; the click handler keeps it in step with each item's
	 * boolean value.
	 */
	private ArrayList<FilterItemValueVo> selectMonthList = null;

	private TextView titleView;
	private String requestTitle = null;
	private Button monthSureBtn;
	private String monthString;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_month_list_picker);
		this.valueCollection = (ArrayList<FilterItemValueVo>) this.getIntent()
				.getExtras().get(PARAM_VALUE_COLLECTION);
		this.requestTitle= (String) this.getIntent()
				.getExtras().get(PARAM_REQUEST_TITLE);
		// Falls back to -10086 when the caller sent no request code; that value is then used as
		// the result code and the extra key.
		this.requestCode = getIntent().getIntExtra(PARAM_REQUEST_CODE, -10086);
		this.monthString = (String) this.getIntent()
				.getExtras().get(PARAM_REQUEST_MONTH);
		initializeComponents();
	}

	private void initializeComponents() {

		this.titleView = (TextView) this.findViewById(R.id.picker_title);
		this.titleView.setText("" + this.requestTitle);

		this.pickerList = (ListView) this
				.findViewById(R.id.activity_list_picker_list);
		if (selectMonthList == null) {
			selectMonthList = new ArrayList<FilterItemValueVo>();
		}
		if (valueCollection != null) {
			// 月份去重
			for (int i = 0; i < valueCollection.size() - 1; i++) {
				// Walking j down from the end means remove(j) never shifts an index still to be
				// checked, and the first occurrence of each name is kept; for example, names A, B,
				// A become A, B.
				for (int j = valueCollection.size() - 1; j > i; j--) {
					if (valueCollection.get(j)
							.getValueName()
							.equals(valueCollection.get(i).getValueName())) {
						valueCollection.remove(j);
					}
				}
			}
		}
		// Each entry of the earlier selection is matched against an item name only after the
		// calendar_month string is appended to it.
		String[] monthList = monthString.split(",");
		for (int i = 0;i<monthList.length;i++) {
			for (int j = 0;j<valueCollection.size();j++) {
				if ((monthList[i]+getString(R.string.calendar_month)).equals(valueCollection.get(j).getValueName())) {
					valueCollection.get(j).setValue(true);
				}
				if (monthList[i].contains(
						getString(R.string.calendar_month)
								+ getString(R.string.calendar_after))) {
					// Any entry containing the month-plus-after text ticks the last list item, so
					// that entry has to sit at the end of the list.
					valueCollection.get(valueCollection.size()-1).setValue(true);
				}
				// This runs for every entry-and-item pair, so a later entry that is not no-limit
				// unticks a no-limit item that an earlier entry ticked.
				if (!monthList[i].equals(getString(R.string.common_filter_nolimit)) && (valueCollection.get(j).getValueName().equals(getString(R.string.common_filter_nolimit)))) {
					valueCollection.get(j).setValue(false);
				}
			}
		}
		for (int i = 0;i<valueCollection.size();i++) {
			// The cast to Boolean requires every item's value to be a Boolean by this point.
			if ((Boolean) valueCollection.get(i).getValue()) {
				selectMonthList.add(valueCollection.get(i));
			}
		}
		final ListMonthAdapter adapter = new ListMonthAdapter(this,
				valueCollection);
		this.pickerList.setAdapter(adapter);
		AppUtils.setListViewHeightBasedOnChildren(pickerList);
		this.pickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				//选择了全部月份
				if (((FilterItemValueVo) adapter.getItem(position)).getValueName().equals(getString(R.string.common_filter_nolimit))) {
					// Choosing no limit empties the selection and leaves only this item ticked.
					selectMonthList.clear();
					selectMonthList.add(valueCollection.get(position));
					for (int i = 0;i<adapter.getList().size();i++) {
						((FilterItemValueVo) adapter.getItem(i)).setValue(false);
					}
					((FilterItemValueVo) adapter.getItem(position)).setValue(true);
				}else {
					//已经选择了全部月份的情况下，点击了其它月份，则把全部月份的设置为未选中状态
					for (int i = 0;i<adapter.getList().size();i++) {
						// Any other tap first unticks and drops the no-limit item, then toggles
						// the tapped month in both the list and the flag.
						if (((FilterItemValueVo) adapter.getItem(i)).getValueName().equals(getString(R.string.common_filter_nolimit))) {
							((FilterItemValueVo) adapter.getItem(i)).setValue(false);
							selectMonthList.remove((FilterItemValueVo) adapter.getItem(i));
						}
					}
					// A position is valid in both valueCollection and the adapter because the
					// adapter was built from valueCollection.
					if (selectMonthList.contains(valueCollection.get(position))) {
						selectMonthList.remove(valueCollection.get(position));
						((FilterItemValueVo) adapter.getItem(position)).setValue(false);
					}else {
						selectMonthList.add(valueCollection.get(position));
						((FilterItemValueVo) adapter.getItem(position)).setValue(true);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
		
		this.monthSureBtn = (Button) this.findViewById(R.id.get_month_sure);
		this.monthSureBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// months gathers the no-limit text and the numeric months, while monthafter holds
				// the after entries so they can be appended last.
				String months = "";
				String monthafter = "";
				List<Integer> monthList = new ArrayList<Integer>();
				if (selectMonthList != null) {
					for (int i = 0;i<selectMonthList.size();i++) {
						String monthStr = selectMonthList.get(i).getValueName();
						if (monthStr.contains(
								getString(R.string.calendar_month)
										+ getString(R.string.calendar_after))) {
							monthafter += monthStr;
						}else if (!monthStr.equals(getString(R.string.common_filter_nolimit))) {
							// Strips the last character of the name and parses the rest as the
							// month number.
							int month = Integer.valueOf(monthStr.substring(0,monthStr.length()-1));
							// Calendar.MONTH 从0开始，转换为1~12
							int currentmonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
							Log.v("tripapp", "currentmonth="+currentmonth);
							// Months earlier than the current one are shifted by 12 so they sort
							// after the rest of this year; in month 10, picks 2 and 11 become 14
							// and 11 and sort to 11, 14.
							if (month<currentmonth) {
								month = month+12;
							}
							monthList.add(month);
						}else {
							months += monthStr;
						}
					}
					Collections.sort(monthList,new Comparator<Integer>() {
						@Override
						public int compare(Integer lhs, Integer rhs) {
							int result = 0;
							// Together these comparisons sort the values in ascending order.
							if (lhs>rhs) {
								result = 1;
							}
							if (lhs<rhs) {
								result = -1;
							}
							if (lhs<0) {
								result = 1;
							}
							return result;
						}
					});
					for (int i = 0;i<monthList.size();i++) {
						if (i>0) {
							months += ",";
						}
						// Maps the shifted values back to 1 to 12: 14 % 12 gives 2, and 12 % 12
						// gives 0, which is written as 12.
						months += monthList.get(i)%12==0?12:monthList.get(i)%12;
					}
					// After entries go at the end, preceded by a comma only when numeric months
					// were written.
					if (!monthafter.equals("")) {
						if (monthList!=null && monthList.size()>0) {
							months += ",";
						}
						months += monthafter;
					}
				}
				// The request code is both the result code and the extra key; for example, code 3
				// stores the string under key "3".
				CommonListMonthPickerActivity.this.setResult(
						requestCode,
						new Intent().putExtra("" + requestCode,
								months));
				CommonListMonthPickerActivity.this.finish();
			}
		});
		this.goBackButton = (Button) this
				.findViewById(R.id.ticket_order_item_add);
		// The back button finishes without calling setResult, so no month string is returned.
		this.goBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonListMonthPickerActivity.this.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// This page name must match the one passed to onPageEnd in onPause.
		MobclickAgent.onPageStart("日期筛选");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("日期筛选");
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Reports the start and stop of this activity to the NBS monitor.
		NBSApplicationStateMonitor.getInstance().activityStarted();
	}
	@Override
	protected void onStop() {
		super.onStop();
		NBSApplicationStateMonitor.getInstance().activityStopped();
	}
}
