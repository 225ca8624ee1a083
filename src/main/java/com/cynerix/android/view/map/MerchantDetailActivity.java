/*
 * Shows one merchant's details from a ShopVo carried in the starting intent, and lets the user
 * jump to the merchant list for a type. findViews reads the ShopVo under the STRINGPM key before
 * looking up the views, and bindViews then fills the text fields from it. The intent must
 * therefore carry that extra.
 */
package com.cynerix.android.view.map;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.imp.MapControllerImp;
import com.cynerix.android.model.ShopVo;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 地图商家详细
 * 
 */
public class MerchantDetailActivity extends BaseActivity {

	public static final String STRINGPM = "";// 商家对象参数
	public MapControllerImp mapControllerImp;

	/**
	 * Set from the intent in findViews; bindViews reads it, so it must be non-null by then.
	 */
	public ShopVo preferredmerchantvo;
	private TextView type;// 商家类型
	private TextView address;// 商家地址
	private TextView title;// 商家名称
	private TextView tell;// 商家电话
	private TextView value;// 商家优惠值
	private TextView contentTextView; // 优惠内容

	private RelativeLayout merchantAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseTitleText.setText(getResources().getString(
				R.string.map_recommend_store_detail));
		setContentView(R.layout.activity_privilege_pminfo);
		mapControllerImp = new MapControllerImp(this);
		init();
	}

	@Override
	public void findViews() {

		preferredmerchantvo = new ShopVo();
		preferredmerchantvo = (ShopVo) getIntent().getSerializableExtra(
				STRINGPM);
		title = (TextView) this.findViewById(R.id.pm_info_title);
		type = (TextView) this.findViewById(R.id.pm_info_type);
		address = (TextView) this.findViewById(R.id.pm_info_address);
		tell = (TextView) this.findViewById(R.id.pm_info_tell);
		value = (TextView) this.findViewById(R.id.pm_info_new);

		contentTextView = (TextView) this.findViewById(R.id.content_value);

		merchantAddress = (RelativeLayout) super
				.findViewById(R.id.merchant_address_layout);

	}

	@Override
	public void bindViews() {
		/** 优惠信息赋值 */
		value.setText(preferredmerchantvo.getDiscountInfo() == null ? ""
				: preferredmerchantvo.getDiscountInfo().trim());
		/** 优惠内容赋值 */
		contentTextView
				.setText(preferredmerchantvo.getDiscountForm() == null ? ""
						: preferredmerchantvo.getDiscountForm().trim());

		// The two discount fields above show "" when null, but name, type, address and phone are
		// trimmed directly, so each of these must be non-null.
		title.setText(preferredmerchantvo.getPMName().trim());
		type.setText(preferredmerchantvo.getPMType().trim());
		address.setText(preferredmerchantvo.getPMAddress().trim());
		tell.setText(preferredmerchantvo.getPMPhoneNumber().trim());

	}

	public void gotoPMList(View view) {
		Settings.setSharedPreference("map_country", "");
		Settings.setSharedPreference("map_city", "");
		Settings.setSharedPreference("map_unit", "");

		// Closes the existing merchant list (none when the detail came from a search) before
		// opening a new one for the tapped type, so the two do not stack.
		if (PreferredMerchantListActivity.PMLISTACTIVITY != null) {
			PreferredMerchantListActivity.PMLISTACTIVITY.finish();
		}
		// The label is cast to String, so the button text must be a plain String and not styled
		// text.
		String stringPMName = (String) ((Button) view).getText();
		mapControllerImp.gotoPMListActivity(stringPMName);
		// Finishing after starting the list removes this detail screen from the back stack as
		// well.
		finish();
	}

}
