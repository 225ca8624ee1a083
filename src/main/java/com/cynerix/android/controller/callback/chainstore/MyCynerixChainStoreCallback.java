/*
 * Declares one listener method through which an implementer is handed a list of ChainStoreItemVo
 * objects.
 */
package com.cynerix.android.controller.callback.chainstore;

import com.cynerix.android.model.chainstore.ChainStoreItemVo;

import java.util.List;

public interface MyCynerixChainStoreCallback {
    public void onReceivedChainStoreList( List<ChainStoreItemVo> chainStoreVoList);
}
