/*
 * Builds the list of HomeTopNavsVo entries from the Data.TopNavs array of a response object. When
 * no object is passed, it parses the string that getDbCache returns for the HOME and HOME_CONTENT
 * codes instead. init creates a new list before anything else, so after init the getter returns an
 * empty list, not null, when nothing could be parsed.
 */
package com.cynerix.android.model.home;

import android.content.Context;

import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//首页头部分导航
public class HomeTopNavsListVo extends BaseVo {
	
	private List<HomeTopNavsVo> listHomeTopNavsVo;

	public HomeTopNavsListVo(JSONObject jsonObject, Context context) {
		super(jsonObject, context);
	}

	public List<HomeTopNavsVo> getListHomeTopNavsVo() {
		return listHomeTopNavsVo;
	}

	@Override
	protected void init(JSONObject jsonObject) throws JSONException {

		 listHomeTopNavsVo=new ArrayList<HomeTopNavsVo>();
		if(jsonObject==null) {
			// 没有传入数据时读取首页缓存
			try {
				String cacheContent = getDbCache(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_CONTENT.getCode(), context);
		        // A null or empty cache string leaves jsonObject null, so the parsing block below
		        // is skipped and the list stays empty.
		        if(cacheContent != null && !cacheContent.equals("")) {
		        	jsonObject = new JSONObject(cacheContent);
		        }
		        
		        
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(jsonObject != null) {
			// This getInt sits outside the try, so a missing ReturnCode throws JSONException out
			// of init. Any code other than -2 goes on to parsing.
			if(jsonObject.getInt("ReturnCode")!=-2){
			try {
					JSONArray jsonArray=jsonObject.getJSONObject("Data").getJSONArray("TopNavs");
					for(int i=0;i<jsonArray.length();i++)
					{
						HomeTopNavsVo visaItem=new HomeTopNavsVo(jsonArray.getJSONObject(i));
						listHomeTopNavsVo.add(visaItem);
					}
			} catch (Exception e) {
				e.printStackTrace();
		
			}
		}
		}
		
		
	}

	
	
	
}
