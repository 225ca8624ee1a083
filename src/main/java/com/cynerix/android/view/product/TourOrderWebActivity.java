/*
 * Shows a tour order page from the app's local web files and answers the page's calls to native
 * code. onCreate maps the incoming URL onto a file under cynerix/www in the files directory.
 * requestDataProvider posts the page's JSON through Volley and hands the reply to the page
 * callback, then uploadOrderDetial reads it. execNative runs page commands such as login, logout,
 * back and bookingsuccess. strOrderMoney and strProductID are filled by a price reply and read
 * when a reservation reply arrives, so the price call must come first. from is saved on login and
 * reloaded when the login result returns.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.hybrid.core.BaseWebActivity;
import com.cynerix.android.util.NetTools;
import com.cynerix.hybrid.CookieHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.Utility;
import com.cynerix.android.view.common.CommonPayActivity;
import com.cynerix.android.view.common.CommonPayResultActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.visa.WebViewErrorActivity;
import com.renrovel.apptrack.AppTrack_2246;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TourOrderWebActivity extends BaseWebActivity {
	/**
	 * Set from the ShowPrice of a price reply; it stays null until then, and reservation tracking
	 * would then send the text "null".
	 */
	public String strOrderMoney;
	public String strProductID;
	String url = "";
	String from = "";
	int productType;
	public final static int REQUEST_CODE = 1493;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		headerBase.setVisibility(View.GONE);
		url = getIntent().getStringExtra("URL");
		productType = getIntent().getIntExtra("productType", 0);
		String toUrl = "";
		String directory = "cynerix/www";
		toUrl = url.substring(url.indexOf("://") + 3, url.length());
		loadLocalOrRemote("file://"+getFilesDir() + File.separator + directory + "/" + toUrl);

	}
	/**
	 * 数据提供
	 */
	@Override
	public void requestDataProvider(final String what, final String url,String param,int isUseCache) {
		// When offline no request is queued; the page gets the disconnection JSON at once under
		// the same callback id.
		if(!NetTools.isNetworkAvailable(this)){
			String disconnect_json =this.exceptionJson.DisconnectionExceptionJson(getResources().getString(R.string.myaoyou_login_timeout));
		 	callAppCallback(String.valueOf(what),disconnect_json);
		}else{
			JSONObject jsonObject = null;
			try {
				// A param that cannot be parsed leaves jsonObject null, and the request is still
				// sent.
				jsonObject = new JSONObject(param);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),url,jsonObject, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					// The page gets the raw reply first; uploadOrderDetial then checks it by URL
					// and catches its own JSON errors.
					callAppCallback(String.valueOf(what), response.toString());
					uploadOrderDetial(url,response);;
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// Every Volley error is reported to the page with the same disconnection JSON
					// as the offline case.
					String error_json = TourOrderWebActivity.this.exceptionJson.DisconnectionExceptionJson(getResources().getString(R.string.myaoyou_login_timeout));
					callAppCallback(String.valueOf(what), error_json);
				}
			});
			cynerixApplication.addToRequestQueue(request,this.getClass().getName());
		}
	}
	
	@Override
	public String execNative(String method, String jvalue) {
		JSONObject json_param;
		// Lowercasing makes every comparison below case-insensitive, so "bookingSuccess" matches
		// "bookingsuccess".
		method = method.toLowerCase();
		if (method.equals("disconnect")) {
			Intent webViewIntent=new Intent(TourOrderWebActivity.this,WebViewErrorActivity.class);
		 	startActivity(webViewIntent);
		 	
		} else if (method.equals("back")) {
			finish();
		}
		else if(method.equals("login")){
			
			try {
				JSONObject json_from = new JSONObject(jvalue);
				// optString gives "" when the key is absent; if parsing fails, from keeps its
				// earlier value.
				from = json_from.optString("from");
			} catch (JSONException e) {

				e.printStackTrace();
			}
			Intent loginIntent = new Intent(TourOrderWebActivity.this,MyCynerixLoginActivity.class);
			loginIntent.putExtra("login",jvalue);
			// Request code 1 is the value onActivityResult checks for.
			startActivityForResult(loginIntent,1);
		}
		if (method.equals("logout")) {
				CookieHelper cookie = new CookieHelper(TourOrderWebActivity.this);
				cookie.removeCookie(cookie.memberIDKey);
			}
		if (method.toLowerCase().equals("bookingsuccess")) {
			try {
				 json_param = new JSONObject(jvalue);
				// A missing IsCanPay or OrderID throws JSONException, which is caught below;
				// nothing is launched and this activity stays open.
				if(json_param.getBoolean("IsCanPay")){
					List<Integer> orderList=new ArrayList<>();
					orderList.add(json_param.getInt("OrderID"));
					Intent actIntent=new Intent(TourOrderWebActivity.this,CommonPayActivity.class);
					actIntent.putExtra("extra_order_return",(ArrayList<Integer>) orderList);
					startActivity(actIntent);
					finish();
				}else{
					String  OrderNo = json_param.getString("OrderNo");
					int  MainOrderID =json_param.getInt("MainOrderID");
					Intent intent =new Intent(TourOrderWebActivity.this,CommonPayResultActivity.class);
					intent.putExtra("code", REQUEST_CODE);
					intent.putExtra("not_confirm_imeediate",1);
					intent.putExtra("title", getString(R.string.product_order_book_over));
					String contentTxt = getResources().getString(R.string.product_order_create_succeed);
					// The create-succeed template has OrderNo put into it, and the second string
					// is added after it.
					contentTxt = String.format(contentTxt,OrderNo);

					String contentTxt1 = getResources().getString(R.string.order_create_succeed);
					intent.putExtra("content", contentTxt+contentTxt1);
					intent.putExtra("sure", getString(R.string.common_ok));
					List<String> orderNoList=new ArrayList<>();
					// Example: OrderNo "A1", productType 3 and MainOrderID 7 give "A1,3,7";
					// productType is 0 when the intent had none.
					orderNoList.add(OrderNo+","+productType+","+MainOrderID);
					intent.putExtra("order_id", (ArrayList<String>) orderNoList);
					startActivity(intent);
					finish();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	
	@Override
	protected void onActivityResult(int resqustCode, int responseCode, Intent data) {
		super.onActivityResult(resqustCode, responseCode, data);
			if(resqustCode ==1){
				// -1 is Activity.RESULT_OK, so a successful login reloads the saved page; any
				// other result closes this activity.
				if(responseCode==-1){
					 if (from.contains("://")) {
						 // This is the same local-file mapping as onCreate; a from without "://"
						 // is loaded as it stands.
						 from = "file://" + getFilesDir() + File.separator + "cynerix/www" + "/" + from.substring(from.indexOf("://") + 3, from.length());
					 }
					 loadLocalOrRemote(from);
				}else{
					this.finish();
				}
			}
	}

   /**
    * Records order data for AppTrack_2246. The first two URLs store the price and product id. The
    * three Reservation URLs send sku, order and a countView string built from those stored values.
    */
   public void uploadOrderDetial(String url, JSONObject result) {
        try {
        	if(url.equals("http://mservice.tour-shop.example/api35/Product/GetGroupProductPriceInfo")
        			||url.equals("http://mservice.tour-shop.example/api35/Product/GetPackageProductPriceInfo")){
        		// A missing ReturnCode throws and is caught at the end, so nothing is recorded.
        		if(result.getInt("ReturnCode") == 0){
        			JSONObject jsonData = result.optJSONObject("Data");
        			if(jsonData!=null){
        				// ShowPrice is read as an int, so a fractional price loses its fraction
        				// before it becomes text.
        				strOrderMoney = jsonData.getInt("ShowPrice")+"";
        				strProductID = jsonData.getString("ProductID");
        			}
        		}
        	}else if(url.equals("http://mservice.tour-shop.example/api35/Reservation/Free")
        			||url.equals("http://mservice.tour-shop.example/api35/Reservation/FreeCombined")
        			||url.equals("http://mservice.tour-shop.example/api35/Reservation/Group")){
        		if( result.getInt("ReturnCode")==0){
    				JSONObject jsonData = result.optJSONObject("Data");
    				if(jsonData!=null){
						boolean isCanPay = jsonData.getBoolean("IsCanPay");
						String strOrderNo = jsonData.getString("OrderNo");
						// IsImmediately is 1 when IsCanPay is true and 0 otherwise.
						int IsImmediately = 0;
						
						if(isCanPay){
							IsImmediately = 1;
						}
					// 上传sku,order
					    HashMap<String, String> skuAttrMap = new HashMap<String, String>();
                        // String concatenation turns a null stored value into "null".
                        skuAttrMap.put("sp_pid", ""+strProductID);
                        skuAttrMap.put("sp_price", ""+strOrderMoney);
                        skuAttrMap.put("sp_quantity", "1");
                        AppTrack_2246.setSku(skuAttrMap);
                        
                        HashMap<String, String> ordeerAttrMap = new HashMap<String, String>();
                        ordeerAttrMap.put("orderid", strOrderNo);
                        ordeerAttrMap.put("ordertotal", ""+strOrderMoney);
                        AppTrack_2246.setOrder(ordeerAttrMap);
                        //上传countView
                        
                        String strCountView="MemberID="+Settings.getSharedPreference("user_id", "0")+
        						"&OrderNo="+strOrderNo+
        						"&RMB="+strOrderMoney+
        						"&ChannelName="+Utility.getChannelName(this)+
        						"&IsImmediately="+IsImmediately+
        						"&DeviceNo="+AppUtils.getDeviceNo(this);
        				// The string has the form "MemberID=...&OrderNo=...&RMB=...", with
        				// MemberID falling back to "0" when no user_id is stored.
        				AppTrack_2246.countView("_正式预定完成页", strCountView);
    				}
        		}
        	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;
		// Only the first back press, with a repeat count of 0, goes to the page's andriodGoBack;
		// held-key repeats and other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			evaluateJs("andriodGoBack");
			flag=true;
		}else{
			flag= super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
