/*
 * Fetches one activity's detail by ID. A background thread builds the request and enqueues it,
 * getBannerDetailToObject turns the reply into a BannerDetailVo, and a Handler passes the result
 * to the registered BannerControllerCallback, with null standing for any failure. The Handler is
 * created with no Looper argument, so it delivers on the thread that constructed the controller.
 * filteringData then narrows a fetched detail to the products leaving from one city. A refreshFlag
 * set through setnoDataRefresh makes the next network failure report after a one-second pause, and
 * then the flag is cleared.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.controller.callback.BannerControllerCallback;
import com.cynerix.android.model.BannerDetailVo;
import com.cynerix.android.model.ColumnVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.common.HomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerCntrollerImp extends BaseControllerImp {
	
	/**
	 * Used as the message code for both success and failure. The two are told apart only by
	 * msg.obj, which is null on failure.
	 */
	public static final int BANNER_GET_ACTIVITY_DETAIL = 0;
	//是否刷新失败重试操作
	private boolean refreshFlag;
	private BannerControllerCallback bannerControllerCallback; 
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case BANNER_GET_ACTIVITY_DETAIL:
				// If no callback is set, the result is dropped. Register the callback before
				// calling getBannerDetail.
				if(bannerControllerCallback != null){
					bannerControllerCallback.setBannerDetail((BannerDetailVo)msg.obj);
				}
				break;
			}
		}
		
	};
	public BannerCntrollerImp(Context context) {
		super(context);
		this.context = context;
	}
	/**
	 * 异步加载活动详情
	 * @param activityID
	 */
	public void getBannerDetail(final int activityID){
		new Thread(){
			@Override
			public void run() {
				JSONObject param = new JSONObject();
				try {
					// A failed put is only logged, so the request is still sent, possibly without
					// ActivityID.
					param.put("ActivityID", activityID);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				LogTools.e(this, "getBannerDetail param:" + NBSJSONObjectInstrumentation.toString(param));
				VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/Activity/GetActivity", param, 
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								BannerDetailVo bannerDetailVo = getBannerDetailToObject(response);
								// The ID comes from the request argument, not the response. A
								// non-zero ReturnCode or a parse error gives null, which the
								// handler forwards unchanged.
								if(bannerDetailVo != null){
									bannerDetailVo.setActivityID(activityID);
								}
								Message msg = new Message();
								msg.what = BANNER_GET_ACTIVITY_DETAIL;
								msg.obj = bannerDetailVo;
								handler.sendMessage(msg);
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// When refreshFlag is set, only the first failure is delayed. A
								// new thread sleeps one second and then reports null. The flag is
								// cleared, so later failures report at once.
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
											Message msg = new Message();
											msg.what = BANNER_GET_ACTIVITY_DETAIL;
											msg.obj = null;
											handler.sendMessage(msg);
										}
									}.start();
								}else{
									Message msg = new Message();
									msg.what = BANNER_GET_ACTIVITY_DETAIL;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							}
						});
						cynerixApplication.addToRequestQueue(volleyHttpRequest,context);
			}
		}.start();
		
	}
	/**
	 * 转换成数据
	 * @param result
	 * @return
	 */
	private BannerDetailVo getBannerDetailToObject(JSONObject result){
		
		JSONObject bannerJson = new JSONObject();
		BannerDetailVo bannerDetailVo = null;
		try {
			LogTools.e(this, "getBannerDetail result:" + NBSJSONObjectInstrumentation.toString(result));
			// getInt throws when ReturnCode is missing. The catch below then leaves the result
			// null.
			int returnCode = result.getInt("ReturnCode");
			if(returnCode == 0){
				bannerJson = result.getJSONObject("Data");
				bannerDetailVo = new BannerDetailVo(bannerJson);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bannerDetailVo;
	}
	/**
	 * 根据出发城市，过滤View数据
	 * @param detailVo 原始数据
	 * @param cityID 需要过滤的出发城市ID
	 * @return  过滤后的数据
	 */
	public BannerDetailVo filteringData(BannerDetailVo detailVo, int cityID){
		// A null detail gives null. A cityID of -1 means no filtering, so the same object is
		// returned untouched.
		if(detailVo == null){
			return null;
		}else if(cityID == -1){
			return detailVo;
		}else{
			// Filtering works in place. It replaces the column and product lists inside detailVo
			// and returns that same instance. Example: column A holds products from cities 1 and
			// 2, column B only from city 2; with cityID 1, A keeps its city-1 product and B is
			// removed.
			List<ColumnVo> columnList = new ArrayList<ColumnVo>();
			// A null or empty column list is left unchanged.
			if(ListUtil.isNotEmpty(detailVo.getColumnList())){
				for(ColumnVo column : detailVo.getColumnList()){
					// Columns whose product list is null or empty are never added, so they also
					// disappear from the result.
					if(ListUtil.isNotEmpty(column.getProductList())){
						List<ProductVo> productVoList = new ArrayList<ProductVo>();
						for(ProductVo product : column.getProductList()){
							// Products without a departure city never match and are dropped.
							if(product.getDepartureCity() != null){
								if(product.getDepartureCity().getCityID() == cityID){
									productVoList.add(product);
								}
							}
						}
						//为了列表的正常显示，子栏目中不存在产品列表，将栏目删除
						column.setProductList(productVoList);
						if(ListUtil.isNotEmpty(productVoList)){
							columnList.add(column);
						}
						
					}
					
				}
				//只保留含有产品的栏目
				detailVo.setColumnList(columnList);
			}
		}
		return detailVo;
	}
	/**
	 * 跳转到主页
	 */
	public void gotoHomeActivity(){
		// The context must be an Activity, because it is cast for finish(). Any other Context type
		// fails with ClassCastException.
		Intent intent = new Intent(context, HomeActivity.class);
		context.startActivity(intent);
		((Activity)context).finish();
	}
	public BannerControllerCallback getBannerControllerCallback() {
		return bannerControllerCallback;
	}
	public void setBannerControllerCallback(
			BannerControllerCallback bannerControllerCallback) {
		this.bannerControllerCallback = bannerControllerCallback;
	}
	/**
	 * Arms the one-time delayed failure report used by getBannerDetail's error listener.
	 */
	public void setnoDataRefresh(boolean refresh) {
		this.refreshFlag = refresh;
	}
}
