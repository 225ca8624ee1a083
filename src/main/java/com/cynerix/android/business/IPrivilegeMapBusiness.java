/*
 * Declares lookups of nearby merchants and ATMs, each returning a list of value objects.
 */
package com.cynerix.android.business;

import com.cynerix.android.model.AtmVo;
import com.cynerix.android.model.LocationVo;
import com.cynerix.android.model.ShopVo;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 特惠地图业务接口：附近的商户和ATM
 * 每个查询有两种用法：带请求头直接同步请求，或解析Volley返回的结果
 */
public interface IPrivilegeMapBusiness extends IBusiness {

	/**
	 * Takes the auth headers and the location to query, while the JSONObject overload below only
	 * parses a response that has already arrived.
	 */
	List<ShopVo> getNearbyMerchantList(Header[] checkAuthHeaders, LocationVo locationParam);

	List<ShopVo> getNearbyMerchantList(JSONObject result);

	List<AtmVo> getNearbyATMList(Header[] checkAuthHeaders, LocationVo locationParam);

	List<AtmVo> getNearbyATMList(JSONObject result);
}
