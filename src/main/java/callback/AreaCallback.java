/*
 * Single-method callback that receives the loaded list of ChainStoreAreaItemVo entries.
 */
package callback;

import com.cynerix.android.model.chainstore.ChainStoreAreaItemVo;

import java.util.List;

/**
 * 门店城市的区域列表加载完成
 */
public interface AreaCallback {
    void onAreasLoaded(List<ChainStoreAreaItemVo> areas);
}
