/*
 * Lets the user redeem a coupon code. The clear button follows the text field's focus and content,
 * and addCoupon sends the code through MyCynerixControllerImp. On a success reply the activity
 * requests the coupon list for the subid given by the caller, returns that list as the
 * "couponList" result extra, and finishes. The isSubmit flag blocks a second submission until the
 * add reply arrives. Umeng page statistics are recorded in onResume and onPause.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.MyCynerixCouponCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MemberCouponVo;
import com.cynerix.android.model.VoucherVo;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCynerixCouponAddActivity extends BaseActivity {

	private TextView couponCodeClearBtn;
	private EditText inputCouponCode;
	/**
	 * Set when a code is sent and cleared in onReceivedAddCoupon whatever the outcome, so repeated
	 * taps send only one request at a time.
	 */
	private boolean isSubmit = false;
	private MyCynerixControllerImp myCynerixControllerImp;
	private int subid;
	public static final String SUBID = "subid";
	public static final String ISFROMSELECT = "isfromSelect";
	/**
	 * Result code handed back to the caller with the coupon list: RESULT_OK, on which the coupon
	 * list reloads.
	 */
	private int resultCodeFromSelectCoupon = RESULT_OK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(R.string.myaoyou_coupon_add));
		setContentView(R.layout.activity_myaoyou_coupon_add);

		if (baseTitleText != null) {
			baseTitleText.setText(R.string.myaoyou_coupon_add);
		}
		// Defaults to -1 when the caller passes no SUBID extra. It is the only id sent in the
		// follow-up coupon request.
		subid = getIntent().getIntExtra(SUBID, -1);
		myCynerixControllerImp = new MyCynerixControllerImp(this);
		init();
	}

	@Override
	public void findViews() {
		inputCouponCode = (EditText) findViewById(R.id.my_cynerix_coupon_code);
		couponCodeClearBtn = (TextView) findViewById(R.id.myaoyou_coupon_code_clear);
	}

	public void bindViews() {
		inputCouponCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// With focus, the hint is cleared and the clear button appears only if text is
				// already present. Without focus, the hint returns and the button hides even when
				// text remains.
				if (hasFocus) {
					inputCouponCode.setHint("");
					if (inputCouponCode.getText().length() > 0) {
						couponCodeClearBtn.setVisibility(View.VISIBLE);
					}
				} else {
					inputCouponCode
							.setHint(getString(R.string.myaoyou_coupon_add_tips));
					couponCodeClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		inputCouponCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty entry shows the clear button, and deleting the last character
				// hides it.
				if (inputCouponCode.getText().length() > 0) {
					couponCodeClearBtn.setVisibility(View.VISIBLE);
				} else {
					couponCodeClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		myCynerixControllerImp
				.setMyCynerixCouponCallback(new MyCynerixCouponCallback() {

					@Override
					public void onReceivedCouponlist(
							List<MemberCouponVo> couponVos) {
					}

					@Override
					public void onReceivedAddCoupon(String meg) {
						if (meg != null) {
							// A non-empty message that lacks the success word "成功" is treated as
							// an error and shown as is. An empty message, or one containing that
							// word, counts as success.
							if (!"".equals(meg) && !meg.contains("成功")) {
								Toast.makeText(MyCynerixCouponAddActivity.this,
										meg, Toast.LENGTH_SHORT).show();
								loadingView.dismiss();
							} else {
								Toast.makeText(
										MyCynerixCouponAddActivity.this,
										getString(R.string.myaoyou_coupon_add_success),
										Toast.LENGTH_SHORT).show();
								List<Integer> list = new ArrayList<Integer>();
								list.add(subid);
								// On success the loading view stays up. It is dismissed in
								// onReceiverCouponValidlist when the refreshed list arrives.
								myCynerixControllerImp.requestCoupon(list);
							}
						} else {
							Toast.makeText(MyCynerixCouponAddActivity.this,
									R.string.myaoyou_coupon_msg_fail,
									Toast.LENGTH_SHORT).show();
							loadingView.dismiss();
						}
						isSubmit = false;
					}

					@Override
					public void onReceivedCouponCount(int count) {
					}

					@Override
					public void onReceiverCouponValidlist(List<VoucherVo> data) {
						loadingView.dismiss();
						Bundle bundle = new Bundle();
						// The cast succeeds only if the list the controller delivers implements
						// Serializable, such as ArrayList; otherwise it throws ClassCastException.
						bundle.putSerializable("couponList", (Serializable) data);
						// 把bundle装载到intent中
						Intent intent = new Intent();
						intent.putExtras(bundle);
						// resultCodeFromSelectCoupon stays RESULT_OK, as nothing in this class
						// reassigns it.
						setResult(resultCodeFromSelectCoupon, intent);
						finish();
					}
				});
	}

	public void addCoupon(View view) {
		// An empty field shows the tip toast and sends nothing, and while a request is pending,
		// further taps do nothing.
		if (inputCouponCode.getText().length() == 0) {
			Toast.makeText(this, R.string.myaoyou_coupon_add_tips,
					Toast.LENGTH_SHORT).show();
		} else if (!isSubmit) {
			isSubmit = true;
			String couponCode = inputCouponCode.getText().toString();
			showLoadingView();
			myCynerixControllerImp.addCoupon(couponCode);
		}
	}

	public void onCouponCode(View view) {
		// Emptying the field also hides the clear button through the TextWatcher's
		// afterTextChanged.
		inputCouponCode.setText("");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The same page name is passed to onPageEnd in onPause, so the start and end of each visit
		// pair up.
		MobclickAgent.onPageStart("添加优惠券"); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("添加优惠券");
	}
}
