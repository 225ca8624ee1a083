/*
 * Callback through which a chosen departure city is handed back to its listener.
 */
package com.cynerix.android.model.adapter.flyticket;

import com.cynerix.android.model.flyticket.FlyDepartCitySortVo;

public interface IFlyDepartCitySelectCallBack {
    void selectedCity(FlyDepartCitySortVo selectedCity);
}
