/*
 * Single-method callback that receives the loaded list of ChainStoreItemVo entries.
 */
package callback;

import com.cynerix.android.model.chainstore.ChainStoreItemVo;

import java.util.List;

/**
 * 城市下的门店列表加载完成
 */
public interface StoreCallback {
    void onStoresLoaded(List<ChainStoreItemVo> stores);
}
