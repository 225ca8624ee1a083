/*
 * Shows a list of travellers for an order. Each row has a name, a masked document or travel number
 * and a radio-style mark, and the user can select up to needTravelCount travellers or open an edit
 * screen. Selection is tracked in two places that the select click handler updates together: the
 * select flag on each OrderTravelListVo, which getView reads to draw the mark, and
 * memberGuestIdList with its isSelectCount counter. After every select tap the listener receives
 * the id list, so setOnTravelSelectListener must be called before rows are tapped. The modify area
 * starts PassengerAddTravelActivity with the row's ids and the constructor's flags.
 */
package com.cynerix.android.model.adapter.booking;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.model.booking.OrderTravelListVo;
import com.cynerix.android.view.myaoyou.passenger.PassengerAddTravelActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderTravelSelectFullAdapter extends BaseAdapter {
    private Context context;
    private List<OrderTravelListVo> list;
    private OnTravelSelectListener onTravelSelectListener;
    /**
     * Count of selected ids as tracked by clicks. It starts at the size of the initial id list and
     * is compared against needTravelCount before each new selection.
     */
    private int isSelectCount;
    private int needTravelCount;
    private List<String> memberGuestIdList;
    private int productInterFlag;
    /**
     * 是否来自订单填写页面;
     */
    private boolean isCreateOrder;

    public OrderTravelSelectFullAdapter(Context context, boolean isCreateOrder,List<OrderTravelListVo> list, int needTravelCount,
                                        List<String> memberGuestIdList, int productInterFlag) {
        this.context = context;
        this.list = list;
        this.needTravelCount = needTravelCount;
        // A null id list is replaced with an empty one. Otherwise the caller's own list is kept,
        // so the adds and removes made on click change that same list.
        this.memberGuestIdList = memberGuestIdList == null ? new ArrayList<String>() : memberGuestIdList;
        this.isSelectCount = this.memberGuestIdList == null ? 0 : this.memberGuestIdList.size();
        this.productInterFlag = productInterFlag;
        this.isCreateOrder = isCreateOrder;
    }
    /**
     * Masks a number for display. For lengths above 7 it keeps the first 3 and last 4 characters,
     * with one asterisk for each character beyond 7 between them; an 18-character number becomes 3
     * characters, 11 asterisks and 4 characters. Lengths 1 to 7 are returned unchanged, and null
     * or empty gives an empty string.
     */
    private String replaceSubString(String voucherNo){
        StringBuffer stringBuffer;
        if(TextUtils.isEmpty(voucherNo)){
            return "";
        }
        int i = voucherNo.length();
        if(i > 7){
            stringBuffer = new StringBuffer(voucherNo.substring(0, 3));
            for(int k = 0; k < i - 7; k++){
                stringBuffer.append("*");
            }

            voucherNo = stringBuffer.append(voucherNo.substring(i - 4)).toString();
        }
        return voucherNo;
    }
    @Override
    public int getCount() {
        if (this.list == null) {
            return 0;
        } else {
            return this.list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // The row is inflated once and its child views are cached in a Holder stored as the view's
        // tag. Recycled rows reuse that Holder, so every field set below must be set again on each
        // call.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_travel_item_select_full, null);
            holder.rl_order_travel_modify = (RelativeLayout) convertView.findViewById(R.id.rl_order_travel_modify);
            holder.rl_order_travel_select = (RelativeLayout) convertView.findViewById(R.id.rl_order_travel_select);
            holder.tv_order_travel_name = (TextView) convertView.findViewById(R.id.tt_order_travel_name);
            holder.tv_order_travel_idcard = (TextView) convertView.findViewById(R.id.tt_order_travel_idcard);
            holder.iv_order_travel_is_select = (ImageView) convertView.findViewById(R.id.iv_order_travel_is_select);
            holder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final OrderTravelListVo orderTravelListVo = list.get(position);
        // The divider is hidden only under the last row.
        if (list.size() == position + 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        holder.tv_order_travel_name.setText(orderTravelListVo.getName());
        // Document number is preferred over travel number. If both are empty the TextView is
        // cleared, so a recycled row does not keep the previous row's text.
        if (orderTravelListVo.getVoucherNo() != null && !orderTravelListVo.getVoucherNo().equals("")) {
            holder.tv_order_travel_idcard.setText(orderTravelListVo.getVoucherTypeText() + " " +replaceSubString(orderTravelListVo.getVoucherNo()));
        } else if (orderTravelListVo.getTravelNo() != null && !orderTravelListVo.getTravelNo().equals("")) {
            holder.tv_order_travel_idcard.setText(orderTravelListVo.getTravelTypeText() + " " +replaceSubString(orderTravelListVo.getTravelNo()));
        } else {
            holder.tv_order_travel_idcard.setText("");
        }
        // The mark is drawn from the item's own select flag, so the selection survives row
        // recycling and scrolling.
        if (orderTravelListVo.isSelect()) {
            holder.iv_order_travel_is_select.setImageResource(R.drawable.radio_is_pull_down);
        } else {
            holder.iv_order_travel_is_select.setImageResource(R.drawable.radio_no_pull_down);
        }
        // Both click listeners are reassigned on every getView, so a recycled row's click acts on
        // its current position rather than the one it was first built for.
        holder.rl_order_travel_modify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtil.logMessage("memberID==" + list.get(position).getMemberID());

                Intent intent = new Intent(context, PassengerAddTravelActivity.class);
                // A static field on the target activity is set before launching it, instead of
                // being passed as an intent extra like the other values.
                PassengerAddTravelActivity.entryFlag = false;
                intent.putExtra(Constants.passengerIdKey, list.get(position).getMemberGuestID());
                intent.putExtra("memberID", list.get(position).getMemberID());
                intent.putExtra(Constants.passengerOriginChannelKey, "order_write");
                intent.putExtra(Constants.passengerInterFlagKey, productInterFlag);
                intent.putExtra("isCreateOrder",isCreateOrder);
                context.startActivity(intent);
            }
        });


        holder.rl_order_travel_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping a selected row unselects it: the id is removed from the list, the item
                // flag is cleared, the mark is redrawn and the counter is lowered, though never
                // below zero.
                if (list.get(position).isSelect()) {
                    memberGuestIdList.remove(list.get(position).getMemberGuestID());
                    list.get(position).setSelect(false);
                    holder.iv_order_travel_is_select.setImageResource(R.drawable.radio_no_pull_down);
                    if (isSelectCount > 0) {
                        isSelectCount = isSelectCount - 1;
                    }

                } else {
                    // The cap check uses >=, so it also holds when the initial ids already
                    // exceed needTravelCount.
                    if (isSelectCount >= needTravelCount) {
                        ToastUtil.showTextToast(context, "已经选够人啦！若想更换，先取消一个试试～");
                    } else {
                        isSelectCount = isSelectCount + 1;
                        memberGuestIdList.add(list.get(position).getMemberGuestID());
                        list.get(position).setSelect(true);
                        holder.iv_order_travel_is_select.setImageResource(R.drawable.radio_is_pull_down);
                    }
                }
                // Runs on every tap, including when the cap blocked a new selection, and passes
                // the shared list itself rather than a copy.
                onTravelSelectListener.travelIsSelect(memberGuestIdList);
            }
        });

        return convertView;
    }

    class Holder {
        TextView tv_order_travel_name;
        TextView tv_order_travel_idcard;
        ImageView iv_order_travel_is_select;
        View view_line;
        RelativeLayout rl_order_travel_modify, rl_order_travel_select;
    }

    public void setOnTravelSelectListener(OnTravelSelectListener onTravelSelectListener) {
        this.onTravelSelectListener = onTravelSelectListener;
    }

    /**
     * Implemented by the caller to receive the ids of the selected travellers after each select
     * tap.
     */
    public interface OnTravelSelectListener {
        void travelIsSelect(List<String> memberIdList);
    }
}
