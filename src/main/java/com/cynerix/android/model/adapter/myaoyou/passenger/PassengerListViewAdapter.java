/*
 * Shows passenger list items in a ListView, each row wrapped in a SlideView that can be slid
 * sideways to expose a delete area. getView reuses rows through a ViewHolder kept in the
 * SlideView's tag and rebinds the name, description and mobile number, hiding the number when it
 * is empty. The slide listener shrinks the previously recorded open row when another slides.
 * Deletes go through PassengerApi, and the item is removed from the caller's list and the view
 * refreshed only when the callback reports success.
 */
package com.cynerix.android.model.adapter.myaoyou.passenger;

import app.passenger.PassengerApi;
import callback.ResultCallback;
import app.ui.dialog.SlideView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.myaoyou.passenger.PassengerListItem;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.widget.CynerixSwipeListView;

import java.util.List;

/**
 * 乘机人
 */
public class PassengerListViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list itself; successful deletes remove entries from it directly.
     */
    private List<PassengerListItem> mMessageItems;
    private SlideView mLastSlideViewWithStatusOn;
    private PassengerApi passengerControllerImp;
    public PassengerListViewAdapter(Context context, List<PassengerListItem> messageItems) {
        // Errors from getting the inflater are only printed, and construction continues with
        // mInflater left null.
        try {
            mInflater = LayoutInflater.from(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        passengerControllerImp = new PassengerApi(context);
        mMessageItems = messageItems;
        this.context = context;
    }
    @Override
    public int getCount() {
        return mMessageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessageItems.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PassengerListItem item = mMessageItems.get(position);
        // The cast holds because every view this method returns is a SlideView.
        SlideView slideView = (SlideView) convertView;
        ViewHolder holder;
        if (slideView == null) {
            View itemView = mInflater.inflate(ResourceIdsMain.passengerItemLayoutId, null);
            // 可左右滑动的条目
            slideView = new SlideView(context);
            slideView.setContentView(itemView);
            holder = new ViewHolder(slideView);
            // The listener is created once per new SlideView and reads the adapter field, so it
            // always sees the latest recorded row.
            slideView.setOnSlideListener(new SlideView.OnSlideListener() {
                @Override
                public void onSlide(View view, int status) {
                    if (mLastSlideViewWithStatusOn != null
                            && mLastSlideViewWithStatusOn != view) {
                        mLastSlideViewWithStatusOn.shrink();
                    }
                    // Only a status of 2 makes this view the recorded row.
                    if (status == 2) {
                        mLastSlideViewWithStatusOn = (SlideView) view;
                    }
                }
            });
            // The holder is cached on the tag so reused rows skip the view lookups.
            slideView.setTag(holder);
        } else {
            holder = (ViewHolder) slideView.getTag();
        }
        // Rows of passenger type 2 cannot be slid open. The flag is set on every bind.
        slideView.slideEnabled = item.getPassengerType() != 2;

        // Each bind collapses the swipe list's shared last slid view.
        if (CynerixSwipeListView.lastSlideView!=null){
            CynerixSwipeListView.lastSlideView.shrink();
        }

        /*手机号*/
        if(item.getMobliePhone()!=null&&!"".equals(item.getMobliePhone())) {
            // Visibility is set in both branches, because a reused row may have hidden or shown
            // the number for a different passenger.
            holder.mobilePhone.setVisibility(View.VISIBLE);
            holder.mobilePhone.setText(item.getMobliePhone());
        } else {
            holder.mobilePhone.setVisibility(View.GONE);
        }
        /*乘机人姓名*/
        if(item.getPassengerName()!=null&&!item.getPassengerName().trim().equals("")){
            // A name that is null or only spaces falls back to the English name.
            holder.title.setText(item.getPassengerName());
        }else {
            holder.title.setText(item.getEnglishName());
        }
        /*乘机人信息描述*/
        if(item.getPassengerDescription()!=null&&!item.getPassengerDescription().trim().equals("")) {
            holder.msg.setText(item.getPassengerDescription());
        }else {
            // A blank or null description falls back to the travel type.
            holder.msg.setText(item.getTravelType());
        }

        /*删除*/
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                         // Type 1 deletes a passenger by id with a dialog, type 3 deletes an
                         // address by GUID, and other types do nothing on tap.
                         switch (item.getPassengerType()){
                             case 1:
                                 passengerControllerImp.deletePassengerWithDialog((BaseActivity) getContext(PassengerListViewAdapter.this), item.getPassengerId(), new ResultCallback<Boolean>() {
                                     @Override
                                     public void callback(Boolean result) {
                                         if (result) {
                                             // The index is the position captured when the row was
                                             // bound, used once the callback reports success.
                                             getMessageItems(PassengerListViewAdapter.this).remove(position);
                                             PassengerListViewAdapter.this.notifyDataSetChanged();
                                         }
                                     }
                                 });
                             break;
                             case 3:
                                 passengerControllerImp.deleteAddress((BaseActivity) context, item.getPassengerGUID(), new ResultCallback<Boolean>() {
                                     @Override
                                     public void callback(Boolean result) {
                                         if (result) {
                                             mMessageItems.remove(position);
                                             PassengerListViewAdapter.this.notifyDataSetChanged();
                                         }
                                     }
                                 });
                                 break;
                         }
            }
        });
        return slideView;
    }

    /**
     * Caches the row's child views so getView does not search for them again when a row is reused.
     */
    private static class ViewHolder {
        public TextView title;
        public TextView msg;
        public TextView mobilePhone;
        public View v_divider;
        public ViewGroup deleteHolder;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(ResourceIds2.titleId);
            msg = (TextView) view.findViewById(ResourceIds2.msgId);
            mobilePhone=(TextView)view.findViewById(ResourceIds2.mobilePhoneId);
            v_divider=view.findViewById(ResourceIds2.dividerId);
            deleteHolder = (ViewGroup) view.findViewById(ResourceIds2.deleteHolderId);
        }
    }


    /**
     * Static accessors that expose the adapter's private fields to other code in the same package.
     */
    static Context getContext(PassengerListViewAdapter passengerListViewAdapter) {
        return passengerListViewAdapter.context;
    }

    static PassengerApi getPassengerController(PassengerListViewAdapter passengerListViewAdapter) {
        return passengerListViewAdapter.passengerControllerImp;
    }

    static List getMessageItems(PassengerListViewAdapter passengerListViewAdapter) {
        return passengerListViewAdapter.mMessageItems;
    }

    static void setLastSlideView(PassengerListViewAdapter passengerListViewAdapter, SlideView slideView) {
        passengerListViewAdapter.mLastSlideViewWithStatusOn = slideView;
    }

    static SlideView getLastSlideView(PassengerListViewAdapter passengerListViewAdapter) {
        return passengerListViewAdapter.mLastSlideViewWithStatusOn;
    }

}
