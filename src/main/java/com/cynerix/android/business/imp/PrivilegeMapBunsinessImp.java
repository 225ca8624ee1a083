/*
 * Fetches bank, merchant, ATM, city, country, organization and terms data from a JSON web service
 * and maps each reply into the app's value objects. Each query comes as a pair of overloads. The
 * header-taking overload builds a JSONObject request, posts it through the shared HttpManager,
 * then parses the reply. The JSONObject overload applies the same parsing to a reply the caller
 * already holds. Every reply is accepted only when its integer ReturnCode is 0, and its payload
 * sits under Data. Failures are printed and turned into a null result (an empty string for the
 * terms text) rather than thrown, so callers must check for null.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.business.IPrivilegeMapBusiness;
import com.cynerix.android.model.AtmVo;
import com.cynerix.android.model.LocationVo;
import com.cynerix.android.model.MapATMBankInfoVo;
import com.cynerix.android.model.MapBankVo;
import com.cynerix.android.model.MapSearchInfoVo;
import com.cynerix.android.model.ShopVo;
import com.cynerix.android.util.LogTools;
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
 * Keeps no fields of its own. Each call creates its request object locally and takes the
 * HttpManager singleton fresh, so the methods share no state here and can be called in any order.
 */
public class PrivilegeMapBunsinessImp extends BaseBusinessImp implements IBusiness, IPrivilegeMapBusiness{
	public PrivilegeMapBunsinessImp(){
	}
	
	/**
	 * Returns null when the service answers with a nonzero ReturnCode or the request fails, and
	 * returns a list, possibly empty, when ReturnCode is 0. If parsing fails partway through the
	 * loop, the list already holds the earlier banks and is returned as is, because it was
	 * assigned before the loop.
	 */
	public List<MapBankVo> getBankList(Header[] checkAuthHeaders,String city) {
		List<MapBankVo> BankList=null;
		JSONObject jsonObject=new JSONObject();
		HttpManager httpManager = HttpManager.getInstance();
		try{
			// An empty city is replaced by a fixed default city name, so the request always
			// carries a city. The argument must not be null: equals on null throws
			// NullPointerException, which none of the catch blocks below handle.
			if(city.equals("")){
				jsonObject.put("city", "香港");
			}else{
				jsonObject.put("city", city);
			}
			// The same headers, endpoint and request go to getSingleResult. Any of the checked
			// failures it can raise (I/O, timeout, bad server, network error, unauthorized) jumps
			// straight to the catch blocks and leaves BankList null.
			JSONObject result = httpManager.getSingleResult(checkAuthHeaders,"https://mservice.example/BankInfo/GetATMBankInfo",jsonObject);
			// getInt throws JSONException when ReturnCode is missing or not numeric. That case is
			// caught below and also yields null.
			if (result.getInt("ReturnCode") == 0) {
				// The list is created only on success, and only after ReturnCode passes. That is
				// what separates a failed call (null) from a successful call with no banks (empty
				// list).
				BankList = new ArrayList<MapBankVo>();
				// optJSONObject yields null when Data is absent or not an object. The next line
				// then throws NullPointerException, which no catch here handles, so a success
				// reply must carry Data as an object holding bankNameList.
				JSONObject data = result.optJSONObject("Data");
				JSONArray NameList = data.getJSONArray("bankNameList");
				for (int j = 0; j < NameList.length(); j++) {
					// Each array element is handed whole to the MapBankVo constructor. The bank
					// fields are read there, not in this class.
					MapBankVo Model = new MapBankVo(NameList.getJSONObject(j));
					BankList.add(Model);
				}
			}
		}catch (IOException e) {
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
		// Null means either a nonzero ReturnCode or a caught failure. The caller cannot tell which
		// from the return value.
		return BankList;
	}
	
	/**
	 * Parses an already-fetched bank reply with the same rules as the network overload. Only
	 * JSONException can occur here because no request is made, so a partial list can again be
	 * returned if an element fails to parse.
	 */
	public List<MapBankVo> getBankList(JSONObject result) {
		List<MapBankVo> BankList=null;
		try {
			if (result.getInt("ReturnCode") == 0) {
				BankList = new ArrayList<MapBankVo>();
				JSONObject data = result.optJSONObject("Data");
				JSONArray NameList = data.getJSONArray("bankNameList");
				for (int j = 0; j < NameList.length(); j++) {
					MapBankVo Model = new MapBankVo(NameList.getJSONObject(j));
					BankList.add(Model);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return BankList;
	}
	
	/**
	 * Builds a merchant query and returns one page of ShopVo entries, or null on a nonzero
	 * ReturnCode or any caught failure. Country, City and Type must not be null, since each is
	 * compared with equals before use.
	 */
	public List<ShopVo> getPMList(Header[] checkAuthHeaders,String Country,String City,String Type,int pageCount,int pageIndex) {
		List<ShopVo> PMList=null;
		JSONObject jsonObject=new JSONObject();
		HttpManager httpManager = HttpManager.getInstance();
		try {
			// Empty filter strings are left out of the request entirely rather than sent as empty
			// values. For example, Country "" with City "X" sends only City, plus the two paging
			// numbers.
			if(!Country.equals("")){
				jsonObject.put("Country", Country);
			}
			if(!City.equals("")){
				jsonObject.put("City", City);
			}
			if(!Type.equals("")){
				jsonObject.put("Type", Type);
			}
			// The paging numbers are always sent unchanged. No range check happens here, so zero
			// or negative values go to the service as given.
			jsonObject.put("pageCount", pageCount);
			jsonObject.put("pageIndex", pageIndex);
			LogTools.e(this,"getPMList param:"+jsonObject);
			JSONObject result = httpManager.getSingleResult(checkAuthHeaders,"https://mservice.example/BankInfo/GetPreferredMerchantList",jsonObject);
			LogTools.e(this,"getPMList result:"+result);
			// The list exists only once ReturnCode is 0. A JSONException raised while reading Data
			// or an element still returns whatever entries were added before it.
			if (result.getInt("ReturnCode") == 0) {
				PMList = new ArrayList<ShopVo>();
				// Data is read with getString and then re-parsed as an array. With Android's
				// org.json, getString turns a non-string value into its JSON text, so Data may
				// arrive either as an array or as a string holding array JSON.
				JSONArray Array = new JSONArray(result.getString("Data"));
				for (int i = 0; i < Array.length(); i++) {
					ShopVo pmModel=new ShopVo();
					// Merchant keys in this reply use underscores for the first five fields
					// (PM_ID, PM_Country, ...). The nearby-merchant reply below uses the same
					// names without underscores, so the two mappings cannot be merged by key.
					pmModel.setPMID(Array.getJSONObject(i).optInt("PM_ID"));
					pmModel.setPMCountry(Array.getJSONObject(i).optString("PM_Country"));
					pmModel.setPMCity(Array.getJSONObject(i).optString("PM_City"));
					pmModel.setPMName(Array.getJSONObject(i).optString("PM_Name"));
					pmModel.setPMIntroduce(Array.getJSONObject(i).optString("PM_Introduce"));
					pmModel.setPMType(Array.getJSONObject(i).optString("PM_Type"));
					pmModel.setIsDiscount(Array.getJSONObject(i).optString("IsDiscount"));
					pmModel.setDiscountForm(Array.getJSONObject(i).optString("DiscountForm"));
					pmModel.setDiscountInfo(Array.getJSONObject(i).optString("DiscountInfo"));
					pmModel.setActivityStartTime(Array.getJSONObject(i).optString("ActivityStartTime"));
					pmModel.setActivityEndTime(Array.getJSONObject(i).optString("ActivityEndTime"));
					// optInt and optString never throw for a missing key. A missing integer
					// becomes 0 and a missing string becomes an empty string, so an incomplete
					// entry still produces a ShopVo.
					pmModel.setCardTyoe(Array.getJSONObject(i).optInt("CardTyoe"));
					pmModel.setPMPhoneNumber(Array.getJSONObject(i).optString("PMPhoneNumber"));
					// A JSON null comes back from optString as the four-letter text "null". That
					// case is swapped for a fixed placeholder text, while a missing key (empty
					// string) is kept as it is. For example, PMAddress null gives the placeholder,
					// and an absent PMAddress gives "".
					pmModel.setPMAddress(Array.getJSONObject(i).optString("PMAddress").equals("null")?"暂无":Array.getJSONObject(i).optString("PMAddress"));
					pmModel.setPMCode(Array.getJSONObject(i).optString("PMCode"));
					pmModel.setActivityInfo(Array.getJSONObject(i).optString("ActivityInfo"));
					pmModel.setWebsite(Array.getJSONObject(i).optString("Website"));
					pmModel.setLongitude(Array.getJSONObject(i).optString("Longitude"));
					pmModel.setLatitude(Array.getJSONObject(i).optString("Latitude"));
					pmModel.setIsHotBusiness(Array.getJSONObject(i).optString("IsHotBusiness"));
					pmModel.setPicUrl(Array.getJSONObject(i).optString("PicUrl"));
					PMList.add(pmModel);
				}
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
		// Same result convention as getBankList: null on a nonzero ReturnCode or a caught failure,
		// otherwise the parsed list, possibly empty or partial.
		return PMList;
	}
	
	/**
	 * Parses an already-fetched merchant-list reply with exactly the key mapping and null-address
	 * substitution of the network overload. Only JSONException is caught, so a null argument
	 * throws NullPointerException out of the method.
	 */
	public List<ShopVo> getPMList(JSONObject result) {
		List<ShopVo> PMList=null;
		try {
			LogTools.e(this,"getPMList result:"+result);
			if (result.getInt("ReturnCode") == 0) {
				PMList = new ArrayList<ShopVo>();
				JSONArray Array = new JSONArray(result.getString("Data"));
				for (int i = 0; i < Array.length(); i++) {
					ShopVo pmModel=new ShopVo();
					pmModel.setPMID(Array.getJSONObject(i).optInt("PM_ID"));
					pmModel.setPMCountry(Array.getJSONObject(i).optString("PM_Country"));
					pmModel.setPMCity(Array.getJSONObject(i).optString("PM_City"));
					pmModel.setPMName(Array.getJSONObject(i).optString("PM_Name"));
					pmModel.setPMIntroduce(Array.getJSONObject(i).optString("PM_Introduce"));
					pmModel.setPMType(Array.getJSONObject(i).optString("PM_Type"));
					pmModel.setIsDiscount(Array.getJSONObject(i).optString("IsDiscount"));
					pmModel.setDiscountForm(Array.getJSONObject(i).optString("DiscountForm"));
					pmModel.setDiscountInfo(Array.getJSONObject(i).optString("DiscountInfo"));
					pmModel.setActivityStartTime(Array.getJSONObject(i).optString("ActivityStartTime"));
					pmModel.setActivityEndTime(Array.getJSONObject(i).optString("ActivityEndTime"));
					pmModel.setCardTyoe(Array.getJSONObject(i).optInt("CardTyoe"));
					pmModel.setPMPhoneNumber(Array.getJSONObject(i).optString("PMPhoneNumber"));
					pmModel.setPMAddress(Array.getJSONObject(i).optString("PMAddress").equals("null")?"暂无":Array.getJSONObject(i).optString("PMAddress"));
					pmModel.setPMCode(Array.getJSONObject(i).optString("PMCode"));
					pmModel.setActivityInfo(Array.getJSONObject(i).optString("ActivityInfo"));
					pmModel.setWebsite(Array.getJSONObject(i).optString("Website"));
					pmModel.setLongitude(Array.getJSONObject(i).optString("Longitude"));
					pmModel.setLatitude(Array.getJSONObject(i).optString("Latitude"));
					pmModel.setIsHotBusiness(Array.getJSONObject(i).optString("IsHotBusiness"));
					pmModel.setPicUrl(Array.getJSONObject(i).optString("PicUrl"));
					PMList.add(pmModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return PMList;
	}
	
	/**
	 * Sends the caller's position, search range and city name and maps each reply entry to a
	 * ShopVo. Only ten fields are filled here, so type, discount, activity, code, website and
	 * hot-business fields keep whatever defaults ShopVo gives them.
	 */
	@Override
	public List<ShopVo> getNearbyMerchantList(Header[] checkAuthHeaders, LocationVo locationParam) {
		List<ShopVo> shopList = null;
		JSONObject jsonObject=new JSONObject();
		HttpManager httpManager = HttpManager.getInstance();
		try {
			// All four location values are sent on every call, whatever they hold. locationParam
			// must be non-null, because the NullPointerException from calling its getters is not
			// among the caught types.
			jsonObject.put("Longitude", locationParam.getLongitude());
			jsonObject.put("Latitude", locationParam.getLatitude());
			jsonObject.put("range", locationParam.getRange());
			jsonObject.put("city", locationParam.getCityName());
			LogTools.e(this,"getNearbyMerchantList param:"+jsonObject);
			// The same checked failures as the other requests are caught below. Each leaves
			// shopList null.
			JSONObject result = httpManager.getSingleResult(checkAuthHeaders,"https://mservice.example/BankInfo/SearchLngAndLatForPreferredMerchant/",jsonObject);
			LogTools.e(this,"getNearbyMerchantList result:"+result);
			if (result.getInt("ReturnCode") == 0) {
				shopList = new ArrayList<ShopVo>();
				// As in getPMList, Data is taken as text and re-parsed, so both a JSON array and
				// its string form are accepted. A Data value that is not array JSON raises
				// JSONException and returns null, since the list was created first but left empty.
				// More precisely, the empty list created on the previous line is returned in that
				// case.
				JSONArray shopArray = new JSONArray(result.getString("Data"));
				if(shopArray == null){
					return shopList;
				}
				for (int i = 0; i < shopArray.length(); i++) {
					ShopVo pmModel=new ShopVo();
					// This reply uses the keys without underscores (PMID, PMName, ...), unlike the
					// paged merchant list. Changing one mapping does not change the other.
					pmModel.setPMID(shopArray.getJSONObject(i).optInt("PMID"));
					pmModel.setPMCountry(shopArray.getJSONObject(i).optString("PMCountry"));
					pmModel.setPMCity(shopArray.getJSONObject(i).optString("PMCity"));
					pmModel.setPMName(shopArray.getJSONObject(i).optString("PMName"));
					pmModel.setPMIntroduce(shopArray.getJSONObject(i).optString("PMIntroduce"));
					pmModel.setPMPhoneNumber(shopArray.getJSONObject(i).optString("PMPhoneNumber"));
					// A JSON null address becomes the fixed placeholder text, the same as in the
					// paged merchant list.
					pmModel.setPMAddress(shopArray.getJSONObject(i).optString("PMAddress").equals("null")?"暂无":shopArray.getJSONObject(i).optString("PMAddress"));
					pmModel.setLongitude(shopArray.getJSONObject(i).optString("Longitude"));
					pmModel.setLatitude(shopArray.getJSONObject(i).optString("Latitude"));
					pmModel.setPicUrl(shopArray.getJSONObject(i).optString("PicUrl"));
					shopList.add(pmModel);
				}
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
		// Null on a nonzero ReturnCode or a failed request. Otherwise the list, which may be
		// partial if an element failed to parse.
		return shopList;
	}
	/**
	 * Offline counterpart of the nearby-merchant request. It expects the reply shape and key names
	 * used by that request's service and catches only JSONException.
	 */
	@Override
	public List<ShopVo> getNearbyMerchantList(JSONObject result) {
		List<ShopVo> shopList = null;
		try {
			LogTools.e(this,"getNearbyMerchantList result:"+result);
			if (result.getInt("ReturnCode") == 0) {
				shopList = new ArrayList<ShopVo>();
				JSONArray shopArray = new JSONArray(result.getString("Data"));
				if(shopArray == null){
					return shopList;
				}
				for (int i = 0; i < shopArray.length(); i++) {
					ShopVo pmModel=new ShopVo();
					pmModel.setPMID(shopArray.getJSONObject(i).optInt("PMID"));
					pmModel.setPMCountry(shopArray.getJSONObject(i).optString("PMCountry"));
					pmModel.setPMCity(shopArray.getJSONObject(i).optString("PMCity"));
					pmModel.setPMName(shopArray.getJSONObject(i).optString("PMName"));
					pmModel.setPMIntroduce(shopArray.getJSONObject(i).optString("PMIntroduce"));
					pmModel.setPMPhoneNumber(shopArray.getJSONObject(i).optString("PMPhoneNumber"));
					pmModel.setPMAddress(shopArray.getJSONObject(i).optString("PMAddress").equals("null")?"暂无":shopArray.getJSONObject(i).optString("PMAddress"));
					pmModel.setLongitude(shopArray.getJSONObject(i).optString("Longitude"));
					pmModel.setLatitude(shopArray.getJSONObject(i).optString("Latitude"));
					pmModel.setPicUrl(shopArray.getJSONObject(i).optString("PicUrl"));
					shopList.add(pmModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shopList;
	}
	
	/**
	 * Fetches one merchant by its identifier. On success it always returns a non-null ShopVo, even
	 * when Data is an empty array, in which case every field keeps the ShopVo defaults.
	 */
	public ShopVo getPMInfo(Header[] checkAuthHeaders,String PMID) {
		ShopVo pmModel = null;
		JSONObject jsonObject=new JSONObject();
		HttpManager httpManager = HttpManager.getInstance();
		try {
			// The identifier is sent as the string received, with no emptiness check.
			jsonObject.put("PMID", PMID);
			JSONObject result = httpManager.getSingleResult(checkAuthHeaders,"https://mservice.example/BankInfo/GetPreferredMerchant",jsonObject);
			if (result.getInt("ReturnCode") == 0) {
				// The model is created before Data is parsed. A JSONException while reading Data
				// therefore still returns this object with whatever fields were set, not null.
				pmModel=new ShopVo();
				JSONArray Array = new JSONArray(result.getString("Data"));
				// Every element writes into the same ShopVo, so when Data holds several entries
				// the last one's values win. For example, two entries with PM_ID 5 and 9 leave
				// PMID 9.
				for (int i = 0; i < Array.length(); i++) {
					pmModel.setPMID(Array.getJSONObject(i).optInt("PM_ID"));
					pmModel.setPMCountry(Array.getJSONObject(i).optString("PM_Country"));
					pmModel.setPMCity(Array.getJSONObject(i).optString("PM_City"));
					pmModel.setPMName(Array.getJSONObject(i).optString("PM_Name"));
					pmModel.setPMIntroduce(Array.getJSONObject(i).optString("PM_Introduce"));
					pmModel.setPMType(Array.getJSONObject(i).optString("PM_Type"));
					pmModel.setIsDiscount(Array.getJSONObject(i).optString("IsDiscount"));
					pmModel.setDiscountForm(Array.getJSONObject(i).optString("DiscountForm"));
					pmModel.setDiscountInfo(Array.getJSONObject(i).optString("DiscountInfo"));
					pmModel.setActivityStartTime(Array.getJSONObject(i).optString("ActivityStartTime"));
					pmModel.setActivityEndTime(Array.getJSONObject(i).optString("ActivityEndTime"));
					pmModel.setCardTyoe(Array.getJSONObject(i).optInt("CardTyoe"));
					pmModel.setPMPhoneNumber(Array.getJSONObject(i).optString("PMPhoneNumber"));
					// Unlike the list parsers, the address is copied as it stands here. A JSON
					// null address stays as the text "null" instead of the placeholder.
					pmModel.setPMAddress(Array.getJSONObject(i).optString("PMAddress"));
					pmModel.setPMCode(Array.getJSONObject(i).optString("PMCode"));
					pmModel.setActivityInfo(Array.getJSONObject(i).optString("ActivityInfo"));
					pmModel.setWebsite(Array.getJSONObject(i).optString("Website"));
					pmModel.setLongitude(Array.getJSONObject(i).optString("Longitude"));
					pmModel.setLatitude(Array.getJSONObject(i).optString("Latitude"));
					pmModel.setIsHotBusiness(Array.getJSONObject(i).optString("IsHotBusiness"));
					pmModel.setPicUrl(Array.getJSONObject(i).optString("PicUrl"));
				}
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
		// Null only when ReturnCode is nonzero or the request itself failed before the model was
		// created.
		return pmModel;
	}
	
	/**
	 * Pages through ATMs filtered by city and bank or institution, returning AtmVo entries with
	 * just bank, address and identifier set. Both filter strings must be non-null, because they
	 * are compared with equals.
	 */
	public List<AtmVo> getATMList(Header[] checkAuthHeaders,String City,String BankOrInstitution,int pageCount,int pageIndex) {
		List<AtmVo> atmList = null;
		JSONObject jsonObject=new JSONObject();
		HttpManager httpManager = HttpManager.getInstance();
		try {
			// As in getPMList, empty filters are left out of the request rather than sent empty.
			if(!City.equals("")){
				jsonObject.put("City", City);
			}
			if(!BankOrInstitution.equals("")){
				jsonObject.put("BankOrInstitution", BankOrInstitution);
			}
			jsonObject.put("pageCount", pageCount);
			jsonObject.put("pageIndex", pageIndex);
			LogTools.e(this,"getATMList param:"+jsonObject);
			JSONObject result = httpManager.getSingleResult(checkAuthHeaders,"https://mservice.example/BankInfo/GetSearchATM",jsonObject);
			LogTools.e(this,"getATMList result:"+result);
			if (result.getInt("ReturnCode") == 0) {
				atmList = new ArrayList<AtmVo>();
				// Data is accepted either as an array or as array text, because it is re-parsed
				// from getString.
				JSONArray Array = new JSONArray(result.getString("Data"));
				for (int i = 0; i < Array.length(); i++) {
					AtmVo atmModel = new AtmVo();
					// Only three fields are mapped here. Keys absent from an entry become an empty
					// string or 0 through optString and optInt.
					atmModel.setAtmBankOrInstitution(Array.getJSONObject(i).optString("ATM_BankOrInstitution"));
					atmModel.setAtmAdresss(Array.getJSONObject(i).optString("ATM_Adresss"));
					atmModel.setAtmID(Array.getJSONObject(i).optInt("ATM_ID"));
					atmList.add(atmModel);
				}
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
		return atmList;
	}
	
	public List<AtmVo> getATMList(JSONObject result) {
		List<AtmVo> atmList = null;
		try {
			LogTools.e(this,"getATMList result:"+result);
			if (result.getInt("ReturnCode") == 0) {
				atmList = new ArrayList<AtmVo>();
				JSONArray Array = new JSONArray(result.getString("Data"));
				for (int i = 0; i < Array.length(); i++) {
					AtmVo atmModel = new AtmVo();
					atmModel.setAtmBankOrInstitution(Array.getJSONObject(i).optString("ATM_BankOrInstitution"));
					atmModel.setAtmAdresss(Array.getJSONObject(i).optString("ATM_Adresss"));
					atmModel.setAtmID(Array.getJSONObject(i).optInt("ATM_ID"));
					atmList.add(atmModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return atmList;
	}
	
	/**
	 * Sends the caller's position, range and city and maps the reply into AtmVo objects. The
	 * mapping reads merchant-style keys, so this depends on that reply shape.
	 */
	@Override
	public List<AtmVo> getNearbyATMList(Header[] checkAuthHeaders, LocationVo locationParam) {
		List<AtmVo> atmList = null;
		JSONObject jsonObject=new JSONObject();
		HttpManager httpManager = HttpManager.getInstance();
		try {
			jsonObject.put("Longitude", locationParam.getLongitude());
			jsonObject.put("Latitude", locationParam.getLatitude());
			jsonObject.put("range", locationParam.getRange());
			jsonObject.put("city", locationParam.getCityName());
			LogTools.e(this,"getNearbyATMList param:"+jsonObject);
			// A failure in this request is caught below and leaves atmList null.
			JSONObject result = httpManager.getSingleResult(checkAuthHeaders,"https://mservice.example/BankInfo/SearchLngAndLatForATM/",jsonObject);
			LogTools.e(this,"getNearbyATMList param:"+result);
			if (result.getInt("ReturnCode") == 0) {
				atmList = new ArrayList<AtmVo>();
				JSONArray atmArray = new JSONArray(result.getString("Data")); 
				if(atmArray == null){
					return atmList;
				}
				for (int i = 0; i < atmArray.length(); i++) {
					AtmVo atmVo = new AtmVo();
					// entries use the merchant field names (PMID, PMName, ...)
					atmVo.setAtmID(atmArray.getJSONObject(i).optInt("PMID"));
					atmVo.setCountry(atmArray.getJSONObject(i).optString("PMCountry"));
					atmVo.setCity(atmArray.getJSONObject(i).optString("PMCity"));
					atmVo.setName(atmArray.getJSONObject(i).optString("PMName"));
					// The same PMName value fills both the name and the bank-or-institution field.
					// Code that shows either one sees the same text.
					atmVo.setAtmBankOrInstitution(atmArray.getJSONObject(i).optString("PMName"));
					atmVo.setIntroduce(atmArray.getJSONObject(i).optString("PMIntroduce"));
					atmVo.setTelephone(atmArray.getJSONObject(i).optString("PMPhoneNumber"));
					// A JSON null address is replaced with the placeholder text, the same rule as
					// the nearby-merchant parser.
					atmVo.setAtmAdresss(atmArray.getJSONObject(i).optString("PMAddress").equals("null")?"暂无":atmArray.getJSONObject(i).optString("PMAddress"));
					atmVo.setLongitude(atmArray.getJSONObject(i).optString("Longitude"));
					atmVo.setLatitude(atmArray.getJSONObject(i).optString("Latitude"));
					atmVo.setImageUrl(atmArray.getJSONObject(i).optString("PicUrl"));
					atmList.add(atmVo);
				}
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
		return atmList;
	}

	/**
	 * Offline counterpart of the nearby-ATM request, using the same merchant-style key mapping and
	 * null-address substitution. Only JSONException is caught.
	 */
	@Override
	public List<AtmVo> getNearbyATMList(JSONObject result) {
		List<AtmVo> atmList = null;
		try {
			LogTools.e(this,"getNearbyATMList param:"+result);
			if (result.getInt("ReturnCode") == 0) {
				atmList = new ArrayList<AtmVo>();
				JSONArray atmArray = new JSONArray(result.getString("Data")); 
				if(atmArray == null){
					return atmList;
				}
				for (int i = 0; i < atmArray.length(); i++) {
					AtmVo atmVo = new AtmVo();
					// entries use the merchant field names (PMID, PMName, ...)
					atmVo.setAtmID(atmArray.getJSONObject(i).optInt("PMID"));
					atmVo.setCountry(atmArray.getJSONObject(i).optString("PMCountry"));
					atmVo.setCity(atmArray.getJSONObject(i).optString("PMCity"));
					atmVo.setName(atmArray.getJSONObject(i).optString("PMName"));
					atmVo.setAtmBankOrInstitution(atmArray.getJSONObject(i).optString("PMName"));
					atmVo.setIntroduce(atmArray.getJSONObject(i).optString("PMIntroduce"));
					atmVo.setTelephone(atmArray.getJSONObject(i).optString("PMPhoneNumber"));
					atmVo.setAtmAdresss(atmArray.getJSONObject(i).optString("PMAddress").equals("null")?"暂无":atmArray.getJSONObject(i).optString("PMAddress"));
					atmVo.setLongitude(atmArray.getJSONObject(i).optString("Longitude"));
					atmVo.setLatitude(atmArray.getJSONObject(i).optString("Latitude"));
					atmVo.setImageUrl(atmArray.getJSONObject(i).optString("PicUrl"));
					atmList.add(atmVo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return atmList;
	}
	
	/**
	 * Fetches a text block from the service with an empty request body. Unlike the list methods,
	 * it returns an empty string, never null, when ReturnCode is nonzero or the request fails.
	 */
	public String getTermsInfo(Header[] checkAuthHeaders) {
		// Starting from an empty string is what gives callers "" on every handled failure path.
		String txtString="";
		JSONObject jsonObject=new JSONObject();
		HttpManager httpManager = HttpManager.getInstance();
		try {
			JSONObject result = httpManager.getSingleResult(checkAuthHeaders,"https://mservice.example/BankInfo/GetExceptionClause",jsonObject);
			if (result.getInt("ReturnCode") == 0) {
				// optJSONObject gives null when Data is absent or not an object. The next line
				// then throws NullPointerException, which is not caught, so a success reply must
				// include Data as an object.
				JSONObject txt = result.optJSONObject("Data");
				// optString returns "" when Content is missing, so a success reply with no Content
				// looks the same as a failure to the caller.
				txtString=txt.optString("Content");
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
		return txtString;
	}
	
	/**
	 * Offline counterpart of getTermsInfo. It returns "" unless ReturnCode is 0 and Data holds
	 * Content.
	 */
	public String getTermsInfo(JSONObject result) {
		String txtString="";
		try {
			if (result.getInt("ReturnCode") == 0) {
				JSONObject txt = result.optJSONObject("Data");
				txtString=txt.optString("Content");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return txtString;
	}
	
	/**
	 * Requests the city names for a type and country and returns them as strings. The result is
	 * null on a nonzero ReturnCode or any caught failure, and an empty list when the service lists
	 * no cities.
	 */
	public ArrayList<String> getCityList(Header[] checkAuthHeaders, String type, String country){
		ArrayList<String> cityList = null;
		JSONObject jsonObject=new JSONObject();
		HttpManager httpManager = HttpManager.getInstance();
		try {
			// Type and country are always sent, even when empty, unlike the filters in getPMList
			// and getATMList, which are left out when empty.
			jsonObject.put("type", type);
			jsonObject.put("country", country);
			JSONObject result = httpManager.getSingleResult(checkAuthHeaders,"https://mservice.example/BankInfo/GetInfoForCity",jsonObject);
			if (result.getInt("ReturnCode") == 0) {
				cityList = new ArrayList<String>();
				JSONObject data = result.optJSONObject("Data");
				// getJSONArray throws JSONException when the cities key is missing or not an
				// array. That leaves an empty list, because cityList was already created.
				JSONArray nameList = data.getJSONArray("cities");
				for (int j = 0; j < nameList.length(); j++) {
					// getString on each element turns non-string items into their text form with
					// Android's org.json, so numeric entries become strings, not errors.
					cityList.add(nameList.getString(j));
				}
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
		return cityList;
	}
	
	/**
	 * Offline counterpart of getCityList, with the same Data.cities shape and the same null, empty
	 * and partial results.
	 */
	public ArrayList<String> getCityList(JSONObject result) {
		ArrayList<String> cityList = null;
		try {
			if (result.getInt("ReturnCode") == 0) {
				cityList = new ArrayList<String>();
				JSONObject data = result.optJSONObject("Data");
				JSONArray nameList = data.getJSONArray("cities");
				for (int j = 0; j < nameList.length(); j++) {
					cityList.add(nameList.getString(j));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cityList;
	}
	
	/**
	 * Requests one page of names for a type, country and city and returns them as plain strings.
	 * The result is null on a nonzero ReturnCode or any caught failure.
	 */
	public ArrayList<String> getOrganizationVoList(Header[] checkAuthHeaders, String type, String country, String city, int pageCount, int pageIndex){
		ArrayList<String> organizationList = null;
		JSONObject jsonObject=new JSONObject();
		HttpManager httpManager = HttpManager.getInstance();
		try {
			jsonObject.put("type", type);
			jsonObject.put("country", country);
			jsonObject.put("city", city);
			// All five request values are sent as given, with no check for empty strings or zero
			// or negative paging values.
			jsonObject.put("pageCount", pageCount);
			jsonObject.put("pageIndex", pageIndex);
			JSONObject result = httpManager.getSingleResult(checkAuthHeaders,"https://mservice.example/BankInfo/GetNameList",jsonObject);
			if (result.getInt("ReturnCode") == 0) {
				organizationList = new ArrayList<String>();
				JSONObject data = result.optJSONObject("Data");
				// Names are read from Data.nameList. A missing or non-array key raises
				// JSONException, which is caught, and the still-empty list is returned.
				JSONArray nameList = data.getJSONArray("nameList");
				for (int j = 0; j < nameList.length(); j++) {
					organizationList.add(nameList.getString(j));
				}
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
		return organizationList;
	}
	
	/**
	 * Offline counterpart of getOrganizationVoList, reading the same Data.nameList array of
	 * strings.
	 */
	public ArrayList<String> getOrganizationVoList(JSONObject result) {
		ArrayList<String> organizationList = null;
		try {
			if (result.getInt("ReturnCode") == 0) {
				organizationList = new ArrayList<String>();
				JSONObject data = result.optJSONObject("Data");
				JSONArray nameList = data.getJSONArray("nameList");
				for (int j = 0; j < nameList.length(); j++) {
					organizationList.add(nameList.getString(j));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return organizationList;
	}
	
	/**
	 * Requests the country names for a type and returns them as strings. The result is null on a
	 * nonzero ReturnCode or any caught failure.
	 */
	public ArrayList<String> getArrarListCountryList(Header[] checkAuthHeaders, String type){
		ArrayList<String> countrylist = null;
		JSONObject jsonObject=new JSONObject();
		HttpManager httpManager = HttpManager.getInstance();
		try {
			jsonObject.put("type", type);
			JSONObject result = httpManager.getSingleResult(checkAuthHeaders,"https://mservice.example/BankInfo/GetInfoCountry",jsonObject);
			if (result.getInt("ReturnCode") == 0) {
				countrylist = new ArrayList<String>();
				JSONObject data = result.optJSONObject("Data");
				// Countries sit under Data.country as an array. An element that fails getString
				// ends the loop, and the names read so far are returned.
				JSONArray nameList = data.getJSONArray("country");
				for (int j = 0; j < nameList.length(); j++) {
					countrylist.add(nameList.getString(j));
				}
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
		return countrylist;
	}
	
	/**
	 * Offline counterpart of getArrarListCountryList, reading the same Data.country array.
	 */
	public ArrayList<String> getArrarListCountryList(JSONObject result) {
		ArrayList<String> countrylist = null;
		try {
			if (result.getInt("ReturnCode") == 0) {
				countrylist = new ArrayList<String>();
				JSONObject data = result.optJSONObject("Data");
				JSONArray nameList = data.getJSONArray("country");
				for (int j = 0; j < nameList.length(); j++) {
					countrylist.add(nameList.getString(j));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return countrylist;
	}
	
	/**
	 * Runs a keyword search that returns ATMs and merchants together in one MapSearchInfoVo. It
	 * yields null on a nonzero ReturnCode or any caught request failure.
	 */
	public MapSearchInfoVo getSearchinfo(Header[] checkAuthHeaders,String keyword,int pageSize,int pageCount) {
		MapSearchInfoVo searchInfoVo = null;
		JSONObject param;
		try {
			param = new JSONObject();
			param.put("key", keyword);
			// The argument named pageCount is sent as index and pageSize as count. For example,
			// getSearchinfo(h, k, 20, 2) sends index 2 and count 20.
			param.put("index", pageCount);
			param.put("count", pageSize);
			LogTools.e(this,"getSearchinfo param:"+param);
			JSONObject result = HttpManager.getInstance().getSingleResult(checkAuthHeaders,"https://mservice.example/BankInfo/GetATMAndPreferred",param);
			LogTools.e(this,"getSearchinfo result:"+result);
			if (result.getInt("ReturnCode") == 0) {
				// The result object exists as soon as ReturnCode is 0. A success reply whose Data
				// is missing therefore returns a MapSearchInfoVo with neither list set, not null.
				searchInfoVo = new MapSearchInfoVo();
				JSONObject data = result.optJSONObject("Data");
				if(data!=null){
					List<MapATMBankInfoVo> atmlistvo = new ArrayList<MapATMBankInfoVo>();
					
					// The ATM list is stored only after all its entries parse. If ATMInfList is
					// missing or an entry fails, the JSONException is caught and the returned
					// object carries no lists.
					JSONArray atmList = data.getJSONArray("ATMInfList");
					for (int j = 0; j < atmList.length(); j++) {
						MapATMBankInfoVo atmvo=new MapATMBankInfoVo();
						
						atmvo.setAtmid(atmList.getJSONObject(j).optInt("ATM_ID"));
						atmvo.setAtmcountry(atmList.getJSONObject(j).optString("ATM_Country"));
						atmvo.setAtmarea(atmList.getJSONObject(j).optString("ATM_Area"));
						atmvo.setAtmcity(atmList.getJSONObject(j).optString("ATM_City"));
						atmvo.setAtmbankorinstitution(atmList.getJSONObject(j).optString("ATM_BankOrInstitution"));
						atmvo.setAtmadresss(atmList.getJSONObject(j).optString("ATM_Adresss"));
						atmvo.setAtmischipcard(atmList.getJSONObject(j).optString("ATM_IsChipCard"));
						atmvo.setAtmmore(atmList.getJSONObject(j).optString("ATM_More"));
						
						atmlistvo.add(atmvo);
					}
					// The ATM list is set before the merchant array is read. A missing
					// PreferredMerchantInfo key therefore still returns the ATMs, with the
					// merchant list left unset.
					searchInfoVo.setListAtm(atmlistvo);
					
					List<ShopVo> pmlistvo = new ArrayList<ShopVo>();
					JSONArray pmlist = data.getJSONArray("PreferredMerchantInfo");
					for (int i = 0; i < pmlist.length(); i++) {
						ShopVo pmModel=new ShopVo();
						
						pmModel.setPMID(pmlist.getJSONObject(i).optInt("PM_ID"));
						pmModel.setPMCountry(pmlist.getJSONObject(i).optString("PM_Country"));
						pmModel.setPMCity(pmlist.getJSONObject(i).optString("PM_City"));
						pmModel.setPMName(pmlist.getJSONObject(i).optString("PM_Name"));
						pmModel.setPMIntroduce(pmlist.getJSONObject(i).optString("PM_Introduce"));
						pmModel.setPMType(pmlist.getJSONObject(i).optString("PM_Type"));
						pmModel.setIsDiscount(pmlist.getJSONObject(i).optString("IsDiscount"));
						pmModel.setDiscountForm(pmlist.getJSONObject(i).optString("DiscountForm"));
						pmModel.setDiscountInfo(pmlist.getJSONObject(i).optString("DiscountInfo"));
						pmModel.setActivityStartTime(pmlist.getJSONObject(i).optString("ActivityStartTime"));
						pmModel.setActivityEndTime(pmlist.getJSONObject(i).optString("ActivityEndTime"));
						pmModel.setCardTyoe(pmlist.getJSONObject(i).optInt("CardTyoe"));
						pmModel.setPMPhoneNumber(pmlist.getJSONObject(i).optString("PMPhoneNumber"));
						// In the search reply the merchant address is copied as it stands. A JSON
						// null stays as "null" here instead of becoming the placeholder used by
						// the list parsers.
						pmModel.setPMAddress(pmlist.getJSONObject(i).optString("PMAddress"));
						pmModel.setPMCode(pmlist.getJSONObject(i).optString("PMCode"));
						pmModel.setActivityInfo(pmlist.getJSONObject(i).optString("ActivityInfo"));
						pmModel.setWebsite(pmlist.getJSONObject(i).optString("Website"));
						pmModel.setLongitude(pmlist.getJSONObject(i).optString("Longitude"));
						pmModel.setLatitude(pmlist.getJSONObject(i).optString("Latitude"));
						pmModel.setIsHotBusiness(pmlist.getJSONObject(i).optString("IsHotBusiness"));
						pmModel.setPicUrl(pmlist.getJSONObject(i).optString("PicUrl"));
						
						pmlistvo.add(pmModel);
					}
					// Reached only when both arrays parsed completely, so a returned object
					// carries both lists only on this path.
					searchInfoVo.setListPm(pmlistvo);
				}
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
		// Three outcomes are possible: null (failed request or nonzero ReturnCode), an object with
		// no lists (missing Data or a bad ATM array), or an object with one or both lists set.
		return searchInfoVo;
	}
	
	/**
	 * Offline counterpart of getSearchinfo, with the same ordering. ATMs are parsed and stored
	 * first, then merchants, so a failure in the merchant array still leaves the ATM list set.
	 */
	public MapSearchInfoVo getSearchinfo(JSONObject result) {
		MapSearchInfoVo searchInfoVo = null;
		try {
			LogTools.e(this,"getSearchinfo result:"+result);
			if (result.getInt("ReturnCode") == 0) {
				searchInfoVo = new MapSearchInfoVo();
				JSONObject data = result.optJSONObject("Data");
				if(data!=null){
					List<MapATMBankInfoVo> atmlistvo = new ArrayList<MapATMBankInfoVo>();
					
					JSONArray atmList = data.getJSONArray("ATMInfList");
					for (int j = 0; j < atmList.length(); j++) {
						MapATMBankInfoVo atmvo=new MapATMBankInfoVo();
						
						atmvo.setAtmid(atmList.getJSONObject(j).optInt("ATM_ID"));
						atmvo.setAtmcountry(atmList.getJSONObject(j).optString("ATM_Country"));
						atmvo.setAtmarea(atmList.getJSONObject(j).optString("ATM_Area"));
						atmvo.setAtmcity(atmList.getJSONObject(j).optString("ATM_City"));
						atmvo.setAtmbankorinstitution(atmList.getJSONObject(j).optString("ATM_BankOrInstitution"));
						atmvo.setAtmadresss(atmList.getJSONObject(j).optString("ATM_Adresss"));
						atmvo.setAtmischipcard(atmList.getJSONObject(j).optString("ATM_IsChipCard"));
						atmvo.setAtmmore(atmList.getJSONObject(j).optString("ATM_More"));
						
						atmlistvo.add(atmvo);
					}
					searchInfoVo.setListAtm(atmlistvo);
					
					List<ShopVo> pmlistvo = new ArrayList<ShopVo>();
					JSONArray pmlist = data.getJSONArray("PreferredMerchantInfo");
					for (int i = 0; i < pmlist.length(); i++) {
						ShopVo pmModel=new ShopVo();
						
						pmModel.setPMID(pmlist.getJSONObject(i).optInt("PM_ID"));
						pmModel.setPMCountry(pmlist.getJSONObject(i).optString("PM_Country"));
						pmModel.setPMCity(pmlist.getJSONObject(i).optString("PM_City"));
						pmModel.setPMName(pmlist.getJSONObject(i).optString("PM_Name"));
						pmModel.setPMIntroduce(pmlist.getJSONObject(i).optString("PM_Introduce"));
						pmModel.setPMType(pmlist.getJSONObject(i).optString("PM_Type"));
						pmModel.setIsDiscount(pmlist.getJSONObject(i).optString("IsDiscount"));
						pmModel.setDiscountForm(pmlist.getJSONObject(i).optString("DiscountForm"));
						pmModel.setDiscountInfo(pmlist.getJSONObject(i).optString("DiscountInfo"));
						pmModel.setActivityStartTime(pmlist.getJSONObject(i).optString("ActivityStartTime"));
						pmModel.setActivityEndTime(pmlist.getJSONObject(i).optString("ActivityEndTime"));
						pmModel.setCardTyoe(pmlist.getJSONObject(i).optInt("CardTyoe"));
						pmModel.setPMPhoneNumber(pmlist.getJSONObject(i).optString("PMPhoneNumber"));
						pmModel.setPMAddress(pmlist.getJSONObject(i).optString("PMAddress"));
						pmModel.setPMCode(pmlist.getJSONObject(i).optString("PMCode"));
						pmModel.setActivityInfo(pmlist.getJSONObject(i).optString("ActivityInfo"));
						pmModel.setWebsite(pmlist.getJSONObject(i).optString("Website"));
						pmModel.setLongitude(pmlist.getJSONObject(i).optString("Longitude"));
						pmModel.setLatitude(pmlist.getJSONObject(i).optString("Latitude"));
						pmModel.setIsHotBusiness(pmlist.getJSONObject(i).optString("IsHotBusiness"));
						pmModel.setPicUrl(pmlist.getJSONObject(i).optString("PicUrl"));
						
						pmlistvo.add(pmModel);
					}
					searchInfoVo.setListPm(pmlistvo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return searchInfoVo;
	}
	
}
