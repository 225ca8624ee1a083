/*
 * Adapts a caller-owned message list, read directly by getCount and getItem, so the list must be
 * non-null. getView fetches the message at the position and, if present, reads the unread or the
 * read color state list according to getMesssageRead. It returns the convertView it was given,
 * without inflating or binding a view.
 */
package com.cynerix.android.model.adapter.mymessage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.model.mymesssage.MyMessageVo;

import java.util.List;

public class MyMessageAdapter extends BaseAdapter {

	private List<MyMessageVo> messageLsit; 
	private Context context;
	
	public MyMessageAdapter(Context context,List<MyMessageVo> messageLsit){
		this.context = context;
		this.messageLsit = messageLsit;
	}
	
	@Override
	public int getCount() {
		
		return messageLsit.size();
	}

	@Override
	public Object getItem(int position) {
		
		return messageLsit.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyMessageVo messageItem=(MyMessageVo)getItem(position);
		if(messageItem!=null){
			if(messageItem.getMesssageRead()==false){
				context.getResources().getColorStateList(ColorOrDimenIds.message_unread);
			}else{
				context.getResources().getColorStateList(ColorOrDimenIds.message_read);
			}
		}
		return convertView;
	}
	
	

}
