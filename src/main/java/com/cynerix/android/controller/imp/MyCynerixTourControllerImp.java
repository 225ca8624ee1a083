/*
 * Loads tour-page data (destination cities, hot label products, hot ads, hot labels) and a screen
 * capture, then hands each result to a registered callback through one shared Handler. Each fetch
 * builds a JSON body, queues a Volley request through the inherited application object, and parses
 * the response into model lists in the listener. The listener posts each list with a what code,
 * and the Handler's switch uses that code to pick one of five callback fields. For the four
 * network fetches, a failure posts the same code with a null payload. A callback that is not yet
 * set when its message is handled misses that result.
 */
package com.cynerix.android.controller.imp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.business.imp.MyCynerixTourBusinessImp;
import com.cynerix.android.controller.callback.MyCynerixTourCallback;
import com.cynerix.android.controller.callback.MyCynerixTourCityAdsCallback;
import com.cynerix.android.controller.callback.MyCynerixTourCityLabelsCallback;
import com.cynerix.android.controller.callback.MyCynerixTourRecommentCallback;
import com.cynerix.android.controller.callback.MyCynerixTourScreenShotCallback;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.TourCityVo;
import com.cynerix.android.model.TourRecommentGood;
import com.cynerix.android.model.TourRecommentGoodCollection;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.CacheUtil;
import com.cynerix.android.util.Utility;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCynerixTourControllerImp extends BaseControllerImp{
	/**
	 * Kept so every queued request can be added with this context.
	 */
	private Context context;
	private MyCynerixTourBusinessImp myCynerixTourBusinessImp;
	private boolean noIsDataRefresh;
	/**
	 * The handler reads these callback fields when each message arrives, not when the request
	 * starts, so swapping a callback mid-request redirects the pending result.
	 */
	private MyCynerixTourCallback myCynerixTourCallback;
	private MyCynerixTourRecommentCallback myCynerixTourRecommentCallback;
	private MyCynerixTourCityAdsCallback myCynerixTourCityAdsCallback;
	private MyCynerixTourCityLabelsCallback myCynerixTourCityLabelsCallback;
	private MyCynerixTourScreenShotCallback myCynerixTourScreenshotCallback;

	public MyCynerixTourScreenShotCallback getMyCynerixTourScreenshotCallback() {
		return myCynerixTourScreenshotCallback;
	}


	public void setMyCynerixTourScreenshotCallback(MyCynerixTourScreenShotCallback myCynerixTourScreenshotCallback) {
		this.myCynerixTourScreenshotCallback = myCynerixTourScreenshotCallback;
	}


	public MyCynerixTourCityLabelsCallback getMyCynerixTourCityLabelsCallback() {
		return myCynerixTourCityLabelsCallback;
	}


	public void setMyCynerixTourCityLabelsCallback(
			MyCynerixTourCityLabelsCallback myCynerixTourCityLabelsCallback) {
		this.myCynerixTourCityLabelsCallback = myCynerixTourCityLabelsCallback;
	}


	public MyCynerixTourCityAdsCallback getMyCynerixTourCityAdsCallback() {
		return myCynerixTourCityAdsCallback;
	}


	public void setMyCynerixTourCityAdsCallback(
			MyCynerixTourCityAdsCallback myCynerixTourCityAdsCallback) {
		this.myCynerixTourCityAdsCallback = myCynerixTourCityAdsCallback;
	}

	/**
	 * Message codes: each maps to exactly one callback in the handler switch. Success and failure
	 * share a code and differ only by a null obj.
	 */
	public final static int GET_CITY_SUCCESS = 1;
	public final static int GET_TOUR_RECOMMENTGOOD_SUCCESS = 2;
	public final static int GET_TOUR_CITY_ADS_SUCCESS = 3;
	public final static int GET_TOUR_CITY_LABELS_SUCCESS = 4;
	public final static int GET_SCREEN_SHOT_PICTURE = 5;
	/**
	 * A Handler built with no Looper binds to the Looper of the thread that runs this field
	 * initializer, so the controller must be constructed on a looper thread, normally the UI
	 * thread; all callbacks then run there.
	 */
	private Handler handler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_CITY_SUCCESS:
				if(myCynerixTourCallback != null)
				{
					// The obj was put there as a List<CityVo> or null by getTourCity, which is why
					// the unchecked cast holds.
					myCynerixTourCallback.onResult((List<CityVo>)msg.obj);
				}
				break;
			case GET_TOUR_RECOMMENTGOOD_SUCCESS:
				if(myCynerixTourRecommentCallback != null)
				{
					myCynerixTourRecommentCallback.onResult((List<TourRecommentGoodCollection>)msg.obj);
				}
				break;
			case GET_TOUR_CITY_ADS_SUCCESS:
				if(myCynerixTourCityAdsCallback != null)
				{
					myCynerixTourCityAdsCallback.onResult((List<TourCityVo>)msg.obj);
				}
				break;
			case GET_TOUR_CITY_LABELS_SUCCESS:
				if(myCynerixTourCityLabelsCallback != null)
				{
					myCynerixTourCityLabelsCallback.onResult((List<TourCityVo>)msg.obj);
				}
				break;
			case GET_SCREEN_SHOT_PICTURE:
				if(myCynerixTourScreenshotCallback != null)
				{
					myCynerixTourScreenshotCallback.getBitmap((Bitmap)msg.obj);
				}
				break;
			default:
				break;
			} 
		}
	};
	/**
	 * The capture runs synchronously on the caller's thread. The bitmap is then posted rather than
	 * delivered directly, so the callback runs later on the handler's thread.
	 */
	public void getScreenShotBitmap(Activity activiity)
	{
		Bitmap bitmapShare = Utility.captureScreen(activiity);
		// A failed capture posts nothing, so the screenshot callback never receives null.
		if(bitmapShare != null)
		{
			Message msg = Message.obtain();
			msg.obj = bitmapShare;
			msg.what = GET_SCREEN_SHOT_PICTURE;
			handler.sendMessage(msg);
		}
	}
	
	public MyCynerixTourControllerImp(Context context){
		super(context);
		this.context=context;
		myCynerixTourBusinessImp=new MyCynerixTourBusinessImp();
	}
	
	/**
	 * The flag is both the request's ForeignFlag and the suffix of the cache key, so the true and
	 * false results are cached separately, e.g. key "...DestinationCityForAppIndex" + "true". The
	 * city callback can fire twice: once from cache, once from the network.
	 */
	public void getTourCity(final boolean flag){
		 new Thread(new Runnable() {
	            @SuppressWarnings("unchecked")			
				public void run() {
	            	// deliver cached cities first, then refresh from the server
	            	if(CacheUtil.getJson("http://mservice.tourapp.example/api35/baseInfo/DestinationCityForAppIndex"+flag) != null )
	            	{
	            		List<CityVo> cities = myCynerixTourBusinessImp.getTourList(CacheUtil.getJson("http://mservice.tourapp.example/api35/baseInfo/DestinationCityForAppIndex"+flag),flag);
	            		// The cached list is posted only when it is non-empty; an empty or null
	            		// cached parse yields no early callback.
	            		if(cities != null && cities.size() > 0)
	        			{
	        				Message msg = Message.obtain();
	        				msg.obj = cities;
	        				msg.what = GET_CITY_SUCCESS;
	        				handler.sendMessage(msg);
	        			}
	            	}
	            	// If put fails, the exception is only printed and the request is still sent
	            	// with the empty body.
	            	JSONObject jsonObject=new JSONObject();
	        		try {
	        			jsonObject.put("ForeignFlag",flag);
	        		} catch (JSONException e1) {
	        			e1.printStackTrace();
	        		}
	        		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders()
	        				,"https://mservice.tourapp.example/api35/baseInfo/DestinationCityForAppIndex", jsonObject,
	                         new Response.Listener<JSONObject>() {
	                             public void onResponse(JSONObject response) {
	                            	 // When isNotify returns true, nothing is saved and nothing is
	                            	 // posted, so the callback keeps only the cached list it may
	                            	 // already have received.
	                            	 if(!CacheUtil.isNotify("http://mservice.tourapp.example/api35/baseInfo/DestinationCityForAppIndex" + flag,response))
	                            	 {
	                            		// The cache is written before parsing, so the next call's
	                            		// early delivery uses this response.
	                            		CacheUtil.saveJson("http://mservice.tourapp.example/api35/baseInfo/DestinationCityForAppIndex" + flag, response);
	                            		List<CityVo> cities=myCynerixTourBusinessImp.getTourList(response,flag);
	                            		Message msg = Message.obtain();
	                            		msg.obj = cities;
	                            		msg.what = GET_CITY_SUCCESS;
	                            		handler.sendMessage(msg);
	                            	}
	                             }
	                         }, new Response.ErrorListener() {
	                             // The error path posts null even after a cached list was
	                             // delivered, so a callback can see a list followed by null.
	                             public void onErrorResponse(VolleyError error) {
	                            	 Message msg = Message.obtain();
                            		 msg.obj = null;
                            		 msg.what = GET_CITY_SUCCESS;
                            		 handler.sendMessage(msg);
	                             }
	                         });
	        		// The request is only queued from this worker thread; the thread ends right
	        		// after, and the listeners run later.
	        		cynerixApplication.addToRequestQueue(request,context);
	            }
	        }).start();
	}
		
	
/**
 * Posts the parsed collections under GET_TOUR_RECOMMENTGOOD_SUCCESS. DeType is 2 for abroad and 1
 * otherwise, so getTourHotLableProducts(10, true) sends {"CityID":10,"DeType":2}.
 */
public void getTourHotLableProducts(int CityID,boolean blnIsAbroad){
		
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("CityID",CityID);
			if(blnIsAbroad){
				jsonObject.put("DeType",2);
			}else{
				jsonObject.put("DeType",1);
			}
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders()
				,"https://mservice.tourapp.example/api35/DomesticExit/GetHotLabelProducts", jsonObject,
		         new Response.Listener<JSONObject>() {
				 @SuppressWarnings("unchecked")
				public void onResponse(JSONObject response) { 
					 try {
						 // ReturnCode 0 is the only value treated as success; any other value
						 // posts null.
						 if(response.getInt("ReturnCode")==0){
							 JSONArray jsonData=response.getJSONArray("Data");
							 // Left null when Data is empty, so an empty result reaches the
							 // callback as null, the same as a failure.
							 List<TourRecommentGoodCollection> collections=null;
							 if(jsonData.length()>0){
								 collections=new ArrayList<TourRecommentGoodCollection>();
							 }
							 for(int i=0;i<jsonData.length();i++){
							 	JSONObject collection_json = (JSONObject) jsonData.get(i);
							 	TourRecommentGoodCollection collection = new TourRecommentGoodCollection();
							 	collection.setTitle(collection_json.optString("Title"));
							 	
							 	JSONArray prodoucts_json = collection_json.getJSONArray("Product");
							 	
							 	// TitleIDList arrives as a string holding JSON array text and is
							 	// parsed a second time, e.g. "[3,7]" becomes the list [3, 7].
							 	String titleIDList=collection_json.optString("TitleIDList");
							 	JSONArray ArrayTitleIDList=NBSJSONArrayInstrumentation.init(titleIDList);
							 	
							 	List<Integer> listTitleIDList=new ArrayList<Integer>();
							 	for(int k=0;k<ArrayTitleIDList.length();k++){
							 		listTitleIDList.add(ArrayTitleIDList.getInt(k));
							 	}
							 	collection.setTitleIDList(listTitleIDList);
							 	
							 	// Stays null when the Product array is empty, so a collection's
							 	// product list is null rather than empty.
							 	List<TourRecommentGood> prodoucts= null;
							 	if(prodoucts_json.length()>0){
								 	prodoucts = new ArrayList<TourRecommentGood>();
								 }
								 for(int j=0;j<prodoucts_json.length(); j++){
								 	JSONObject product_json = (JSONObject) prodoucts_json.get(j);
								 	TourRecommentGood product = new TourRecommentGood(product_json);
								 	prodoucts.add(product);
								 }
								 collection.setProducts(prodoucts);
								 collections.add(collection);
							 }
							 Message msg = Message.obtain();
							 msg.obj = collections;
							 msg.what = GET_TOUR_RECOMMENTGOOD_SUCCESS;
							 handler.sendMessage(msg);
						 }else{
							 Message msg = Message.obtain();
	                		 msg.obj = null;
	                		 msg.what = GET_TOUR_RECOMMENTGOOD_SUCCESS;
	                		 handler.sendMessage(msg);
						 }
					} catch (Exception e) {
						e.printStackTrace();
						Message msg = Message.obtain();
		        		 msg.obj = null;
		        		 msg.what = GET_TOUR_RECOMMENTGOOD_SUCCESS;
		        		 handler.sendMessage(msg);
					} 
		            	
		     }
	         }, new Response.ErrorListener() {
	         // Transport-level failures post null with the same code, so the callback must treat
	         // null as "no data".
	         public void onErrorResponse(VolleyError error) {
	        	 Message msg = Message.obtain();
	    		 msg.obj = null;
	    		 msg.what = GET_TOUR_RECOMMENTGOOD_SUCCESS;
	    		 handler.sendMessage(msg);
	          }
	         });
		cynerixApplication.addToRequestQueue(request,context);
	}

/**
 * Sends only CityID, with no DeType. Each Data element becomes a TourCityVo that is posted to the
 * ads callback.
 */
public void getTourHotAds(int CityID){
	JSONObject jsonObject=new JSONObject();
	try {
		jsonObject.put("CityID",CityID);
	} catch (JSONException e1) {
		e1.printStackTrace();
	}
	
	VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders()
			,"https://mservice.tourapp.example/api35/DomesticExit/GetHotAds", jsonObject,
			new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject response) { 
			try {
				if(response.getInt("ReturnCode")==0){
					JSONArray ads_json = response.getJSONArray("Data");
					// Null when Data is empty, so callers cannot tell an empty ad list from an
					// error.
					List<TourCityVo> citys_ads = null;
					 if(ads_json.length()>0){
						 citys_ads = new ArrayList<TourCityVo>();
					 }
					 for(int i=0;i<ads_json.length(); i++){
						 JSONObject city_json = (JSONObject) ads_json.get(i);
						 TourCityVo city = new TourCityVo(city_json);
						 citys_ads.add(city);
					 }
					 Message msg = Message.obtain();
					 msg.obj = citys_ads;
					 msg.what = GET_TOUR_CITY_ADS_SUCCESS;
					 handler.sendMessage(msg);
				}else {
					 Message msg = Message.obtain();
	        		 msg.obj = null;
	        		 msg.what = GET_TOUR_CITY_ADS_SUCCESS;
	        		 handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Message msg = Message.obtain();
        		 msg.obj = null;
        		 msg.what = GET_TOUR_CITY_ADS_SUCCESS;
        		 handler.sendMessage(msg);
			} 
	     }
         }, new Response.ErrorListener() {
         public void onErrorResponse(VolleyError error) {
        	 Message msg = Message.obtain();
    		 msg.obj = null;
    		 msg.what = GET_TOUR_CITY_ADS_SUCCESS;
    		 handler.sendMessage(msg);
          }
         });
	cynerixApplication.addToRequestQueue(request,context);
}

/**
 * Same request shape as getTourHotLableProducts: CityID plus DeType 2 when abroad and 1 otherwise.
 * The parsing matches getTourHotAds, but the list goes to the labels callback under
 * GET_TOUR_CITY_LABELS_SUCCESS.
 */
public void getTourHotLabels(int CityID,boolean blnIsAbroad){
	JSONObject jsonObject=new JSONObject();
	try {
		jsonObject.put("CityID",CityID);
		if(blnIsAbroad){
			jsonObject.put("DeType",2);
		}else{
			jsonObject.put("DeType",1);
		}
	} catch (JSONException e1) {
		e1.printStackTrace();
	}
	
	VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders()
			,"https://mservice.tourapp.example/api35/DomesticExit/GetHotLabels", jsonObject,
			new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject response) { 
			try {
				if(response.getInt("ReturnCode")==0){
					JSONArray jsonArrLabels = response.getJSONArray("Data");
					// Null when Data is empty, matching the ads path.
					List<TourCityVo> listCItyLabels = null;
					 if(jsonArrLabels.length()>0){
						 listCItyLabels = new ArrayList<TourCityVo>();
					 }
					 for(int i=0;i<jsonArrLabels.length(); i++){
						 JSONObject jsonCity = (JSONObject) jsonArrLabels.get(i);
						 TourCityVo city = new TourCityVo(jsonCity);
						 listCItyLabels.add(city);
					 }
					 Message msg = Message.obtain();
					 msg.obj = listCItyLabels;
					 msg.what = GET_TOUR_CITY_LABELS_SUCCESS;
					 handler.sendMessage(msg);
				}else {
					 Message msg = Message.obtain();
	        		 msg.obj = null;
	        		 msg.what = GET_TOUR_CITY_LABELS_SUCCESS;
	        		 handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Message msg = Message.obtain();
        		 msg.obj = null;
        		 msg.what = GET_TOUR_CITY_LABELS_SUCCESS;
        		 handler.sendMessage(msg);
			} 
	     }
         }, new Response.ErrorListener() {
         public void onErrorResponse(VolleyError error) {
        	 Message msg = Message.obtain();
    		 msg.obj = null;
    		 msg.what = GET_TOUR_CITY_LABELS_SUCCESS;
    		 handler.sendMessage(msg);
          }
         });
	cynerixApplication.addToRequestQueue(request,context);
}


/**
 * Stores the flag in noIsDataRefresh; none of the fetch methods here take it as a parameter.
 */
public void setnoDataRefresh(boolean flag){
	noIsDataRefresh=flag;
}


public MyCynerixTourCallback getMyCynerixTourCallback() {
	return myCynerixTourCallback;
}
/**
 * Replaces any earlier city listener; setting null makes the handler skip city results.
 */
public void setMyCynerixTourCallback(MyCynerixTourCallback myCynerixTourCallback) {
	this.myCynerixTourCallback = myCynerixTourCallback;
}

public MyCynerixTourRecommentCallback getMyCynerixTourRecommentCallback() {
	return myCynerixTourRecommentCallback;
}
/**
 * Receives the collections from getTourHotLableProducts, or null on an empty result or a failure.
 */
public void setMyCynerixTourRecommentCallback(
		MyCynerixTourRecommentCallback myCynerixTourRecommentCallback) {
	this.myCynerixTourRecommentCallback = myCynerixTourRecommentCallback;
}

}
