/*
 * Lists traveller names for an order as plain rows. Each call to getView builds a new black
 * TextView holding the person's name and ignores convertView, so rows are never recycled.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.model.PersonVo;

import java.util.List;

public class OrderDetailTravellerAdapter extends BaseAdapter{

	/**
	 * Travellers shown as rows; getCount and getItem read it directly, so it must be non-null.
	 */
	private List<PersonVo> lisPerson;
	private Context context;
	
	public OrderDetailTravellerAdapter(List<PersonVo> lisPerson, Context context) {
		super();
		this.lisPerson = lisPerson;
		this.context = context;
	}

	@Override
	public int getCount() {
		return lisPerson.size();
	}

	@Override
	public Object getItem(int position) {
		return lisPerson.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonVo person = (PersonVo)this.getItem(position);
		// A fresh TextView is created on every call and convertView is never reused, so scrolling
		// allocates a new view for each row.
		TextView tv = new TextView(context);
		tv.setTextColor(Color.BLACK);
		tv.setText(person.getName());
		// WRAP_CONTENT is a layout rule, so it is applied through the layout params rather than
		// as a pixel width.
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return tv;
	}
	
}
