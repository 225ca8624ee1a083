/*
 * Declares one listener method through which an implementer is handed a list of
 * ChainStoreAreaItemVo objects.
 */
package com.cynerix.android.controller.callback.chainstore;

import com.cynerix.android.model.chainstore.ChainStoreAreaItemVo;

import java.util.List;

public interface MyCynerixChainStoreAreaCallback {
    public void onReceivedChainStoreAreaList( List<ChainStoreAreaItemVo> chainStoreAreaVoList);
}
