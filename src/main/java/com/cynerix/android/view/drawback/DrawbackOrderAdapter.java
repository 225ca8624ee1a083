/*
 * Binds a list of order records to RecyclerView rows, one OrderViewHolder per row.
 * onCreateViewHolder inflates a row, and the holder looks up its child views once.
 * onBindViewHolder hands each row to bindOrder, which fills in the text, masks the mobile number
 * and formats the submit date. bindOrder also uses the status code and cancel flag to pick which
 * status view and which button are shown. Cancel taps go to an optional OnCancelListener set later
 * with setCancelListener, and row taps go to the ItemClickListener given to the constructor.
 */
package com.cynerix.android.view.drawback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.drawback.DrawbackOrderItemVo;
import com.cynerix.android.util.DateUtils;

import java.util.List;

import app.links.ItemClickListener;

public class DrawbackOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Raw list of DrawbackOrderItemVo. bindOrder casts each element, so an element of any other
     * type fails with ClassCastException when its row is bound.
     */
    private List items;
    /**
     * Read when the cancel button is tapped rather than when the row is bound, so it can be set or
     * replaced after rows are shown. While it is null, cancel taps do nothing.
     */
    private OnCancelListener cancelListener;
    private ItemClickListener clickListener;

    public DrawbackOrderAdapter(Context context, List items, ItemClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * Rows are recycled, so each branch below sets the visibility of both views it toggles.
     * Setting only the view to show would leave the other view in the state the previous row left
     * it.
     */
    public void bindOrder(final OrderViewHolder holder, final int position) {
        final DrawbackOrderItemVo order = (DrawbackOrderItemVo) items.get(position);
        holder.orderNoText.setText(order.getOrder_no());
        int statusCode = order.getStatus_code();
        String statusText = order.getStatus();
        // Status code 6 shows the icon in place of the status text.
        if (statusCode == 6) {
            holder.statusText.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.GONE);
            holder.statusText.setText(statusText);
        }

        holder.nameText.setText(order.getName());

        String moblie = order.getMobile();
        // Only an 11-character number is masked: characters 3 to 6 become asterisks, so
        // 12345678901 shows as 123****8901. A number of any other length, an empty one or null is
        // shown unchanged.
        if (!TextUtils.isEmpty(moblie) && moblie.length() == 11) {
            moblie = moblie.substring(0, 3) + "****" + moblie.substring(7, moblie.length());
            holder.mobileText.setText(moblie);
        } else {
            holder.mobileText.setText(moblie);
        }

        holder.companyText.setText(order.getCompany_name());
        String date = DateUtils.formatSqlDate(order.getSubmit_time(), DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day);
        // When formatting gives null the text is cleared, so a recycled row does not show the
        // previous row's date.
        if (date != null) {
            holder.dateText.setText(date);
        } else {
            holder.dateText.setText("");
        }
        // Codes 1 and 7 show a fixed label instead of an amount. Every other code prints the yen
        // sign before the total's toString, so the total must be non-null for those codes.
        if (statusCode == 1 || statusCode == 7) {
            holder.moneyText.setText("未结算");
        } else {
            String money = "¥" + order.getTotalMoney().toString();
            holder.moneyText.setText(money);
        }

        // A cancel flag of 1 takes precedence over the status code, and only the cancel button
        // shows. Otherwise the secondary button shows for codes 6 and 7, and neither button shows
        // for other codes.
        if (order.getCould_cancel() == 1) {
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onCancel(order.getOrder_no());
                    }
                }
            });
        } else {
            if (statusCode == 6 || statusCode == 7) {
                holder.cancelButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.VISIBLE);
            } else {
                holder.cancelButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);
            }

        }

        // The position used here is the one captured at bind time. The constructor's listener is
        // called without a null check, so it must be supplied.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(position, holder.statusIcon, holder.itemView);
            }
        });
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(ResourceIdsMain.drawbackOrderItem, parent, false);
        return new OrderViewHolder(itemView);
    }

    public void setCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((OrderViewHolder) holder, position);
    }

    public interface OnCancelListener {
        void onCancel(String orderNo);
    }

    /**
     * Looks up each child view once per inflated row, so binding makes no findViewById calls.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public TextView orderNoText, statusText, mobileText, nameText, moneyText, companyText, dateText;
        public TextView cancelButton;
        public TextView secondaryButton;
        public ImageView statusIcon;

        public OrderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.orderNoText = (TextView) itemView.findViewById(ResourceIds2.orderNoText);
            this.nameText = (TextView) itemView.findViewById(ResourceIds2.nameText);
            this.statusIcon = (ImageView) itemView.findViewById(ResourceIds2.statusIcon);
            this.statusText = (TextView) itemView.findViewById(ResourceIds2.statusText);
            this.companyText = (TextView) itemView.findViewById(ResourceIds2.companyText);
            this.moneyText = (TextView) itemView.findViewById(ResourceIds2.moneyText);
            this.secondaryButton = itemView.findViewById(ResourceIds2.secondaryButton);
            this.mobileText = (TextView) itemView.findViewById(ResourceIds2.mobileText);
            this.dateText = (TextView) itemView.findViewById(ResourceIds2.dateText);
            this.cancelButton = (TextView) itemView.findViewById(ResourceIds2.cancelButton);
        }
    }
}
