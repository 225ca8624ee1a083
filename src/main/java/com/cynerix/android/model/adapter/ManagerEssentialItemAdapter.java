/*
 * Shows one card per essential-item record, with the destination city, the departure date, an
 * alarm switch and a list of its notices. Flipping the switch saves the item's alarm status
 * through the DAO. Then, for each notice flagged for reminding, it creates, updates or deletes a
 * row at the reminder content URI and hands the notice to the controller. Tapping the card opens
 * ManagerNoticeListActivity and tapping a notice opens ManagerNoticeAddActivity; each receives its
 * object as an Intent extra under the same key.
 */
package com.cynerix.android.model.adapter;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.dao.imp.ManagerEssentialItemDaoImp;
import com.cynerix.android.model.EssentialItemVo;
import com.cynerix.android.model.NoticeVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.aoyouframework.core.Utility;
import com.cynerix.android.view.manager.ManagerNoticeAddActivity;
import com.cynerix.android.view.manager.ManagerNoticeListActivity;
import com.cynerix.android.view.widget.SwitchButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ManagerEssentialItemAdapter extends BaseAdapter {

    private Context context;
    private List<EssentialItemVo> essentialItemList;
    /**
     * Persists an item's alarm flag when the switch changes.
     */
    private ManagerEssentialItemDaoImp essentialItemDaoImp;
    /**
     * Is given the notices whose reminder row was touched by a switch change.
     */
    private ManagerControllerImp managerControllerImp;

    public ManagerEssentialItemAdapter(Context context, List<EssentialItemVo> essentialItemList) {
        this.context = context;
        this.essentialItemList = essentialItemList;
        this.essentialItemDaoImp = new ManagerEssentialItemDaoImp(context);
        this.managerControllerImp = new ManagerControllerImp(context);
    }

    @Override
    public int getCount() {
        return essentialItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return essentialItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final EssentialItemVo essentialItemVo = essentialItemList.get(position);

        // Every call inflates a fresh row and ignores convertView. Reusing a row would keep the
        // notice rows added below and stack new ones on top of them.
        View rootLayout = View.inflate(context, R.layout.manager_essential_item, null);
        //跳转页面
        RelativeLayout itemLayout = (RelativeLayout) rootLayout.findViewById(R.id.essential_item_layout);
        //TITLE_名称
        TextView itemTitle = (TextView) rootLayout.findViewById(R.id.essential_item_title);
        //TITLE_出发日期
        TextView itemDepartDate = (TextView) rootLayout.findViewById(R.id.essential_item_depart_date);
        //提醒
        SwitchButton alarmSwitcher = (SwitchButton) rootLayout.findViewById(R.id.alarm_item_switcher);
        // The initial state is set before the listener is attached, so showing a row does not
        // trigger the DAO write or the reminder changes. Any status other than 1 shows as off.
        if(essentialItemVo.getAlarmStatus() == 1){
            alarmSwitcher.setChecked(true);
        }else{
            alarmSwitcher.setChecked(false);
        }

        if(essentialItemVo != null){
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            // The title is the destination city name followed by a fixed resource suffix.
            itemTitle.setText(essentialItemVo.getDestCity().getCityName() + context.getString(R.string.manager_essential_item_title));
            itemDepartDate.setText(context.getString(R.string.manager_essential_item_depart_date) + " : " + dateFormat.format(essentialItemVo.getDepartDate()));

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ManagerNoticeListActivity.class);
                    // The item travels as an Intent extra, so EssentialItemVo must be Serializable
                    // or Parcelable for putExtra to accept it.
                    intent.putExtra("manager_essential_item_notice", essentialItemVo);
                    context.startActivity(intent);
                }
            });

            alarmSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The model is updated first so that changeAlarmStatus persists the new 1 or
                    // 0.
                    if (isChecked) {
                        essentialItemVo.setAlarmStatus(1);
                        Toast.makeText(context, R.string.manager_essential_item_alarm_open, Toast.LENGTH_SHORT).show();
                    }else{
                        essentialItemVo.setAlarmStatus(0);
                        Toast.makeText(context, R.string.manager_essential_item_alarm_close, Toast.LENGTH_SHORT).show();
                    }
                    essentialItemDaoImp.changeAlarmStatus(essentialItemVo);

                    // Reminder rows are synced only for notices whose isremind flag is 1; all
                    // other notices are left as they are.
                    if (ListUtil.isNotEmpty(essentialItemVo.getNoticeList())) {
                        for(NoticeVo noticeVo : essentialItemVo.getNoticeList()){
                            if(noticeVo.getIsremind() ==1){
                                if(isChecked){
                                    // The keys method, event_id and minutes are column names of
                                    // Android's calendar Reminders table. minutes takes the
                                    // notice's alarm clock value.
                                    ContentValues values = new ContentValues();
                                    values.put("method", 1);
                                    values.put("event_id", noticeVo.getEventID());
                                    values.put("minutes", noticeVo.getAlarmClock());

                                    // When both an event id and a reminder id exist, the existing
                                    // reminder row is updated in place, and update returns how
                                    // many rows changed. A notice whose event id is 0 is skipped
                                    // on switch-on.
                                    if((noticeVo.getEventID() != 0) && (noticeVo.getRemindID() != 0)){
                                        Uri remindUpdateUri = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_REMIDER_URL), noticeVo.getRemindID());
                                        int result = context.getContentResolver().update(remindUpdateUri, values, null, null);

                                        // Zero means no row matched the stored id. In that case a
                                        // new row is inserted, and its id, the last path segment
                                        // of the returned URI, replaces the old id.
                                        if(result == 0){
                                            Uri remindInsertUri = context.getContentResolver().insert(Uri.parse(Constants.CALANDER_REMIDER_URL), values);

                                            long remind_id = Long.parseLong(remindInsertUri.getLastPathSegment());
                                            noticeVo.setRemindID(remind_id);
                                        }
                                        // Runs whether or not a row was inserted, so the
                                        // controller sees the notice after every update in this
                                        // branch.
                                        managerControllerImp.setNoticeAlarm(noticeVo);
                                    }else if((noticeVo.getEventID() != 0) && (noticeVo.getRemindID() == 0)){
                                        if(noticeVo.getAlarmClock() != -1){
                                            Uri insertUri = context.getContentResolver().insert(Uri.parse(Constants.CALANDER_REMIDER_URL), values);

                                            long remind_id = Long.parseLong(insertUri.getLastPathSegment());
                                            noticeVo.setRemindID(remind_id);
                                            managerControllerImp.setNoticeAlarm(noticeVo);
                                        }
                                    }
                                }else{
                                    // Switching off deletes the reminder row and resets the id to
                                    // 0. The on-branch above reads 0 as having no reminder, so the
                                    // next switch-on inserts a fresh row.
                                    if((noticeVo.getRemindID() != 0)){
                                        Uri remindDeleteUri = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_REMIDER_URL), noticeVo.getRemindID());
                                        context.getContentResolver().delete(remindDeleteUri, null, null);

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
                Utility utility = new Utility(context);


                for(final NoticeVo noticeVo : essentialItemVo.getNoticeList()){
                    RelativeLayout noticeItemLayout = new RelativeLayout(context);
                    // Each notice row fills the width. Its height, the arrow size and the arrow
                    // margin are scaled by Utility.getScaleValue from the values 45, 8, 13 and 15.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, utility.getScaleValue(45));

                    TextView noticeItemTitle = new TextView(context);
                    RelativeLayout.LayoutParams itemTitleParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    itemTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);

                    noticeItemTitle.setText(noticeVo.getNoticeTitle());
                    noticeItemTitle.setTextAppearance(context, R.style.common_red_price_font_m);

                    TextView noticeItemArrow = new TextView(context);
                    RelativeLayout.LayoutParams itemArrowParams = new RelativeLayout.LayoutParams(
                            utility.getScaleValue(8), utility.getScaleValue(13) );
                    // The arrow sits at the right edge, vertically centred, while the title is
                    // vertically centred at the left.
                    itemArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    itemArrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    itemArrowParams.rightMargin = utility.getScaleValue(15);

                    noticeItemArrow.setBackgroundResource(R.drawable.ic_right_arrow);

                    noticeItemLayout.addView(noticeItemTitle, itemTitleParams);
                    noticeItemLayout.addView(noticeItemArrow, itemArrowParams);

                    // A TextView one pixel high with a gray background serves as the divider added
                    // after each notice row.
                    TextView divider = new TextView(context);
                    LinearLayout.LayoutParams dividerParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    divider.setBackgroundResource(R.color.gray);

                    noticeItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // notice is the same object as noticeVo, so setEssentialItemVo changes
                            // the notice held in the item's list before it is sent to
                            // ManagerNoticeAddActivity.
                            NoticeVo notice = noticeVo;
                            notice.setEssentialItemVo(essentialItemVo);

                            Intent intent = new Intent(context, ManagerNoticeAddActivity.class);
                            intent.putExtra("manager_essential_item_notice", notice);
                            context.startActivity(intent);

                        }
                    });

                    noticeListLayout.addView(noticeItemLayout, layoutParams);
                    noticeListLayout.addView(divider, dividerParams);
                }

                // Removes the divider added after the last notice, so dividers remain only between
                // rows. The list is non-empty here, so at least one divider exists to remove.
                noticeListLayout.removeViewAt(noticeListLayout.getChildCount() - 1);
                // Made visible only in this branch; items without notices leave the layout in its
                // inflated state.
                noticeListLayout.setVisibility(View.VISIBLE);

            }
        }
        return rootLayout;
    }

    public List<EssentialItemVo> getEssentialItemList() {
        return essentialItemList;
    }

    /**
     * Replacing the list does not refresh the view; callers must call notifyDataSetChanged
     * themselves.
     */
    public void setEssentialItemList(List<EssentialItemVo> essentialItemList) {
        this.essentialItemList = essentialItemList;
    }
}
