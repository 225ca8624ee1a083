/*
 * Shows the outcome of a payment from the intent extras: result code, title, HTML content,
 * confirm-button text, order ids and paid cost. updateView joins the order ids and, when a cost
 * was paid and the code is not 2, prepends a paid-cost line with the amount in red. It then fills
 * the views and sends an order-success analytics event with the departure city. If the joined ids
 * read "null", the texts are swapped for the abnormal-result strings. The confirm button opens
 * login when no user id is stored and otherwise closes the screen. The back key asks for
 * confirmation first.
 */
package com.cynerix.android.view.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.umeng.analytics.MobclickAgent;

import app.travel.AnalyticsLabels;
import app.home.db.DepartCityDao;
import app.links.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单付款成功后显示相关信息的页面
 */
public class CommonPayResultActivity extends BaseActivity<HomeViewModel>{

	private int resultCode ;
	private String title;
	private String content;
	private String sureText;
	private TextView contentView;
	
	private Button sureButton;
	//支付金额
	private int payedCost;
	private String message;
	private List orderIds;
	private int productSubType;
	private int productProType;
	private int notConfirmImmediate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIdsMain.layout_pay_result);

		resultCode = getIntent().getIntExtra("code", 0);
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		sureText = getIntent().getStringExtra("sure");
		productSubType = getIntent().getIntExtra("product_sub_type",0);
		productProType = getIntent().getIntExtra("product_pro_type",0);
		orderIds = (List) getIntent().getSerializableExtra("order_id");
		// A missing extra becomes an empty list, so the id loop in updateView runs zero times and
		// no analytics event is sent.
		if(orderIds==null){
			orderIds = new ArrayList();
		}
		//支付提交费用
		payedCost = getIntent().getIntExtra("payed_cost", 0);
		// The value is read under the key exactly as written here, so the sending side must use
		// the same key.
		notConfirmImmediate = getIntent().getIntExtra("not_confirm_imeediate", 0);
		initViews();
	}
	@Override
	public void updateView() {
		String operate = getString(AppResourceIds.pay_result_operate);
		String payInformation = getString(AppResourceIds.pay_information);
		String orderIdString ="";

			// Each element must be a String. Only the part before its first comma is kept, and the
			// parts are joined with commas, e.g. ["A1,x", "B2"] gives "A1,B2".
			for(int i = 0; i < orderIds.size(); i ++){
				if(i > 0){
					orderIdString += ",";
				}
				orderIdString += ((String) orderIds.get(i)).split(",")[0]; //取出列表中的订单号
			}
			
			// message is set only when the cost is positive and the code is not 2; otherwise it
			// stays unset and the content is shown alone.
			if(payedCost > 0 && resultCode!=2){
				//支付提交费用
				message =  String.format(getString( AppResourceIds.payed_cost_format), "<font color=\"red\"> "+ payedCost + " </font>");
			}
			

		
		baseTitleText.setText("" + title);
		// All of message, content and payInformation are parsed together as HTML, which is how the
		// font tag colours the amount red.
		if(message != null){
			String data = message + this.content + payInformation;
			contentView.setText(Html.fromHtml(data));
		}else{
			contentView.setText(Html.fromHtml(this.content));
		}

		// A null sureText would read "null" here, but the button is then hidden.
		sureButton.setText("" + sureText);
		if(sureText == null){
			sureButton.setVisibility(View.GONE);
		}
		//分析统计
		if (!TextUtils.isEmpty(orderIdString))
			trackOrderEvent(orderIdString);
		
		// This check runs after the normal texts are set, so it overrides them. For example, an id
		// list of ["null,abc"] joins to "null" and triggers it.
		if(orderIdString != null && orderIdString.equals("null")){ //在某些情况下会出现这种情况，可能是返回的订单id就是"null"了
			baseTitleText.setText(getString(AppResourceIds.pay_result_abnormal_title));
			contentView.setText(getString(AppResourceIds.pay_result_abnormal_content));
			sureButton.setText(getString(AppResourceIds.pay_result_abnormal_button));
		}
		
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no stored user_id the default "0" applies, so the user is sent to login.
				String user_id = sharePreferenceHelper.getString("user_id","0");
				if("0".equals(user_id)) {
					goLogin(null);
				}else{
					finish();
				}
			}
		});
		baseTitleBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goMyaoyouOrder(v);
			}
		});
	}
	public void goLogin(View view){
		Intent intent = new Intent(this,MyCynerixLoginActivity.class);
		AppUtils mAppUtils = new AppUtils();
		mAppUtils.startActivityForResultWithAnim(this, intent, RequestCodeEnum.NEED_LOGIN.getCode());
	}


	public void goMyaoyouOrder(View view) {
	}

	/**
	 * The event carries the joined order ids, the stored departure city name (defaulting to 北京)
	 * and the station name from getDepartCityName.
	 */
	private void trackOrderEvent(String orderId) {
		Map map = new HashMap();
		map.put("订单号", orderId);
		//出发城市和站点
		map.put("出发城市", sharePreferenceHelper.getString("depart_city_name", "北京"));
		map.put("站点",getDepartCityName());
		MobclickAgent.onEventObject(CynerixApplication.getMContext(), AnalyticsLabels.orderSuccessLabel,
				map);

	}
	/**
	 * Looks up the stored sub_station_id, defaulting to Settings.DEFAULT_DEPARTURE_CITY_ID, in the
	 * local city table. Falls back to the stored departure city name when no city is found or its
	 * name is null or empty.
	 */
	public String getDepartCityName(){
		DepartCityDao dao = new DepartCityDao(this);
		int dbmStation = sharePreferenceHelper.getInt("sub_station_id",
				Settings.DEFAULT_DEPARTURE_CITY_ID);
		HomeDepartCitySortVo city = dao.getCityById(dbmStation);

		if (city!=null&&city.getCityName()!=null&&!city.getCityName().equals("")) {
			return city.getCityName();
		}else {
			return sharePreferenceHelper.getString("depart_city_name", "北京");
		}
	}
	@Override
	public void findViews() {
		contentView = (TextView) findViewById(ResourceIds2.tv_pay_result_content);
		sureButton = (Button) findViewById(ResourceIds2.btn_pay_result_sure);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, a dialog opens: cancel just dismisses it, and confirm finishes the activity and
		// then dismisses the dialog.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			showMessageDialog(this.getString(AppResourceIds.leave_page_message), this.getString(AppResourceIds.dialog_cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

				}
			},this.getString(AppResourceIds.dialog_confirm), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					dialog.dismiss();
				}
			});
		}
		return false;
	}

}
