/*
 * Shows a read-only list of travellers, each row with a name and a document or travel number, with
 * no selection and no click handling. It recycles rows through a Holder and masks document numbers
 * by the same rule as the selection adapter, but uses its own row layout.
 */
package com.cynerix.android.model.adapter.booking;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.booking.OrderTravelListVo;

import java.util.List;

public class OrderTravelSelectProblemAdapter extends BaseAdapter {
    private Context context;
    private List<OrderTravelListVo> list;

    public OrderTravelSelectProblemAdapter(Context context, List<OrderTravelListVo> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Masks numbers longer than 7 characters by keeping the first 3 and last 4, with one asterisk
     * per extra character between them; 10 characters give 3 characters, 3 asterisks and 4
     * characters. Shorter numbers pass unchanged, and null or empty gives an empty string.
     */
    private String replaceSubString(String voucherNo) {
        StringBuffer stringBuffer;
        if (TextUtils.isEmpty(voucherNo)) {
            return "";
        }
        int i = voucherNo.length();
        if (i > 7) {
            stringBuffer = new StringBuffer(voucherNo.substring(0, 3));
            for (int k = 0; k < i - 7; k++) {
                stringBuffer.append("*");
            }

            voucherNo = stringBuffer.append(voucherNo.substring(i - 4)).toString();
        }
        return voucherNo;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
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
        Holder holder;
        // The row is inflated once and its views are cached in the tag, so recycled rows overwrite
        // each field set below.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_travel_item_select_problem, null);
            holder.tv_order_travel_name = (TextView) convertView.findViewById(R.id.tt_order_travel_name);
            holder.tv_order_travel_idcard = (TextView) convertView.findViewById(R.id.tt_order_travel_idcard);
            holder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        OrderTravelListVo orderTravelListVo = list.get(position);
        // No divider under the last row.
        if (list.size() == position + 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        holder.tv_order_travel_name.setText(orderTravelListVo.getName());
        // The document number is masked, but the travel number fallback is shown in full. If both
        // are empty the text is cleared.
        if (orderTravelListVo.getVoucherNo() != null && !orderTravelListVo.getVoucherNo().equals("")) {
            holder.tv_order_travel_idcard.setText(orderTravelListVo.getVoucherTypeText() + " " + replaceSubString(orderTravelListVo.getVoucherNo()));
        } else if (orderTravelListVo.getTravelNo() != null && !orderTravelListVo.getTravelNo().equals("")) {
            holder.tv_order_travel_idcard.setText(orderTravelListVo.getTravelTypeText() + " " + orderTravelListVo.getTravelNo());
        } else {
            holder.tv_order_travel_idcard.setText("");
        }
        return convertView;
    }

    class Holder {
        TextView tv_order_travel_name;
        TextView tv_order_travel_idcard;
        View view_line;
    }


}
