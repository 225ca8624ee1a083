package com.cynerix.android.model.adapter.lorveto;

import com.cynerix.android.model.lorveto.VisaDepartCitySortVo;

/**
 * 出发城市选择回调
 */
public interface IVisaDepartCitySelectCallBack {
    /**
     * 选中城市时的回调
     */
    void selectedCity(VisaDepartCitySortVo city);
}
