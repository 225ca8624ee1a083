/*
 * Fetches destination themes for a departure city from the remote service and maps the reply into
 * DestinationTheme objects, each holding a list of ContentVo entries. getDestinationCitys sends
 * the city id and checks ReturnCode. It then walks the Data array of themes and each theme's
 * DeptAds array. Every failure is caught and printed, so callers get a list that may be empty or
 * hold only the themes finished before the failure.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.model.ContentVo;
import com.cynerix.android.model.DestinationTheme;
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
 * 目的地接口业务实现类
 */
public class DestinationBusinessImp extends BaseBusinessImp implements
		IBusiness{
	
	/**获取目的地城市
	 * @param headers		
	 * @param parentId		城市ID
	 * @return
	 */
	public List<DestinationTheme> getDestinationCitys(Header[] headers,int parentId){
		List<DestinationTheme> destinationList = new ArrayList<DestinationTheme>();
		try{
			JSONObject jsonObjectParam =new JSONObject();
			jsonObjectParam.put("CityID", parentId);
			
			JSONObject jsonObjectResult =HttpManager.getInstance().getSingleResult(headers, "https://api.travel.example/api35/BaseInfo/GetDeptCityAds/", jsonObjectParam);
			// A missing ReturnCode makes getInt throw JSONException, which is caught below; any
			// non-zero code leaves the list empty.
			if (jsonObjectResult.getInt("ReturnCode")==0){
				//将返回的结果转一下变成JSONArray
				JSONArray jsonArrayResult = jsonObjectResult.optJSONArray("Data");
				//如果转成JSONArray不为空  就进行解析否则什么都不做
				if (jsonArrayResult !=null){
					for(int i=0;i<jsonArrayResult.length();i++){
						List<ContentVo> list =new ArrayList<ContentVo>();
						DestinationTheme theme =new DestinationTheme();
						//将返回的JSONArray再转一下成JSONArray
						JSONArray contentVoJsonArray = jsonArrayResult.optJSONObject(i).optJSONArray("DeptAds");
						theme.setThemeName(jsonArrayResult.optJSONObject(i).optString("RelationName"));
						theme.setThemeImage(jsonArrayResult.optJSONObject(i).optString("RelationUrl"));
						for(int j=0;contentVoJsonArray!=null && j<contentVoJsonArray.length();j++){
							ContentVo contentVo =new ContentVo();
							contentVo.setCityName(contentVoJsonArray.optJSONObject(j).optString("ImageName"));
							// optString turns a JSON null into the text "null", so that value
							// leaves the English name unset.
							if(!"null".equals(contentVoJsonArray.optJSONObject(j).optString("PinYin"))){
								contentVo.setEnName(contentVoJsonArray.optJSONObject(j).optString("PinYin"));
							}
							contentVo.setImageUrl(contentVoJsonArray.optJSONObject(j).optString("ImageUrl"));
							String jumpId = contentVoJsonArray.optJSONObject(j).optString("JumpUrl");
							// An entry whose JumpUrl is too short to yield an id is dropped and
							// never added to the list.
							if (jumpId.length() < 12) {
								continue;
							}
							// Keeps the characters from index 11 up to but not including the last
							// one, so a 14-character JumpUrl yields indices 11 and 12; a
							// 12-character value gives an empty string, which fails parsing and
							// drops the entry.
							String code =jumpId.substring(11, jumpId.length()-1);//截取JumpUrl中的跳转ID字符
							int fianlcode;
							try {
								fianlcode =Integer.parseInt(code);
							} catch (NumberFormatException e) {
								e.printStackTrace();
								continue;
							}
							contentVo.setJumpUrl(fianlcode);
                            list.add(contentVo);
						}
						// The theme is kept even if every entry was dropped, leaving it with an
						// empty list.
						theme.setList(list);
						destinationList.add(theme);
					}
				}
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return destinationList;
	}
}
