/*
 * Feeds a list view with message-history rows, one inflated row per message, showing a read or
 * unread icon, the date and an HTML-rendered title. A tap on a row's button opens a detail screen
 * chosen by the message type, then asks the caller-supplied controller to mark that message read,
 * passing this adapter along. Types 4 and 5 also trigger a second call on a controller the adapter
 * builds itself. The context must be an Activity, because the click handler casts it to one to
 * start screens.
 */
package com.cynerix.android.model.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.MessageHistoryVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.aoyouframework.core.Utility;
import com.cynerix.android.view.manager.ManagerMessageDetailActivity;
import com.cynerix.android.view.manager.ManagerWishDetailActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * 类名称：ManagerMessageAdapter
 * 类描述：消息列表适配器
 * 备    注：
 */
public class ManagerMessageAdapter extends BaseAdapter {
	
	private static final long year = 1094004736L;
	
	private static final long day = 50065408L;

	private Context context;
    
    /**
     * Backing list for every count, item and row lookup; setMessageList replaces it.
     */
    private List<MessageHistoryVo> messageList;
    
    private Map<Integer, MessageHistoryVo> messageHistoryMap;
    
    private Intent intent;
    
    /**
     * Controller handed in by the caller, used after every tap to mark the tapped message read.
     */
    private ManagerControllerImp managerControllerImp;
    
    /**
     * Overwritten with the tapped message's type on each type 4 or 5 tap, just before the
     * recommend call.
     */
    private int proType;
    
    private int proMoID;

    /** 记录当前时间（毫秒） */
    private long currentTime;
    
    /**
     * Separate controller built from the context in the constructor, called only for type 4 and 5
     * messages.
     */
    private ManagerControllerImp controllerImp;

	public ManagerMessageAdapter(Context context, 
			List<MessageHistoryVo> messageHistoryList, ManagerControllerImp managerControllerImp){
		this.context=context;
		messageList = messageHistoryList;
        this.managerControllerImp = managerControllerImp;
        currentTime = System.currentTimeMillis();
        controllerImp = new ManagerControllerImp(context);
	}

    public int getCount() {
    	// Zero rows whenever ListUtil.isNotEmpty reports the list empty, so the view asks for no
    	// rows.
    	return ListUtil.isNotEmpty(messageList) ? messageList.size() : 0;
    }

    public Object getItem(int position) {
    	// Returns null in the empty case; getView checks for that and then returns a row with
    	// nothing bound.
    	return ListUtil.isNotEmpty(messageList) ? messageList.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so no value left over from an earlier message has
		// to be cleared.
		View view = View.inflate(context, R.layout.manager_msg_item, null);
		TextView readFlag = (TextView)view.findViewById(R.id.manager_msg_readflag);
		TextView date = (TextView)view.findViewById(R.id.manager_msg_date);
		TextView content = (TextView)view.findViewById(R.id.manager_msg_text);
		TextView btn = (TextView)view.findViewById(R.id.manager_msg_btn);
		
		if (getItem(position) != null) {
			final MessageHistoryVo messageVo = (MessageHistoryVo) getItem(position);
			RelativeLayout.LayoutParams params = null;
			// 已读标识，为零时未读，否则为已读
			Utility utility = new Utility(context);
			// A read flag of 0 means unread and gets the new-message icon 13 by 10 scaled units;
			// any other value gets the read icon, 13 by 14.
			if (messageVo.getReadFlag() == 0) {
				params = new RelativeLayout.LayoutParams(utility.getScaleValue(13), utility.getScaleValue(10));
				readFlag.setBackgroundResource(R.drawable.manager_icon_msg_new);
			}else{
				params = new RelativeLayout.LayoutParams(utility.getScaleValue(13), utility.getScaleValue(14));
				readFlag.setBackgroundResource(R.drawable.manager_icon_msg_read);
			}
			// Both icons sit 2 scaled units above the parent's bottom edge, so icons of different
			// heights share one baseline.
			params.bottomMargin = utility.getScaleValue(2);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			readFlag.setLayoutParams(params);
			
			// 时间
			if (messageVo.getInputDate() != null) {
				// The pattern prints year, month and day followed by their Chinese unit
				// characters, with no zero padding on month or day.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日", Locale.getDefault());
				date.setTextSize(10);
				date.setText(dateFormat.format(messageVo.getInputDate()));
			}
			
			// 内容
			if (messageVo.getTitle() != null) {
				// The title may hold HTML markup, which Html.fromHtml turns into styled text; a
				// null title leaves the layout's default text.
				content.setText(Html.fromHtml(messageVo.getTitle()));
			}
			
			// 响应事件
			btn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
				    switch (messageVo.getType()) {
                        case 1:
                            // Type 1 opens the wish detail screen with the history ID; the cast
                            // below throws ClassCastException if the context isn't an Activity.
                            intent=new Intent(context,ManagerWishDetailActivity.class);
                            intent.putExtra("manager_journey_detail", messageVo.getHistoryID());
                            ((Activity)context).startActivity(intent);
                            // Mark-read runs after the screen starts; the adapter is passed so the
                            // controller can refresh this list.
                            managerControllerImp.updateMessageReadByMessageVo(messageVo, ManagerMessageAdapter.this);
                            break;

                        default:
                            // Any type other than 1, including 4 and 5, opens the message detail
                            // screen carrying the message content.
                            intent=new Intent(context,ManagerMessageDetailActivity.class);
                            intent.putExtra("manager_message_detail", messageVo.getContent());
                            ((Activity)context).startActivity(intent);
                            managerControllerImp.updateMessageReadByMessageVo(messageVo, ManagerMessageAdapter.this);
                            break;
                    }
					
    				// Runs after the first switch, so a type 4 or 5 tap both opens message detail
    				// and makes the recommend call.
    				switch (messageVo.getType()) {
                        case 4:
                        case 5:
                            proMoID = messageVo.getHistoryID();
                            proType = messageVo.getType();
                            controllerImp.AccessToRecommendFun(proMoID,proType);
                            break;
                    }
				}
			});
		}
		return view;
	}
    
    /**
     * 方法名称：getMessageList 
     * 功能描述：获取消息数据
     * 参数说明：@return
     * 返回类型：List<MessageHistoryVo>
     */
    public List<MessageHistoryVo> getMessageList() {
        return messageList;
    }

    /**
     * 方法名称：setMessageList 
     * 功能描述：设置消息数据
     * 参数说明：@param messageList
     * 返回类型：void
     */
    public void setMessageList(List<MessageHistoryVo> messageList) {
        // getList returns its argument as is, so the caller's list object itself is stored; the
        // view shows it only after notifyDataSetChanged.
        this.messageList = getList(messageList);
    }
    
    
    private List<MessageHistoryVo> getList(List<MessageHistoryVo> messageHistoryList) {
        return messageHistoryList;
    }
}
