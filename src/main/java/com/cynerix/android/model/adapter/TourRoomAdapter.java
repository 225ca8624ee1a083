/*
 * Shows each RoomVo as its room type name, followed by its count when one is set.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import com.cynerix.android.model.RoomVo;
import java.util.List;

/**
 * 酒店下的房型列表：房型名与间数
 */
public class TourRoomAdapter extends TextRowAdapter<RoomVo> {

    public TourRoomAdapter(Context context, List<RoomVo> list) {
        super(context, list);
    }

    @Override
    protected CharSequence textOf(RoomVo item) {
        // For example, "Twin" with count 2 shows "Twin  x2". With a null count it shows just
        // "Twin".
        return item.getRoomTypeName() + (item.getRoomCount() == null ? "" : "  x" + item.getRoomCount());
    }
}
