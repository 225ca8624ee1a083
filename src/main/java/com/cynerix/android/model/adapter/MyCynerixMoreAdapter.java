/*
 * Backs a fixed menu of seven rows. Each call inflates a fresh more_item view and sets its title
 * from position 0 to 6. Only row 3 also fills the second text view, with the new-version label.
 * getItem returns null, so clicks have to be handled by position.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;

public class MyCynerixMoreAdapter extends BaseAdapter {

	private Context context;

	public MyCynerixMoreAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {

		// Seven matches the cases 0 to 6 in getView; a new entry needs both this count and a new
		// case.
		return 7;
	}

	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is never reused, so each row starts from the layout's defaults and the
		// version text stays at the layout value on every row but 3.
		View view = View.inflate(context, R.layout.more_item, null);
		TextView title = (TextView) view.findViewById(R.id.more_title);
		
		TextView vCode = (TextView) view.findViewById(R.id.more_v_update);
		switch (position) {
		case 0:
			title.setText(context.getResources().getString(R.string.more_setting));
			break;
		case 1:
			title.setText(context.getResources().getString(R.string.more_custom_service_tel));
			break;
		case 2:
			title.setText(context.getResources().getString(R.string.more_new_functions));
			break;
		case 3:
			title.setText(context.getResources().getString(R.string.more_check_version));//检查更新
			vCode.setText(context.getResources().getString(R.string.more_new_version));
			break;
		case 4:
			
			title.setText(context.getResources().getString(R.string.more_feed_back));//反馈意见
			break;
		case 5:
			title.setText(context.getResources().getString(R.string.more_qa));
			break;
		case 6:
			title.setText(context.getResources().getString(R.string.more_cynerix_shops));
			break;
		}

		return view;
	}
}
