/*
 * Fetches or parses shared reference data: destination cities grouped by region, certificate and
 * travel card type lists, and the server's current time. Methods taking Header[] send the request
 * themselves through HttpManager, while the overloads taking a JSONObject only parse a reply the
 * caller already obtained. Each parser treats ReturnCode 0 as success and returns null otherwise.
 * getDestinationCities also reports malformed replies through the inherited recordErrorLog.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.LogTools;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公用的
 */
public class CommonBusinessImp extends BaseBusinessImp implements IBusiness {
	
	/**
	 * Network exceptions from HttpManager propagate to the caller, but I/O and JSON failures
	 * become a null result plus an error report; a non-zero ReturnCode also yields null, with no
	 * report.
	 */
	public List<RegionVo> getDestinationCities(Header[] headers, boolean foreignFlag) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
		List<RegionVo> regionVoLst = null;
		 JSONObject logJson = null;
		try {
			JSONObject param = new JSONObject();
			param.put("ForeignFlag", foreignFlag);
			JSONObject result = HttpManager.getInstance().getSingleResult(headers, "https://mservice.tour.example/api35/baseInfo/DestinationCity", param);
			// Held outside the request so the catch blocks can attach the raw reply to the error
			// report; it stays null if the request itself failed, and the report then uses its
			// placeholder text.
			logJson = result;
			
			if( result.getInt( "ReturnCode" ) == 0 ){
				JSONArray data = result.getJSONArray("Data");
				// Version and the sanity check come only from the first region; an empty Data
				// array makes getJSONObject(0) throw and ends in the JSONException branch.
				String ver = data.getJSONObject(0).optString("Ver");
				JSONArray cityBydd = data.getJSONObject(0).getJSONArray("GroupCityList");
				if (AppUtils.checkStringValueInvaild(ver) || cityBydd == null) {
					recordErrorLog(headers, logJson, "http://mservice.tour.example/baseInfo/DepartureCity", null);
					return regionVoLst;
				}
				
				regionVoLst = new ArrayList<RegionVo>();
				for (int i = 0; i < data.length(); ++i) {
					JSONObject jRegionVo = data.getJSONObject(i);
					RegionVo region = new RegionVo(jRegionVo);
					// Every region is stamped with the first region's version string, not its own.
					region.setVersion(ver);
					
					List<CityVo> citys = new ArrayList<CityVo>();
					for (int j = 0; j < jRegionVo.getJSONArray("GroupCityList").length(); ++j) {
						CityVo cityT = new CityVo(jRegionVo.getJSONArray("GroupCityList").getJSONObject(j));
						// Cities whose ID is 0 or negative are dropped; for example a
						// GroupCityList with IDs 12, 0 and 5 keeps 12 and 5, each tagged with the
						// requested foreign flag.
						if (cityT.getCityID() > 0) {
							cityT.setForeignFlag(foreignFlag);
							citys.add(cityT);
						}
					}
					region.setCityList(citys);
					regionVoLst.add(region);
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			// Discards regions built before the failure so the caller sees null rather than a
			// partial list.
			regionVoLst = null;
			recordErrorLog(headers, logJson, "http://mservice.tour.example/api35/baseInfo/DestinationCity", null);
		} catch (JSONException e) {
			e.printStackTrace();
			regionVoLst = null;
			recordErrorLog(headers, logJson, "http://mservice.tour.example/api35/baseInfo/DestinationCity", null);
		}
		
		
		return regionVoLst;
	}
	
	/**
	 * Parses an already-fetched card-type reply; the argument must be non-null, because the
	 * NullPointerException from logging it is not handled by the JSONException catch.
	 */
	public List<DescriptionVo> getCertificateCardType(JSONObject certificateCardTypeLst) {
		List<DescriptionVo> descriptionVoLst = null;
		try {
			
			LogTools.e(this, "getCertificateCardType result:" + ( certificateCardTypeLst instanceof JSONObject ? NBSJSONObjectInstrumentation.toString( certificateCardTypeLst ) : certificateCardTypeLst.toString() ));
			
			if( certificateCardTypeLst.getInt( "ReturnCode" ) == 0 ){
				JSONArray dataJSONArray = certificateCardTypeLst.getJSONArray("Data");
				descriptionVoLst = new ArrayList<DescriptionVo>();
				for (int i = 0; i < dataJSONArray.length(); ++i) {
					DescriptionVo descriptionVo = new DescriptionVo();
					// optInt and optString keep an entry with a missing Key or Value, giving id 0
					// or an empty description instead of failing.
					descriptionVo.setId(dataJSONArray.getJSONObject(i).optInt("Key"));
					descriptionVo.setDescription(dataJSONArray.getJSONObject(i).optString("Value"));
					descriptionVoLst.add(descriptionVo);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			// Any parse error discards the items already added and returns null.
			descriptionVoLst = null;
		}
		
		return descriptionVoLst;
	}
	
	/**
	 * Same parsing and null rules as getCertificateCardType, applied to the travel card type
	 * reply.
	 */
	public List<DescriptionVo> getTravelCardType(JSONObject travelCardTypeLst) {
		List<DescriptionVo> descriptionVoLst = null;
		try {
			
			LogTools.e(this, "getTravelCardType result:" + ( travelCardTypeLst instanceof JSONObject ? NBSJSONObjectInstrumentation.toString( travelCardTypeLst ) : travelCardTypeLst.toString() ));
			
			if( travelCardTypeLst.getInt( "ReturnCode" ) == 0 ){
				JSONArray dataJSONArray = travelCardTypeLst.getJSONArray("Data");
				descriptionVoLst = new ArrayList<DescriptionVo>();
				for (int i = 0; i < dataJSONArray.length(); ++i) {
					DescriptionVo descriptionVo = new DescriptionVo();
					descriptionVo.setId(dataJSONArray.getJSONObject(i).optInt("Key"));
					descriptionVo.setDescription(dataJSONArray.getJSONObject(i).optString("Value"));
					descriptionVoLst.add(descriptionVo);
				}	
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			descriptionVoLst = null;
		}
		
		return descriptionVoLst;
	}
	
	/**
	 * Asks the server for its current time; every checked failure, as well as a non-zero
	 * ReturnCode, ends as null.
	 */
	public Date getHostTime(Header[] headers) {
		try {
			JSONObject hostTimeJSONObject = HttpManager.getInstance().getSingleResult(headers, "https://mservice.tour.example/BaseInfo/GetHostTime/", new JSONObject());
			
			LogTools.e(this, "getHostTime result:" + ( hostTimeJSONObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString( hostTimeJSONObject ) : hostTimeJSONObject.toString() ));
			
			// optInt treats a missing ReturnCode as 0, so such a reply is still parsed as success.
			if(hostTimeJSONObject.optInt("ReturnCode") == 0){
				// Data must be present, since getJSONObject throws otherwise and the catch below
				// returns null; a missing Now passes an empty string to DateTools.
				return DateTools.stringConvertDate(hostTimeJSONObject.getJSONObject("Data").optString("Now"));
			}else{
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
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
		
		return null;
	}
	
	/**
	 * Parses a time reply the caller already fetched, with the same ReturnCode rule; no exception
	 * is caught here.
	 */
	public Date getHostTime(JSONObject hostTimeJSONObject) {
		LogTools.e(this, "getHostTime result:" + ( hostTimeJSONObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString( hostTimeJSONObject ) : hostTimeJSONObject.toString() ));
		
		if(hostTimeJSONObject.optInt("ReturnCode") == 0){
			return DateTools.stringConvertDate(hostTimeJSONObject.optJSONObject("Data").optString("Now"));
		}else{
			return null;
		}
	}
		
}
