/*
 * Single-method callback that receives the loaded list of ChainStoreCityItemVo entries.
 */
package callback;

import com.cynerix.android.model.chainstore.ChainStoreCityItemVo;

import java.util.List;

/**
 * 门店城市列表加载完成
 */
public interface CityCallback {
    void onCitiesLoaded(List<ChainStoreCityItemVo> cityInfos);
}
