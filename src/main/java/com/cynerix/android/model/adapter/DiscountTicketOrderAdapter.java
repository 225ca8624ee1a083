/*
 * Declares no members beyond a constructor that passes the activity, ticket list and person list
 * unchanged to TicketOrderAdapter, so all behaviour is the parent's.
 */
package com.cynerix.android.model.adapter;

import android.app.Activity;

import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.TicketVo;

import java.util.List;

/**
 * 特惠门票下单页的票种列表：与普通门票下单相同（每个票种可改数量，下方为取票人/游客信息），
 * 数量或日期变化通过 OnTicketOrderChangedListener 通知下单页
 */
public class DiscountTicketOrderAdapter extends TicketOrderAdapter {

    public DiscountTicketOrderAdapter(Activity context, List<TicketVo> list, List<FilterItemVo> personList) {
        super(context, list, personList);
    }
}
