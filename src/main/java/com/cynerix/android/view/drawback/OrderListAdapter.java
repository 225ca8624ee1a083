/*
 * Binds DrawbackOrderItemVo entries to RecyclerView rows. Each row shows the order number, a
 * status, a name, a masked phone number, a company, the submit date, an amount and a cancel or
 * Thank view. A row tap goes to the IRecyclerOnItemClick given to the constructor. A cancel tap
 * goes to an optional OnCancelOrderClickItem set later. Because RecyclerView reuses holders across
 * orders, each bind sets the visibility of the status and action views on every branch, so nothing
 * from an earlier order stays visible.
 */
package com.cynerix.android.view.drawback;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.drawback.DrawbackOrderItemVo;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.view.common.IRecyclerOnItemClick;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private List<DrawbackOrderItemVo> orderList;
    private Context mContext;
    private IRecyclerOnItemClick iRecyclerOnItemClick;

    public OrderListAdapter(Context context, List<DrawbackOrderItemVo> list, IRecyclerOnItemClick iRecyclerOnItemClick) {
        mContext = context;
        orderList = list;
        this.iRecyclerOnItemClick = iRecyclerOnItemClick;
    }

    /**
     * Optional: cancel taps are ignored while this is null.
     */
    private OnCancelOrderClickItem cancelOrderClickItem;

    public void setOnCancelOrderClickItem(OnCancelOrderClickItem cancelOrderClickItem) {
        this.cancelOrderClickItem = cancelOrderClickItem;
    }

    public interface OnCancelOrderClickItem {
        void cancelOrder(String orderNo);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false takes layout params from the
        // RecyclerView without adding the row to it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawback_orderlist_item, parent, false);
        return new ViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        View view = holder.mView;
        final DrawbackOrderItemVo orderView = orderList.get(position);

        holder.textviewDrawbackOrderlistOrderno.setText(orderView.getOrder_no());

        int status_code = orderView.getStatus_code();
        String status = orderView.getStatus();
        // Status code 6 shows only the status image. Any other code shows the status text from the
        // item and hides the image.
        if (status_code == 6) {
            holder.textviewDrawbackOrderlistStatus.setVisibility(View.GONE);
            holder.imageviewDrawbackOrderlistStatus.setVisibility(View.VISIBLE);
        } else {
            holder.textviewDrawbackOrderlistStatus.setVisibility(View.VISIBLE);
            holder.imageviewDrawbackOrderlistStatus.setVisibility(View.GONE);
            holder.textviewDrawbackOrderlistStatus.setText(status);
        }
        holder.textviewDrawbackOrderlistName.setText(orderView.getName());

        String mobile = orderView.getMobile();
        // Only an 11-character number is masked, replacing characters 3 to 6. For example,
        // 13812345678 becomes "138" + "****" + "5678" = 138****5678. An empty value or any other
        // length is shown unchanged.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            String sub = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            holder.textviewDrawbackOrderlistPhone.setText(sub);
        } else {
            holder.textviewDrawbackOrderlistPhone.setText(mobile);
        }

        holder.textviewDrawbackOrderlistCompany.setText(orderView.getCompany_name());

        // The submit time is shown as a year-month-day date through DateUtils.
        String time = DateUtils.format(orderView.getSubmit_time(), DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day);
        // On a null formatted time the text is cleared, so a recycled row never shows another
        // order's time.
        if (time != null) {
            holder.textviewDrawbackOrderlistTime.setText(time);
        } else {
            holder.textviewDrawbackOrderlistTime.setText("");
        }

        // Codes 1 and 7 show a fixed Chinese label in place of an amount. Every other code shows ¥
        // followed by the toString of getTotalMoney.
        if (status_code == 1 || status_code == 7) {
            holder.textviewDrawbackOrderlistMoney.setText("未结算");
        } else {
            holder.textviewDrawbackOrderlistMoney.setText("¥" + orderView.getTotalMoney().toString());
        }

        // Cancel comes first: when could_cancel is 1, the cancel view shows and the Thank view
        // hides, even for codes 6 and 7. Otherwise codes 6 and 7 show the Thank view, and all
        // other codes hide both views.
        if (orderView.getCould_cancel() == 1) {
            holder.textview_drawback_orderlist_cancel.setVisibility(View.VISIBLE);
            holder.textviewDrawbackOrderlistThank.setVisibility(View.GONE);

            // The listener is attached again on each bind and reads the order bound now, so a
            // reused row cancels its current order. In the other branches the view is hidden, so
            // an old listener cannot be tapped.
            holder.textview_drawback_orderlist_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelOrderClickItem != null) {
                        cancelOrderClickItem.cancelOrder(orderView.getOrder_no());
                    }
                }
            });
        } else if (status_code == 6 || status_code == 7) {
            holder.textview_drawback_orderlist_cancel.setVisibility(View.GONE);
            holder.textviewDrawbackOrderlistThank.setVisibility(View.VISIBLE);
        } else {
            holder.textview_drawback_orderlist_cancel.setVisibility(View.GONE);
            holder.textviewDrawbackOrderlistThank.setVisibility(View.GONE);
        }

        // Reports the position captured at bind time, the status image and the row view.
        // iRecyclerOnItemClick is called without a null check, so the constructor must receive a
        // non-null one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRecyclerOnItemClick.onItemClick(position, holder.imageviewDrawbackOrderlistStatus, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Looks up every child view once per inflated row, so later binds only set text and
     * visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView textviewDrawbackOrderlistOrderno;
        public TextView textviewDrawbackOrderlistStatus;
        public ImageView imageviewDrawbackOrderlistStatus;
        public TextView textviewDrawbackOrderlistName;
        public TextView textviewDrawbackOrderlistPhone;
        public TextView textviewDrawbackOrderlistCompany;
        public TextView textviewDrawbackOrderlistTime;
        public TextView textviewDrawbackOrderlistMoney;
        public TextView textviewDrawbackOrderlistThank;
        public TextView textview_drawback_orderlist_cancel;

        public ViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            textviewDrawbackOrderlistOrderno = (TextView) mView.findViewById(R.id.textview_drawback_orderlist_orderno);
            textviewDrawbackOrderlistStatus = (TextView) mView.findViewById(R.id.textview_drawback_orderlist_status);
            imageviewDrawbackOrderlistStatus = (ImageView) mView.findViewById(R.id.imageview_drawback_orderlist_status);
            textviewDrawbackOrderlistName = (TextView) mView.findViewById(R.id.textview_drawback_orderlist_name);
            textviewDrawbackOrderlistPhone = (TextView) mView.findViewById(R.id.textview_drawback_orderlist_phone);
            textviewDrawbackOrderlistCompany = (TextView) mView.findViewById(R.id.textview_drawback_orderlist_company);
            textviewDrawbackOrderlistTime = (TextView) mView.findViewById(R.id.textview_drawback_orderlist_time);
            textviewDrawbackOrderlistMoney = (TextView) mView.findViewById(R.id.textview_drawback_orderlist_money);
            textviewDrawbackOrderlistThank = (TextView) mView.findViewById(R.id.textview_drawback_orderlist_thank);
            textview_drawback_orderlist_cancel = (TextView) mView.findViewById(R.id.textview_drawback_orderlist_cancel);
        }

    }
}
