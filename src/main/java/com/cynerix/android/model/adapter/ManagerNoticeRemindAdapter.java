/*
 * Lists pre-trip reminder strings, one inflated row each, with a divider under every row but the
 * last.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;

import java.util.List;

/**
 * 
 * 类名称：ManagerNoticeRemindAdapter
 * 类描述：行前提醒adapter
 * 备    注：
 */
public class ManagerNoticeRemindAdapter extends BaseAdapter {

    private List<String> remindStrList;
    
    private Context context;
    
    
    public ManagerNoticeRemindAdapter(Context context,List<String> strList){
        this.context = context;
        this.remindStrList = strList;
    }
    
    
    public int getCount() {
        // The list must be non-null; an empty list yields zero rows.
        return remindStrList.size();
    }

    public Object getItem(int position) {
        return remindStrList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        final String title = remindStrList.get(position);
        final View rootLayout = View.inflate(context, R.layout.manager_essential_item_notice_remind, null);
        TextView remindTitle = (TextView)rootLayout.findViewById(R.id.notice_remind_title);
        remindTitle.setText(title);
        // 最后一项不显示分隔线
        if(position == getCount()-1){
    		// The last row is the one whose position equals getCount()-1, e.g. row 2 of 3;
    		// INVISIBLE keeps the divider's height, and fresh inflation makes an else branch
    		// unnecessary.
    		TextView divider = (TextView)rootLayout.findViewById(R.id.divider);
    		divider.setVisibility(View.INVISIBLE);
    	}
        
        return rootLayout;
    }


    /**
     * 
     * 方法名称：getRemindStrList 
     * 功能描述：获取行前提醒string list
     * 参数说明：@return
     * 返回类型：List<String>
     */
    public List<String> getRemindStrList() {
        return remindStrList;
    }


    /**
     * 
     * 方法名称：setRemindStrList 
     * 功能描述：设置行前提醒
     * 参数说明：@param remindStrList
     * 返回类型：void
     */
    public void setRemindStrList(List<String> remindStrList) {
        this.remindStrList = remindStrList;
    }
}
