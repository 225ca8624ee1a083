/*
 * Parses one named homepage section. The constructor hands the key to BaseVo, and init looks up
 * Data.<type> in the response, taking its SpaceName as the title and each AdvertList entry as an
 * AdvChannelNavsVo. Without a response object, it parses the getDbCache string for the HOME and
 * HOME_CONTENT codes instead.
 */
package com.cynerix.android.model.home;

import android.content.Context;

import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.model.BaseVo;
import com.cynerix.lib_base.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomepageCommonAdvertListVo extends BaseVo {
	
	private List<AdvChannelNavsVo> listAdvChannelNavsVo;

	private String title; // 标题


	public HomepageCommonAdvertListVo(Context con, String key, JSONObject jsonObject) {
		super(con, jsonObject, key);
	}

	public List<AdvChannelNavsVo> getListAdvChannelNavsVo() {

		return listAdvChannelNavsVo;
	}


	public String getTitle() {
		return title;
	}


	@Override
	protected void init(JSONObject jsonObject) throws JSONException {
		LogUtil.log("HomepageCommonAdvertListVo--init==" + type);
		LogUtil.log("JSONObject==" + jsonObject);
		listAdvChannelNavsVo = new ArrayList<>();

		// A null or empty cache string leaves jsonObject null, so nothing is parsed and the list
		// stays empty.
		if (jsonObject == null) {
			try {
				String cacheContent = getDbCache(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_CONTENT.getCode(), context);
		        if(cacheContent != null && !cacheContent.equals("")) {
		        	jsonObject = new JSONObject(cacheContent);
		        }
		        
		        
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(jsonObject != null) {
			// Nothing below is caught. A missing Data, section, SpaceName or AdvertList, or a
			// non-object entry, throws JSONException out of init. The list then keeps only the
			// entries added before that point.
			if(jsonObject.getInt("ReturnCode")!=-2){


				JSONObject jo=jsonObject.getJSONObject("Data").getJSONObject(type);
				setTitle(jo.getString("SpaceName"));
				JSONArray jsonArray=jo.getJSONArray("AdvertList");
				for(int i=0;i<jsonArray.length();i++)
				{
					AdvChannelNavsVo visaItem=new AdvChannelNavsVo(jsonArray.getJSONObject(i));
					listAdvChannelNavsVo.add(visaItem);
				}


			
		}
		}
		
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
