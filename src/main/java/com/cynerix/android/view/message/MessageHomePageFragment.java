package com.cynerix.android.view.message;

import app.database.HomeDataHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import androidx.lifecycle.Observer;

import app.common.PreferenceStore;
import app.links.AppUtils;
import app.links.CalendarDate;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.model.message.CyneRixMessageVo;
import com.cynerix.android.model.message.MessageInfo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.AgentWebActivity;
import com.cynerix.lib_base.utils.LogUtil;

public class MessageHomePageFragment extends BaseFragment<HomeViewModel> {
    private View rootView;
    private Context context;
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
    private LinearLayout chatLayout;
    private LinearLayout aiLayout;
    private int pageIndex=1;
    private int pageSize=10;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context=getActivity();
        rootView = inflater.inflate(ResourceIdsMain.message_home_page, container, false);
        sessionHelper = new HomeDataHolder(getActivity());
        prefs = new PreferenceStore(getActivity());
        return setupViews(rootView);
    }

    @Override
    public void findViews(View rootView) {
        messageLayout = (LinearLayout) rootView.findViewById(ResourceIds2.message_layout);
        unreadDot = (ImageView) rootView.findViewById(ResourceIds2.unread_dot);
        timeText = (TextView) rootView.findViewById(ResourceIds2.message_time);
        titleText = (TextView) rootView.findViewById(ResourceIds2.message_title);
        serviceIcon = (ImageView) rootView.findViewById(ResourceIds2.service_icon);
        serviceNameText = (TextView) rootView.findViewById(ResourceIds2.service_name);
        serviceSubtitle=(TextView)rootView.findViewById(ResourceIds2.service_subtitle);
        serviceTextView = (TextView) rootView.findViewById(ResourceIds2.service_text);
        dismissLayout = (LinearLayout) rootView.findViewById(ResourceIds2.service_layout);
        chatLayout = (LinearLayout) rootView.findViewById(ResourceIds2.chat_layout);
        aiLayout = (LinearLayout) rootView.findViewById(ResourceIds2.title_bar_layout);
        super.findViews(rootView);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (cynerixApplication.getSystemVersion().equals("android500700")) {
            chatLayout.setVisibility(View.VISIBLE);
        } else {
            chatLayout.setVisibility(View.GONE);
        }
        StatusBarUtils.setLightStatusBar((Activity) context, false);

        aiLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
    }
    /**
     * 初始化页面数据
     */

    private void loadMessages(){
        currentActivity=(BaseActivity)getActivity();
        mViewModel.getCyneRixMessageList(pageIndex,pageSize,0);
    }
    @Override
    public void onStart() {
        loadMessages();
        super.onStart();
    }
    @Override
    public void initData() {
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageInfo != null) {
                    prefs.putLong("message_click_time", messageInfo.getStartTime());
                }
                Intent intent=new Intent(getActivity(), CyneRixMessageListActivity.class);
                startActivity(intent);
            }
        });

        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceHelper.getInstance().openOnlineService(getActivity());
                serviceIcon.setVisibility(View.GONE);
                AppUtils.dataLoaded=false;
                linkUrl="";
                prefs.putString("sharePreferenceHelper", "");
            }
        });

        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = new PreferenceStore(CynerixApplication.getMContext()).getString2("user_id", "0");
                if(!TextUtils.isEmpty(uid) && !uid.equals("0")){
                    Intent intent=new Intent(getActivity(), AgentWebActivity.class);
                    intent.putExtra("url", "https://m.travel.example/chat");
                    intent.putExtra("title", "AI助手");
                    startActivity(intent);
                }else{
                    PageRouter.show(getActivity(), MyCynerixLoginActivity.class);
                }
            }
        });
        super.initData();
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
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        mViewModel.getCynerixMessageListBean().observe(this, new Observer<CyneRixMessageVo>() {
            @Override
            public void onChanged(CyneRixMessageVo cyneRixMessageVo) {
                if (!cyneRixMessageVo.getList().isEmpty() && !cyneRixMessageVo.getList().get(0).isEmpty()) {
                    messageInfo=cyneRixMessageVo.getList().get(0).get(0);
                }
                LogUtil.k("messageItem=="+messageInfo);
                bindMessage();
            }
        });

    }


}
