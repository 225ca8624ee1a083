/*
 * Runs the bank card payment screen: it shows the amount, the card's last four digits and any
 * offers from the PaymentParamVo passed in as PAY_PARAM, then takes the user through one of two
 * payment paths. When payIntoType is 2, the pay button opens a popup where an SMS code is
 * requested and submitted through PaymentApi; bank ID 132 uses a second pair of send and pay calls
 * there. Otherwise the card is checked for offers unless one is already used, a UnionPay TN is
 * fetched and PayUtils.startPay is called with it; a pay_result extra later handed to
 * onActivityResult ends the screen. Each ending opens PayResultActivity with a PaymentResultVo,
 * state 1 for paid and 2 for failed, then finishes this activity. The flags isSubmitting,
 * canResend, isVerified and isAlternateFlow are shared by the listeners and decide which buttons
 * show and which request is sent.
 */
package com.cynerix.android.view.payment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import payment.PaymentApi;
import scrollContainer.ResultCallback;
import com.cynerix.android.view.common.payment.PayResultActivity;
import com.cynerix.android.view.common.payment.PaymentOrderVo;
import tasks.BackgroundTask;
import tasks.TaskCallback;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.Payment.PaymentDiscountCheckResultVo;
import com.cynerix.android.model.Payment.PaymentInitInfoVo;
import com.cynerix.android.model.Payment.PaymentParamVo;
import com.cynerix.android.model.Payment.PaymentResultVo;
import com.cynerix.android.model.Payment.PaymentSPDBParamInfoVo;
import com.cynerix.android.model.Payment.PaymentSPDBResultPayVo;
import com.cynerix.android.model.Payment.PaymentUnionTnVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.PayUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Two sets of views are in use. initView binds the main screen's views, and showPaymentPopup binds
 * the SMS popup's views into fields such as smsCodeInput, errorLayout and loadingLayout, so any
 * method touching popup views needs a popup to have been shown first. isSubmitting blocks further
 * pay clicks until a failed request or a popup dismissal clears it. canResend is false during the
 * 60-second countdown. isVerified is set when a code request starts and overwritten by its answer.
 * isAlternateFlow moves bank 132 resends from quickPayment to resendDynamicCipher.
 */
public class BankCardPaymentActivity extends BaseActivity<HomeViewModel>  implements View.OnClickListener{
	
	/**返回按钮*/
	private TextView backButton;
	/**银行卡*/
	private TextView bankPayText;
	/**更换银行卡*/
	private TextView changeCardButton;
	/**付款金额*/
	private TextView payAmountText;
	/**使用优惠容器*/
	private LinearLayout preferentialLayout;
	/**立即付款按钮*/
	private Button payButton;
	/**优惠列表*/
	private LinearLayout preferentialListLayout;
	/**银联通信类*/
	private PaymentApi paymentApi;
	/**短信验证码*/
	private EditText smsCodeInput;
	/**倒计时*/
	private TextView countdownText;
	/**重新发送*/
	private TextView resendButton;
	/**确认支付*/
	private TextView confirmButton;
	/**确认（不开放)*/
	private TextView disabledButton;
	/**清空输入按钮*/
	private ImageView clearButton;
	/**支付参数*/
	private PaymentParamVo payParam;
	/**是否正在提交支付信息*/
	private boolean isSubmitting = false;
	/**可以重新发送*/
	private boolean canResend = true;
	/**是否已经校验*/
	private boolean isVerified = false;
	/**已经改变了验证方式*/
	private boolean isAlternateFlow = false;
	/**弹框*/
	private PopupWindow popupWindow;
	/**中间通知框*/
	private LinearLayout noticeLayout;
	/**中间通知框文字*/
	private TextView noticeText;
	/**通知框隐藏计时*/
	private final Handler noticeHandler = new Handler();
	/**错误对话框*/
	private Dialog errorDialog;
	/**错误框*/
	private LinearLayout errorLayout;
	/**出错文字*/
	private TextView errorText;
	/**错误框隐藏计时*/
	private final Handler errorHandler = new Handler();
	/**银行logo*/
	private ImageView bankLogo;
	/**loading进度条 */
	private LinearLayout loadingLayout;
	
	/**
	 * 显示错误框
	 * @param title
	 * @param message
	 */
	private void showErrorDialog(String title, String message) {
		// Only one error dialog is shown at a time; a call while one is visible is dropped along
		// with its title and message.
		if (errorDialog != null && errorDialog.isShowing()) return;
		errorDialog = new Dialog(BankCardPaymentActivity.this, 
				ExtraResourceIds.errorDialogTheme);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View errorView = inflater.inflate(
				ResourceIdsMain.errorDialogLayout, null);
		TextView titleText = (TextView) errorView.findViewById(
				ResourceIds2.errorDialogTitle);
		TextView contentText = (TextView) errorView
				.findViewById(ResourceIds2.errorDialogContent);
		TextView confirmButton = (TextView) errorView.findViewById(
				ResourceIds2.errorDialogConfirm);
		// An empty title hides the title view, while an empty message leaves whatever text the
		// layout gives the content view.
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		} else {
			titleText.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(message)) {
			contentText.setText(message);
		}
		errorDialog.setContentView(errorView);
		errorDialog.show();
		// Confirming dismisses the dialog and finishes the activity without opening a result
		// screen, so every caller of showErrorDialog ends this screen once the user taps confirm.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				errorDialog.dismiss();
				BankCardPaymentActivity.this.finish();
			}
		});
	}
	
	/**发送短信监听*/
	View.OnClickListener sendCodeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// isVerified is set before the request so the confirm button can appear while it is
			// outstanding; the success callback then overwrites it with the answer, and the
			// failure callback shows an error but leaves it true.
			isVerified = true;
			PaymentSPDBParamInfoVo spdbParamInfoVo = new PaymentSPDBParamInfoVo();
			spdbParamInfoVo.setMemberId(sharePreferenceHelper.getString("user_id", ""));
			// The same mobile number is passed to updateMobileState below: when it is non-empty,
			// the disabled button replaces the confirm button until the next edit of the code
			// field re-evaluates them.
			spdbParamInfoVo.setMobileNo(payParam.getMobileNo());
			spdbParamInfoVo.setPayID(payParam.getPayID());
			paymentApi.sendSpdbSmsCode(BankCardPaymentActivity.this, spdbParamInfoVo, new ResultCallback<Boolean>() {
				@Override
				public void callback(Boolean isOk) {
					isVerified = isOk;
					if (!isVerified) {
						showError(getResources().getString(
								AppResourceIds.smsCodeSendFailed));
					}
				}
			}, new ResultCallback<String>() {
				@Override
				public void callback(String error) {
					showError(getResources().getString(
							AppResourceIds.smsCodeSendFailed));
				}
			});
			// 启动倒计时
			setCountdownVisibility(View.GONE);
			// 倒计时判断
			canResend = false;
			// 检查手机状态
			updateMobileState(payParam.getMobileNo());
			// The setCountdownVisibility(GONE) call above must come before canResend is cleared,
			// because setCountdownVisibility returns at once while canResend is false; here it
			// shows the countdown text and hides the resend button. The background task then runs
			// 60 one-second sleeps, posting the prefix plus the seconds left (59, 58 … 0) to the
			// UI thread after each.
			threadHelper.execute(new BackgroundTask() {
				@Override
				public Object doInBackground(Object param) {
					int second = 60;
					while (second > 0) {
						try {
							// An interrupt is only logged and the loop keeps decrementing, so an
							// interrupt does not shorten the countdown.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						second--;
						final int newSecond = second;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// countdownText is read from the field on every tick, so if the
								// popup is reopened during a countdown the ticks land on the
								// newest popup's view.
								countdownText.setText(getResources().getString(
										AppResourceIds.countdownPrefix)
										+ newSecond);
							}
						});
					}
					return null;
				}
			}, null, new TaskCallback() {
				@Override
				public void callback(Object result) {
					// canResend is set back to true before setCountdownVisibility is called; in
					// the other order that call would return early and the resend button would
					// stay hidden.
					canResend = true;
					setCountdownVisibility(View.VISIBLE);
				}
			});
		}
	};
	
	/**支付*/
	View.OnClickListener payListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Confirm action for banks other than 132: the typed SMS code goes out with the card
			// number, amount, points, voucher, bargain and discount data from payParam, the amount
			// wrapped as a BigDecimal.
			PaymentSPDBParamInfoVo spdbParamInfoVo = new PaymentSPDBParamInfoVo();
			spdbParamInfoVo.setAccountNo(payParam.getCardNo());
			spdbParamInfoVo.setMemberId(sharePreferenceHelper.getString("user_id", ""));
			spdbParamInfoVo.setPayType("29");	// 固定的支付类型
			spdbParamInfoVo.setSmsCode(smsCodeInput.getText().toString());
			spdbParamInfoVo.setPayMoney(BigDecimal.valueOf(payParam.getPayMoney()));
			spdbParamInfoVo.setPayID(payParam.getPayID());
			spdbParamInfoVo.setUseingPointCount(payParam.getUsePoint());
			spdbParamInfoVo.setUseingVoucherNo(payParam.getVoucherNo());
			spdbParamInfoVo.setCanUsePoint(payParam.isCanUsePoint());
			spdbParamInfoVo.setCanUseVoucher(payParam.isCanUseVoucher());
			spdbParamInfoVo.setBargainAmount(payParam.getOldBargain());
			spdbParamInfoVo.setPrePayMoney(payParam.getPrePayMoney());
			spdbParamInfoVo.setBounsPay(payParam.getBounsPay());
			spdbParamInfoVo.setDiscountMoney(payParam.getDiscountMoney());
			// The loading overlay sits in the popup and both callbacks hide it again.
			setLoadingVisibility(View.VISIBLE);	
			paymentApi.spdbQuickPaySend(BankCardPaymentActivity.this, spdbParamInfoVo, new ResultCallback<PaymentSPDBResultPayVo>() {
				@Override
				public void callback(PaymentSPDBResultPayVo resultPayVo) {
					setLoadingVisibility(View.GONE);	
					// A null answer is followed by the error callback, which ends the payment.
					if (resultPayVo == null) {
						return;
					}
					// retCode 0 ends in success; -3 means a wrong code and keeps the popup open
					// with an error so the user can retype it; any other code ends in failure.
					if (resultPayVo.getRetCode() == 0) {
						finishWithResult(true);
					} else if (resultPayVo.getRetCode() == -3) {
						showError(getResources().getString(
								AppResourceIds.smsCodeVerifyFailed));
					} else {
						finishWithResult(false);
					}
				}
			}, new ResultCallback<String>() {
				@Override
				public void callback(String error) {
					setLoadingVisibility(View.GONE);	
					finishWithResult(false);
				}
			});
		}
	};
	
	/**重发按钮监听*/
	View.OnClickListener resendCodeListener = new View.OnClickListener() {
		// Resend action used for bank 132 in place of sendCodeListener. It builds the same payment
		// data as smsPayListener, minus the SMS code. The first request goes to quickPayment; once
		// that succeeds, isAlternateFlow turns true and later resends go to resendDynamicCipher.
		@Override
		public void onClick(View v) {
			isVerified = true;
			PaymentSPDBParamInfoVo paymentSPDBParamInfoVo = new PaymentSPDBParamInfoVo();
			paymentSPDBParamInfoVo.setMemberId(sharePreferenceHelper.getString("user_id", ""));
			paymentSPDBParamInfoVo.setPayID(payParam.getPayID());
			paymentSPDBParamInfoVo.setAccountNo(payParam.getCardNo());
			paymentSPDBParamInfoVo.setPayMoney(BigDecimal.valueOf(payParam.getPayMoney()));
			paymentSPDBParamInfoVo.setUseingPointCount(payParam.getUsePoint());
			paymentSPDBParamInfoVo.setUseingVoucherNo(payParam.getVoucherNo());
			paymentSPDBParamInfoVo.setCanUsePoint(payParam.isCanUsePoint());
			paymentSPDBParamInfoVo.setCanUseVoucher(payParam.isCanUseVoucher());
			paymentSPDBParamInfoVo.setBargainAmount(payParam.getOldBargain());
			paymentSPDBParamInfoVo.setPrePayMoney(payParam.getPrePayMoney());
			paymentSPDBParamInfoVo.setBounsPay(payParam.getBounsPay());
			paymentSPDBParamInfoVo.setDiscountMoney(payParam.getDiscountMoney());
			if (!isAlternateFlow) {
				paymentApi.quickPayment(BankCardPaymentActivity.this, paymentSPDBParamInfoVo, new ResultCallback<Boolean>() {
					@Override
					public void callback(Boolean isOk) {
						isVerified = isOk;
						// Only a successful first request switches the flow; a failed one leaves
						// isAlternateFlow false, so the next resend retries quickPayment.
						isAlternateFlow = isOk;
						if (!isVerified) {
							showError(getResources().getString(
									AppResourceIds.smsCodeSendFailed));
						}
					}
				}, new ResultCallback<String>() {
					@Override
					public void callback(String error) {
						showError(getResources().getString(
								AppResourceIds.smsCodeSendFailed));
					}
				});
			} else {
				paymentApi.resendDynamicCipher(BankCardPaymentActivity.this, paymentSPDBParamInfoVo, new ResultCallback<Boolean>() {
					@Override
					public void callback(Boolean isOk) {
						isVerified = isOk;
						if (!isVerified) {
							showError(getResources().getString(
									AppResourceIds.smsCodeSendFailed));
						}
					}
				}, new ResultCallback<String>() {
					@Override
					public void callback(String error) {
						showError(getResources().getString(
								AppResourceIds.smsCodeSendFailed));
					}
				});
			}
			// 启动倒计时
			setCountdownVisibility(View.GONE);
			// 倒计时判断
			canResend = false;
			// 检查手机状态
			updateMobileState(payParam.getMobileNo());
			// Same countdown as in sendCodeListener: 60 one-second steps, after which canResend is
			// set and the resend button returns.
			threadHelper.execute(new BackgroundTask() {
				@Override
				public Object doInBackground(Object param) {
					int second = 60;
					while (second > 0) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						second--;
						final int newSecond = second;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								countdownText.setText(getResources().getString(
										AppResourceIds.countdownPrefix)
										+ newSecond);
							}
						});
					}
					return null;
				}
			}, null, new TaskCallback() {
				@Override
				public void callback(Object result) {
					canResend = true;
					setCountdownVisibility(View.VISIBLE);
				}
			});
		}
	};
	
	/**短信支付*/
	View.OnClickListener smsPayListener = new View.OnClickListener() {
		// Confirm action for bank 132. Unlike payListener it sends no pay type and treats a null
		// answer as failure. It succeeds only when retCode is 0 and resultData is true, and it
		// reads retCode 1, not -3, as a wrong SMS code.
		@Override
		public void onClick(View v) {
			PaymentSPDBParamInfoVo spdbParamInfoVo = new PaymentSPDBParamInfoVo();
			spdbParamInfoVo.setAccountNo(payParam.getCardNo());
			spdbParamInfoVo.setMemberId(sharePreferenceHelper.getString("user_id", ""));
			spdbParamInfoVo.setSmsCode(smsCodeInput.getText().toString());
			spdbParamInfoVo.setPayMoney(BigDecimal.valueOf(payParam.getPayMoney()));
			spdbParamInfoVo.setPayID(payParam.getPayID());
			spdbParamInfoVo.setUseingPointCount(payParam.getUsePoint());
			spdbParamInfoVo.setUseingVoucherNo(payParam.getVoucherNo());
			spdbParamInfoVo.setCanUsePoint(payParam.isCanUsePoint());
			spdbParamInfoVo.setCanUseVoucher(payParam.isCanUseVoucher());
			spdbParamInfoVo.setBargainAmount(payParam.getOldBargain());
			spdbParamInfoVo.setPrePayMoney(payParam.getPrePayMoney());
			spdbParamInfoVo.setBounsPay(payParam.getBounsPay());
			spdbParamInfoVo.setDiscountMoney(payParam.getDiscountMoney());
			setLoadingVisibility(View.VISIBLE);	
			paymentApi.quickPaymentWithSms(BankCardPaymentActivity.this, spdbParamInfoVo, new ResultCallback<PaymentSPDBResultPayVo>() {
				@Override
				public void callback(PaymentSPDBResultPayVo spdbResultPayVo) {
					setLoadingVisibility(View.GONE);	
					if (spdbResultPayVo == null) {
						finishWithResult(false);
					} else if (spdbResultPayVo.getRetCode() == 0 && spdbResultPayVo.isResultData()) {
						finishWithResult(true);
					} else if (spdbResultPayVo.getRetCode() == 1) {
						showError(getResources().getString(
								AppResourceIds.smsCodeVerifyFailed));
					} else {
						finishWithResult(false);
					}
				}
			}, new ResultCallback<String>() {
				@Override
				public void callback(String error) {
					setLoadingVisibility(View.GONE);	
					finishWithResult(false);
				}
			});
		}
	};
	
	
	/**输入框监听*/
	TextWatcher smsTextWatcher = new TextWatcher() {
		// 输入框的输入状态
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		// 输入框即将改变的状态
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		// 输入框改变之后的状态
		@Override
		public void afterTextChanged(Editable s) {
			// The clear button shows only while the code field holds text.
			if (!smsCodeInput.getText().toString().equals("")) {
				clearButton.setVisibility(View.VISIBLE);
			} else {
				clearButton.setVisibility(View.GONE);
			}
			// An empty field shows the disabled button directly; a non-empty one defers to
			// updateSubmitButtons, which also requires isVerified.
			if (smsCodeInput.getText().toString().equals("")) {
				disabledButton.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.GONE);
			} else {
				updateSubmitButtons(View.VISIBLE);
			}
		}
	};
	
	/**
	 * 检查卡号优惠
	 */
	private void checkCardNumberPreferential() {
		// Asks the server whether the card number qualifies for offers. Only successFlag 1 goes on
		// to fetch a UnionPay TN, using a fresh PaymentApi and the same fields onClick builds when
		// an offer is already used. Flags -1 to -4 open error dialogs that finish the screen when
		// confirmed, and other values match no case.
		paymentApi.getCardNumberPreferentialInfo(this, payParam.getCardNo(), payParam, new ResultCallback<PaymentDiscountCheckResultVo>() {
			@Override
			public void callback(
					PaymentDiscountCheckResultVo resultVo) {
				switch (resultVo.getSuccessFlag()) {
				case 1:
					PaymentInitInfoVo paymentInitInfoVo = new PaymentInitInfoVo();
					paymentInitInfoVo.setPayCost(
							BigDecimal.valueOf(payParam.getPayMoney()));
					paymentInitInfoVo.setBounsPay(payParam.getBounsPay());
					paymentInitInfoVo.setDiscountMoney(payParam.getDiscountMoney());
					paymentInitInfoVo.setUseingPointCount(payParam.getUsePoint());
					paymentInitInfoVo.setUseingVoucherNo(payParam.getVoucherNo());
					paymentInitInfoVo.setPayId(payParam.getPayID());
					paymentInitInfoVo.setBankId(payParam.getBankID());
					paymentInitInfoVo.setBankName(payParam.getBankName());
					paymentInitInfoVo.setBargainAmount(payParam.getOldBargain());
					paymentInitInfoVo.setCanUsePoint(payParam.isCanUsePoint());
					paymentInitInfoVo.setCanUseVoucher(payParam.isCanUseVoucher());
					PaymentApi api = new PaymentApi(BankCardPaymentActivity.this);
					api.getUnionPayTn(BankCardPaymentActivity.this, 
							paymentInitInfoVo, payParam, new ResultCallback<PaymentUnionTnVo>() {
						@Override
						public void callback(
								PaymentUnionTnVo paymentUnionTnVo) {
							onUnionTnReceived(paymentUnionTnVo);
						}
					}, new ResultCallback<String>() {
						@Override
						public void callback(String returnMsg) {
							// A failed TN request shows the returned message and clears
							// isSubmitting so another pay click is accepted.
							showErrorDialog("", returnMsg);
							isSubmitting = false;
						}
					});
					break;
				case -1:
					showErrorDialog(getResources().getString(AppResourceIds.discountCheckFailedTitle),
							getResources().getString(AppResourceIds.discountCheckFailedMessage));
					break;
				case -2:
					showErrorDialog(getResources().getString(AppResourceIds.discountRejectedTitle),
							getResources().getString(AppResourceIds.discountRejectedMessage));
					break;
				case -3:
					showErrorDialog(getResources().getString(AppResourceIds.discountUnavailableTitle),
							getResources().getString(AppResourceIds.discountUnavailableMessage));
					break;
				case -4:
					// Unlike the other failure cases, -4 shows the server's own error text as the
					// message.
					showErrorDialog(getResources().getString(AppResourceIds.discountCheckFailedTitle),
							resultVo.getErrorInfo());
					break;
				}
			}
		}, new ResultCallback<String>() {
			@Override
			public void callback(String resultString) {
				// A null message makes showNoticeMessage fall back to the default error text in
				// the main screen's notice bar.
				showNoticeMessage(null);
				isSubmitting = false;
				
			}
		});
	}
	
	/**
	 * 验证手机状态
	 * @param mobileState 状态
	 */
	private void updateMobileState(String mobileState) {	
		// A non-empty number passes GONE, which makes updateSubmitButtons show the disabled button
		// whatever its other checks say; an empty one passes VISIBLE and lets those checks decide.
		if (android.text.TextUtils.isEmpty(mobileState)) {
			updateSubmitButtons(View.VISIBLE);	
		} else {
			updateSubmitButtons(View.GONE);	
		}
	}
	
	private String formatAmount(int amount) {
		// The pattern gives two decimals on the whole number passed in: 80 becomes "80.00" and -5
		// becomes "-5.00".
		DecimalFormat df = new DecimalFormat("0.00");
    	return df.format(amount);
    }

	
	/**
	 * 完成当前界面
	 * @param result
	 */
	private void finishWithResult(boolean result) {
		// Both outcomes open PayResultActivity; state 1 means paid and carries the order details,
		// state 2 means failed and carries the order number, the amount and the pay order that
		// "pay again" opens.
		if (result) {
			// The success result carries order, bank, booking time, product and discount data for
			// the result screen, with the amount set both as a price string and as numeric order
			// money.
			PaymentResultVo paymentResultVo = new PaymentResultVo();
			paymentResultVo.setOrderPayState(1);
			paymentResultVo.setOrderNum(payParam.getOrderNo());
			paymentResultVo.setBankCode(String.valueOf(payParam.getBankID()));
			paymentResultVo.setBookingTime(payParam.getOrderTime());
			paymentResultVo.setOrderPayPrice(String.valueOf(payParam.getPayMoney()));
			paymentResultVo.setOrderType(payParam.getOrderType());
			paymentResultVo.setOrderSubType(payParam.getOrderSubType());
			paymentResultVo.setOrderMoney(payParam.getPayMoney());
			paymentResultVo.setBouns(payParam.getBounsPay());
			paymentResultVo.setDiscountMoney(payParam.getDiscountMoney());
			paymentResultVo.setProductName(payParam.getProductName());
			paymentResultVo.setProductType(payParam.getProductType());
			paymentResultVo.setConfirmType(payParam.getConfirmType());
			Intent intent = new Intent(this,PayResultActivity.class);
			intent.putExtra("Pay_result_vo", paymentResultVo);
			this.startActivity(intent);
		} else {
			// The failure result holds only the state, order number and price, plus a
			// PaymentOrderVo with the pay ID and sub-order ID.
			PaymentResultVo paymentResultVo = new PaymentResultVo();
			paymentResultVo.setOrderPayState(2);
			paymentResultVo.setOrderNum(payParam.getOrderNo());
			paymentResultVo.setOrderPayPrice(String.valueOf(payParam.getPayMoney()));
			PaymentOrderVo paymentOrderVo = new PaymentOrderVo();
			paymentOrderVo.setPayID(payParam.getPayID());
			paymentOrderVo.setOrderID(payParam.getSubOrderId());
			paymentResultVo.setPaymentOrderVo(paymentOrderVo);
			Intent intent = new Intent(this,PayResultActivity.class);
			intent.putExtra("Pay_result_vo", paymentResultVo);
			this.startActivity(intent);
		}
		// The activity finishes after starting the result screen in both branches, so going back
		// from the result screen does not return here.
		BankCardPaymentActivity.this.finish();
	}

	private void hideProgress(int value) {
	}
	
	/**
	 * Only GONE and VISIBLE are acted on; INVISIBLE or any other value leaves the overlay as it
	 * is. loadingLayout is bound in showPaymentPopup, so this needs a popup to have been shown.
	 */
	private void setLoadingVisibility(int value){
		switch (value) {
		case View.GONE:
			loadingLayout.setVisibility(View.GONE);
			break;
		case View.VISIBLE:
			loadingLayout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * 更新按钮
	 * @param value
	 */
	private void updateSubmitButtons(int value) {
		// The confirm button replaces the disabled one only when all three hold: VISIBLE was asked
		// for, a code request has been made and not answered false, and the code field is not
		// empty. Any other mix shows the disabled button.
		if (value == View.VISIBLE && isVerified && 
				!smsCodeInput.getText().toString().equals("")) {
			disabledButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			disabledButton.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置倒数时计时
	 * @param value
	 */
	private void setCountdownVisibility(int value) {
		// Returns at once while canResend is false. That is why the send listeners call this
		// before clearing the flag, and the countdown callback calls it after setting the flag.
		if (!canResend) return;
		// The text is reset first. VISIBLE means a countdown has ended and shows the resend
		// button; GONE means one is starting and shows the countdown text.
		countdownText.setText(getResources().getString(
				AppResourceIds.countdownResetText));
		if (value == View.VISIBLE) {
			countdownText.setVisibility(View.GONE);
			resendButton.setVisibility(View.VISIBLE);
		} else {
			countdownText.setVisibility(View.VISIBLE);
			resendButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示输入框错误信息
	 * @param message 信息
	 */
	private void showNoticeMessage(String message) {
		// Each call posts its hide after 3000 ms and cancels an earlier pending hide, so each
		// message stays for its own 3 seconds.
		noticeHandler.removeCallbacksAndMessages(null);
		if (!TextUtils.isEmpty(message)) {
			noticeText.setText(message);
		} else {
			noticeText.setText(getResources().getString(AppResourceIds.defaultErrorMessage));
		}
		setNoticeVisibility(View.VISIBLE);
		noticeHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setNoticeVisibility(View.GONE);
			}
		}, 3000);
	}
	
	/**
	 * 显示错误框
	 * @param message 信息
	 */
	private void showError(String message) {
		// Same timing as showNoticeMessage, but for the error bar inside the popup, so errorLayout
		// and errorText must already be bound by showPaymentPopup. Each call cancels the pending
		// hide and restarts the 3000 ms.
		errorHandler.removeCallbacksAndMessages(null);
		if (!TextUtils.isEmpty(message)) {
			errorText.setText(message);
		} else {
			errorText.setText(getResources().getString(AppResourceIds.defaultErrorMessage));
		}
		setErrorVisibility(View.VISIBLE);
		errorHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setErrorVisibility(View.GONE);
			}
		}, 3000);
	}
	
	/**
	 * 获取unionPayTn完成
	 * @param paymentUnionTnVo
	 */
	public void onUnionTnReceived(PaymentUnionTnVo paymentUnionTnVo) {
		// 跳入银联界面
		hideProgress(View.GONE);
		// A null TN shows an error dialog, which finishes the screen once confirmed. A non-null
		// one is handed to PayUtils.startPay, and this screen stays open.
		if (paymentUnionTnVo != null) {
			PayUtils.startPay(this, paymentUnionTnVo.getUnionPayTn());
		} else {
			showErrorDialog("", getResources().getString(AppResourceIds.unionTnFailed));
		}
	}
	
	/**
	 * 显示输入的弹框
	 */
	public void showPaymentPopup() {
		// Dims the window to half alpha; the dismiss listener below restores it to 1.0.
		setWindowAlpha(0.5f);
		// 创建并显示PopupWindow
		LayoutInflater inflater = (LayoutInflater) getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);	
		View popupView = inflater.inflate(
				ResourceIdsMain.paymentPopupLayout, null);
		View closedZone = popupView.findViewById(
				ResourceIds2.popupClosedZone);
		// The popup's views are bound to fields again on each call, replacing any from an earlier
		// popup, so listener, error and countdown code work on the popup now showing.
		smsCodeInput = (EditText) popupView.findViewById(
				ResourceIds2.smsCodeInput);
		countdownText = (TextView) popupView.findViewById(
				ResourceIds2.countdownText);
		resendButton = (TextView) popupView.findViewById(
				ResourceIds2.resendButton);
		// If a countdown from an earlier popup is still running, the new popup starts with the
		// countdown text in place of the resend button.
		if (!canResend) {
			countdownText.setVisibility(View.VISIBLE);
			resendButton.setVisibility(View.GONE);
		}
		confirmButton = (TextView) popupView.findViewById(
				ResourceIds2.confirmButton);
		disabledButton = (TextView) popupView.findViewById(
				ResourceIds2.disabledButton);
		clearButton = (ImageView) popupView.findViewById(ResourceIds2.clearButton);
		errorLayout = (LinearLayout) popupView.findViewById(
				ResourceIds2.errorLayout);
		errorText = (TextView) popupView.findViewById(
				ResourceIds2.errorText);
		bankLogo = (ImageView) popupView.findViewById(
				ResourceIds2.bankLogo);
		loadingLayout = (LinearLayout)popupView.findViewById(ResourceIds2.loadingLayout);
		Glide.with(this).load(ResourceIds.bankLogoImage).into(bankLogo);
		clearButton.setOnClickListener(this);
		smsCodeInput.addTextChangedListener(smsTextWatcher);
		// Bank ID 132 gets the quickPayment/resendDynamicCipher resend and the quickPaymentWithSms
		// confirm. Every other bank gets sendSpdbSmsCode and spdbQuickPaySend.
		if ("132".equals(String.valueOf(payParam.getBankID()))) {
			resendButton.setOnClickListener(resendCodeListener);
			confirmButton.setOnClickListener(smsPayListener);
		} else {
			resendButton.setOnClickListener(sendCodeListener);
			confirmButton.setOnClickListener(payListener);
		}
		// A popup still showing is dismissed before the field is replaced, which also runs that
		// popup's dismiss listener.
		if (popupWindow != null) popupWindow.dismiss();
		// The popup fills the screen and is focusable so the code field can take keyboard input.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT, true); 
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
		// Taps on the closed zone, and on popLayout below, dismiss the popup.
		closedZone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		// 设置动画
		popupWindow.setAnimationStyle(ExtraResourceIds.popupAnimation);
		RelativeLayout bottomLayout = (RelativeLayout) popupView
				.findViewById(ResourceIds2.bottomLayout);
		LinearLayout popLayout = (LinearLayout)popupView.findViewById(ResourceIds2.popLayout);
		popLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		// 设置layout在PopupWindow中显示的位置
		popupWindow.showAtLocation(bottomLayout, Gravity.CENTER, 0, 0); 
		// Whatever closes the popup clears isSubmitting, so the pay button can open it again, and
		// restores the window alpha.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				isSubmitting = false;
				setWindowAlpha(1.0f);
			}
		});
	}
	
	/**
	 * 设置中间通知框
	 * @param value 参数
	 */
	public void setNoticeVisibility(final int value) {
		// Fading in starts at alpha 0 and ends at 0.95 over 300 ms. setListener(null) removes the
		// listener the hide branch installs on the view's animator, so it does not run at the end
		// of this fade-in and set the bar GONE again.
		if (value == View.VISIBLE) {
			noticeLayout.setAlpha(0);
			noticeLayout.setVisibility(value);
			noticeLayout.animate()
					.alpha(0.95f)
					.setDuration(300)
					.setListener(null);
		} else {
			// Hiding fades to 0 over 300 ms and sets the visibility only when the fade ends, so
			// the bar stays laid out while it fades.
			noticeLayout.animate()
					.alpha(0)
					.setDuration(300)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							noticeLayout.setVisibility(value);
						}
					});
		}

	}
	
	/**
	 * 设置错误框
	 * @param value 参数
	 */
	public void setErrorVisibility(final int value) {
		// Same fade-in and fade-out as setNoticeVisibility, applied to the popup's error bar.
		if (value == View.VISIBLE) {
			errorLayout.setAlpha(0);
			errorLayout.setVisibility(value);
			errorLayout.animate()
					.alpha(0.95f)
					.setDuration(300)
					.setListener(null);
		} else {
			errorLayout.animate()
					.alpha(0)
					.setDuration(300)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							errorLayout.setVisibility(value);
						}
					});
		}
	}
	
	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		// PAY_PARAM is the serialized PaymentParamVo put in the intent by the caller; every later
		// method reads payParam.
		payParam = (PaymentParamVo) this.getIntent()
				.getSerializableExtra("PAY_PARAM");
		// Pay-into type 2 is the SMS popup path in onClick, and there the change-card button is
		// hidden.
		if (payParam.getPayIntoType() == 2) {
			// 隐藏更换银行卡的按钮
			changeCardButton.setVisibility(View.GONE);
		} else {
			changeCardButton.setVisibility(View.VISIBLE);
		}
		if (payParam!=null){
			// When isHrefPay is set and pay money is below the integer part of the pre-pay money,
			// pay money is shown as is. Otherwise the discount is subtracted: pay money 100 with
			// discount 20 shows "80.00".
			if (payParam.isHrefPay() && payParam.getPayMoney() <payParam.getPrePayMoney().intValue() ){
				payAmountText.setText(formatAmount(payParam.getPayMoney())+"");
			}else {
				payAmountText.setText(formatAmount(payParam.getPayMoney()
						- payParam.getDiscountMoney()));
			}

			// 设置银行卡后4位
			String cardNo = payParam.getCardNo();
			// The last four characters of the card number are shown; "6222000011112233" gives
			// "2233". The card number needs at least four characters, or substring throws.
			String cardNoStr = cardNo.substring(cardNo.length() - 4,
					cardNo.length());
			bankPayText.setText("使用" + payParam.getBankName() + "(" + cardNoStr
					+ ")付款");
			List<String> preferentialList = payParam.getPreferential();
			if (preferentialList != null && preferentialList.size() != 0) {
				// One inflated item per offer string is added in list order, and the offer section
				// shows only when the list has entries.
				for (int i = 0; i < preferentialList.size(); i++) {
					View itemView = View.inflate(this,
							ResourceIdsMain.preferentialItemLayout, null);
					TextView textView = (TextView) itemView
							.findViewById(ResourceIds2.preferentialItemText);
					textView.setText(preferentialList.get(i));
					preferentialListLayout.addView(itemView);
				}
				preferentialLayout.setVisibility(View.VISIBLE);
			} else {
				preferentialLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void initView() {
		// Only the main screen's views are bound here, the popup's being bound in
		// showPaymentPopup. noticeLayout belongs to this screen, so showNoticeMessage works
		// without a popup.
		backButton = (TextView) findViewById(ResourceIds2.backButton);
		bankPayText = (TextView) findViewById(ResourceIds2.bankPayText);
		changeCardButton = (TextView) findViewById(ResourceIds2.changeCardButton);
		payAmountText = (TextView) findViewById(ResourceIds2.payAmountText);
		preferentialLayout = (LinearLayout) findViewById(ResourceIds2.preferentialLayout);
		payButton = (Button) findViewById(ResourceIds2.payButton);
		preferentialListLayout = (LinearLayout) findViewById(ResourceIds2.preferentialListLayout);
		noticeLayout = (LinearLayout) findViewById(ResourceIds2.noticeLayout);
		noticeText = (TextView) findViewById(ResourceIds2.noticeText);
		backButton.setOnClickListener(this);
		changeCardButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}
	

	/**
	 * 接收支付结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Any "pay_result" other than "success", in any letter case, counts as a failure, and a
			// missing value (or no extras at all) leaves the screen open.
			String str = data.getExtras() == null ? null : data.getExtras().getString("pay_result");
			if (str != null) {
				if (str.equalsIgnoreCase("success")) {
					// The success result carries more than finishWithResult's does: coupon amount,
					// point amount and product ID as well.
					PaymentResultVo paymentResultVo = new PaymentResultVo();
					paymentResultVo.setOrderPayState(1);
					paymentResultVo.setOrderNum(payParam.getOrderNo());
					paymentResultVo.setBankCode(String.valueOf(payParam.getBankID()));
					paymentResultVo.setBookingTime(payParam.getOrderTime());
					paymentResultVo.setOrderPayPrice(String.valueOf(payParam.getPayMoney()));
					paymentResultVo.setOrderMoney(payParam.getPayMoney());
					paymentResultVo.setBouns(payParam.getBounsPay());
					paymentResultVo.setDiscountMoney(payParam.getDiscountMoney());
					paymentResultVo.setOrderType(payParam.getOrderType());//订单类型
					paymentResultVo.setOrderSubType(payParam.getOrderSubType());//订单子类型
					paymentResultVo.setDiscountAmount(payParam.getDiscountAmount());//优惠券金额
					paymentResultVo.setPointAmount(payParam.getPointAmount());//积分抵用金额
					paymentResultVo.setProductId(payParam.getProductId());
					paymentResultVo.setProductName(payParam.getProductName());
					paymentResultVo.setProductType(payParam.getProductType()+"");
					paymentResultVo.setConfirmType(payParam.getConfirmType());
					Intent intent = new Intent(this,PayResultActivity.class);
					intent.putExtra("Pay_result_vo", paymentResultVo);
					this.startActivity(intent);
				}else{
					// The failure result holds only the state and order number, without the price
					// and pay order that finishWithResult(false) adds.
					PaymentResultVo paymentResultVo= new PaymentResultVo();
					paymentResultVo.setOrderPayState(2);
					paymentResultVo.setOrderNum(payParam.getOrderNo());
					Intent intent = new Intent(this,PayResultActivity.class);
					intent.putExtra("Pay_result_vo", paymentResultVo);
					this.startActivity(intent);
				}
				BankCardPaymentActivity.this.finish();
			}
		}

	}

	@Override
	public void onClick(View view) {
		// Back finishes the activity with no result screen.
		if (view == backButton) {
			this.finish();
		} else if (view == changeCardButton) {
			// Changing card hands the same payParam to PaymentCheckCardNoActivity and closes this
			// screen.
			Intent intent = new Intent(this, PaymentCheckCardNoActivity.class);
			intent.putExtra("PAY_PARAM", payParam);
			startActivity(intent);
			BankCardPaymentActivity.this.finish();
		} else if (view == payButton) {
			// isSubmitting keeps repeat clicks from starting a second flow. It is cleared by a
			// failed TN or offer-check request and by dismissing the popup.
			if (!isSubmitting) {
				isSubmitting = true;
				if (payParam.getPayIntoType() == 2) {
					showPaymentPopup();
				} else {
					// When an offer has already been used, the card check is skipped and the TN is
					// fetched directly, with the same fields checkCardNumberPreferential sends
					// after a successful check.
					if (!payParam.isHasUsedPreferential()) {
						checkCardNumberPreferential();
					} else {
						PaymentInitInfoVo paymentInitInfoVo = new PaymentInitInfoVo();
						paymentInitInfoVo.setPayCost(BigDecimal.valueOf(payParam
								.getPayMoney()));
						paymentInitInfoVo.setBounsPay(payParam.getBounsPay());
						paymentInitInfoVo.setDiscountMoney(payParam.getDiscountMoney());
						paymentInitInfoVo.setUseingPointCount(payParam.getUsePoint());
						paymentInitInfoVo
								.setUseingVoucherNo(payParam.getVoucherNo());
						paymentInitInfoVo.setPayId(payParam.getPayID());
						paymentInitInfoVo.setBankId(payParam.getBankID());
						paymentInitInfoVo.setBankName(payParam.getBankName());
						paymentInitInfoVo.setBargainAmount(payParam
								.getOldBargain());
						paymentInitInfoVo.setCanUsePoint(payParam.isCanUsePoint());
						paymentInitInfoVo.setCanUseVoucher(payParam
								.isCanUseVoucher());
						PaymentApi api = new PaymentApi(this);
						api.getUnionPayTn(this, paymentInitInfoVo, payParam,
								new ResultCallback<PaymentUnionTnVo>() {
									@Override
									public void callback(
											PaymentUnionTnVo paymentUnionTnVo) {
										onUnionTnReceived(paymentUnionTnVo);
									}
								}, new ResultCallback<String>() {
									@Override
									public void callback(String returnMsg) {
										showErrorDialog("", returnMsg);
										isSubmitting = false;
									}
								});
					}
				}
			}
		}else if (view == clearButton) {
			// Clearing the text triggers smsTextWatcher, which also hides the clear button and
			// shows the disabled button.
			smsCodeInput.setText("");
			view.setVisibility(View.GONE);
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById lookup on this activity.
		setContentView(ResourceIdsMain.bankCardPaymentLayout);
		// paymentApi is created here, before initPage, so it exists for every later click handler.
		paymentApi = new PaymentApi(this);
		// baseTitleBar comes from BaseActivity; this screen hides it and uses its own back button
		// bound in initView.
		baseTitleBar.setVisibility(View.GONE);
		initPage();
	}
	
}
