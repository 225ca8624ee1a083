/*
 * Lists every ItemEntity of the multi-item header menu with its icon and title. A click on a row
 * dispatches on itemType to the matching FunctionEventBase action and then closes the popup
 * through HeaderBase.removePop. The tel action dials the number held in the HeaderInitEntity
 * passed to the constructor.
 */
package com.cynerix.hybrid.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.hybrid.R;

import java.util.List;

public class HeaderMultiItemAdapter extends BaseAdapter {
	private List<ItemEntity> lisItemEntity;
	private Context context;
	private HeaderBase headerBase;
	private HeaderInitEntity headerInitEntity;
	private FunctionEventBase funtionEventBase;

	public HeaderMultiItemAdapter(Context context, List<ItemEntity> lisItemEntity, HeaderBase headerBase,
			HeaderInitEntity headerInitEntity, FunctionEventBase funtionEventBase) {
		this.context = context;
		this.lisItemEntity = lisItemEntity;
		this.headerBase = headerBase;
		this.headerInitEntity = headerInitEntity;
		this.funtionEventBase = funtionEventBase;
	}

	@Override
	public int getCount() {
		return lisItemEntity.size();
	}

	@Override
	public Object getItem(int position) {
		return lisItemEntity.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHold hold = null;
		ImageView iv_item_pic=null;
		TextView tv_title=null;
		if ((view = View.inflate(context, R.layout.header_multi_item, null)).getTag() ==null) {
			iv_item_pic = (ImageView) view.findViewById(R.id.iv_item_pic);
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			hold = new ViewHold();
			hold.imageView = iv_item_pic;
			hold.textView = tv_title;
		}
		else {
			 hold = (ViewHold) view.getTag();
			 iv_item_pic = hold.imageView;
			 tv_title = hold.textView;
		}
		iv_item_pic.setImageResource(lisItemEntity.get(position).pic);
		tv_title.setText(lisItemEntity.get(position).title);

		// The listener covers the whole row and captures position, so a click acts on the entity
		// at that index of lisItemEntity at the moment of the click.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ItemEntity itemEntity = lisItemEntity.get(position);
				// itemType must match one of these strings exactly. An unknown type triggers no
				// action but still closes the popup, and a null itemType throws before removePop
				// runs.
				if (itemEntity.itemType.equals("favorite")) {
					funtionEventBase.favorite();
				} else if (itemEntity.itemType.equals("history")) {
					funtionEventBase.history();
				} else if (itemEntity.itemType.equals("home")) {
					funtionEventBase.home();
				} else if (itemEntity.itemType.equals("my_favorite")) {
					funtionEventBase.myFavorite();
				} else if (itemEntity.itemType.equals("search")) {
					funtionEventBase.search();
				} else if (itemEntity.itemType.equals("share")) {
					funtionEventBase.share();
				} else if (itemEntity.itemType.equals("tel")) {
					// headerInitEntity must be non-null when a tel item is clicked.
					funtionEventBase.tel(headerInitEntity.tel);
				}
				// Runs after every branch, so any click dismisses the popup.
				headerBase.removePop();
			}

		});

		return view;
	}

	public class ViewHold {
		public ImageView imageView;
		public TextView textView;
	}
}
