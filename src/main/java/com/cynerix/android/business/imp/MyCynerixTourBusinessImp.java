/*
 * Loads the destination cities shown on the app index and flattens them into one list of CityVo.
 * The network overload posts the ForeignFlag, and the other parses a reply already received. Both
 * walk Data.Cities and each group's GroupCityList, appending cities group after group in reply
 * order. The flag also picks which field fills the English name.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.model.CityVo;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyCynerixTourBusinessImp.	 旅游城市列表网络请求业务类
 */
public class MyCynerixTourBusinessImp extends BaseBusinessImp  implements IBusiness{
	/**
	 * 获取旅游列表
	 */
	public List<CityVo> getTourList(Header[] headers,boolean forignFlag) throws JSONException, IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException{
		
		// Declares every exception and catches none, so a failed request or a city missing a
		// required field aborts the whole call with no partial list.
		List<CityVo> cityList = new ArrayList<CityVo>();
		JSONObject jsonObjectParam =new JSONObject();
		jsonObjectParam.put("ForeignFlag", forignFlag);
		JSONObject jsonObjectResult =HttpManager.getInstance().getSingleResult(headers, "https://api.travel.example/api35/baseInfo/DestinationCityForAppIndex", jsonObjectParam);
		// Any non-zero ReturnCode returns an empty list rather than throwing.
		if (jsonObjectResult.getInt("ReturnCode")==0){
			
			JSONObject dataJsonObject = jsonObjectResult.optJSONObject("Data");
			JSONArray citiesJsonArray = dataJsonObject.optJSONArray("Cities");
		
			for (int i = 0; i < citiesJsonArray.length(); i++) {
				
				JSONArray  groupCityListJsonArray= citiesJsonArray.optJSONObject(i).optJSONArray("GroupCityList");
					
				for (int j = 0; j < groupCityListJsonArray.length(); j++) {
					JSONObject cityObject = groupCityListJsonArray.getJSONObject(j);
					CityVo cityVo = new CityVo();
					// getInt and getString throw when a key is absent, so one incomplete city ends
					// parsing.
					cityVo.setCityID(cityObject.getInt("CityID"));
					cityVo.setCityName(cityObject.getString("CityName"));
					cityVo.setImageUrl( cityObject.getString("ImgUrl"));
					// Foreign cities are read from EnglishName and domestic ones from pinyin; with
					// the flag false, the pinyin value becomes the English name.
					if(forignFlag){
						 cityVo.setCityNameEn(cityObject.getString("EnglishName"));
					}else{
						 cityVo.setCityNameEn(cityObject.getString("pinyin"));
					}
					cityList.add(cityVo);
				}
			
			}
		}
		
		return cityList;
	}
	
	/**
	 * 获取旅游列表
	 */
	public List<CityVo> getTourList(JSONObject jsonObjectResult,boolean forignFlag){		
		// Same walk as the overload above, but a JSONException is printed and the cities added
		// before it are returned.
		List<CityVo> cityList = new ArrayList<CityVo>();	
		try {
			if (jsonObjectResult.getInt("ReturnCode")==0){
				
					JSONObject dataJsonObject = jsonObjectResult.optJSONObject("Data");
					JSONArray citiesJsonArray = dataJsonObject.optJSONArray("Cities");
				
					for (int i = 0; i < citiesJsonArray.length(); i++) {
						
						JSONArray  groupCityListJsonArray= citiesJsonArray.optJSONObject(i).optJSONArray("GroupCityList");
							
						for (int j = 0; j < groupCityListJsonArray.length(); j++) {
							JSONObject cityObject = groupCityListJsonArray.getJSONObject(j);
							CityVo cityVo = new CityVo();
							cityVo.setCityID(cityObject.getInt("CityID"));
							cityVo.setCityName(cityObject.getString("CityName"));
							cityVo.setImageUrl( cityObject.getString("ImgUrl"));
							if(forignFlag){
								 cityVo.setCityNameEn(cityObject.getString("EnglishName"));
							}else{
								 cityVo.setCityNameEn(cityObject.getString("pinyin"));
							}
							cityList.add(cityVo);
						}
					
					}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}								
		return cityList;
	}
	
}
