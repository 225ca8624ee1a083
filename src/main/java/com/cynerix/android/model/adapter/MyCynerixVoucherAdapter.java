/*
 * Lists vouchers to pick from. Each row shows the amount, description, expiry date and a check box
 * that mirrors VoucherVo.isSelected. The adapter keeps no selection of its own: getSelectedVoucher
 * scans the list for selected VoucherVo items, and getDiscountMoney sums their coupon amounts.
 * Rows are built in code, with a ViewHolder kept in the view tag.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.model.VoucherVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择抵用券列表（MyCynerixCouponSelectActivity / MyCynerixCommonCouponSelectActivity）：
 * 每行显示面额、说明、有效期和勾选状态。勾选状态保存在 VoucherVo 自身（isSelected），
 * 点击行由页面切换后 notifyDataSetChanged。
 */
public class MyCynerixVoucherAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A raw List. getSelectedVoucher skips entries that aren't VoucherVo, but getView casts each
     * row's item to VoucherVo.
     */
    private List list;
    /**
     * Formats expiry dates as year-month-day. It is shared by all rows of this adapter.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public MyCynerixVoucherAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list without redrawing. The list view picks it up after notifyDataSetChanged.
     */
    public void setList(List list) {
        this.list = list;
    }

    /**
     * 当前勾选的抵用券
     */
    public List<VoucherVo> getSelectedVoucher() {
        // Builds a new list on each call, in list order. A null list gives an empty result.
        List<VoucherVo> selected = new ArrayList<VoucherVo>();
        if (list != null) {
            for (Object o : list) {
                if (o instanceof VoucherVo && ((VoucherVo) o).isSelected()) {
                    selected.add((VoucherVo) o);
                }
            }
        }
        return selected;
    }

    /**
     * 勾选的抵用券面额合计（元）
     */
    public int getDiscountMoney() {
        // Rescans through getSelectedVoucher on each call. For example, selected vouchers of 50
        // and 30 give 80, and none selected gives 0.
        int money = 0;
        for (VoucherVo vo : getSelectedVoucher()) {
            money += vo.getCouponMoney();
        }
        return money;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Turns 12 dp into pixels. At density 2.0 the padding is 24 px, and the amount's
            // minimum width below is 6 times that, 144 px.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            holder = new ViewHolder();
            holder.money = new TextView(context);
            holder.money.setTextSize(20);
            holder.money.setTextColor(0xFFFF5A00);
            holder.money.setMinWidth(padding * 6);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            holder.description = new TextView(context);
            holder.validDate = new TextView(context);
            holder.validDate.setTextColor(0xFF767676);
            texts.addView(holder.description);
            texts.addView(holder.validDate);
            holder.check = new CheckBox(context);
            // The box only shows state. Keeping it unclickable and unfocusable lets a tap go to
            // the list row.
            holder.check.setClickable(false);
            holder.check.setFocusable(false);
            row.addView(holder.money);
            // Zero width with weight 1 lets the text column take the space left between the amount
            // and the check box.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(holder.check);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VoucherVo vo = (VoucherVo) getItem(position);
        holder.money.setText("¥" + vo.getCouponMoney());
        holder.description.setText(vo.getDescription() == null ? "" : vo.getDescription());
        // A missing expiry date gives empty text, so a reused row drops the old date.
        holder.validDate.setText(vo.getVaildDate() == null ? "" : "有效期至 " + dateFormat.format(vo.getVaildDate()));
        // Set on each bind, so a recycled box shows this voucher's state and not the previous
        // row's.
        holder.check.setChecked(vo.isSelected());
        return convertView;
    }

    static class ViewHolder {
        TextView money;
        TextView description;
        TextView validDate;
        CheckBox check;
    }
}
