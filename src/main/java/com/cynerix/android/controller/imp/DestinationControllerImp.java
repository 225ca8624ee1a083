/*
 * Loads destination themes for a departure city and keeps a local copy for offline use. A
 * background thread enqueues an HTTP request, getDestinationCitys parses the reply into
 * DestinationTheme lists, and a Handler reports either success with a list or failure to the
 * DestinationCallback. A non-empty reply is sent on and then written to DestinationDaoImp after
 * deleteAll. An empty or unparsable reply, or a network error, falls back to the cached themes for
 * the same city, and reports failure only when that cache is empty too. refreshFlag, set through
 * setnoDataRefresh, delays the first error fallback by one second and is then cleared.
 */
package com.cynerix.android.controller.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.controller.callback.DestinationCallback;
import com.cynerix.android.dao.imp.DestinationDaoImp;
import com.cynerix.android.model.ContentVo;
import com.cynerix.android.model.DestinationTheme;
import com.cynerix.android.network.volley.VolleyHttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载目的地数据
 */
public class DestinationControllerImp extends BaseControllerImp {

    /**
     * On success, msg.obj carries a List<DestinationTheme>, from either the network or the cache.
     */
    public static final int GET_DESTINATION_SUCCESS = 1;
    /**
     * Failure carries no payload. It is sent only when both the network reply and the cache yield
     * nothing.
     */
    public static final int GET_DESINATION_FAIL = 2;
    private DestinationCallback destinationCallback;
    private DestinationDaoImp destinationDaoImp;
    private boolean refreshFlag;
    
    /**
     * Built with no Looper argument, so it runs callbacks on the constructing thread's looper.
     * msg.obj is cast without a check and must be a List<DestinationTheme>.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DESTINATION_SUCCESS:
                    if (destinationCallback != null) {
                        destinationCallback.onGetDestinationResult((List<DestinationTheme>) msg.obj);
                    }
                    break;
                case GET_DESINATION_FAIL:
                    if (destinationCallback != null) {
                        destinationCallback.onGetDestinationFail();
                    }
                    break;
            }
        }
    };

    public DestinationControllerImp(Context context) {
        super(context);
        this.context = context;
        // The DAO lives for the controller's lifetime. Response listeners and retry threads use it
        // to save and read the cache.
        destinationDaoImp = new DestinationDaoImp(context);
    }
    /**
     * 获取主页城市中数据
     */
    public void getDesitionsCitys(final int departID) {

        new Thread(new Runnable() {
            List<DestinationTheme> themeList = null;
			
            @Override
            public void run() {
                // 上传的JSon
                JSONObject jsonObject = new JSONObject();
                try {
                    // If the put fails, it is only logged. The request is still sent and results
                    // are still cached under departID.
                    jsonObject.put("CityID", departID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/BaseInfo/GetDeptCityAds/", jsonObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject arg0) {
                            	List<DestinationTheme> themeList = getDestinationCitys(arg0);
                            	// The success message is sent before the cache is rewritten. The
                            	// ContentVo objects the callback receives are the same ones
                            	// modified and saved in the loop below.
                            	if(themeList != null && themeList.size() != 0){
                            		Message message = Message.obtain();
                            		message.what = GET_DESTINATION_SUCCESS;
                            		message.obj = themeList;
                            		handler.sendMessage(message);
                            		//表示可以加载数据，然后先清除数据，在插入
                            		destinationDaoImp.deleteAll();
                            		//把出发城市放入数据库，方便先取缓存
                            		for(int i = 0; i < themeList.size(); i++){
                            			List<ContentVo> contentVoList = themeList.get(i).getList();
                            			if(contentVoList != null){	
                            				for(int j = 0; j < contentVoList.size(); j++){
                            					// Rows are saved flat, so each ContentVo keeps its
                            					// theme's name and image. It also gets the theme's
                            					// list index as its theme id (the second theme gives
                            					// 1) and the departure city.
                            					contentVoList.get(j).setThemeName(themeList.get(i).getThemeName());
                                                contentVoList.get(j).setThemeImage(themeList.get(i).getThemeImage());
                                                contentVoList.get(j).setThemeId(i);
                                                contentVoList.get(j).setDepartcityId(departID);
                                                destinationDaoImp.save(contentVoList.get(j));
                            				}
                            			}
                            		}
                            	}else{
                            		// getDestinationCitys returns an empty list for a non-zero
                            		// ReturnCode or any parse error. All of these land here and
                            		// fall back to the cache.
                            		List<DestinationTheme> themeListCache = destinationDaoImp.getAllDestinationByDepartCity(departID);
                            		if(themeListCache != null && themeListCache.size() != 0){
                            			Message message = Message.obtain();
                                		message.what = GET_DESTINATION_SUCCESS;
                                		message.obj = themeListCache;
                                		handler.sendMessage(message);
                            		}else{
                            			Message message = Message.obtain();
                                		message.what = GET_DESINATION_FAIL;
                                		handler.sendMessage(message);
                            		}
                            	}
                            }
						}, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError arg0) {// 加载失败
                            	// When refreshFlag is set, only the first error is delayed. A new
                            	// thread sleeps one second, then reads the cache and reports. The
                            	// flag is cleared, so later errors take the immediate branch.
                            	if(refreshFlag){
                            		refreshFlag = false;
                            		new Thread(){
                            			@Override
                            			public void run() {
                            				try {
												Thread.sleep(1000);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
                            				// The cache read runs on the delay thread, not the
                            				// thread that delivered the error.
                            				List<DestinationTheme> themeList = destinationDaoImp.getAllDestinationByDepartCity(departID);
    		                        		if(themeList != null && themeList.size() != 0){
    		                        			Message message = Message.obtain();
    		                            		message.what = GET_DESTINATION_SUCCESS;
    		                            		message.obj = themeList;
    		                            		handler.sendMessage(message);
    		                        		}else{
    		                        			Message message = Message.obtain();
    		                            		message.what = GET_DESINATION_FAIL;
    		                            		handler.sendMessage(message);
    		                        		}
                            			}
                            		}.start();
                            	}else{
                            		// Same cache fallback without the delay. It reports failure
                            		// only when no themes are cached for departID.
                            		List<DestinationTheme> themeList = destinationDaoImp.getAllDestinationByDepartCity(departID);
                            		if(themeList != null && themeList.size() != 0){
                            			Message message = Message.obtain();
                                		message.what = GET_DESTINATION_SUCCESS;
                                		message.obj = themeList;
                                		handler.sendMessage(message);
                            		}else{
                            			Message message = Message.obtain();
                                		message.what = GET_DESINATION_FAIL;
                                		handler.sendMessage(message);
                            		}
                            	}
                            }
                        });
                // 加入队列
                cynerixApplication.addToRequestQueue(volleyHttpRequest,context);
            }
        }).start();
    }
    /**
     * json转换DestionThemevo
     * @param jsonObject
     * @return
     */
    public List<DestinationTheme> getDestinationCitys(JSONObject jsonObject){
    	// Stays -1 if the key is missing. getInt then throws, and the catch returns an empty list.
    	int ReturnCode = -1;
    	// An error midway returns an empty list, not the themes parsed so far.
    	List<DestinationTheme> themeList = new ArrayList<DestinationTheme>();;
    	try {
			ReturnCode = jsonObject.getInt("ReturnCode");
			// Any ReturnCode other than 0 returns the empty list. No themes are built.
			if(ReturnCode==0){
			   // A missing or non-array Data also gives an empty list, because the null check
			   // skips the loop.
			   JSONArray jsonResult  = jsonObject.optJSONArray("Data");
			   if(jsonResult != null){
			   for(int i =0;i < jsonResult.length(); i++){
				 List<ContentVo> contentList = new ArrayList<ContentVo>();
				 DestinationTheme theme = new DestinationTheme();;
				 JSONArray deptAdsJson = jsonResult.optJSONObject(i).optJSONArray("DeptAds");
				 theme.setThemeName(jsonResult.optJSONObject(i).optString("RelationName"));
				 theme.setThemeImage(jsonResult.optJSONObject(i).optString("RelationUrl"));
				 // A missing DeptAds leaves the theme with an empty list.
				 for(int j = 0; deptAdsJson != null && j < deptAdsJson.length(); j++){
					 ContentVo contentVo = new ContentVo();
					 contentVo.setCityName(deptAdsJson.optJSONObject(j).optString("ImageName"));
					 // optString returns the text "null" for a JSON null value. That value is
					 // skipped, so EnName stays unset.
					 if(!"null".equals(deptAdsJson.optJSONObject(j).optString("PinYin"))){
						 contentVo.setEnName(deptAdsJson.optJSONObject(j).optString("PinYin"));
					 }
					 contentVo.setImageUrl(deptAdsJson.optJSONObject(j).optString("ImageUrl"));
					 String lable = deptAdsJson.optJSONObject(j).optString("JumpUrl");
					 	// A JumpUrl containing "LabelID" keeps the characters from index 11 up to,
					 	// but not including, the last one. Any other JumpUrl must be a whole
					 	// integer. An empty or non-numeric value throws NumberFormatException.
					 	if(lable.contains("LabelID")){
					 		int lableInt = Integer.parseInt(lable.substring(11, lable.length()-1));
					 		contentVo.setJumpUrl(lableInt);
					 	}else{
					 		contentVo.setJumpUrl(Integer.valueOf(lable));
					 	}
					 contentList.add(contentVo);
				 }
				 theme.setList(contentList);
				 themeList.add(theme);
			   }
			   
			 }
		   }
		} catch (NumberFormatException e) {
			e.printStackTrace();
			themeList.clear();
		} catch (JSONException e) {
			e.printStackTrace();
			themeList.clear();
		}
    	return themeList;
    	
    }

    public DestinationCallback getDestinationCallback() {
        return destinationCallback;
    }

    public void setDestinationCallback(DestinationCallback destinationCallback) {
        this.destinationCallback = destinationCallback;
    }

	/**
	 * Arms the one-time delayed fallback used by getDesitionsCitys' error listener.
	 */
	public void setnoDataRefresh(boolean refessh) {
		this.refreshFlag = refessh;
		
	}


}
