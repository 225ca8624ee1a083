/*
 * Drives a three-screen credit card payment for an order whose id and amount arrive as string
 * extras. The first screen takes a card number of 13 to 20 characters and asks PaymentApi to
 * validate it; the reply decides whether a CVV is required and reveals the second screen. The
 * second screen checks CVV, expiry, holder name and identity document locally, then shows a masked
 * card number and the amount on the third screen. The third screen sends the collected values in
 * one pay request and opens the result activity with a success or error code. The step field and
 * the visibility of line_first, line_second and line_thrid change together, and values gathered on
 * earlier screens live in fields that later screens read.
 */
package com.cynerix.android.view.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.Payment.PaymentElongCreditCardResultVo;
import com.cynerix.android.model.Payment.PaymentElongCreditCardVo;
import com.cynerix.android.model.hotel.ValidCreditCardViewResultVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.ToastUtils;
import app.travel.TypeDictionary;
import app.ui.dialog.WheelPickerDialog;
import app.ui3.MessageDialog;
import scrollContainer.ResultCallback;
import payment.PaymentApi;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaymentCreditCardActivity extends BaseActivity<HomeViewModel> implements Serializable {
	protected View baseTitleBar;
	private String TAG = "PaymentCreditCardActivity";
	RelativeLayout rl_creditcarderrortips;
	View view_clear_creditcardoperation;
	EditText et_creditcard_cardNumber;
	Button btn_payment_creditcard_nextStep;
	Button btn_payment_creditcard_nextStep_2;
	Button btn_payment_creditcard_nextStep_3;
	TextView btn_tv_goBack;

	EditText et_creditcard_cvv;// cvv2
	EditText et_creditcard_year;// 年
	EditText et_creditcard_mouth;// 月
	EditText et_creditcard_holderName;// 持卡人
	TextView et_creditcard_zjType;// 证件类型
	EditText et_creditcard_cardNo;// 证件
	LinearLayout line_first, line_second, line_thrid;
	TextView btn_update_creditcardoperation, et_creditcard_cardNumber_second, btn_update_creditcardoperation_3;
	TextView tv_creditcard_cardNum, tv_creditcard_total_Amount;
	LinearLayout lv_payment_creditcard_cvv_tips;

	private WheelPickerDialog invoiceNameDataPicker;

	// CVV是否隐藏
	RelativeLayout cvv_relative;
	View cvv_view;

	LinearLayout ll_tips_yearormonth_out;
	LinearLayout ll_tips_year;
	LinearLayout ll_tips_month;
	LinearLayout ll_tips_cvv_out;
	LinearLayout ll_tips_cvv;
	LinearLayout ll_tips_cardNumber_out;
	LinearLayout ll_tips_holderName_out;
	TextView tv_tips_cardNumber;
	TextView tv_tips_holderName;
	TextView tv_tips_month;

	/**
	 * Parsed from intent extras in onCreate and left at 0 when an extra is missing or empty.
	 * Amount is a whole number; the confirm screen appends ".00" to it.
	 */
	private int ErpOrderId = 0;
	private int Amount = 0;
	/**
	 * CardNo through IdNo are filled as the user passes each screen and are read together when the
	 * pay request is built. CardNo is assigned before the validation reply arrives, so it holds
	 * the last submitted number even when the server rejects it.
	 */
	private String CardNo = "";
	private String CVV = "";
	private int ExpirationYear = 0;
	private int ExpirationMonth = 0;
	private String HolderName = "";// 持卡人姓名
	private String IdType = "";
	/**
	 * 0 means no document type has been picked yet; the picker sets 1, 2 or 3, and the
	 * second-screen check switches on this value rather than on IdType.
	 */
	private int IdTypeId = 0;
	private String IdNo = "";// 持卡人证件号码

	private PaymentApi onlinePaymentControllerImp;

	/**
	 * Set from the validation reply. When false, the CVV rows are hidden and the CVV check is
	 * skipped, but the trimmed text of the CVV field is still stored in CVV and sent.
	 */
	private Boolean isCvv = false;
	/**
	 * Holds 1, 2 or 3 for the screen currently shown; goBack_listener uses it to decide between
	 * finishing and going back one screen.
	 */
	private int step = 1;

	// 计算显示长度：单字节字符算1，其他字符算2
	public int countDisplayLength(String s) {
		int regionCounter = 0;
		// Each char whose code point is 0 to 255 counts 1 and any other counts 2; for example "Li"
		// followed by two Chinese characters gives 1+1+2+2 = 6. The holder-name check allows at
		// most 20, so up to 10 Chinese characters or 20 letters.
		for (int i = 0; i < s.length(); i++) {
			int cp = Character.codePointAt(s, i);

			if (cp >= 0 && cp <= 255) {// 空格和字母 算中文的一半
				regionCounter++;
			} else {
				regionCounter = regionCounter + 2;
			}
		}
		return regionCounter;
	}

	public void showAlertDialog(
			final String message,
			final String buttonText,
			final DialogInterface.OnClickListener onClickListener,
			boolean normal) {
		// Any exception while building or showing the dialog is printed and swallowed, so the
		// caller gets no signal that the message was not shown.
		try {
			MessageDialog.Builder builder = new MessageDialog.Builder(this);

			builder.setMessage(message);
			builder.setNegativeButton(buttonText, onClickListener);
			builder.buildCompact(normal).show();
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	WheelPickerDialog.Listener positiveButtonClick = new WheelPickerDialog.Listener() {
		@Override
		public void onPairSelected(String primary, String secondary, int selectedId, int secondarySelectedId) {

		}

		@Override
		public void onSelected(String text, int selectedId) {
			// IdTypeId is stored even for an id outside 1 to 3, and IdType then keeps its previous
			// string; the label always shows the picked text.
			IdTypeId = selectedId;
			switch (selectedId) {
				case 1: {
					IdType = "IdentityCard";
					break;
				}
				case 2: {
					IdType = "Passport";
					break;
				}
				case 3: {
					IdType = "Other";
					break;
				}
			}

			et_creditcard_zjType.setText(text);
		}
	};

	// 返回按钮，按步骤回退
	View.OnClickListener goBack_listener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Going from step 3 back to step 2 leaves the button text alone, because it already
			// holds the label set when step 2 was first reached.
			switch (step) {
				case 1: {
					finish();
					break;
				}
				case 2: {
					line_first.setVisibility(View.VISIBLE);
					line_second.setVisibility(View.GONE);
					btn_tv_goBack.setText("取消");
					step = 1;
					break;
				}
				case 3: {
					line_second.setVisibility(View.VISIBLE);
					line_thrid.setVisibility(View.GONE);
					step = 2;
					break;
				}
			}

		}

	};

	// 取消卡号输入信息
	View.OnClickListener clear_creditcardoperation = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			et_creditcard_cardNumber.setText("");
			CardNo = "";
			rl_creditcarderrortips.setVisibility(View.GONE);
			view_clear_creditcardoperation.setVisibility(View.GONE);
		}

	};

	// 下一步，验证卡号
	View.OnClickListener nextStep_creditcardoperation = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// The text is not trimmed, so spaces count toward the length check below.
			String subCardNum = et_creditcard_cardNumber.getText().toString();
			String tag = TAG;
			// 卡号正确性验证
			if (subCardNum.length() >= 13 && subCardNum.length() <= 20) {
				// The loading dialog shown here is dismissed in both the success and the failure
				// callback.
				cynerixLoadingDialog.setContent(0, "");
				cynerixLoadingDialog.show();
				rl_creditcarderrortips.setVisibility(View.GONE);
				CardNo = subCardNum;
				// The number is copied to the second screen before the reply so it is already in
				// place when that screen is revealed.
				et_creditcard_cardNumber_second.setText(CardNo);
				onlinePaymentControllerImp.validateCreditCard(PaymentCreditCardActivity.this, CardNo, new ResultCallback<ValidCreditCardViewResultVo>() {
					@Override
					public void callback(ValidCreditCardViewResultVo obj) {

						if (cynerixLoadingDialog.isShowing()) {
							cynerixLoadingDialog.dismissLoading();
						}
						// A valid reply sets isCvv, toggles both CVV views from it and moves to
						// step 2; an invalid one only shows the inline error and stays on step 1.
						if (obj.getValid() == true) {
							isCvv = obj.getNeedVerifyCode();
							cvv_view.setVisibility(isCvv ? View.VISIBLE : View.GONE);
							cvv_relative.setVisibility(isCvv ? View.VISIBLE : View.GONE);

							if (!isCvv) {
								cvv_view.setVisibility(View.GONE);
								cvv_relative.setVisibility(View.GONE);
							}
							step = 2;
							btn_tv_goBack.setText("返回");
							line_first.setVisibility(View.GONE);
							line_second.setVisibility(View.VISIBLE);

						} else {
							rl_creditcarderrortips.setVisibility(View.VISIBLE);
						}

					}

				}, new ResultCallback<String>() {
					@Override
					public void callback(String message) {
						if (cynerixLoadingDialog.isShowing()) {
							cynerixLoadingDialog.dismissLoading();
						}
						ToastUtils.showTextToast(getContext(), message);
					}
				});
			} else {
				rl_creditcarderrortips.setVisibility(View.VISIBLE);
				showAlertDialog("您输入的银行卡卡号有误，请检查后重新输入！", "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}, true);
			}
		}

	};

	// 第二步，提交
	View.OnClickListener nextStep_creditcardoperation_2 = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// 验证CVV码
			boolean flagok_CVV = false;
			CVV = et_creditcard_cvv.getText().toString().trim();
			// When a CVV is required it must be exactly 3 characters after trimming; empty and any
			// other length both fail.
			if (isCvv) {
				if ((CVV.length() == 0 && isCvv == true) || (CVV.length() > 0 && CVV.length() != 3)) {
					ll_tips_cvv_out.setVisibility(View.VISIBLE);
					flagok_CVV = false;
				} else {
					flagok_CVV = true;
					ll_tips_cvv_out.setVisibility(View.GONE);
				}
			}
			else
			{
				flagok_CVV = true;
				ll_tips_cvv_out.setVisibility(View.GONE);
			}

			// 验证有效期 过期
			boolean flagok_dateExpired = false;
			String year = et_creditcard_year.getText().toString();// 年
			if (year.length() > 0) {
				if (year.length() == 2) {
					// A two-digit year yy becomes the integer 20yy. Any other length fails here,
					// and the outer tip container is shown further down whenever the date flag
					// ends up false.
					ExpirationYear = Integer.parseInt("20" + year);
					flagok_dateExpired = true;
					ll_tips_year.setVisibility(View.INVISIBLE);
				} else {
					flagok_dateExpired = false;
					ll_tips_year.setVisibility(View.VISIBLE);
				}

			} else {
				flagok_dateExpired = false;
				ll_tips_yearormonth_out.setVisibility(View.VISIBLE);
				ll_tips_year.setVisibility(View.VISIBLE);
			}
			// 验证月份
			boolean flagok_monthExpired = false;
			String month = et_creditcard_mouth.getText().toString();// 月
			// The month must be exactly two characters with a value from 01 to 12. A bad month
			// also clears the date flag, which skips the expiry comparison below.
			if (month.length() == 2) {
				ExpirationMonth = Integer.parseInt(month);
				if (ExpirationMonth > 0 && ExpirationMonth <= 12) {
					flagok_monthExpired = true;
					ll_tips_month.setVisibility(View.INVISIBLE);
				} else {
					flagok_monthExpired = false;
					flagok_dateExpired = false;
					ll_tips_month.setVisibility(View.VISIBLE);
				}
			} else {
				flagok_monthExpired = false;
				flagok_dateExpired = false;
				tv_tips_month.setText("请输入正确月份");
				ll_tips_yearormonth_out.setVisibility(View.VISIBLE);
				ll_tips_month.setVisibility(View.VISIBLE);
			}
			if (flagok_dateExpired) {
				ll_tips_yearormonth_out.setVisibility(View.GONE);
				Date now = new Date();

				// Date的年份从1900起算，月份从0起算：此处即有效期月份的下一个月第一天
				Date submit_date = new Date(ExpirationYear - 1900, ExpirationMonth, 1);
				// The card is accepted through its whole expiry month: for month 12 the
				// constructor's month index 12 rolls into January of the next year, and only a
				// current time after that first day rejects the card.
				if (now.compareTo(submit_date) > 0) {
					flagok_dateExpired = false;
					tv_tips_month.setText("请输入正确的有效期");
					ll_tips_year.setVisibility(View.INVISIBLE);
					// 显示出来
					ll_tips_yearormonth_out.setVisibility(View.VISIBLE);
				} else {
					flagok_dateExpired = true;
					ll_tips_year.setVisibility(View.GONE);
					ll_tips_yearormonth_out.setVisibility(View.GONE);
				}
			} else {
				ll_tips_yearormonth_out.setVisibility(View.VISIBLE);
			}

			// 证书信息是否有
			boolean flagok_perSonName = false;
			boolean flagok_idNo = true;
			HolderName = et_creditcard_holderName.getText().toString().trim();
			int hn_len = countDisplayLength(HolderName);

			// An empty name fails; otherwise the display length from countDisplayLength must be at
			// most 20.
			if (HolderName.length() == 0) {
				flagok_perSonName = false;
				tv_tips_holderName.setText("请输入中文或英文姓名");
				ll_tips_holderName_out.setVisibility(View.VISIBLE);
			} else if (hn_len <= 20) {
				flagok_perSonName = true;
				tv_tips_holderName.setText("");
				ll_tips_holderName_out.setVisibility(View.GONE);
			} else {
				flagok_perSonName = false;
				tv_tips_holderName.setText("输入姓名过长");
				ll_tips_holderName_out.setVisibility(View.VISIBLE);
			}

			IdNo = et_creditcard_cardNo.getText().toString().trim();
			// Case 0 means the picker was never used. Type 1 is checked by isValidIdCard, and
			// types 2 and 3 only need 1 to 20 characters. Any other id matches no case and leaves
			// flagok_idNo at its initial true.
			switch (IdTypeId) {
				case 0: {
					tv_tips_cardNumber.setText("请选择证件类型");
					ll_tips_cardNumber_out.setVisibility(View.VISIBLE);
					flagok_idNo = false;
					// 错误
					break;
				}
				case 1: {
					// 身份证
					if (isValidIdCard(IdNo)) {
						flagok_idNo = true;
						ll_tips_cardNumber_out.setVisibility(View.GONE);
					} else {
						tv_tips_cardNumber.setText("请输入正确的身份证号");
						ll_tips_cardNumber_out.setVisibility(View.VISIBLE);
						flagok_idNo = false;
					}
					break;
				}
				case 2:
				case 3: {
					if (IdNo.length() != 0 && IdNo.length() <= 20) {
						flagok_idNo = true;
						ll_tips_cardNumber_out.setVisibility(View.GONE);
					} else {
						tv_tips_cardNumber.setText("请输入正确的证件号码");
						ll_tips_cardNumber_out.setVisibility(View.VISIBLE);
						flagok_idNo = false;
					}
					break;
				}

			}

			// Every check runs before this test so all failing tips show at once; the flow reaches
			// step 3 only when all five flags are true.
			if ((flagok_CVV == true) && (flagok_dateExpired == true) && (flagok_monthExpired == true) && (flagok_perSonName == true) && (flagok_idNo == true)) {
				// 跳转确认支付
				String sub_cardNo = CardNo.substring(0, 3) + "**** ****" + CardNo.substring(CardNo.length() - 5);
				tv_creditcard_cardNum.setText(sub_cardNo);
				tv_creditcard_total_Amount.setText("¥" + Amount + ".00");

				step = 3;
				line_second.setVisibility(View.GONE);
				line_thrid.setVisibility(View.VISIBLE);
			}
		}

	};

	// cvv提示
	View.OnClickListener payment_creditcard_cvv_tips = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			showCvvTipsPopup();
		}

	};

	// 第三步，确认支付
	View.OnClickListener nextStep_creditcardoperation_3 = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Every value comes from fields set when the second-screen button last passed its
			// checks; no input field is read again here.
			PaymentElongCreditCardVo requestParaVo = new PaymentElongCreditCardVo();
			requestParaVo.setAmount(Amount);
			requestParaVo.setCardNo(CardNo);
			requestParaVo.setCVV(CVV);
			requestParaVo.setErpOrderId(ErpOrderId);
			requestParaVo.setExpirationMonth(ExpirationMonth);
			requestParaVo.setExpirationYear(ExpirationYear);
			requestParaVo.setHolderName(HolderName);
			requestParaVo.setIdType(IdType);
			requestParaVo.setIdNo(IdNo);
			cynerixLoadingDialog.setContent(0, "");
			cynerixLoadingDialog.show();
			onlinePaymentControllerImp.elongHotelOrderPay(PaymentCreditCardActivity.this, requestParaVo, new ResultCallback<PaymentElongCreditCardResultVo>() {

				@Override
				public void callback(PaymentElongCreditCardResultVo ecrVo) {

					if (cynerixLoadingDialog.isShowing()) {
						cynerixLoadingDialog.dismissLoading();
					}
					// Both outcomes open the result activity and differ only in the code and
					// message extras; this activity is not finished.
					if (ecrVo.getSuccess() == false) {
						Intent payment_result_intent = new Intent(PaymentCreditCardActivity.this, PaymentCreditCardResultActivity.class);
						payment_result_intent.putExtra("code", "pay_error");
						payment_result_intent.putExtra("message", "");
						startActivity(payment_result_intent);

					} else {
						Intent payment_result_intent = new Intent(PaymentCreditCardActivity.this, PaymentCreditCardResultActivity.class);
						payment_result_intent.putExtra("code", "pay_success");
						payment_result_intent.putExtra("message", "成功了");
						startActivity(payment_result_intent);
					}
				}
			}, new ResultCallback<String>() {

				@Override
				public void callback(String message) {

					// A request failure closes the loading dialog and shows the returned message as
					// a toast.
					if (cynerixLoadingDialog.isShowing()) {
						cynerixLoadingDialog.dismissLoading();
					}
					ToastUtils.showTextToast(getContext(), message);
				}
			});
		}

	};

	View.OnClickListener update_creditcardoperation = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Jumps straight back to the card number screen; the next validation decides again
			// whether a CVV is required.
			line_second.setVisibility(View.GONE);
			line_first.setVisibility(View.VISIBLE);
			step = 1;
			btn_tv_goBack.setText("取消");
		}

	};
	View.OnClickListener update_creditcardoperation_3 = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Same reset as update_creditcardoperation but from the confirm screen, so a new card
			// number restarts the whole flow.
			line_thrid.setVisibility(View.GONE);
			line_first.setVisibility(View.VISIBLE);
			step = 1;
			btn_tv_goBack.setText("取消");
		}

	};

	@Override
	public void initListeners() {
		// PaymentApi is created here, so the click handlers that call it work only after
		// initListeners has run.
		onlinePaymentControllerImp = new PaymentApi(this);

		// These bindings use views and the picker assigned in initViews, which must have run first
		// or these calls hit null fields.
		view_clear_creditcardoperation.setOnClickListener(clear_creditcardoperation);
		btn_payment_creditcard_nextStep.setOnClickListener(nextStep_creditcardoperation);
		et_creditcard_cardNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only shows the clear button; it is hidden again by clear_creditcardoperation,
				// not when typing empties the field.
				if (et_creditcard_cardNumber.getText().toString().length() > 0) {
					view_clear_creditcardoperation.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		btn_update_creditcardoperation.setOnClickListener(update_creditcardoperation);

		btn_payment_creditcard_nextStep_2.setOnClickListener(nextStep_creditcardoperation_2);
		btn_payment_creditcard_nextStep_3.setOnClickListener(nextStep_creditcardoperation_3);
		btn_update_creditcardoperation_3.setOnClickListener(update_creditcardoperation_3);
		lv_payment_creditcard_cvv_tips.setOnClickListener(payment_creditcard_cvv_tips);
		btn_tv_goBack.setOnClickListener(goBack_listener);

		invoiceNameDataPicker.setListener(positiveButtonClick);
	}

	@Override
	public void initViews() {
		rl_creditcarderrortips = findViewById(ResourceIds2.rl_creditcarderrortips);
		view_clear_creditcardoperation = findViewById(ResourceIds2.view_clear_creditcardoperation);
		et_creditcard_cardNumber = findViewById(ResourceIds2.et_creditcard_cardNumber);
		btn_payment_creditcard_nextStep = findViewById(ResourceIds2.btn_payment_creditcard_nextStep);
		btn_payment_creditcard_nextStep_2 = findViewById(ResourceIds2.btn_payment_creditcard_nextStep_2);
		btn_payment_creditcard_nextStep_3 = findViewById(ResourceIds2.btn_payment_creditcard_nextStep_3);
		btn_tv_goBack = findViewById(ResourceIds2.btn_tv_goBack);

		et_creditcard_cvv = findViewById(ResourceIds2.et_creditcard_cvv);
		et_creditcard_year = findViewById(ResourceIds2.et_creditcard_year);
		et_creditcard_mouth = findViewById(ResourceIds2.et_creditcard_mouth);
		et_creditcard_holderName = findViewById(ResourceIds2.et_creditcard_holderName);

		final InputFilter contentFilter = new InputFilter() {
			public CharSequence filter(CharSequence source,
									   int start, int end, Spanned dest,
									   int dstart, int dend) {

				// Runs on each inserted chunk and the whole chunk must match, so pasting "Li Ming"
				// is rejected because of the space. The class also admits the literal pipe
				// character. A deletion has an empty source, which fails the + and returns an
				// empty string, so deletions still go through.
				Pattern pattern = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");
				Matcher matcher = pattern.matcher(source.toString());
				return matcher.matches() ? null : "";//只允许字母与中文，不能其他
			}
		};

		// setFilters replaces any filters already on the field, including a length limit set in
		// the layout.
		et_creditcard_holderName.setFilters(new InputFilter[]{contentFilter});

		et_creditcard_zjType = findViewById(ResourceIds2.et_creditcard_zjType);
		et_creditcard_cardNo = findViewById(ResourceIds2.et_creditcard_cardNo);

		line_first = findViewById(ResourceIds2.line_first);
		line_second = findViewById(ResourceIds2.line_second);
		line_thrid = findViewById(ResourceIds2.line_thrid);

		btn_update_creditcardoperation = findViewById(ResourceIds2.btn_update_creditcardoperation);
		et_creditcard_cardNumber_second = findViewById(ResourceIds2.et_creditcard_cardNumber_second);
		lv_payment_creditcard_cvv_tips = findViewById(ResourceIds2.lv_payment_creditcard_cvv_tips);
		btn_update_creditcardoperation_3 = findViewById(ResourceIds2.btn_update_creditcardoperation_3);
		tv_creditcard_cardNum = findViewById(ResourceIds2.tv_creditcard_cardNum);
		tv_creditcard_total_Amount = findViewById(ResourceIds2.tv_creditcard_total_Amount);

		LinkedHashMap<String, String> views = TypeDictionary.getIdentityTypes();
		// The picker is built once here; initListeners attaches positiveButtonClick to it later.
		invoiceNameDataPicker = new WheelPickerDialog(this, "", views);
		invoiceNameDataPicker.create();

		ll_tips_yearormonth_out = findViewById(ResourceIds2.ll_tips_yearormonth_out);
		ll_tips_year = findViewById(ResourceIds2.ll_tips_year);
		ll_tips_month = findViewById(ResourceIds2.ll_tips_month);
		ll_tips_cvv_out = findViewById(ResourceIds2.ll_tips_cvv_out);
		ll_tips_cvv = findViewById(ResourceIds2.ll_tips_cvv);
		ll_tips_cardNumber_out = findViewById(ResourceIds2.ll_tips_cardNumber_out);

		tv_tips_cardNumber = findViewById(ResourceIds2.tv_tips_cardNumber);
		ll_tips_holderName_out = findViewById(ResourceIds2.ll_tips_holderName_out);
		tv_tips_holderName = findViewById(ResourceIds2.tv_tips_holderName);
		tv_tips_month = findViewById(ResourceIds2.tv_tips_month);

		cvv_relative = findViewById(ResourceIds2.cvv_relative);
		cvv_view = findViewById(ResourceIds2.cvv_view);

	}

	private PopupWindow myPopupWindow;

	/**
	 * The background is dimmed before the null check, so tapping again while the popup is already
	 * showing just dims the screen again. myPopupWindow is reset to null whenever the popup is
	 * dismissed, and that reset lets the popup be built again next time.
	 */
	private void showCvvTipsPopup() {
		setBackgroundAlpha(0.5f);
		if (myPopupWindow != null) {
			return;
		}
		// The popup covers the whole window.
		myPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popUView = inflater.inflate(ResourceIdsMain.popup_cvv_tips, null);
		myPopupWindow.setContentView(popUView);
		myPopupWindow.setFocusable(true);
		myPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1.0f);
				myPopupWindow = null;
			}
		});

		myPopupWindow.setAnimationStyle(ExtraResourceIds.popup_animation);
		// Anchors on the first child of the payment layout; with MATCH_PARENT size, Gravity.BOTTOM
		// and zero offsets the popup fills the window.
		View parentView = ((ViewGroup) findViewById(ResourceIds2.payment_creditcard_layout)).getChildAt(0);
		myPopupWindow.showAtLocation(parentView, Gravity.BOTTOM,
				0, 0);

		RelativeLayout container = popUView.findViewById(ResourceIds2.rl_cvv_tips_close);
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss runs the dismiss listener, which already restores the alpha and clears
				// the field.
				myPopupWindow.dismiss();
				setBackgroundAlpha(1.0f);
				myPopupWindow = null;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are parsed before super.init() is called, so ErpOrderId and Amount are set by
		// then.
		setContentView(ResourceIdsMain.activity_payment_credit_card);
		baseTitleBar = findViewById(ResourceIds2.base_title_bar);
		baseTitleBar.setVisibility(View.GONE);
		Intent infoIntent = getIntent();
		String orderId = infoIntent.getStringExtra("ErpOrderId");
		String amount = infoIntent.getStringExtra("Amount");
		if (orderId != null && orderId.length() > 0) {
			ErpOrderId = Integer.parseInt(orderId);
		}
		if (amount != null && amount.length() > 0) {
			Amount = Integer.parseInt(amount);
		}
		super.init();
	}


	@Override
	protected void onDestroy() {
		// Closes an open CVV popup so it is not left showing after the activity is destroyed.
		if (myPopupWindow != null) {
			myPopupWindow.dismiss();
			myPopupWindow = null;
		}
		super.onDestroy();
	}


	public void showCreditCardZjChoose(View view) {
		invoiceNameDataPicker.show(view);
		// Preselects the current IdTypeId after showing the picker; 0 is passed when nothing has
		// been chosen yet.
		invoiceNameDataPicker.selectPrimary(IdTypeId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is consumed and does nothing, so leaving or stepping back goes
		// through btn_tv_goBack. Other keys return false without reaching the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}
}
