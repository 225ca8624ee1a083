/*
 * Detail screen for one merchant offer, identified by the PMID Intent extra. bindViews asks
 * SeaControllerImp for the merchant and registers a callback; when a ShopInfoVo arrives, showInfo
 * fills the texts, builds two one-character badges from the merchant type and discount form, and
 * keeps the object in m_infoVo. goMap then geocodes the merchant name and city through the Baidu
 * geocoding API with a Volley request and opens TicketDetailMapActivity at the returned
 * coordinates. goBack and goMap take a View parameter, the form used by layout onClick attributes.
 */
package com.cynerix.android.view.product.overseapay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.R;
import com.cynerix.android.controller.callback.overseapay.OnPreciousResultReceivedCallback;
import com.cynerix.android.controller.imp.overseapay.SeaControllerImp;
import com.cynerix.android.model.ViewSpotVo;
import com.cynerix.android.model.overseapay.ShopInfoVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.TicketDetailMapActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PreciousPreferentialInfoActivity extends BaseActivity{
	private SeaControllerImp seaControllerImp;
	
	private TextView iv_shang;
	private TextView iv_li;
	private TextView tv_phone;
	private TextView tv_location;
	private TextView tv_title;
	private TextView tv_time;
	private TextView tv_content;
	/**
	 * Merchant id from the PMID extra; null if the caller omits it, and passed unchanged to
	 * getPrefMerchant.
	 */
	private String pm_id;
	/**
	 * Set only by showInfo; goMap reads its name and city and does nothing while it is null.
	 */
	private ShopInfoVo m_infoVo;
	
	/**
	 * Opaque ARGB badge colours: the earlier fields for merchant types, the later ones for
	 * discount forms, with k_other_color as the discount fallback.
	 */
	int k_jiudian_color = Color.argb(255, 252, 184, 15);  						//酒店
	int k_yule_color = Color.argb(255, 181, 79, 80);	  						//娱
	int k_jingdian_color = Color.argb(255, 64, 204, 206);						//景
	int k_lvxing_color = Color.argb(255, 189, 155, 244);						//旅行
	int k_canyin_color =Color.argb(255, 252, 164, 106);							//餐
	int k_gouwu_color = Color.argb(255, 255, 129, 130);							//购
	int k_jiankang_color =Color.argb(255, 248, 168, 58);						//健
	int k_tebieliyu_color =Color.argb(255, 7, 156, 238);						//特别礼遇
	int k_zengli_color =Color.argb(255, 255, 78, 0);							//赠
	int k_zhekou_color =Color.argb(255, 212, 3, 142);							//折
	int k_fanxian_color =Color.argb(255, 181, 113, 45);							//返现
	int k_qita_color =Color.argb(255, 245, 0, 235);								//其他
	int k_youhuiquan_color =Color.argb(255, 0, 240, 235);						//优惠券
	int k_other_color =Color.argb(255, 245, 0, 72);								
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		setContentView(R.layout.osp_activity_precious_preferential);
		seaControllerImp = new SeaControllerImp(this);
		pm_id=getIntent().getStringExtra("PMID");
		// Dismissed in the result callback, whether or not a merchant came back.
		showLoadingView();
		init();
	}

	@Override
	public void findViews() {
		if (baseTitleBar != null) {
			// The shared title bar is hidden; goBack provides the back action for this layout.
			baseTitleBar.setVisibility(View.GONE);
		}
		
		iv_shang = ((TextView) findViewById(R.id.iv_shang));
		iv_li = ((TextView) findViewById(R.id.iv_li));
		tv_phone = ((TextView) findViewById(R.id.tv_phone));
		tv_location = ((TextView) findViewById(R.id.tv_location));
		tv_title = ((TextView) findViewById(R.id.tv_title));
		tv_time = ((TextView) findViewById(R.id.tv_time));
		tv_content = ((TextView) findViewById(R.id.tv_content));		
	}

	@Override
	public void bindViews() {
		// The request is sent first and the callback registered right after, all on the calling
		// thread.
		seaControllerImp.getPrefMerchant(pm_id);
		seaControllerImp.setOnPreciousResultReceivedCallback(new OnPreciousResultReceivedCallback() {
			
			@Override
			public void onReceived(ShopInfoVo result) {
				// A null result skips the fill but still dismisses the loading view, leaving
				// m_infoVo null so goMap returns at once.
				if(result!=null){
					showInfo(result);
				}
				if(loadingView != null){
					loadingView.dismiss();
				}
			}
		});
	}
	
	@SuppressLint("NewApi") protected void showInfo(ShopInfoVo infoVo) {
		// Kept so goMap can build its geocoding query from this merchant.
		m_infoVo=infoVo;
		tv_phone.setText(infoVo.getPMPhoneNumber());
		tv_location.setText(infoVo.getPMAddress());
		tv_title.setText(infoVo.getPM_Name());
		tv_content.setText(infoVo.getDiscountInfo());
		String strTime = infoVo.getActivityStartTime()+"-"+infoVo.getActivityEndTime();
		// Start and end are joined with "-", unless either side equals the long-term marker, in
		// which case only the marker is shown.
		if(infoVo.getActivityStartTime().equals("长期")||infoVo.getActivityEndTime().equals("长期")){
			strTime = "长期";
		}
		tv_time.setText(strTime);
		///判断商家种类
				
		int color = k_jiudian_color;
		
		String shop = "";
		if (infoVo.getPM_Type() != null && infoVo.getPM_Type().length() > 0) {
			// Only the first character is used, both to pick the colour and as the badge text.
			shop = infoVo.getPM_Type().substring(0, 1);
		}

		if (shop.equals("酒")) {
			color = k_jiudian_color;
		} else if (shop.equals("娱")) {
			color = k_yule_color;

		} else if (shop.equals("景")) {
			color = k_jingdian_color;

		} else if (shop.equals("旅")) {
			color = k_lvxing_color;

		} else if (shop.equals("餐")) {
			color = k_canyin_color;

		} else if (shop.equals("其")) {
			color = k_qita_color;
		} else if (shop.equals("购")) {
			color = k_gouwu_color;

		} else if (shop.equals("健")) {
			color = k_jiankang_color;
		} else {
			// 默认
			color = k_jiankang_color;
		}

		// shop is never null here; an empty value shows the placeholder character and leaves
		// visibility as the layout set it.
		if (shop != null && shop.length() > 0) {
			iv_shang.setText(shop);
			iv_shang.setVisibility(View.VISIBLE);
		} else {
			iv_shang.setText("无");
		}
		iv_shang.setTextColor(color);
		iv_shang.setBackground(getDrawble(color));

		
		///判断商家优惠
		
		int color1 = k_zengli_color;//赠   255, 78, 0
		
		String discount = "";
		if (infoVo.getDiscountForm() != null && infoVo.getDiscountForm().length()>0) {
			// Same one-character rule for the discount badge; unmatched or empty values get
			// k_other_color.
			discount = infoVo.getDiscountForm().substring(0,1);
		}

		if (discount.equals("赠")) {
			color1 = k_zengli_color;
		} else if (discount.equals("折")) {
			color1 = k_zhekou_color;

		} else if (discount.equals("返")) {
			color1 = k_fanxian_color;
		} else if (discount.equals("其")) {
			color1 = k_qita_color;
		} else if (discount.equals("优")) {
			color1 = k_youhuiquan_color;
		} else if (discount.equals("特")) {
			color1 = k_tebieliyu_color;
		}else{
			color1 = k_other_color;
		}

		if (discount != null && discount.length() > 0) {
			iv_li.setText(discount);
			iv_li.setVisibility(View.VISIBLE);
		} else {
			iv_li.setText("无");
		}

		iv_li.setTextColor(color1);
		iv_li.setBackground(getDrawble(color1));
	}

	/**
	 * New white rounded rectangle with a 2-pixel border in the badge colour and 6-pixel corners;
	 * each badge gets its own instance.
	 */
	private Drawable getDrawble(int color) {
		int strokeWidth = 2; // 边框宽度
		int roundRadius = 6; // 圆角半径
		GradientDrawable gd = new GradientDrawable();// 创建drawable
		gd.setCornerRadius(roundRadius);
		gd.setStroke(strokeWidth, color);
		gd.setColor(Color.parseColor("#ffffff"));
		return gd;
	}
	
	public void goBack(View view) {
		finish();
	}
	
	public void goMap(View view) {
	      // Nothing to geocode until the merchant detail has arrived.
	      if (m_infoVo == null) {
	    	  return;
	      }
	      String address = null;
	      String city = null;
	      // Name and city are URL-encoded for the query string; UTF-8 is always supported, so the
	      // catch is not expected to run.
	      try {
			address = URLEncoder.encode(m_infoVo.getPM_Name(), "UTF-8");
			city = URLEncoder.encode(m_infoVo.getPM_City() , "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	      // 通过百度地理编码接口把商户名称和城市解析为经纬度
	      String url = "http://api.map.baidu.com/geocoder/v2/?address="+address+
	    		  	"&city="+city+ "&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE";
	      // Sends the application headers and an empty JSON object with the geocoding URL; the two
	      // listeners run when the reply arrives.
	      VolleyHttpRequest vr = new VolleyHttpRequest(cynerixApplication.getHeaders(),url, new JSONObject(),
	              new Response.Listener<JSONObject>() {
	                  @Override
	                  public void onResponse(JSONObject response) {
	                	  try {
	                		 if(response != null){
	                			  // Only status "0" opens the map; any other status does nothing,
	                			  // and a missing key throws JSONException, which is printed.
	                			  if(response.getString("status").equals("0")){
	                				JSONObject jsonObject = response.getJSONObject("result");
	                				  JSONObject jsonObject1 = jsonObject.getJSONObject("location");
	                				  // Coordinates arrive as strings and are parsed to double for
	                				  // ViewSpotVo.
	                				  String lat = jsonObject1.getString("lat");
	                				  String lng = jsonObject1.getString("lng");
	                				  ViewSpotVo vSpotVo = new ViewSpotVo();
	                				  vSpotVo.setLatitude(Double.parseDouble(lat));
	                				  vSpotVo.setLongitude(Double.parseDouble(lng));
	                				  vSpotVo.setCityName(m_infoVo.getPM_City());
	                				  vSpotVo.setTitle(m_infoVo.getPM_Name());
	                				  Intent intent = new Intent(PreciousPreferentialInfoActivity.this, TicketDetailMapActivity.class);
	                            	  // The map screen receives the spot under the
	                            	  // ticket_detail_vo key.
	                            	  intent.putExtra("ticket_detail_vo", vSpotVo);
	                            	  startActivity(intent);
	                			  }
	                		 }
						} catch (JSONException e) {
							e.printStackTrace();
						}
	                  }
	              }, new Response.ErrorListener() {
	            @Override
	            public void onErrorResponse(VolleyError error) {
	            }
	          });
	    // Enqueued through the application with this activity passed along.
	    cynerixApplication.addToRequestQueue(vr,PreciousPreferentialInfoActivity.this);
	}
}
