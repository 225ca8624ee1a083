/*
 * Lets the user collect up to four tags, either typed into a text field or tapped from a grid of
 * recently used tags fetched through the controller, and returns them to the caller. The chosen
 * tags live in one list shared with the list view's adapter, so each change is followed by
 * notifyDataSetChanged. Leaving through goBack or the back key joins the tags with commas into the
 * result extra "lable" with RESULT_OK.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangRecentTagResultReceivedCallback;
import com.cynerix.android.controller.imp.aoyouhelp.AYBangControllerImp;
import com.cynerix.android.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CynerixLabelActivity extends BaseActivity {
	private EditText edt_label;
	private ListView listView;
	private GridView gridView;

	AYBangControllerImp ayBangControllerImp;
	private List<String> list = new ArrayList<String>();
	private CynerixLabelAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ayh_activity_aoyoulable);

		// Must exist before bindViews runs, because bindViews registers its callback on this
		// controller and requests the recent tags.
		ayBangControllerImp = new AYBangControllerImp(this);

		init();
		// The spinner is dismissed in the recent-tag callback, whether or not a result arrived.
		showLoadingView();
	}

	@Override
	public void findViews() {
		if (baseTitleBar != null) {
			baseTitleBar.setVisibility(View.GONE);
		}
		;
		gridView = (GridView) findViewById(R.id.grid_view);
		listView = (ListView) findViewById(R.id.list_view);
		edt_label = (EditText) findViewById(R.id.edt_label);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Grid taps follow the four-tag limit that add() enforces, and skip tags already
				// chosen.
				String lable = (String) parent.getAdapter().getItem(position);
				if (list.contains(lable)) {
					return;
				}
				if (list.size() >= 4) {
					Toast.makeText(CynerixLabelActivity.this, "最多只能添加4个标签", Toast.LENGTH_SHORT).show();
					return;
				}
				list.add(lable);
				listView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	public void bindViews() {
		// The adapter is given the same list instance that add() and grid taps change.
		adapter = new CynerixLabelAdapter(this, 0, list, listView);

		listView.setAdapter(adapter);

		ayBangControllerImp
				.setOnAYBangRecentTagResultReceivedCallback(new OnAYBangRecentTagResultReceivedCallback() {
					@Override
					public void onReceived(List<String> result) {
						if (loadingView != null) {
							loadingView.dismiss();
						}
						// On a null result the grid stays without an adapter. The chosen-tag list
						// is hidden only while no tag has been picked.
						if (result != null) {
							gridView.setAdapter(new GrideViewApapter(
									CynerixLabelActivity.this, 0, result));
							if (isEmpty()) {
								listView.setVisibility(View.INVISIBLE);
							}else{
								listView.setVisibility(View.VISIBLE);
							}
						}

					}
				});

		// 获取最近使用
		ayBangControllerImp.getRecentUseTag();
	}

	public void add(View v) {
		// Blank or whitespace-only input is ignored, and the tag that is stored is the trimmed
		// text.
		if (!TextUtils.isEmpty(edt_label.getText().toString().trim())) {
			if (list != null && list.size() >= 4) {
				Toast.makeText(this, "最多只能添加4个标签", Toast.LENGTH_SHORT).show();
			} else {
				list.add(edt_label.getText().toString().trim());
				listView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				// The field is cleared only after a successful add, so text refused by the
				// four-tag limit stays in place for the user.
				edt_label.setText("");
			}

		}

	}

	public void goBack(View v) {
		Intent data = new Intent();
		StringBuilder sb = new StringBuilder();
		// Joins the tags without a trailing comma: ["a", "b", "c"] gives "a,b,c". An empty list
		// gives an empty string, which is still returned with RESULT_OK.
		for (int i = 0; i < list.size(); i++) {
			if (i == (list.size() - 1)) {
				sb.append(list.get(i));
			} else {
				sb.append(list.get(i) + ",");
			}
		}
		data.putExtra("lable", sb.toString());
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Does not call super. It sets the same comma-joined result as goBack and finishes itself, so
	 * the caller gets the tags either way.
	 */
	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i == (list.size() - 1)) {
				sb.append(list.get(i));
			} else {
				sb.append(list.get(i) + ",");
			}
		}
		data.putExtra("lable", sb.toString());
		setResult(RESULT_OK, data);
		finish();
	}
	private boolean isEmpty(){
		return list.size()==0;
	}

	/**
	 * Grid adapter for the recent tags. Each row's TextView is stored as the view tag for reuse.
	 */
	class GrideViewApapter extends ArrayAdapter<String> {
		private Context context;

		public GrideViewApapter(Context context, int resource, List<String> data) {
			super(context, resource, data);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_aoyoubangsearch_gridview, null);
				textView = (TextView) convertView
						.findViewById(R.id.search_text);
				convertView.setTag(textView);
			} else {
				textView = (TextView) convertView.getTag();
			}
			textView.setText(getItem(position));

			return convertView;
		}

	}

}
