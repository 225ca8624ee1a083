/*
 * Shows the user's essential-item lists as stacked rows, each with a title, a departure date, an
 * alarm switch, a delete button and its notice rows, and keeps Android calendar events and
 * reminders in step with those notices. onStart asks managerControllerImp for the list, and the
 * callback registered in bindViews rebuilds the layout through generateItem. It then posts to
 * handler so that the delete buttons on the rebuilt rows match the current edit mode. Deleting
 * runs from the fly-out animation through deleteItem and the controller to
 * onReceivedDeleteEssentialItem, which clears the calendar and local rows and requests the list
 * again. The isShowed flag and itemDelBtnList are shared by handler, edit and the row click
 * listeners.
 */
package com.cynerix.android.view.manager;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.controller.callback.ManagerControllerEssentialItemCallback;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.dao.imp.ManagerEssentialItemDaoImp;
import com.cynerix.android.dao.imp.ManagerNoticeDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.EssentialItemVo;
import com.cynerix.android.model.ManagerSettingsVo;
import com.cynerix.android.model.NoticeVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.aoyouframework.core.Utility;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every screen change is driven by controller callbacks; the activity only renders lists and
 * writes to the calendar provider.
 */
public class ManagerEssentialItemListActivity extends BaseActivity {

    /**
     * Snapshot of the clock taken in onCreate and again in each onStart; generateItem compares
     * notice end times against it, so a notice that ends while the page stays open is not treated
     * as expired until the next onStart.
     */
    private long currentTime;
    private ManagerControllerImp managerControllerImp;
    private ManagerEssentialItemDaoImp essentialItemDaoImp;
    private ManagerNoticeDaoImp managerNoticeDaoImp;
    /**
     * Request code used when opening ManagerNoticeListActivity from a row.
     */
    public static final int NOTIC_DETAIL_REQUEST_DELETE = 1;
    /**
     * Result code that onActivityResult answers by reloading the list.
     */
    public static final int NOTIC_DETAIL_RESULT_DELETE = 2;

    /** 是否为编辑状态 */
    private boolean isShowed = false;
    /**
     * Delete buttons of the rows on screen, in list order. A new list is made on each rebuild, so
     * it is null until the first list arrives; edit and handler check it with isNotEmpty first.
     */
    private List<TextView> itemDelBtnList;
    /**
     * Container that holds the header, the gap and one inflated view per item; rebuilt from
     * scratch on each list result.
     */
    private LinearLayout essentialItemListLayout;
    private TextView essentialItemTips;
    private TextView essentialItemEdit;
    private TextView essentialItemGap;
    /**
     * Header and gap live inside essentialItemListLayout and are re-added after each
     * removeAllViews so they stay on top.
     */
    private RelativeLayout essentialItemListHeader;

    /**
     * Created during field initialisation, so it is bound to the thread that builds the activity.
     * Each message sets the new delete buttons straight to the state isShowed calls for, with no
     * animation, so edit mode survives a reload.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Without buttons nothing changes; the empty-list case sets the label in the callback
            // instead.
            if (ListUtil.isNotEmpty(itemDelBtnList)) {
                if (isShowed) {
                    // 设置为编辑状态
                    for (TextView view : itemDelBtnList) {
                        view.setVisibility(View.VISIBLE);
                        essentialItemEdit.setText(R.string.common_finish);
                    }
                } else {
                    // 恢复显示状态
                    for (TextView view : itemDelBtnList) {
                        view.setVisibility(View.INVISIBLE);
                        essentialItemEdit.setText(R.string.common_edit_favourite);
                    }
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_essential_item);
        currentTime = System.currentTimeMillis();
        managerControllerImp = new ManagerControllerImp(this);
        essentialItemDaoImp = new ManagerEssentialItemDaoImp(this);
        managerNoticeDaoImp = new ManagerNoticeDaoImp(this);
        showLoadingView();
        init();
    }

    @Override
    public void findViews() {
        essentialItemTips = (TextView) findViewById(R.id.manager_essential_item_tips);
        essentialItemEdit = (TextView) findViewById(R.id.manager_wish_list_edit);
        essentialItemGap = (TextView) findViewById(R.id.essential_item_list_gap);
        essentialItemListHeader = (RelativeLayout) findViewById(R.id.essential_item_list_header);
        essentialItemListLayout = (LinearLayout) findViewById(R.id.essential_item_list_layout);
    }

    @Override
    public void bindViews() {
        // Every list, delete and refresh result reaches the screen through this callback, so it
        // must be in place before onStart asks for the list.
        managerControllerImp.setEssentialItemCallback(new ManagerControllerEssentialItemCallback() {

            @Override
            public void onReceivedNoticeList(List<NoticeVo> noticeList) {
            }

            @Override
            public void onReceivedEssentialItemList(List<EssentialItemVo> essentialItemList) {
                // A null list leaves the old rows on screen and only dismisses the loading view.
                if (essentialItemList != null) {
                    essentialItemListLayout.removeAllViews();
                    // removeAllViews also detached the header and gap, so they go back first,
                    // ahead of the item rows.
                    essentialItemListLayout.addView(essentialItemListHeader);
                    essentialItemListLayout.addView(essentialItemGap);
                    // The button list is replaced on every rebuild, and generateItem adds a
                    // button for every row. With no rows, edit mode is left.
                    itemDelBtnList = new ArrayList<TextView>();
                    if (ListUtil.isNotEmpty(essentialItemList)) {
                        generateItem(essentialItemList);
                    } else {
                        isShowed = false;
                        essentialItemEdit.setText(R.string.common_edit_favourite);
                    }
                    loadingView.dismiss();
                } else {
                    loadingView.dismiss();
                }
                // Sent even for a null list; the handler does nothing then if no buttons exist.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onReceivedEssentialItemCityList(List<CityVo> cityList) {
            }

            @Override
            public void onReceivedDeleteEssentialItem(Map<Integer, String> resultMap) {
                // The loop keeps the last key in iteration order, so with several entries only
                // that one is handled. An empty map leaves 0, which is then looked up as the ID.
                int forSingleID = 0;
                for (Iterator<Integer> iterator = resultMap.keySet().iterator(); iterator.hasNext();) {
                    forSingleID = iterator.next();
                }
                String result = resultMap.get(forSingleID);
                if (result != null) {
                    // A non-empty message without "成功" is shown as an error. An empty message, or
                    // one containing it, counts as success and the local cleanup runs.
                    if (!"".equals(result) && !result.contains("成功")) {
                        Toast.makeText(ManagerEssentialItemListActivity.this, result, Toast.LENGTH_SHORT).show();
                    } else {
                        // 先从本地数据库删除
                        EssentialItemVo essentialItemVo = essentialItemDaoImp.findByForSingleID(forSingleID);
                        // The notices are read and their calendar rows removed before any DAO rows
                        // are deleted, since those notices carry the event and reminder IDs needed
                        // to find the calendar entries.
                        List<NoticeVo> noticeList = managerNoticeDaoImp.findByForSingleID(forSingleID);
                        deleteNotice(noticeList);

                        if (essentialItemVo != null) {
                            essentialItemDaoImp.delete(essentialItemVo);
                            // Notices are removed by the item's ID only when the item is still
                            // stored locally.
                            managerNoticeDaoImp.deleteByForSingleID(essentialItemVo.getForSingleID());
                        }
                    }
                } else {
                    // A null message for that ID counts as a failed delete.
                    Toast.makeText(ManagerEssentialItemListActivity.this, "删除必备物品失败", Toast.LENGTH_SHORT).show();
                }

                // 刷新页面
                managerControllerImp.getEssentialItemList();
                // The reload happens whether the delete worked or not. A row hidden by the fly-out
                // animation therefore comes back after a failure, and vanishes for good after a
                // success.
                essentialTip();
            }

            @Override
            public void onReceivedAddEssentialItemResult(String resultMessage) {
            }
        });
    }

    /**
     * 提示没有必备物品或者显示已有必备物品的提示语
     */
    private void essentialTip() {
        // A count above zero picks the personalised tip, built from the nickname in the manager
        // settings, or from a fixed string when no settings exist.
        int listCount = managerControllerImp.getEssentialItemIndex();
        if (listCount > 0) {
            String manager = getString(R.string.manager_he);
            ManagerSettingsVo managerSettings = managerControllerImp.getManagerSettings();
            String nickname = "";
            if (managerSettings != null) {
                nickname = managerSettings.getNickName();
            } else {
                nickname = getResources().getString(R.string.manager_she);
            }
            String tips = "";
            // Sex code 2 uses the male template with one nickname argument. Any other value uses
            // the female template, filled with the nickname twice.
            if (managerControllerImp.getManagerSex() == 2) {
                String maleTips = getString(R.string.manager_essential_item_exist_tips_male);
                tips = String.format(maleTips, nickname);
            } else {
                String femaleTips = getString(R.string.manager_essential_item_exist_tips_female);
                tips = String.format(femaleTips, nickname, nickname);
            }
            essentialItemTips.setText(tips);
        } else {
            essentialItemTips.setText(getString(R.string.manager_essential_item_not_exist_tips));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible again, for example after coming back from the
        // add or notice screens, so both the clock snapshot and the list are fresh.
        currentTime = System.currentTimeMillis();
        managerControllerImp.getEssentialItemList();
    }

    /**
     * 遍历生成item及其提醒项
     * 
     * @param essentialItemList
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void generateItem(final List<EssentialItemVo> essentialItemList) {
        // Each item gets its own inflated row, and the row's views are captured as finals by the
        // listeners below.
        for (final EssentialItemVo essentialItemVo : essentialItemList) {
            final View rootLayout = View.inflate(this, R.layout.manager_essential_item, null);
            RelativeLayout itemLayout = (RelativeLayout) rootLayout.findViewById(R.id.essential_item_layout);
            TextView itemTitle = (TextView) rootLayout.findViewById(R.id.essential_item_title);
            TextView itemDepartDate = (TextView) rootLayout.findViewById(R.id.essential_item_depart_date);
            SwitchButton alarmSwitcher = (SwitchButton) rootLayout.findViewById(R.id.alarm_item_switcher);
            final TextView itemDelBtn = (TextView) rootLayout.findViewById(R.id.essential_item_del_btn);

            // Only status 1 counts as on. The check listener is attached further down, so setting
            // the state here does not fire toasts or calendar writes.
            if (essentialItemVo.getAlarmStatus() == 1) {
                alarmSwitcher.setChecked(true);
            } else {
                alarmSwitcher.setChecked(false);
            }

            if (essentialItemVo != null) {
                // Day precision only; the departure time of day is not shown.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                itemTitle.setText(essentialItemVo.getDestCity().getCityName() + getString(R.string.manager_essential_item_title));
                itemDepartDate.setText(getString(R.string.manager_essential_item_depart_date) + " : " + dateFormat.format(essentialItemVo.getDepartDate()));

                itemDelBtn.setOnClickListener(new View.OnClickListener() {
                    // Loaded once, when this button's listener is created, and reused on every
                    // click; each click replaces the animation listener.
                    private Animation animation = AnimationUtils.loadAnimation(ManagerEssentialItemListActivity.this, R.anim.wish_list_item_fly_out_anim);

                    @Override
                    public void onClick(View v) {
                        animation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The row is only hidden here; it leaves the layout when the list
                                // is rebuilt after the delete result.
                                rootLayout.setVisibility(View.GONE);
                                deleteItem(essentialItemVo);
                            }
                        });
                        rootLayout.startAnimation(animation);
                    }
                });
                // One button per row, so itemDelBtnList and the item rows stay the same length.
                itemDelBtnList.add(itemDelBtn);

                itemLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Edit mode is closed before leaving so the delete buttons are hidden when
                        // the user comes back.
                        if (isShowed) {
                            edit(null);
                        }
                        Intent intent = new Intent(ManagerEssentialItemListActivity.this, ManagerNoticeListActivity.class);
                        intent.putExtra("manager_essential_item_notice", essentialItemVo);
                        // ManagerNoticeListActivity can return NOTIC_DETAIL_RESULT_DELETE to
                        // trigger a reload here.
                        startActivityForResult(intent, NOTIC_DETAIL_REQUEST_DELETE);
                    }
                });

                alarmSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The item's stored status follows the switch, 1 for on and 0 for off,
                        // before the DAO write below.
                        if (isChecked) {
                            essentialItemVo.setAlarmStatus(1);
                            Toast.makeText(ManagerEssentialItemListActivity.this, R.string.manager_essential_item_alarm_open, Toast.LENGTH_SHORT).show();
                        } else {
                            essentialItemVo.setAlarmStatus(0);
                            Toast.makeText(ManagerEssentialItemListActivity.this, R.string.manager_essential_item_alarm_close, Toast.LENGTH_SHORT).show();
                        }

                        // 更改数据库alarm_status字段
                        essentialItemDaoImp.changeAlarmStatus(essentialItemVo);

                        // 遍历提醒项执行对应的动作
                        if (ListUtil.isNotEmpty(essentialItemVo.getNoticeList())) {
                            // Only notices with isremind 1 are synced with the calendar; the rest
                            // keep their state.
                            for (NoticeVo noticeVo : essentialItemVo.getNoticeList()) {
                                if (noticeVo.getIsremind() == 1) {
                                    if (isChecked) {
                                        // 开启提醒
                                        // 已有提醒就update提醒时间，没有就insert一条提醒
                                        ContentValues values = new ContentValues();
                                        // One set of reminder column values serves both update and
                                        // insert: method 1, the notice's event ID, and its
                                        // alarm-clock minutes.
                                        values.put("method", 1);
                                        values.put("event_id", noticeVo.getEventID());
                                        values.put("minutes", noticeVo.getAlarmClock());
                                        // Three cases. With both an event and a reminder ID, the
                                        // reminder is updated and re-inserted if no row changed.
                                        // With an event but no reminder, a new reminder is
                                        // inserted unless the alarm clock is -1. With event ID 0,
                                        // nothing happens.
                                        if (noticeVo.getEventID() != 0 && noticeVo.getRemindID() != 0) {
                                            Uri remindUpdateUri = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_REMIDER_URL), noticeVo.getRemindID());
                                            int result = getContentResolver().update(remindUpdateUri, values, null, null);
                                            if (result == 0) { // 没有更新到提醒时重新插入一条
                                                Uri remindInsertUri = getContentResolver().insert(Uri.parse(Constants.CALANDER_REMIDER_URL), values);
                                                // The new reminder's ID is the last path segment of
                                                // the URI returned by insert, and it is kept on the
                                                // notice.
                                                long remind_id = Long.parseLong(remindInsertUri.getLastPathSegment());
                                                noticeVo.setRemindID(remind_id);
                                            }
                                            // Called after an update and after a re-insert alike,
                                            // so the controller always gets the notice's current
                                            // reminder ID.
                                            managerControllerImp.setNoticeAlarm(noticeVo);
                                        } else if (noticeVo.getEventID() != 0 && noticeVo.getRemindID() == 0) {
                                            // 插入提醒
                                            if (noticeVo.getAlarmClock() != -1) { // -1表示关闭提醒
                                                Uri insertUri = getContentResolver().insert(Uri.parse(Constants.CALANDER_REMIDER_URL), values);
                                                long remind_id = Long.parseLong(insertUri.getLastPathSegment());
                                                noticeVo.setRemindID(remind_id);
                                                managerControllerImp.setNoticeAlarm(noticeVo);
                                            }
                                        }
                                    } else {
                                        // 关闭提醒
                                        if (noticeVo.getRemindID() != 0) {
                                            // Turning the alarm off deletes only the reminder row
                                            // and keeps the calendar event. Resetting the ID to 0
                                            // sends a later switch-on down the insert branch.
                                            Uri remindDeleteUri = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_REMIDER_URL), noticeVo.getRemindID());
                                            getContentResolver().delete(remindDeleteUri, null, null);
                                            noticeVo.setRemindID(0);
                                            managerControllerImp.setNoticeAlarm(noticeVo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

                if (ListUtil.isNotEmpty(essentialItemVo.getNoticeList())) {
                    LinearLayout noticeListLayout = (LinearLayout) rootLayout.findViewById(R.id.notice_item_list_layout);
                    Utility utility = new Utility(this);
                    for (final NoticeVo noticeVo : essentialItemVo.getNoticeList()) {

                        // Expired means a non-negative alarm clock and an end time before the
                        // snapshot. For example, with currentTime 1000 and endTime 900, 1000 - 900
                        // = 100 > 0, so the notice is expired. Expired notices lose their calendar
                        // rows, go to setNotice and are not drawn.
                        if (noticeVo.getAlarmClock() >= 0 && currentTime - noticeVo.getEndTime() > 0) { // 过期提醒
                            // 1.首先根据eventid和remindid删除系统日历数据
                            Uri remindDeleteUri = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_REMIDER_URL), noticeVo.getRemindID());
                            Uri eventDeleteURI = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_EVENT_URL), noticeVo.getEventID());
                            getContentResolver().delete(remindDeleteUri, null, null);
                            getContentResolver().delete(eventDeleteURI, null, null);
                            // 2.然后更新该提醒项
                            managerControllerImp.setNotice(noticeVo);
                        } else {
                            // 遍历提醒项
                            RelativeLayout noticeItemLayout = new RelativeLayout(this);
                            // Each notice row is 45 units high, scaled through
                            // Utility.getScaleValue.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, utility.getScaleValue(45));
                            TextView noticeItemTitle = new TextView(this);
                            RelativeLayout.LayoutParams itemTitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            itemTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            noticeItemTitle.setText(noticeVo.getNoticeTitle());
                            noticeItemTitle.setTextAppearance(ManagerEssentialItemListActivity.this, R.style.common_red_price_font_m);
                            DisplayMetrics dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                            // The product is divided as ints before rounding. For example, a width
                            // of 1081 gives 1081 * 85 = 91885, and 91885 / 100 = 918.
                            int maxWidth = Math.round(dm.widthPixels * 85 / 100);
                            noticeItemTitle.setMaxWidth(maxWidth);
                            TextView noticeItemArrow = new TextView(this);
                            RelativeLayout.LayoutParams itemArrowParams = new RelativeLayout.LayoutParams(utility.getScaleValue(8), utility.getScaleValue(13));
                            itemArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            itemArrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            itemArrowParams.rightMargin = utility.getScaleValue(15);
                            noticeItemArrow.setBackgroundResource(R.drawable.ic_right_arrow);
                            noticeItemLayout.addView(noticeItemTitle, itemTitleParams);
                            noticeItemLayout.addView(noticeItemArrow, itemArrowParams);
                            TextView divider = new TextView(this);
                            // A 1-pixel divider follows every notice row; the one after the last
                            // row is removed below.
                            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            divider.setBackgroundResource(R.color.gray);
                            noticeItemLayout.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (isShowed) { // 当为编辑状态时将状态还原
                                        edit(null);
                                    }
                                    // The notice carries its parent item into
                                    // ManagerNoticeAddActivity.
                                    noticeVo.setEssentialItemVo(essentialItemVo);
                                    Intent intent = new Intent(ManagerEssentialItemListActivity.this, ManagerNoticeAddActivity.class);
                                    intent.putExtra("manager_essential_item_notice", noticeVo);
                                    startActivity(intent);
                                }
                            });
                            noticeListLayout.addView(noticeItemLayout, layoutParams);
                            noticeListLayout.addView(divider, dividerParams);
                        }
                    }
                    // A drawn notice adds two children, its row and its divider, so a count of at
                    // least 2 means the trailing divider can be dropped. If every notice expired,
                    // the count is 0 and the list is set INVISIBLE, which still keeps its space.
                    if (noticeListLayout.getChildCount() - 1 >= 0) {
                        noticeListLayout.removeViewAt(noticeListLayout.getChildCount() - 1); // 去除最后一个分割线
                        noticeListLayout.setVisibility(View.VISIBLE);
                    } else {
                        noticeListLayout.setVisibility(View.INVISIBLE);
                    }

                }
            }
            // Rows are added in the same order as the list and after the header and gap.
            essentialItemListLayout.addView(rootLayout);
        }
        // Refreshes the tip text once all rows are built.
        essentialTip();
    }

    /**
     * 根据forSingleID删除对应的data的item
     * 
     * @param essentialItemVo
     */
    private void deleteItem(EssentialItemVo essentialItemVo) {
        // Only sends the request. The calendar and local cleanup, and the reload, happen in
        // onReceivedDeleteEssentialItem.
        managerControllerImp.deleteManagerEssentialItem(essentialItemVo.getForSingleID());
    }

    /**
     * 删除提醒项对应的android系统提醒和日历事件
     * 
     * @param noticeList
     */
    private void deleteNotice(List<NoticeVo> noticeList) {
        // Only notices with isremind 1 are touched. Their reminder and event rows are deleted by
        // the stored IDs, and the notice objects themselves are left unchanged.
        if (ListUtil.isNotEmpty(noticeList)) {
            for (NoticeVo noticeVo : noticeList) {
                if (noticeVo.getIsremind() == 1) {
                    Uri remindDeleteUri = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_REMIDER_URL), noticeVo.getRemindID()); // 根据ID删资源
                    Uri eventDeleteURI = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_EVENT_URL), noticeVo.getEventID());
                    getContentResolver().delete(remindDeleteUri, null, null);
                    getContentResolver().delete(eventDeleteURI, null, null);
                }
            }
        }
    }

    /**
     * Finishing returns to the screen below this one in the back stack.
     */
    public void goManagerHome(View view) {
        finish();
    }

    /**
     * 新增必备物品
     * 
     * @param v
     */
    public void addNewEssentialItem(View v) {
        // edit toggles the mode, so it is called only when edit mode is on, which turns it off.
        if (isShowed) { // 当为编辑状态时将状态还原
            edit(null);
        }
        // The new item shows up through the reload in onStart when this screen returns.
        Intent intent = new Intent(this, ManagerEssentialItemAddActivity.class);
        startActivity(intent);
    }

    /**
     * 切换item删除按钮的显示状态
     * 
     * @param view
     */
    public void edit(View view) {
        // Toggles edit mode with an animation. When no buttons exist, nothing toggles and isShowed
        // keeps its value.
        if (ListUtil.isNotEmpty(itemDelBtnList)) {
            if (!isShowed) {
                // 设置为编辑状态
                for (final TextView itemDelBtn : itemDelBtnList) {
                    // Each button gets its own animation instance, because each listener refers to
                    // its own button.
                    Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.wish_list_del_btn_show_anim);
                    showAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Buttons become visible as the show animation starts, and they become
                            // INVISIBLE only when the hide animation ends.
                            itemDelBtn.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }
                    });
                    itemDelBtn.startAnimation(showAnimation);
                    essentialItemEdit.setText(R.string.common_finish);
                    isShowed = true;
                }
            } else {
                // 恢复显示状态
                for (final TextView itemDelBtn : itemDelBtnList) {
                    Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.wish_list_del_btn_hide_anim);
                    hideAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            itemDelBtn.setVisibility(View.INVISIBLE);
                        }
                    });
                    itemDelBtn.startAnimation(hideAnimation);
                    essentialItemEdit.setText(R.string.common_edit_favourite);
                    isShowed = false;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch reads resultCode, not requestCode, so NOTIC_DETAIL_RESULT_DELETE from any
        // started screen triggers the reload.
        switch (resultCode) {
        case NOTIC_DETAIL_RESULT_DELETE:
            managerControllerImp.getEssentialItemList();
            essentialTip();
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent page tracking is paired with onPause: the start and end calls use the same
        // page name, so both must be changed together.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("必备物品");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("必备物品");
    }

}
