/*
 * Declares one listener method through which an implementer is handed a list of
 * ChainStoreCityItemVo objects.
 */
package com.cynerix.android.controller.callback.chainstore;

import com.cynerix.android.model.chainstore.ChainStoreCityItemVo;

import java.util.List;

public interface MyCynerixChainStoreCityCallback {
    public void onReceivedChainStoreCityList(List<ChainStoreCityItemVo> chainStoreCityItemVoList);
}
