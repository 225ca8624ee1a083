/*
 * Parses a named homepage section into a title and a list of PhotoFlewVo objects. init looks up
 * Data.<type> in the response, or in the getDbCache string for HOME and HOME_CONTENT when none is
 * passed. It takes SpaceName as the title and maps each ProductList entry with Gson.
 */
package com.cynerix.android.model.home;

import android.content.Context;

import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.model.BaseVo;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomepageCommonProductListVo extends BaseVo {

	private String title; // 标题

	/**
	 * Created fresh in init and filled only there; getProductList returns it.
	 */
	private List<PhotoFlewVo> productListo;

	public HomepageCommonProductListVo(Context c, String key, JSONObject json) {
	
		super(c, json, key);
		
	}
	public List<PhotoFlewVo> getProductList() {

		return productListo;
	}
	public String getTitle() {
		return title;
	}


	@Override
	protected void init(JSONObject jsonObject) throws JSONException {
		// The log text names the advert class, not this one.
		LogUtil.log("HomepageCommonAdvertListVo--init==" + type);
		productListo = new ArrayList<>();

		if (jsonObject == null) {
			try {
				String cacheContent = getDbCache(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_CONTENT.getCode(), context);
				if (cacheContent != null && !cacheContent.equals("")) {
					jsonObject = new JSONObject(cacheContent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (jsonObject != null) {
			// Any ReturnCode other than -2 is parsed. The lookups below throw JSONException out of
			// init when a key is missing, keeping earlier entries.
			if (jsonObject.getInt("ReturnCode") != -2) {

				JSONObject jo = jsonObject.getJSONObject("Data").getJSONObject(type);
				setTitle(jo.getString("SpaceName"));

				JSONArray jsonArray = jo.getJSONArray("ProductList");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2=jsonArray.getJSONObject(i);
					Gson gson = new Gson();
					String jsonObjectString = jsonObject2.toString();
					// Gson maps by field name, so PhotoFlewVo fields must match the ProductList
					// keys. A mismatched value type throws an unchecked JsonSyntaxException.
					PhotoFlewVo optionListVo= gson.fromJson(jsonObjectString, PhotoFlewVo.class);

					productListo.add(optionListVo);
				}


			}
		}
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
