package com.cynerix.android.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import androidx.lifecycle.Observer;

import app.common.PreferenceStore;
import app.links.AppUtils;
import app.links.CalendarDate;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.message.CyneRixMessageVo;
import com.cynerix.android.model.message.MessageInfo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;

import app.database.HomeDataHolder;

public class MessageHomePageActivity extends BaseActivity<HomeViewModel> {
    private BaseActivity currentActivity;
    private HomeDataHolder sessionHelper;
    protected PreferenceStore prefs;
    private MessageInfo messageInfo;
    private LinearLayout messageLayout;
    private ImageView unreadDot;
    private TextView timeText;
    private TextView titleText;
    private ImageView serviceIcon;
    private TextView serviceNameText;
    private String linkUrl;
    private TextView serviceSubtitle;
    private TextView serviceTextView;
    private LinearLayout dismissLayout;
    private int pageIndex=1;
    private int pageSize=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIdsMain.message_home_page);
        initTitleBar();
        if (baseTitleText != null) {
            baseTitleText.setText(AppResourceIds.message_home_title);
        }
        sessionHelper = new HomeDataHolder(this);
        prefs = new PreferenceStore(this);
        initPage();

    }

    /**
     * 初始化页面数据
     */

    private void loadMessages(){
        currentActivity=this;
        mViewModel.getCyneRixMessageList(pageIndex,pageSize,0);
    }
    @Override
    protected void onStart() {
        super.onStart();
        loadMessages();
    }
    @Override
    public void bindListeners() {
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageInfo != null) prefs.putLong("message_click_time", messageInfo.getStartTime());
                Intent intent=new Intent(MessageHomePageActivity.this, MessageFindListActivity.class);

                startActivity(intent);
            }
        });

        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceHelper.getInstance().openOnlineService(currentActivity);
                serviceIcon.setVisibility(View.GONE);
                AppUtils.dataLoaded=false;
                linkUrl="";
                prefs.putString("sharePreferenceHelper", "");
            }
        });
    }

    // back button shown in the title bar
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void findViews() {
        messageLayout = (LinearLayout) findViewById(ResourceIds2.message_layout);
        unreadDot = (ImageView) findViewById(ResourceIds2.unread_dot);
        timeText = (TextView) findViewById(ResourceIds2.message_time);
        titleText = (TextView) findViewById(ResourceIds2.message_title);
        serviceIcon = (ImageView) findViewById(ResourceIds2.service_icon);
        serviceNameText = (TextView) findViewById(ResourceIds2.service_name);
        serviceSubtitle=(TextView)findViewById(ResourceIds2.service_subtitle);
        serviceTextView = (TextView) findViewById(ResourceIds2.service_text);
        dismissLayout = (LinearLayout) findViewById(ResourceIds2.service_layout);

    }

    private void bindMessage(){
        try{
            if(messageInfo!=null) {
                titleText.setText(messageInfo.getTitle());
                long messageClickTime = prefs.getLong2("message_click_time", 0);
                if (messageInfo.getStartTime() > messageClickTime) {
                    unreadDot.setVisibility(View.VISIBLE);
                } else {
                    unreadDot.setVisibility(View.GONE);
                }
                long startCreateTime = messageInfo.getStartTime();
                long startUpdateTime = messageInfo.getCurrentTime();
                long deltTime = (startUpdateTime - startCreateTime) / 60;
                String showTime = "";
                if (deltTime >= 5) {
                    CalendarDate clickCalendar = AppUtils.getDateTimeInfo(startCreateTime * 1000);
                    CalendarDate currentCalendar = AppUtils.getDateTimeInfo(startUpdateTime * 1000);
                    if (clickCalendar != null && currentCalendar != null) {
                        int clickYear = clickCalendar.getYear();
                        int clickMonth = clickCalendar.getMonth();
                        int clickDay = clickCalendar.getDay();
                        int clickHour = clickCalendar.getHour();
                        int clickMinute = clickCalendar.getMinute();
                        int currentYear = currentCalendar.getYear();
                        int currentMonth = currentCalendar.getMonth();
                        int currentDay = currentCalendar.getDay();
                        if (currentYear > clickYear) {
                            showTime = String.valueOf(clickYear) + "." + String.valueOf(clickMonth) + "." + clickDay;
                        } else {
                            if (currentMonth > clickMonth) {
                                showTime = String.valueOf(clickYear) + "." + String.valueOf(clickMonth) + "." + String.valueOf(clickDay);
                            } else {
                                if (currentDay > clickDay) {
                                    int diffDay = currentDay - clickDay;
                                    if (diffDay > 1) {
                                        showTime = String.valueOf(clickYear) + "." + String.valueOf(clickMonth) + "." + String.valueOf(clickDay);
                                    } else {
                                        showTime = getResources().getString(AppResourceIds.yesterday);
                                    }

                                } else {
                                    String numberStr = String.valueOf(clickMinute);
                                    String strNumber = numberStr;
                                    if (numberStr.length() == 1) {
                                        strNumber = "0" + numberStr;
                                    }
                                    showTime = String.valueOf(clickHour) + ":" + strNumber;
                                }
                            }
                        }
                    }
                } else {
                    showTime = getResources().getString(AppResourceIds.just_now);
                }
                timeText.setText(showTime);
                if (AppUtils.dataLoaded) {
                    serviceIcon.setVisibility(View.VISIBLE);
                    String message = prefs.getString2("inComingMessage", "");
                    if (!message.equals("")) {
                        String[] msgs = Arrays.copyOf(message.split("\\|"), 4);
                        if (msgs[0] != null && !msgs[0].equals("")) {
                            serviceNameText.setText(msgs[0]);
                        } else {
                            serviceNameText.setText("客服消息");
                        }
                        if (msgs[1] != null && !msgs[1].equals("")) {
                            serviceTextView.setText(msgs[1]);
                        } else {
                            serviceTextView.setText("客服消息");
                        }
                        if (msgs[2] != null && !msgs[2].equals("")) {
                            linkUrl=msgs[2];
                        }
                        if(msgs[3]!=null && !msgs[3].equals("")){
                            serviceSubtitle.setText(msgs[3]);
                        }
                    }
                } else {
                    serviceIcon.setVisibility(View.GONE);
                }
                showContentView();
            }else{
                if (AppUtils.dataLoaded) {
                    AppUtils.dataLoaded = false;
                    String message = prefs.getString2("inComingMessage", "");
                    if (!message.equals("")) {
                        String[] msgs = Arrays.copyOf(message.split("\\|"), 4);
                        if (msgs[0] != null && !msgs[0].equals("")) {
                            serviceNameText.setText(msgs[0]);
                        } else {
                            serviceNameText.setText("客服消息");
                        }
                        if (msgs[1] != null && !msgs[1].equals("")) {
                            serviceTextView.setText(msgs[1]);
                        } else {
                            serviceTextView.setText("客服消息");
                        }
                        if (msgs[2] != null && !msgs[2].equals("")) {
                            linkUrl=msgs[2];
                        }
                        if(msgs[3]!=null && !msgs[3].equals("")){
                            serviceSubtitle.setText(msgs[3]);
                        }
                    }
                }else{
                    showEmptyView();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void observeData() {
        super.observeData();

        mViewModel.getCynerixMessageListBean().observe(this, new Observer<CyneRixMessageVo>() {
            @Override
            public void onChanged(CyneRixMessageVo cyneRixMessageVo) {
                messageInfo=(cyneRixMessageVo.getList().isEmpty() || cyneRixMessageVo.getList().get(0).isEmpty()) ? null : cyneRixMessageVo.getList().get(0).get(0);
                LogUtil.k("messageItem=="+messageInfo);
                bindMessage();
            }
        });

    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadMessages();
    }
}
