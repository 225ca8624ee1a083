/*
 * Builds the list of PhotoFlewItemVo cards from a response whose Data is itself an array. When no
 * object is passed, it parses the getDbCache string for HOME and HOME_CONTENT instead. A failure
 * inside the loop is rethrown as JSONException, so callers see it, and the entries parsed before
 * the failure stay in the list.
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

//首页美图每个item
public class PhotoFlewListItemVo extends BaseVo {
	
	private List<PhotoFlewItemVo> listPhotoFlewItemVo;

	public PhotoFlewListItemVo(JSONObject jsonObject, Context context) {
		super(jsonObject, context);
	}

	public List<PhotoFlewItemVo> getListPhotoFlewItemVo() {
		return listPhotoFlewItemVo;
	}

	@Override
	protected void init(JSONObject jsonObject) throws JSONException {

		 listPhotoFlewItemVo=new ArrayList<PhotoFlewItemVo>();
		// A null or empty cache string leaves jsonObject null, so the list stays empty.
		if(jsonObject==null) {
			// 没有传入数据时读取首页缓存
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
			// This getInt sits outside the try, so a missing ReturnCode throws the original
			// JSONException.
			if(jsonObject.getInt("ReturnCode")!=-2){
			try {
					JSONArray jsonArray=jsonObject.getJSONArray("Data");
					for(int i=0;i<jsonArray.length();i++)
					{
						PhotoFlewItemVo photoItem=new PhotoFlewItemVo(jsonArray.getJSONObject(i));
						listPhotoFlewItemVo.add(photoItem);
					}
			} catch (Exception e) {
				// The rethrow keeps only the message, so the original exception type and stack
				// trace are not passed on. A cause with no message gives a JSONException with a
				// null message.
				throw new JSONException(e.getMessage());
		
			}
		}
		}
		
		
	}

	/**
	 * A later init call assigns a new list, replacing whatever was set here.
	 */
	public void setListPhotoFlewItemVo(List<PhotoFlewItemVo> listPhotoFlewItemVo) {
		this.listPhotoFlewItemVo = listPhotoFlewItemVo;
	}
	
}
