/*
 * Adds nothing to TicketListAdapter; the constructor passes the context and package list straight
 * to it, so all grouping and selection behaviour is inherited.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;

import com.cynerix.android.model.TicketPackageVo;

import java.util.List;

/**
 * 特惠门票的票种选择列表：与普通门票相同（套餐为组、票种为子项，可选数量），
 * 选中的票种由 getSelectTicketList 取得
 */
public class DiscountTicketListAdapter extends TicketListAdapter {

    public DiscountTicketListAdapter(Context context, List<TicketPackageVo> list) {
        super(context, list);
    }
}
