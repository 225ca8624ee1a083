/*
 * Shows passenger list items in a ListView, each row wrapped in a SlideView that can be slid
 * sideways to expose a delete area. getView reuses rows through a ViewHolder stored as the
 * SlideView's tag, rebinds the selection marker, name and description, and attaches new click
 * handlers for delete, choose and whole-row taps. A slide listener shrinks the previously recorded
 * open row when another row slides and records the new one. Deletes go through PassengerApi, and
 * the item is removed from the caller's list and the list refreshed only when the callback reports
 * success. Choose and item taps are passed to the OnClickLister set by the caller.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.myaoyou.passenger.PassengerListItem;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.widget.CynerixSwipeListView;

import java.util.List;

/**
 * 乘机人
 */
public class NewPassengerListViewAdapter extends BaseAdapter {
    /**
     * Used to build SlideViews, load drawables and, cast to BaseActivity, to run delete calls, so
     * deleting needs it to be a BaseActivity.
     */
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's own list; successful deletes remove entries from it directly.
     */
    private List<PassengerListItem> mMessageItems;
    /**
     * Row last recorded as slid open, shrunk when a different row slides.
     */
    private SlideView mLastSlideViewWithStatusOn;
    private PassengerApi passengerControllerImp;
    private OnClickLister onClickLister;
    public NewPassengerListViewAdapter(Context context, List<PassengerListItem> messageItems) {
        // Errors from getting the inflater are only printed, and construction goes on with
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
        // The id is just the position, so ids shift when an earlier item is deleted.
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PassengerListItem item = mMessageItems.get(position);
        // The cast holds because every view returned by this method is a SlideView.
        SlideView slideView = (SlideView) convertView;
        ViewHolder holder;
        if (slideView == null) {
            // The layout is inflated without a parent and then set as the SlideView's content, so
            // the ViewHolder's lookups on the SlideView find these child views.
            View itemView = mInflater.inflate(ResourceIdsMain.newPassengerItemLayoutId, null);
            // 可左右滑动的条目
            slideView = new SlideView(context);
            slideView.setContentView(itemView);
            holder = new ViewHolder(slideView);
            slideView.setOnSlideListener(new SlideView.OnSlideListener() {
                @Override
                public void onSlide(View view, int status) {
                    // Sliding any row first shrinks a different recorded row, and only a status of
                    // 2 makes this view the recorded one.
                    if (mLastSlideViewWithStatusOn != null
                            && mLastSlideViewWithStatusOn != view) {
                        mLastSlideViewWithStatusOn.shrink();
                    }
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
        // Rows of passenger type 2 cannot be slid open to reveal delete. The flag is set on every
        // bind, since a reused view may have been built for another passenger type.
        slideView.slideEnabled = item.getPassengerType() != 2;

        // Each bind collapses the swipe list's shared last slid view, so scrolling closes a row
        // opened through that widget.
        if (CynerixSwipeListView.lastSlideView!=null){
            CynerixSwipeListView.lastSlideView.shrink();
        }

        /* 选择提示*/
        if(item.isChoose()) {
            // Both branches set the background, because a reused row may still show the previous
            // item's choice.
            holder.getSelecterImage(holder).setBackground(context.getResources().getDrawable(ResourceIds.selectedDrawableId));
        }else {
            holder.getSelecterImage(holder).setBackground(context.getResources().getDrawable(ResourceIds.unselectedDrawableId));
        }

        /*乘机人姓名*/
        if(item.getPassengerName()!=null&&!item.getPassengerName().trim().equals("")){
            // A name that is null or only spaces, such as "  ", trims to "" and falls back to the
            // English name.
            holder.title.setText(item.getPassengerName());
        }else {
            holder.title.setText(item.getEnglishName());
        }
        /*乘机人信息描述*/
        if(item.getPassengerDescription()!=null&&!item.getPassengerDescription().trim().equals("")) {
            // A blank or null description falls back to the travel type in the same way.
            holder.msg.setText(item.getPassengerDescription());
        }else {
            holder.msg.setText(item.getTravelType());
        }

        /*删除*/
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                         // Type 1 deletes a passenger by id with a dialog, type 3 deletes an
                         // address by GUID, and any other type does nothing on tap.
                         switch (item.getPassengerType()){
                             case 1:
                             passengerControllerImp.deletePassengerWithDialog((BaseActivity) getContext(NewPassengerListViewAdapter.this), item.getPassengerId(), new ResultCallback<Boolean>() {
                                 @Override
                                 public void callback(Boolean result) {
                                     if (result) {
                                         // The position captured at bind time is used as the list
                                         // index when the callback returns.
                                         getMessageItems(NewPassengerListViewAdapter.this).remove(position);
                                         NewPassengerListViewAdapter.this.notifyDataSetChanged();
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
                                             NewPassengerListViewAdapter.this.notifyDataSetChanged();
                                         }
                                     }
                                 });
                                 break;
                         }
            }
        });

        /*选择*/
        holder.getSelecterLayout(holder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
             // Choose taps are forwarded with the bound position; with no listener set they are
             // ignored.
             if(onClickLister!=null){
                 onClickLister.onChooseClick(v,position);
             }

            }
        });

        /*点击条目*/
        holder.getListItemLayout(holder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(onClickLister!=null){
                    // A tap on the row body reports the same bound position through onItemClick.
                    onClickLister.onItemClick(v,position);
                }
            }
        });
        return slideView;
    }


    /**
     * Caches the row's child views so getView does not search for them on each bind.
     */
    private static class ViewHolder {
        public TextView title;
        public TextView msg;
        public View v_divider;
        private ImageView iv_apply_eleinvoice_selecter;
        private RelativeLayout rl_apply_eleinvoice_selecter;

        public ViewGroup deleteHolder;
        private RelativeLayout rl_list_item;
        ViewHolder(View view) {
            title = (TextView) view.findViewById(ResourceIds2.titleId);
            msg = (TextView) view.findViewById(ResourceIds2.msgId);
            v_divider=view.findViewById(ResourceIds2.dividerId);
            iv_apply_eleinvoice_selecter = (ImageView) view.findViewById(ResourceIds2.selecterImageId);
            rl_apply_eleinvoice_selecter = (RelativeLayout) view.findViewById(ResourceIds2.selecterLayoutId);
            rl_list_item = (RelativeLayout)view.findViewById(ResourceIds2.listItemLayoutId);
            deleteHolder = (ViewGroup) view.findViewById(ResourceIds2.deleteHolderId);
        }

        static ImageView getSelecterImage(ViewHolder holder) {
            return holder.iv_apply_eleinvoice_selecter;
        }

        static RelativeLayout getSelecterLayout(ViewHolder holder) {
            return holder.rl_apply_eleinvoice_selecter;
        }

        static RelativeLayout getListItemLayout(ViewHolder holder) {
            return holder.rl_list_item;
        }
    }

    /**
     * The listener is read at click time, so it can be set after the list is shown.
     */
    public void setOnClickListener(OnClickLister onClickLister){
     this.onClickLister=onClickLister;
    }

    public interface OnClickLister{
      void onChooseClick(View v,int position);
      void onItemClick(View v,int position);
    }

    /**
     * Static accessors that expose the adapter's private fields to other code in the same package.
     */
    static Context getContext(NewPassengerListViewAdapter newPassengerListViewAdapter) {
        return newPassengerListViewAdapter.context;
    }

    static PassengerApi getPassengerController(NewPassengerListViewAdapter newPassengerListViewAdapter) {
        return newPassengerListViewAdapter.passengerControllerImp;
    }

    static List getMessageItems(NewPassengerListViewAdapter newPassengerListViewAdapter) {
        return newPassengerListViewAdapter.mMessageItems;
    }

    static OnClickLister getOnClickListener(NewPassengerListViewAdapter newPassengerListViewAdapter) {
        return newPassengerListViewAdapter.onClickLister;
    }

    static void setLastSlideView(NewPassengerListViewAdapter newPassengerListViewAdapter, SlideView slideView) {
        newPassengerListViewAdapter.mLastSlideViewWithStatusOn = slideView;
    }

    static SlideView getLastSlideView(NewPassengerListViewAdapter newPassengerListViewAdapter) {
        return newPassengerListViewAdapter.mLastSlideViewWithStatusOn;
    }

}
