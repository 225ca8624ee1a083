/*
 * Lists pre-trip notices, one inflated row per NoticeVo, with the title and three status badges
 * that show only when their flag is 1. Tapping a row opens the notice detail screen with the whole
 * NoticeVo attached as an extra.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.NoticeVo;
import com.cynerix.android.view.manager.ManagerNoticeDetailActivity;

import java.util.List;

/**
 * 
 * 类名称：ManagerNoticeAdapter
 * 类描述：行前须知adapter
 * 备    注：
 */
public class ManagerNoticeAdapter extends BaseAdapter {

    /**
     * Must be non-null: getCount, getItem and getView dereference it without any check.
     */
    private List<NoticeVo> noticeList;
    
    private Context context;
    
    
    public ManagerNoticeAdapter(Context context,List<NoticeVo> noticeList){
        this.context = context;
        this.noticeList = noticeList;
    }
    
    
    public int getCount() {
        return noticeList.size();
    }

    public Object getItem(int position) {
        return noticeList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        final NoticeVo noticeVo = noticeList.get(position);
        // A new row is inflated on each call, so each badge's visibility is set explicitly in both
        // branches.
        final View rootLayout = View.inflate(context, R.layout.manager_essential_item_notice, null);
        TextView noticeTitle = (TextView)rootLayout.findViewById(R.id.notice_title);
        TextView noticeRead = (TextView)rootLayout.findViewById(R.id.notice_read);
        TextView noticeReady = (TextView)rootLayout.findViewById(R.id.notice_ready);
        TextView noticeRemind = (TextView)rootLayout.findViewById(R.id.notice_remind);
        noticeTitle.setText(noticeVo.getNoticeTitle());
        
        // 设置顶部信息
        if(noticeVo.getIsread() == 1){
            // Only the value 1 shows the read badge; any other value makes it INVISIBLE, which
            // keeps its space so the title doesn't shift.
            noticeRead.setVisibility(View.VISIBLE);
        }else{
            noticeRead.setVisibility(View.INVISIBLE);
        }
        
        if(noticeVo.getIsready() == 1){
            noticeReady.setVisibility(View.VISIBLE);
        }else{
            noticeReady.setVisibility(View.INVISIBLE);
        }
        
        if(noticeVo.getIsremind() == 1){
            noticeRemind.setVisibility(View.VISIBLE);
        }else{
            noticeRemind.setVisibility(View.INVISIBLE);
        }
        
        rootLayout.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                Intent intent = new Intent(context, ManagerNoticeDetailActivity.class);
                // The whole NoticeVo is put in the intent, so it must be Serializable or
                // Parcelable for this putExtra overload to compile.
                intent.putExtra("manager_essential_item_notice", noticeVo);
                context.startActivity(intent);
            }
        });
        
        return rootLayout;
    }


    /**
     * 
     * 方法名称：getNoticeList 
     * 功能描述：获取通知list
     * 参数说明：@return
     * 返回类型：List<NoticeVo>
     */
    public List<NoticeVo> getNoticeList() {
        return noticeList;
    }


    /**
     * 
     * 方法名称：setNoticeList 
     * 功能描述：设置通知list
     * 参数说明：@param noticeList
     * 返回类型：void
     */
    public void setNoticeList(List<NoticeVo> noticeList) {
        // Replaces the list reference; the view redraws only after notifyDataSetChanged.
        this.noticeList = noticeList;
    }
}
