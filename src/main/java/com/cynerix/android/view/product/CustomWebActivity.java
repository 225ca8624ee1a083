/*
 * Loads an offline custom-channel HTML page from app storage and serves native requests from its
 * script through BaseWebActivity hooks. onCreate turns the intent's city extras into a file URL
 * under getFilesDir and loads it with loadLocalOrRemote, or opens the error screen if the HTML
 * file is absent. requestDataProvider runs HTTP calls for the page, with an optional cached
 * fallback, and answers each one through callAppCallback under the caller's `what` id. execNative
 * maps command keys to screens: search results, login, logout, payment or the order result. The
 * back key is handed to page script through evaluateJs.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemTypeEnum;
import com.cynerix.android.common.Settings;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.hybrid.core.BaseWebActivity;
import com.cynerix.android.util.NetTools;
import com.cynerix.hybrid.CookieHelper;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.FilterConditionView;
import com.cynerix.android.model.FilterProductFilterPara;
import com.cynerix.android.model.SearchConditionView;
import com.cynerix.android.model.SearchProductFilterPara;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.view.common.CommonPayActivity;
import com.cynerix.android.view.common.CommonPayResultActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.visa.WebViewErrorActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomWebActivity extends BaseWebActivity {

	/**
	 * Sent as the "code" extra to the pay result screen after a booking that can't be paid now.
	 */
	public static final int REQUEST_CODE = 1493;
	String url = "";
	String from = "";
	/**
	 * When true, opensearch returns its filter to the caller with setResult instead of opening a
	 * new tour list.
	 */
	boolean blnIsFromTourList = false;//是否从线路列表页进入
	public static final String JUMPTOURLIST = "high_filter_tourlist";
	public static final String FROMTOURLIST = "FromTourlist";
	public static final String DEPTCITYID="DeptCityID";
	public static final String DEPTCITYNAME="DeptCityName";
	public static final String DESTCITYNAME="DestCityName";
	DepartCityDaoImp departCityDaoImp;
	CityVo departCityVo;
	DestCityDaoImp destCityDaoImp;

	public String strProductID;
	public String strOrderMoney;
	int productType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		headerBase.setVisibility(View.GONE);
		departCityDaoImp=new DepartCityDaoImp(this);
		destCityDaoImp=new DestCityDaoImp(this);
		// Offline pages live under this path relative to getFilesDir.
		String directory="cynerix/www";

		String DeptCityName=getIntent().getStringExtra(DEPTCITYNAME);
		// DeptCityID defaults to 0 when the extra is missing.
		int DeptCityID=getIntent().getIntExtra(DEPTCITYID, 0);

		String DestCityName=getIntent().getStringExtra(DESTCITYNAME);
		blnIsFromTourList=getIntent().getBooleanExtra(FROMTOURLIST, false);

		// A destination name adds DestCityName to the query; the one-argument URLEncoder.encode
		// uses the platform default charset.
		if(!TextUtils.isEmpty(DestCityName)){
			String urlparam_custom="m.cynerix.com/s/customchannel/index.html?DeptCityName="+URLEncoder.encode(DeptCityName)+"&DeptCityID="+DeptCityID+"&DestCityName="+URLEncoder.encode(DestCityName)+"&devicetype=android";
			//截取？号，获取地址
			String strFileParam=urlparam_custom.substring(0,urlparam_custom.indexOf("?"));
			//判断本地文件是否存在
			File file=new File(getFilesDir() + File.separator+directory+"/"+strFileParam);

			// Without the offline page nothing is loaded; the error screen opens and this screen
			// finishes.
			if(!file.exists()){
				//路线离线文件不存在，直接跳转到错误页面
				Intent intent = new Intent(this,
						WebViewErrorActivity.class);
				startActivity(intent);
				finish();
			}else{
				loadLocalOrRemote("file://"+getFilesDir() + File.separator+directory+"/"+urlparam_custom);
			}
		}
		else
		{
			// Same flow as above without the DestCityName parameter.
			String urlparam_custom="m.cynerix.com/s/customchannel/index.html?DeptCityName="+URLEncoder.encode(DeptCityName)+"&DeptCityID="+DeptCityID+"&devicetype=android";
			String strFileParam=urlparam_custom.substring(0,urlparam_custom.indexOf("?"));
			//判断本地文件是否存在
			File file=new File(getFilesDir() + File.separator+directory+"/"+strFileParam);

			if(!file.exists()){
				//路线离线文件不存在，直接跳转到错误页面
				Intent intent = new Intent(this,
						WebViewErrorActivity.class);
				startActivity(intent);
				finish();
			}else{
				loadLocalOrRemote("file://"+getFilesDir() + File.separator+directory+"/"+urlparam_custom);
			}
		}
	}

	@Override
	public void requestDataProvider(final String what, final String url, final String param,
			final int isUseCache) {
		String disconnectJson = "";
		String strReponseLocal = "";
		if (!NetTools.isNetworkAvailable(this)) {
			// Cache key is url and param joined directly, e.g. url "u" and param "{}" give "u{}".
			if (isUseCache == 1) {

				strReponseLocal = Settings
						.getSharedPreference(url + param, "");
				if (TextUtils.isEmpty(strReponseLocal)) {
					return;
				}
				// Offline with a cached value: the cached Data string is put into the
				// disconnection JSON under "Data", so the page gets the error shape plus stale
				// data.
				disconnectJson = exceptionJson
						.DisconnectionExceptionJson(getResources().getString(
								R.string.myaoyou_login_timeout));
				JSONObject jsonDiscount;
				try {
					jsonDiscount = NBSJSONObjectInstrumentation.init(disconnectJson);
					jsonDiscount.put("Data", strReponseLocal);
					callAppCallback(
							String.valueOf(what),

							NBSJSONObjectInstrumentation.toString(jsonDiscount));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				return;
			} else {

				// Offline without cache mode, the page gets only the disconnection JSON.
				disconnectJson = exceptionJson
						.DisconnectionExceptionJson(getResources().getString(
								R.string.myaoyou_login_timeout));
				callAppCallback(
						String.valueOf(what),

						disconnectJson);
				return;
			}

		} else {
			JSONObject jsonObject = null;
			try {

				// A param that isn't valid JSON leaves jsonObject null and the request is still
				// sent.
				jsonObject = NBSJSONObjectInstrumentation.init(param);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			VolleyHttpRequest request = new VolleyHttpRequest(
					cynerixApplication.getHeaders(), url,

					jsonObject, new Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {

							// Only the "Data" field is cached, as a string; a missing field throws
							// and is caught, so the callback below still runs.
							if (isUseCache == 1) {
								try {
									Settings.setSharedPreference(
											url + param,

											response.getString("Data")
													.toString());

								} catch (Exception e) {
									e.printStackTrace();
								}

							}

							callAppCallback(
									String.valueOf(what),
									NBSJSONObjectInstrumentation.toString(response));

						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Any Volley failure reaches the page as the same disconnection JSON
							// used offline.
							callAppCallback(
									String.valueOf(what),
									exceptionJson.DisconnectionExceptionJson(getResources().getString(
											R.string.myaoyou_login_timeout)));
						}
					});
			// Tagged with this class name so the queue can cancel this screen's requests by tag.
			cynerixApplication.addToRequestQueue(request, getClass().getName());
		}
	}

	@Override
	public String execNative(String key, String jvalue) {
		
		
		String k=key.toLowerCase();
		if (key.toLowerCase().equals("opensearch")) {
			try {
				JSONObject jsonParam = NBSJSONObjectInstrumentation.init(jvalue);

				FilterProductFilterPara highFilterCommitResult = highFilterCommitResult(jsonParam);
				// When started from a tour list, the filter goes back with result code 1;
				// otherwise a new TourListActivity gets it; from_custom is true either way, and
				// this screen finishes in both cases.
				if (highFilterCommitResult != null) {
					if (blnIsFromTourList){
						Intent in = new Intent();
						in.putExtra(JUMPTOURLIST,
								highFilterCommitResult);
						in.putExtra("from_custom",true);
						setResult(1, in);
						this.finish();
					}else
					{
						Intent in = new Intent(this,
								TourListActivity.class);
						in.putExtra(JUMPTOURLIST, highFilterCommitResult);
						in.putExtra("from_custom",true);
						startActivity(in);
						this.finish();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		/**
		 * 网络不好，跳转错误界面
		 */
		else if (k.equals("disconnect")) {
			// Opens the error screen while this screen stays open.
			Intent intent = new Intent(this,
					WebViewErrorActivity.class);
			startActivity(intent);
		}
		/**
		 * 返回，关闭页面
		 */
		else if (k.equals("back")) {
			finish();
		}
		else if (k.equals( "login")) {
			JSONObject json_from;
			try {
				json_from = NBSJSONObjectInstrumentation.init(jvalue);
				// optString stores "" in from when the key is absent; the raw jvalue goes to the
				// login screen under request code 1.
				from = json_from.optString("from");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(CustomWebActivity.this,
					MyCynerixLoginActivity.class);
			intent.putExtra("login", jvalue);
			startActivityForResult(intent, 1);
		}
		else if (k.equals( "logout")) {
			
			// Clears only the member id cookie held by CookieHelper.
			CookieHelper cookie = new CookieHelper(this);
			cookie.removeCookie(cookie.memberIDKey);
			
		}
		
		
		/**
		 * 下单
		 */
		else if (k.toLowerCase().equals(
				"bookingsuccess")) {
			try {
				JSONObject json_param = NBSJSONObjectInstrumentation.init(jvalue);
				Boolean is_CanPay = json_param.getBoolean("IsCanPay");
				// Payable orders go to the pay screen with a one-item order id list; otherwise the
				// result screen gets the order number, a message and a comma-joined entry.
				if (is_CanPay) {
					int	orderId = json_param.getInt("OrderID");
					List<Integer> orderList = new ArrayList<Integer>();
					orderList.add(orderId);
					Intent payIntent = new Intent(this, CommonPayActivity.class);
					payIntent.putExtra("extra_order_return",
							(ArrayList<Integer>) orderList);
				startActivity(payIntent);
					finish();
				}else {
					String OrderNo = json_param.getString("OrderNo");
					int	MainOrderID = json_param.getInt("MainOrderID");
		
				Intent intent = new Intent(this,
						CommonPayResultActivity.class);
		
				intent.putExtra("code", REQUEST_CODE);
				intent.putExtra("not_confirm_imeediate", 1);
				intent.putExtra("title",
						getString(R.string.product_order_book_over));
				String str=getResources().getString(R.string.product_order_create_succeed);
				String contentTxt = String.format(str, OrderNo);
		
				String contentTxt1 =getResources().getString(R.string.order_create_succeed);
		
				intent.putExtra("content", contentTxt + contentTxt1);
		
				intent.putExtra("sure",
						getString(R.string.common_ok));
		
				List<String> orderNoList = new ArrayList<String>();
				// Entry joins OrderNo, productType and MainOrderID, e.g. "A1", 3 and 7 give
				// "A1,3,7".
				orderNoList.add(OrderNo+","+productType+","+MainOrderID);
				intent.putExtra("order_id",
						(ArrayList<String>) orderNoList);
				startActivity(intent);
				finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	
	/**
	 * Builds a page-1 search of 10 items, sort 2 and type 0, from the page's fields; optString
	 * turns absent fields into "".
	 */
	private FilterProductFilterPara highFilterCommitResult(
			JSONObject jsonParam) {

		String strDeptCityName = jsonParam.optString("DeptCityName");
		String strKewords = jsonParam.optString("Kewords");
		String  strDeptCityID = jsonParam.optString("DeptCityID");
		int intDestCityID = 0;
		String strStartDate = jsonParam.optString("StartDate");
		String strDays = jsonParam.optString("Days");

		// If Kewords matches a known destination city, its id goes into the label list; otherwise
		// the raw text is sent as a keyword.
		CityVo findCityByName = destCityDaoImp.findCityByName(strKewords);
		if(findCityByName!=null)
		{
			intDestCityID=findCityByName.getCityID();	
		}
		
		FilterProductFilterPara filterProductFilterPara1 = new FilterProductFilterPara();
		SearchProductFilterPara searchProductFilterPara = new SearchProductFilterPara();
		SearchConditionView searchConditionView = new SearchConditionView();
		FilterConditionView filterConditionView = new FilterConditionView();
		// StartDate is parsed as yyyy-MM-dd and reformatted with the pattern above.
		if (!TextUtils.isEmpty(strStartDate)) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:ss:mm");
			Date startDate = DateTools.StrToDate(strStartDate,
					"yyyy-MM-dd");
			String startingFormat = format.format(startDate);

			filterConditionView.setStartDepartDate(startingFormat);
		}
		if (!TextUtils.isEmpty(strDays)) {
			HashMap<String, List<Integer>> hm = new HashMap<String, List<Integer>>();
			List<Integer> list = new ArrayList<Integer>();
			// Days must be a whole number; Integer.valueOf throws NumberFormatException otherwise.
			list.add(Integer.valueOf(strDays));
			hm.put(FilterItemTypeEnum.ProductDay.toString(), list);
			filterConditionView.setFilterItemList(hm);
		}
		filterProductFilterPara1.setDeptCityName(strDeptCityName);
		filterProductFilterPara1.setDestCityName(strKewords);
		filterProductFilterPara1
				.setSearchProductFilterPara(searchProductFilterPara);
		searchProductFilterPara.setPageIndex(1);
		searchProductFilterPara.setPageSize(10);
		searchProductFilterPara.setSortBy(2);
		searchProductFilterPara.setSortType(0);
		searchProductFilterPara.setSearchConditionView(searchConditionView);
		searchProductFilterPara.setFilterConditionView(filterConditionView);
		searchConditionView
		.setDepartCityID(Integer.parseInt(strDeptCityID));
		if (intDestCityID != 0) {
			List<Integer> list = new ArrayList<Integer>();
			list.add(Integer.valueOf(intDestCityID));
			searchConditionView.setLabelIDList(list);
		} else {
			searchConditionView.setKeyWord(strKewords);
		}
		return filterProductFilterPara1;
	
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// The first back press goes to the page's andriodGoBack handler and is consumed; repeats
		// from a held key reach default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			evaluateJs("andriodGoBack");

			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;

	}
}
