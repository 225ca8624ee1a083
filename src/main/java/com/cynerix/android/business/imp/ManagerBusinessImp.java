/*
 * Wraps the remote endpoints behind a messaging assistant: welcome text, message history and read
 * flags, journey wish lists, essential-item travel records and their notices, product feeds, visa
 * data and assistant details. Most methods follow the same path. They build a JSONObject body and
 * send it with the caller's headers through the HttpManager singleton's getSingleResult. They log
 * the exchange, and only when ReturnCode is 0 do they map the Data field into model objects. The
 * class holds no instance state. IOException and JSONException are caught and turn the result into
 * null, while the library's timeout, server, network and unauthorized exceptions propagate from
 * every method that declares them.
 */
package com.cynerix.android.business.imp;

import android.content.Context;
import android.util.Log;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.dao.imp.ManagerMessageDaoImp;
import com.cynerix.android.model.CynerixManagerDetailVo;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.EssentialItemVo;
import com.cynerix.android.model.JourneyDetailVo;
import com.cynerix.android.model.MessageHistoryVo;
import com.cynerix.android.model.NoticeVo;
import com.cynerix.android.model.ProductMoblieInfoNoticeVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.VisaCountryContentVo;
import com.cynerix.android.model.VisaCountryListVo;
import com.cynerix.android.model.VisaVo;
import com.cynerix.android.network.UserAgent;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.LogTools;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 描述：[消息管家]
 */
public class ManagerBusinessImp extends BaseBusinessImp
        implements IBusiness
{
    /** 已完成行程集合*/
    public static final String MAP_KEY_COMPLETE = "JourneyComplete" ;
    /** 未完成行程集合*/
    public static final String MAP_KEY_UNCOMPLETE = "JourneyUnComplete" ;
	
    /** [获取欢迎语] */
    public MessageHistoryVo getWelcomeString(Header[] header, int gender)
            throws TimeOutException, BadServerException, NetworkErrorException,
                   UnauthorizedException
    {
        // Sends the gender argument as Sex with a fixed Type of 0. The result stays null when
        // ReturnCode is not 0, when Data is missing or empty, or when an exception is caught. Only
        // the first Data element is turned into a MessageHistoryVo, using its one-argument
        // constructor.
        JSONObject jsonParam = null ;
        JSONObject jsonResult = null ;
        MessageHistoryVo messageHisVo = null ;
        try
        {
            jsonParam = new JSONObject() ;
            jsonParam.put("Sex", gender) ;
            jsonParam.put("Type", 0) ;
            LogTools.e(this, "getWelcomeString param" + jsonParam.toString()) ;
            jsonResult = HttpManager.getInstance()
                            .getSingleResult(header,
                                             "https://mservice.travel.example/MessageHistory/GetWelcomeString",
                                             jsonParam) ;
            LogTools.e(this, "getWelcomeString result" + jsonResult.toString()) ;
            // getInt throws JSONException when ReturnCode is missing or not numeric, and the catch
            // below then turns the result into null.
            if(jsonResult.getInt("ReturnCode") == 0)
            {
                // optJSONArray returns null when Data is absent or is not an array, which is why
                // both null and length are checked.
                JSONArray jsonArray = jsonResult.optJSONArray("Data") ;
                if(jsonArray != null && jsonArray.length() > 0)
                {
                    // 获取数组第一个欢迎语
                    messageHisVo = new MessageHistoryVo(jsonArray.getJSONObject(0)) ;
                }
            }
        } catch (IOException e)
        {
            e.printStackTrace() ;
            messageHisVo = null ;
        } catch (JSONException e)
        {
            e.printStackTrace() ;
            messageHisVo = null ;
        }
        return messageHisVo ;
    }
    
    /** [获取消息历史记录列表] */
    public List<MessageHistoryVo> getManagerMessageList(Header[] header,
                                                        UserAgent userAgent,
                                                        int pageIndex)
            throws TimeOutException, BadServerException, NetworkErrorException,
                   UnauthorizedException
    {
        // The request body is an empty JSON object, so only the headers and the endpoint shape
        // this call.
        JSONObject jsonParam = null ;
        JSONObject jsonResult = null ;
        List<MessageHistoryVo> messageHisList = null ;
        try
        {
            jsonParam = new JSONObject() ;
            jsonResult = HttpManager.getInstance()
                            .getSingleResult(header,
                                            "https://mservice.travel.example/MessageHistory/GetMessageHistoryListByUserIDOrDeviceID",
                                             jsonParam) ;
            Log.d("ManagerBusinessImp.getManagerMessageList", jsonResult.toString()) ;
            if(jsonResult.getInt("ReturnCode") == 0)
            {
                JSONArray jsonArray = jsonResult.optJSONArray("Data") ;
                if(jsonArray != null && jsonArray.length() > 0)
                {
                    // The list is created only once Data is known to be non-empty. Callers get
                    // null both for "no messages" and for a failure, never an empty list.
                    messageHisList = new ArrayList<MessageHistoryVo>() ;
                    for (int i = 0 ; i < jsonArray.length() ; i++)
                    {
                        // Each entry uses the two-argument constructor, so userAgent is handed to
                        // every MessageHistoryVo.
                        MessageHistoryVo messageHisVo = new MessageHistoryVo(jsonArray.getJSONObject(i),userAgent) ;
                        messageHisList.add(messageHisVo) ;
                    }
                }
            }
        } catch (IOException e)
        {
            e.printStackTrace() ;
            messageHisList = null ;
        } catch (JSONException e)
        {
            // A single element that fails to parse throws here and discards the whole list, not
            // just that element.
            e.printStackTrace() ;
            messageHisList = null ;
        }
        return messageHisList ;
    }
	
	/** [获取消息管家-我的心愿单新讯息] */
	public int getUnreadWishCount(Header[] header,UserAgent userAgent) {
		// Declares no library exceptions, because every one is caught and only printed. A return
		// of 0 therefore means either a real count of zero or any kind of failure.
		JSONObject jsonParam = null;
        JSONObject jsonResult = null;
		try {
			jsonParam = new JSONObject();
			jsonResult = HttpManager.getInstance()
                    .getSingleResult(header,
                    		"https://mservice.travel.example/Journey/GetCynerixMangerInfoByUserIDOrDeviceID",
                                     jsonParam);
			if (jsonResult.getInt("ReturnCode") == 0) {
				// getJSONObject requires both Data and PromptTypeDic to be objects. A missing one,
				// or a missing or non-numeric "3" entry, throws JSONException and falls through to
				// the 0 fallback.
				JSONObject jsonData = jsonResult.getJSONObject("Data");
				JSONObject jsonPrompt = jsonData.getJSONObject("PromptTypeDic");
				// Returns from inside the try. The final return of 0 runs only for a non-zero
				// ReturnCode or after a caught exception.
				return jsonPrompt.getInt("3");
			}
			
		} catch (JSONException e) {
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
		return 0;
	}

    /** [获取消息管家-行程单条详情] */
    public JourneyDetailVo getManagerJourneyDetail(Header[] header,
                                                             UserAgent userAgent,
                                                             int JourneyID)
            throws TimeOutException, BadServerException, NetworkErrorException,
                   UnauthorizedException
    {
        // There are three outcomes. The method returns null for a non-zero ReturnCode, a missing
        // Data object or a caught exception. It returns a placeholder flagged deleted when the
        // journey array is empty. Otherwise it returns a populated VO, which may carry a cleared
        // valid flag.
        JSONObject jsonParam = null ;
        JSONObject jsonResult = null ;
        JourneyDetailVo journeyDetailVo = null ;
        
        // Built outside the try, so it is already non-null when either catch block hands it to
        // recordErrorLog.
        jsonParam = new JSONObject() ;
        try
        {
        	jsonParam.put("JourneyID", JourneyID) ;  
        	LogTools.e(this, "getManagerJourneyDetail param:" + jsonParam.toString()) ;
        	jsonResult = HttpManager.getInstance()
            			.getSingleResult(header,
            							"https://mservice.travel.example/Journey/GetDetailedJourneyViewInfo",
            							jsonParam) ;
        	LogTools.e(this, "getManagerJourneyDetail result:" + jsonResult.toString()) ;
        	if(jsonResult.getInt("ReturnCode") == 0)
        	{
        		JSONObject jsonObjData = jsonResult.optJSONObject("Data") ;
        		if(jsonObjData!=null)
        		{
        			// 1.设置行程的基本信息
        			JSONArray JourneyDetal = jsonObjData.optJSONArray("JourneyDetal") ;
        			// Only the first JourneyDetal element becomes the journey. Further elements
        			// are ignored.
        			if(JourneyDetal != null && JourneyDetal.length() > 0)
                    {
                    	journeyDetailVo = new JourneyDetailVo(JourneyDetal.getJSONObject(0), userAgent);
                    	
                    	// 2.设置行程的推荐产品列表
                    	JSONArray productListArray = jsonObjData.optJSONArray("ProductList") ;
                    	// setProductList is called only when ProductList is a non-empty array.
                    	// Otherwise the VO keeps whatever product list its constructor gave it.
                    	if(productListArray != null && productListArray.length() > 0)
                    	{
                    		// This list can end up empty when every product fails isVoVaild, and
                    		// it is attached to the journey even then.
                    		List<ProductVo> productList = new ArrayList<ProductVo>();
                    		for (int i = 0; i < productListArray.length(); i++)
                            {
                    			JSONObject jsonProduct = productListArray.getJSONObject(i) ;
                    			ProductVo productVo = new ProductVo() ;
                    			
                    			// 2.1 推荐产品id
                    			int productID = jsonProduct.optInt("ProductID") ;
                    			// optInt yields 0 when ProductID is missing or not numeric, so a
                    			// missing ID does not throw.
                    			productVo.setProductId(productID);
                    			// 2.2 推荐产品活动id
                    			int activityID = jsonProduct.optInt("activityId");
                    			// Read from the key spelled activityId with a lowercase first
                    			// letter, unlike the capitalised keys around it.
                    			productVo.setActivityId(activityID);
                    			// 2.3 推荐产品类型（1xx 为折扣产品）
                    			int productType = jsonProduct.optInt("ProductType") ;
                    			// Maps the server type onto two fields. 1 and 101 give productType
                    			// 3, while 4 and 104 give productType 4. The 1xx codes also set
                    			// discountType 1 and the others set 0, so 104 gives productType 4
                    			// with discountType 1. Any other server value matches no case, so
                    			// neither setter runs and the VO keeps its constructor values.
                    			switch (productType) {
								case 1:
								case 4:
								case 101:
								case 104:
									if (productType == 1) {// 跟团
										productVo.setProductType(3);
										productVo.setDiscountType(0);
									} else if (productType == 4) {// 自由
										productVo.setProductType(4);
										productVo.setDiscountType(0);
									} else if (productType == 101) {// 跟团折扣
										productVo.setProductType(3);
										productVo.setDiscountType(1);
									} else if (productType == 104) {// 自由折扣
										productVo.setProductType(4);
										productVo.setDiscountType(1);
									}break;
								}
                    			// 2.4 推荐产品标题
                    			String ProductTitle = jsonProduct.optString("ProductName").trim();
                    			// optString gives an empty string for a missing name, so trim
                    			// never sees null.
                    			productVo.setProductTitle(ProductTitle);
                    			// 2.5 推荐产品副标题
                    			String ProductSubTitle = jsonProduct.optString("ProductSubName").trim();
                    			productVo.setProductSubTitle(ProductSubTitle);
                    			// 2.6 推荐产品原价
                    			String originalPrice = new BigDecimal(jsonProduct.optDouble("ProductSale",0)).setScale(0, BigDecimal.ROUND_UP).toString();
                    			// The price is built from ProductSale through BigDecimal with
                    			// ROUND_UP at scale 0, which drops all decimals by rounding up.
                    			// For example, 1299.2 becomes "1300" and 1299.0 stays "1299". A
                    			// missing field defaults to 0 and gives "0".
                    			productVo.setOriginalPrice(originalPrice);
                    			// 2.7 推荐产品现价
                    			String currentPrice = new BigDecimal(jsonProduct.optDouble("ProductOnlineSale",0)).setScale(0, BigDecimal.ROUND_UP).toString();
                    			// Same rounding as the original price, applied to
                    			// ProductOnlineSale. For example, 899.01 becomes "900".
                    			productVo.setCurrentPrice(currentPrice);
                    			// 2.8 推荐产品图片
                    			String imgUrl = jsonProduct.optString("Pic").trim();
                    			List<String> imageUrlList = new ArrayList<String>() ;
                    			// The single Pic value is wrapped in a one-element list. A missing
                    			// Pic still adds one empty-string entry.
                    			imageUrlList.add(imgUrl) ;
                    			productVo.setImageUrlList(imageUrlList) ;
                    			// 2.9 推荐产品出发城市
                    			CityVo departureCity = new CityVo() ;
                    			// A missing BeginCityID becomes city ID 0, and a missing name
                    			// becomes an empty string.
                    			departureCity.setCityID(jsonProduct.optInt("BeginCityID")) ;
                    			departureCity.setCityName(jsonProduct.optString("BeginCityName").trim()) ;
                    			productVo.setDepartureCity(departureCity) ;
                    			
                    			// 校验当前VO是否有效
                    			if(productVo.isVoVaild())
                    			{
                    				// Only products that pass isVoVaild are kept, so the list can
                    				// be shorter than the server array.
                    				productList.add(productVo) ;
                    			}
                            }
                    		if(journeyDetailVo!=null)
                    		{
                    			journeyDetailVo.setProductList(productList);
                    		}
                    	}
                    	// Clears the valid flag when the departure or destination city ID is 0,
                    	// when either budget bound is 0, or when AppUtils.checkStringValueInvaild
                    	// rejects the string form of the travel type. The flag is only ever
                    	// cleared here, never set, so a VO that its constructor already marked
                    	// invalid stays invalid.
                    	if(journeyDetailVo!=null)
                    	{
                    		// 校验VO是否有效
                    		if(journeyDetailVo.getDepartCity().getCityID() == 0
                    			|| journeyDetailVo.getDestCity().getCityID() == 0
                    			|| journeyDetailVo.getBudgetMinValue() == 0
                    			|| journeyDetailVo.getBudgetMaxValue() == 0
                    			|| AppUtils.checkStringValueInvaild(String.valueOf(journeyDetailVo.getTravelType())))
                    		{
                    			journeyDetailVo.setVoVaild(false) ;
                    		}
                    		// 无效时记录错误日志
                    		if(!journeyDetailVo.isVoVaild())
                    		{
                    			// An invalid journey is still returned to the caller. The request,
                    			// its response and the endpoint are also passed to the inherited
                    			// recordErrorLog.
                    			recordErrorLog(header, jsonResult, "http://mservice.travel.example/Journey/GetDetailedJourneyViewInfo", jsonParam);
                    		}
                    	}
                    }
        			else
                    {
        				// An empty or absent JourneyDetal array produces a fresh VO marked
        				// deleted. This is distinct from the null returned for a non-zero
        				// ReturnCode, a missing Data or a caught exception.
        				journeyDetailVo = new JourneyDetailVo();
        				journeyDetailVo.setDeleted(true);
                    }
        		}
        	}
		} catch (IOException e)
        {
			e.printStackTrace() ;
			// If getSingleResult itself threw, jsonResult is still null at this point, so
			// recordErrorLog receives a null result alongside the parameters.
			recordErrorLog(header, jsonResult, "http://mservice.travel.example/Journey/GetDetailedJourneyViewInfo", jsonParam);
		} catch (JSONException e)
        {
			e.printStackTrace() ;
			recordErrorLog(header, jsonResult, "http://mservice.travel.example/Journey/GetDetailedJourneyViewInfo", jsonParam);
		}
        return journeyDetailVo;
    }
    
    /** [获取消息管家-行程列表] */
    public Map<String, List<JourneyDetailVo>> getManagerJourneyList(Header[] header,
	                                                                UserAgent userAgent)
	        throws TimeOutException, BadServerException, NetworkErrorException,
	               UnauthorizedException
	{
		// Returns a map keyed by MAP_KEY_COMPLETE and MAP_KEY_UNCOMPLETE, whose values equal the
		// two JSON array names read below. The map may hold either key, both keys or neither.
		JSONObject jsonParam = null ;
		JSONObject jsonResult = null ;
		Map<String, List<JourneyDetailVo>> toResultMap = null ;
		
		try
		{
			jsonParam = new JSONObject() ;
			// UserID is fixed at -1 on every call.
			jsonParam.put("UserID", -1) ; 
			LogTools.e(this, "getManagerJourneyList param:" + jsonParam.toString()) ;
			jsonResult = HttpManager.getInstance().getSingleResult(header, "https://mservice.travel.example/Journey/GetJourneyViewInfoByUserID", jsonParam) ;
			LogTools.e(this, "getManagerJourneyList result:" +  jsonResult.toString()) ;
			if (jsonResult.getInt("ReturnCode") == 0) {
				JSONObject jsonObjData = jsonResult.optJSONObject("Data");
				if (jsonObjData!=null){
					
					// The map is created as soon as Data is an object. A response whose arrays are
					// both missing or empty therefore yields an empty map rather than null. Null
					// means a non-zero ReturnCode, a missing Data or a caught exception.
					toResultMap = new HashMap<String, List<JourneyDetailVo>>() ;
					
					// 已完成行程列表
					JSONArray JourneyCompleteArray = jsonObjData.optJSONArray("JourneyComplete") ;
					// The completed entry is added only when its array is non-empty. Its list can
					// still be empty if every element fails validation.
					if (JourneyCompleteArray !=null && JourneyCompleteArray.length()>0){
						
						List<JourneyDetailVo> toJourCompList = new ArrayList<JourneyDetailVo>();
						
						for (int i = 0; i < JourneyCompleteArray.length(); i++) {
							// 1.设置行程的基本信息
	            			JourneyDetailVo journeyDetailVo = new JourneyDetailVo(JourneyCompleteArray.getJSONObject(i),userAgent);  
	            			// 校验VO是否有效
	            			if(journeyDetailVo.getDepartCity().getCityID() == 0
	            					|| journeyDetailVo.getDestCity().getCityID() == 0){
	            				// This list applies a weaker check than getManagerJourneyDetail:
	            				// only a zero departure or destination city ID clears the flag
	            				// here, and budgets and travel type are not checked.
	            				journeyDetailVo.setVoVaild(false);
	            			}
	            			// 校验当前VO
	            			if (journeyDetailVo.isVoVaild()) {
	            				toJourCompList.add(journeyDetailVo);
	            			}
                        } 
						// Callers must look up MAP_KEY_COMPLETE and be ready for it to be absent,
						// since a missing or empty array never adds the key.
						toResultMap.put(MAP_KEY_COMPLETE, toJourCompList);
					}//-- 已完成行程列表
					
					// 未完成行程列表
					JSONArray JourneyUnCompleteArray = jsonObjData.optJSONArray("JourneyUnComplete") ;
					// Handled exactly like the completed list, but stored under
					// MAP_KEY_UNCOMPLETE.
					if (JourneyUnCompleteArray !=null && JourneyUnCompleteArray.length()>0){
						
						List<JourneyDetailVo> toJourUnCompList = new ArrayList<JourneyDetailVo>() ;
						
						for (int i = 0; i < JourneyUnCompleteArray.length(); i++) {
							//1.设置行程的基本信息
	            			JourneyDetailVo journeyDetailVo = new JourneyDetailVo(JourneyUnCompleteArray.getJSONObject(i),userAgent);
	            			// 校验VO是否有效
	            			if(journeyDetailVo.getDepartCity().getCityID() == 0
	            					|| journeyDetailVo.getDestCity().getCityID() == 0){
	            				journeyDetailVo.setVoVaild(false);
	            			}
	            			// 校验当前VO
	            			if (journeyDetailVo.isVoVaild()) {
	            				toJourUnCompList.add(journeyDetailVo);
	            			}
                        } 
						// Added independently of the completed entry, so the map can hold only
						// this key.
						toResultMap.put(MAP_KEY_UNCOMPLETE, toJourUnCompList);
					}//-- 未完成行程列表
					
				}
			}
		} catch (IOException e) {
			// Any exception discards the partly filled map, even if one list was already stored.
			toResultMap = null ;
			e.printStackTrace();
		} catch (JSONException e) {
			toResultMap = null ;
			e.printStackTrace();
		}
		return toResultMap;
	}
	
	/** [获取消息管家-添加心愿单] */
	public String addManagerWishListJourney(Header[] header,
	                           				JourneyDetailVo journeyDetailVo)
	throws TimeOutException, BadServerException, NetworkErrorException,
	UnauthorizedException
	{
		// Sends the journey's two city IDs, its departure date range, budget bounds and travel
		// type, with CustomerID fixed at -1. The VO, its two cities and both dates are used
		// without null checks, so all of them must be set. The method returns the trimmed ResDesc
		// on ReturnCode 0 and null otherwise or on a caught exception.
		JSONObject jsonParam = null;
		JSONObject jsonResult = null;
		String toReturnCode = null ;
		try {
			jsonParam = new JSONObject();
			jsonParam.put("CustomerID", -1) ; 
			jsonParam.put("DepartureID", journeyDetailVo.getDepartCity().getCityID()) ;
			jsonParam.put("DestinationID", journeyDetailVo.getDestCity().getCityID()) ;
			
			// A new formatter is made on every call, so no SimpleDateFormat instance is shared
			// between threads. The pattern keeps only the zero-padded year, month and day, which
			// drops the time of day.
			SimpleDateFormat sTime =new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);  
			jsonParam.put("DepartureMinDate",sTime.format(journeyDetailVo.getDepartMinDate()));  
			jsonParam.put("DepartureMaxDate",sTime.format(journeyDetailVo.getDepartMaxDate()));  
			
			jsonParam.put("BudgetMin", journeyDetailVo.getBudgetMinValue()) ; 
			jsonParam.put("BudgetMax", journeyDetailVo.getBudgetMaxValue()) ; 
			jsonParam.put("TravelType", journeyDetailVo.getTravelType()) ; 
			LogTools.e(this, "addManagerWishListJourney param:" + jsonParam.toString()) ;
			jsonResult = HttpManager.getInstance().getSingleResult(header, "https://mservice.travel.example/Journey/AddJourneyViewInfo", jsonParam) ;
			LogTools.e(this, "addManagerWishListJourney result:" +  jsonResult.toString()) ;
			if (jsonResult.getInt("ReturnCode") == 0) {
				JSONObject jsonObjData = jsonResult.optJSONObject("Data");
				if (jsonObjData!=null){
					// optString returns an empty string when ResDesc is missing, so a success
					// without a description yields "" rather than null.
					toReturnCode = jsonObjData.optString("ResDesc").trim() ;
				}
			}
		} catch (IOException e) {
			toReturnCode = null;
			e.printStackTrace();
		} catch (JSONException e) {
			toReturnCode = null;
			e.printStackTrace();
		}
		return toReturnCode;
	}
	
	/** [获取消息管家-删除心愿单] */
	public String delManagerWishListJourney(Header[] header,
	                           				int JourneyID)
	throws TimeOutException, BadServerException, NetworkErrorException,
	UnauthorizedException
	{
		// Follows the same request and response contract as adding a journey, but deletes by
		// JourneyID.
		JSONObject jsonParam = null;
		JSONObject jsonResult = null;
		String toReturnCode = null ;
		try {
			jsonParam = new JSONObject();
			jsonParam.put("JourneyID", JourneyID) ; 
			LogTools.e(this, "delManagerWishListJourney param:" + jsonParam.toString()) ;
			jsonResult = HttpManager.getInstance().getSingleResult(header, "https://mservice.travel.example/Journey/DeleteJourneyViewInfo", jsonParam) ;
			LogTools.e(this, "delManagerWishListJourney result:" +  jsonResult.toString()) ;
			if (jsonResult.getInt("ReturnCode") == 0) {
				JSONObject jsonObjData = jsonResult.optJSONObject("Data");
				if (jsonObjData!=null){
					// As in the add call, null signals a failure, while an empty string is still a
					// ReturnCode 0 response.
					toReturnCode = jsonObjData.optString("ResDesc").trim() ;
				}
			}
		} catch (IOException e) {
			toReturnCode = null;
			e.printStackTrace();
		} catch (JSONException e) {
			toReturnCode = null;
			e.printStackTrace();
		}
		return toReturnCode;
	}
	
	/** [获取「关键旅行包」-关键出发地列表] */
	public List<CityVo> getEssentialItemCityList(Header[] header)
			throws TimeOutException, BadServerException,
			NetworkErrorException, UnauthorizedException {
		// Turns every Data element into a CityVo with no validity filter. An empty or missing
		// array yields null, not an empty list.
		JSONObject jsonParam = null;
        JSONObject jsonResult = null;
        List<CityVo> cityList = null ;
        
        try
        {
        	// The body is sent empty, as the log line below records.
        	jsonParam = new JSONObject() ;
        	LogTools.e(this, "getEssentialItemCityList param:no param") ;
        	jsonResult = HttpManager.getInstance().getSingleResult(header, "https://mservice.travel.example/ForSingle/ForSingleCity", jsonParam) ;
        	LogTools.e(this, "getEssentialItemCityList result:" + jsonResult.toString()) ;
        	if(jsonResult.getInt("ReturnCode") == 0)
            {
        		//城市列表
                JSONArray jsonArray = jsonResult.optJSONArray("Data") ;
                if(jsonArray!=null && jsonArray.length()>0)
                {
                	cityList = new ArrayList<CityVo>();
                	for (int i = 0; i < jsonArray.length(); i++)
                    {
                		CityVo cityVo = new CityVo(jsonArray.getJSONObject(i)) ;
                		cityList.add(cityVo) ;
                    }
                }
            }
        	
        } catch (IOException e)
        {
            e.printStackTrace() ;
            cityList = null ;
        } catch (JSONException e)
        {
            e.printStackTrace() ;
            cityList = null ;
        }
		return cityList;
	}
	
	/** [「关键旅行包」-添加记录] */
	public String addManagerEssentialItemList(Header[] header,
	                           				EssentialItemVo essentialItemVo)
	throws TimeOutException, BadServerException, NetworkErrorException,
	UnauthorizedException
	{
		// Sends only the destination city ID and one departure date, with CustomerID fixed at -1.
		// The VO, its destination city and its date must all be set, because none of them is
		// null-checked.
		JSONObject jsonParam = null;
		JSONObject jsonResult = null;
		String toReturnCode = null ;
		try {
			jsonParam = new JSONObject();
			jsonParam.put("CustomerID", -1) ; 
			jsonParam.put("DestinationID", essentialItemVo.getDestCity().getCityID()) ;
			
			// As in addManagerWishListJourney, a new formatter per call gives a day-precision
			// year-month-day string.
			SimpleDateFormat sTime =new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);  
			jsonParam.put("DepartureDate",sTime.format(essentialItemVo.getDepartDate()));  
			LogTools.e(this, "addManagerEssentialItemList param:" + jsonParam.toString()) ;
			jsonResult = HttpManager.getInstance().getSingleResult(header, "https://mservice.travel.example/ForSingle/AddtForSingleInfo", jsonParam) ;
			LogTools.e(this, "addManagerEssentialItemList result:" +  jsonResult.toString()) ;
			if (jsonResult.getInt("ReturnCode") == 0) {
				JSONObject jsonObjData = jsonResult.optJSONObject("Data");
				if (jsonObjData!=null){
					toReturnCode = jsonObjData.optString("ResDesc").trim() ;
				}
			}
		} catch (IOException e) {
			toReturnCode = null;
			e.printStackTrace();
		} catch (JSONException e) {
			toReturnCode = null;
			e.printStackTrace();
		}
		return toReturnCode;
	}
	
	/** [获取「关键旅行包」-列表] */
	public List<EssentialItemVo> getManagerEssentialItemList(Header[] header,
	                                                         UserAgent userAgent,
	                                                         int index)
	        throws TimeOutException, BadServerException, NetworkErrorException,
	               UnauthorizedException
	{
		// Passes index unchanged under the lowercase key index, with CustomerID fixed at -1. Every
		// element is kept with no validity filter and receives userAgent. An empty page yields
		// null.
		JSONObject jsonParam = null ;
		JSONObject jsonResult = null ;
		List<EssentialItemVo> essentialItemList = null ;
		
		try
		{
			jsonParam = new JSONObject() ;
			jsonParam.put("CustomerID", -1) ; 
			jsonParam.put("index", index) ; 
			LogTools.e(this, "getManagerEssentialItemList param:" + jsonParam.toString()) ;
			jsonResult = HttpManager.getInstance().getSingleResult(header, "https://mservice.travel.example/ForSingle/GetForSingleInfo", jsonParam) ;
			LogTools.e(this, "getManagerEssentialItemList result:" + jsonResult.toString()) ;
			if(jsonResult.getInt("ReturnCode") == 0)
            {
                JSONArray jsonArray = jsonResult.optJSONArray("Data") ;
                if(jsonArray != null && jsonArray.length() > 0)
                {
                	essentialItemList = new ArrayList<EssentialItemVo>() ;
                    for (int i = 0 ; i < jsonArray.length() ; i++)
                    {
                    	EssentialItemVo essentialItemVo = new EssentialItemVo(jsonArray.getJSONObject(i), userAgent) ;
                    	essentialItemList.add(essentialItemVo) ;
                    }
                }
            }
        } catch (IOException e)
        {
            e.printStackTrace() ;
            essentialItemList = null ;
        } catch (JSONException e)
        {
            e.printStackTrace() ;
            essentialItemList = null ;
        }
		return essentialItemList;
	}
	
	/** [「关键旅行包」-删除记录] */
	public String delManagerEssentialItem(Header[] header,
	                           				int ForSingleID)
	throws TimeOutException, BadServerException, NetworkErrorException,
	UnauthorizedException
	{
		// Deletes one travel record by ForSingleID and returns the trimmed ResDesc, under the same
		// null and empty-string rules as the other add and delete calls.
		JSONObject jsonParam = null;
		JSONObject jsonResult = null;
		String toReturnCode = null ;
		try {
			jsonParam = new JSONObject();
			jsonParam.put("ForSingleID", ForSingleID) ; 
			LogTools.e(this, "delManagerEssentialItem param:" + jsonParam.toString()) ;
			jsonResult = HttpManager.getInstance().getSingleResult(header, "https://mservice.travel.example/ForSingle/DeleteForSingleInfo", jsonParam) ;
			LogTools.e(this, "delManagerEssentialItem result:" +  jsonResult.toString()) ;
			if (jsonResult.getInt("ReturnCode") == 0) {
				JSONObject jsonObjData = jsonResult.optJSONObject("Data");
				if (jsonObjData!=null){
					toReturnCode = jsonObjData.optString("ResDesc").trim() ;
				}
			}
		} catch (IOException e) {
			toReturnCode = null;
			e.printStackTrace();
		} catch (JSONException e) {
			toReturnCode = null;
			e.printStackTrace();
		}
		return toReturnCode;
	}
	
	/** [行李包提醒列表信息] */
	public List<NoticeVo> getManagerNoticeList(Header[] header,
			EssentialItemVo essentialItemVo) throws TimeOutException,
			BadServerException, NetworkErrorException, UnauthorizedException {
		// essentialItemVo must be non-null, because only its ForSingleID is read and that read has
		// no null check. The notices keep the order of the Data array, with no filtering.
		JSONObject jsonParam = null ;
        JSONObject jsonResult = null ;
        List<NoticeVo> noticeVoList = null ;
        try
        {
        	jsonParam = new JSONObject() ;
        	jsonParam.put("ForSingleID", essentialItemVo.getForSingleID()) ;
        	LogTools.e(this, "getManagerNoticeList param" + jsonParam.toString()) ;
        	jsonResult = HttpManager.getInstance()
                    .getSingleResult(header,
            						"https://mservice.travel.example/ForSingle/GetNoticeViewInfo",
            						jsonParam) ;
        	LogTools.e(this, "getManagerNoticeList result" + jsonResult.toString()) ;
        	if(jsonResult.getInt("ReturnCode") == 0)
            {
                JSONArray jsonArray = jsonResult.optJSONArray("Data") ;
                if(jsonArray != null && jsonArray.length() > 0)
                {
                	noticeVoList = new ArrayList<NoticeVo>() ;
                	for (int i = 0 ; i < jsonArray.length() ; i++)
                    {
                		NoticeVo noticeVo = new NoticeVo(jsonArray.getJSONObject(i)) ;
                		noticeVoList.add(noticeVo) ;
                    }
                }
            }
        }
        catch(IOException e)
        {
        	e.printStackTrace();
        	noticeVoList = null ;
        }
        catch(JSONException e){
        	e.printStackTrace();
        	noticeVoList = null;
        }
		return noticeVoList;
	}
	
	/** [消息历史记录已读] */
	public void setHistoryMessageRead(Header[] header,
									  MessageHistoryVo messageHistoryVo) {
		// Fire-and-forget: the response is only logged, and every exception is caught and printed.
		// The caller therefore gets no signal about whether the server recorded the read.
		JSONObject jsonParam = null ;
        JSONObject jsonResult = null;
		
		try
		{
			jsonParam = new JSONObject() ;
			// A null messageHistoryVo does not stop the call. The request is still sent, with an
			// empty body.
			if (messageHistoryVo!=null) {
				// The messageID key carries getHistoryID() and the historyID key carries
				// getMessageHistoryID(), and Type is copied from the VO as well.
				jsonParam.put("messageID", messageHistoryVo.getHistoryID()) ;
				jsonParam.put("historyID", messageHistoryVo.getMessageHistoryID()) ;
				jsonParam.put("Type", messageHistoryVo.getType()) ;//表中的type
			}
			LogTools.e(this, "setHistoryMessageRead param:" + jsonParam.toString()) ;
			jsonResult = HttpManager.getInstance()
                    .getSingleResult(header,
    						"https://mservice.travel.example/MessageHistory/UpdateHistoryRead",
    						jsonParam) ;
			LogTools.e(this, "setHistoryMessageRead result:" + jsonResult.toString()) ;
		}
		catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		}catch (BadServerException e) {
			e.printStackTrace();
		}catch (NetworkErrorException e) {
			e.printStackTrace();
		}catch (UnauthorizedException e) {
			e.printStackTrace();
		} 
	}
	
	/** [消息管家最近游记，当前热门，交通信息] */
	public ProductMoblieInfoNoticeVo getManagerProductMoblieInfo(
			Header[] header, int count, int pageSize, int ProMoType)
			throws TimeOutException, BadServerException, NetworkErrorException,
			UnauthorizedException {
		
		// Count, PageSize and ProMoType are passed through unchanged. Data is read with
		// getJSONObject, so a missing or non-object Data throws JSONException and the result
		// becomes null.
		JSONObject jsonParam = null;
		JSONObject jsonResult = null;
		ProductMoblieInfoNoticeVo productMoblieInfoNoticeVo = null;
		try {
			jsonParam = new JSONObject();

			jsonParam.put("Count", count);
			jsonParam.put("PageSize", pageSize);
			jsonParam.put("ProMoType", ProMoType);
			LogTools.e(this, "getManagerProductMoblieInfo param:"
					+ jsonParam.toString());
			jsonResult = HttpManager.getInstance().getSingleResult(header,
					"https://mservice.travel.example/ProductMoblie/GetProductSpecListCurrent/", jsonParam);
			LogTools.e(this, "getManagerProductMoblieInfo result:"
					+ jsonResult.toString());

			if (jsonResult.getInt("ReturnCode") == 0) {
				// The whole Data object goes to the ProductMoblieInfoNoticeVo constructor, which
				// does the field mapping.
				JSONObject jsonOfVo = jsonResult.getJSONObject("Data");
				productMoblieInfoNoticeVo = new ProductMoblieInfoNoticeVo(
						jsonOfVo);
			}
		} catch (IOException e) {
			e.printStackTrace();
			productMoblieInfoNoticeVo = null;
		} catch (JSONException e) {
			e.printStackTrace();
			productMoblieInfoNoticeVo = null;
		}
		return productMoblieInfoNoticeVo;
	}

	/** [消息管家最近游记，当前热门，交通信息-信息点击] */
	public ProductMoblieInfoNoticeVo getHistoryManagerProductMoblieInfo(
			Header[] header, int ProMoType, int subGroupID)
			throws TimeOutException, BadServerException, NetworkErrorException,
			UnauthorizedException {

		// Has the same response contract as getManagerProductMoblieInfo, but the request is keyed
		// by ProMoType and SubGroupID and goes to the variant endpoint used when an item is
		// clicked.
		ProductMoblieInfoNoticeVo hisProductMoblieInfoNoticeVo = null;
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("ProMoType", ProMoType);
			jsonParam.put("SubGroupID", subGroupID);
			LogTools.e(this, "getHistoryManagerProductMoblieInfo param:"
					+ jsonParam.toString());
			JSONObject jsonResult = HttpManager.getInstance().getSingleResult(
					header, "https://mservice.travel.example/ProductMoblie/GetProductSpecListCurrentUp/",
					jsonParam);
			LogTools.e(this, "getHistoryManagerProductMoblieInfo result:"
					+ jsonResult.toString());
			if (jsonResult.getInt("ReturnCode") == 0) {
				JSONObject jsonOfVo = jsonResult.getJSONObject("Data");
				hisProductMoblieInfoNoticeVo = new ProductMoblieInfoNoticeVo(
						jsonOfVo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			hisProductMoblieInfoNoticeVo = null;
		} catch (IOException e) {
			e.printStackTrace();
			hisProductMoblieInfoNoticeVo = null;
		}
		return hisProductMoblieInfoNoticeVo;
	}
	
	/*** [获取签证国家列表] */
	public List<VisaVo> getVisaInfo(Header[] header)
			throws TimeOutException, BadServerException, NetworkErrorException,
			UnauthorizedException {
		// Keeps only the VisaVo entries that pass isVoVaild. An empty Data gives null, while a
		// Data whose entries all fail gives an empty list. It logs at debug level through
		// LogTools.d.
		JSONObject jsonParam = null;
        JSONObject jsonResult = null;
        List<VisaVo> visaVoList = null;
        try
        {
        	jsonParam = new JSONObject() ;
        	LogTools.d(this, "getVisaInfo param:no param") ;
        	jsonResult = HttpManager.getInstance().getSingleResult(header, "https://mservice.travel.example/Visa/GetVisaCountryList/", jsonParam) ;
        	LogTools.d(this, "getVisaInfo result:" + jsonResult.toString()) ;
        	if(jsonResult.getInt("ReturnCode") == 0)
            {
        		//签证国家列表
                JSONArray jsonArray = jsonResult.optJSONArray("Data") ;
                if(jsonArray!=null && jsonArray.length()>0)
                {
                	visaVoList = new ArrayList<VisaVo>();
                	for (int i = 0; i < jsonArray.length(); i++)
                    {
                		VisaVo visaVo = new VisaVo(jsonArray.getJSONObject(i)) ;
                		if(visaVo.isVoVaild()){
                			visaVoList.add(visaVo) ;
                		}
                    }
                }
            }
        	
        } catch (IOException e)
        {
            e.printStackTrace() ;
            visaVoList = null ;
        } catch (JSONException e)
        {
            e.printStackTrace() ;
            visaVoList = null ;
        }
		return visaVoList;
	}
	
	/** [获取管家详情] */
	public CynerixManagerDetailVo getCynerixManagerDetail(Header[] header,
			int memberID) throws TimeOutException, BadServerException,
			NetworkErrorException, UnauthorizedException {
		// Requests one detail record by memberID. A non-zero ReturnCode, a missing Data object or
		// a parse failure all yield null.
		CynerixManagerDetailVo cynerixManagerDetailVo = null ;
		JSONObject jsonParam = new JSONObject() ;
		try
		{
			jsonParam.put("memberID", memberID) ;
			LogTools.e(this,
					   "getCynerixManagerDetail param:" + jsonParam.toString()) ;
			JSONObject jsonResult = HttpManager.getInstance()
					.getSingleResult(header,
					                 "https://mservice.travel.example/MessageHistory/GetGuanJiaCustomerInfo/",
					                 jsonParam) ;
			LogTools.e(this,
					   "getCynerixManagerDetail result:" + jsonResult.toString()) ;
			if(jsonResult.getInt("ReturnCode") == 0)
			{
				JSONObject jsonOfVo = jsonResult.getJSONObject("Data") ;
				cynerixManagerDetailVo = new CynerixManagerDetailVo(jsonOfVo) ;
			}
		}catch(JSONException e)
		{
			e.printStackTrace() ;
			cynerixManagerDetailVo = null ;
		}catch(IOException e){
			e.printStackTrace() ;
			cynerixManagerDetailVo = null ;
		}
		return cynerixManagerDetailVo;
	}

	/** [获取签证国家分组信息] */
	public VisaCountryListVo getManagerVisaCountry(Header[] header,
			String BBSGroupID) throws TimeOutException, BadServerException,
			NetworkErrorException, UnauthorizedException {
		// The group ID is sent as a string under GroupID, exactly as the caller supplies it. Data
		// must be an object, or the result becomes null.
		VisaCountryListVo VisaCountryVoList = null ;
		JSONObject jsonParam = new JSONObject();
		try
		{
			jsonParam.put("GroupID", BBSGroupID) ;
			LogTools.e(this,
					   "getManagerVisaCountry param:" + jsonParam.toString()) ;
			JSONObject jsonResult = HttpManager.getInstance()
					.getSingleResult(header,
					                 "https://mservice.travel.example/Visa/GetGroupInfo/",
					                 jsonParam) ;
			LogTools.e(this,
					   "getManagerVisaCountry result:" + jsonResult.toString()) ;
			if(jsonResult.getInt("ReturnCode") == 0)
			{
				JSONObject jsonOfVo = jsonResult.getJSONObject("Data") ;
				VisaCountryVoList = new VisaCountryListVo(jsonOfVo) ;
			}
		}catch(JSONException e){
			e.printStackTrace() ;
			VisaCountryVoList = null ;
		}catch(IOException e)
		{
			e.printStackTrace() ;
			VisaCountryVoList = null ;
		}
		return VisaCountryVoList ;
	}

	/** [获取签证内容信息]  */
	public VisaCountryContentVo getVisaContent(Header[] header, int CountryID,
			int VisaTypeID) throws TimeOutException, BadServerException,
			NetworkErrorException, UnauthorizedException {
        // The catch blocks do not reset the variable. It is assigned only after the constructor
        // returns, so any caught exception still leaves the result null.
        VisaCountryContentVo visaContent = null;
        JSONObject jsonParam = null;
        JSONObject jsonResult = null;
        try
        {
        	jsonParam = new JSONObject();
            jsonParam.put("CountryID", CountryID);
            jsonParam.put("VisaTypeID", VisaTypeID);
            LogTools.e(this, "getVisaContent param" + jsonParam.toString());
            jsonResult = HttpManager.getInstance().getSingleResult(header,
                                                                   "https://mservice.travel.example/Visa/GetVisaInfo/", jsonParam);
            LogTools.e(this, "getVisaContent result" + jsonResult.toString());
            if (jsonResult.getInt("ReturnCode") == 0)
            {
                JSONObject jsonOfVo = jsonResult.getJSONObject("Data") ;
                visaContent = new VisaCountryContentVo(jsonOfVo);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return visaContent;
	}

    /** [统计推荐的点击次数以及查看详情的次数] */
    public void AccessToRecommendFun(Header[] header, int proMoID, int proType)
    {
        // Sends ProMoID and ProType so the server can count the view. The response is only logged
        // and never inspected, and every exception is swallowed, so failures never reach the
        // caller.
        JSONObject jsonParam = null ;
        JSONObject jsonResult = null ;
        try
        {
            jsonParam = new JSONObject();
            jsonParam.put("ProMoID", proMoID);
            jsonParam.put("ProType", proType);
            LogTools.e(this, "getVisaContent param" + jsonParam.toString() );
            jsonResult = HttpManager.getInstance().getSingleResult(header, "https://mservice.travel.example/ProductMoblie/GetProductSpec/", jsonParam);
            LogTools.e(this, "getVisaContent result" + jsonResult.toString() );
        }catch(JSONException e)
        {
            e.printStackTrace();
        }catch(IOException e)
        {
            e.printStackTrace();
        }catch(TimeOutException e)
        {
            e.printStackTrace();
        }catch(BadServerException e)
        {
            e.printStackTrace();
        }catch(NetworkErrorException e)
        {
            e.printStackTrace();
        }catch(UnauthorizedException e)
        {
            e.printStackTrace();
        }
    }
    
    /** [统消息管家列表消息数状态设为已读] */
    public void setAlreadyReadMessageHistory(Header[] header,int type)
    {
       // Uses execute rather than getSingleResult, so no response body is read or checked. The
       // final catch of Exception also absorbs runtime exceptions. Only the server side is updated
       // here.
       JSONObject jsonParam = null ;
       try
       {
    	   jsonParam = new JSONObject();
    	   jsonParam.put("type", type);
    	   HttpManager.getInstance().execute(header, "https://mservice.travel.example/MessageHistory/SetAlreadyReadMessageHistory/", jsonParam);
       }
       catch(JSONException e)
       {
           e.printStackTrace();
       }
       catch(IOException e)
       {
           e.printStackTrace();
       }
       catch(TimeOutException e)
       {
           e.printStackTrace();
       }
       catch(BadServerException e)
       {
           e.printStackTrace();
       }
       catch(NetworkErrorException e)
       {
           e.printStackTrace();
       }
       catch(UnauthorizedException e)
       {
           e.printStackTrace();
       }
       catch(Exception e)
       {
           e.printStackTrace();
       }
    }
    
    /**[统消息管家列表消息数状态设为已读(本地也要更新数据库)] */
    public void setAlreadyReadMessageHistoryInMobile(Context context,int type)
    {
       // Updates only the local database, through a new DAO built from context, and makes no
       // network call. A caller that needs both the server and the local state marked read must
       // call this method and setAlreadyReadMessageHistory.
       ManagerMessageDaoImp mManagerMessageDaoImp = new ManagerMessageDaoImp(context);
       mManagerMessageDaoImp.setAlreadyReadMsgType(type);
    }
    
}
