/*
 * Collects a bank card number, account name and ID card number, and sends them with the stored
 * member id and mobile number to verifyKjQyInfo. A reply of retCode 0 with result data opens a
 * popup for an SMS code. A reply of retCode 1 with result data goes straight on to
 * BankCardPaymentActivity. In the popup, the resend button calls sendSpdbValidCode and starts a
 * 60-second countdown, and the confirm button calls openAccountKjzf and moves on when it succeeds.
 * The flags canResend and isBindSuccess are shared by the popup handlers, the watchers and the
 * helper methods, and together they decide which buttons are shown. The popup's view fields are
 * only set inside showSmsPopup, so code that uses them relies on the popup having been built
 * first.
 */
package com.cynerix.android.view.payment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import payment.PaymentApi;
import scrollContainer.ResultCallback;
import app.common.PreferenceStore;
import tasks.BackgroundTask;
import tasks.TaskCallback;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.model.Payment.PaymentParamVo;
import com.cynerix.android.model.Payment.PaymentSPDBParamInfoVo;
import com.cynerix.android.model.Payment.PaymentSPDBResultOpenVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.bumptech.glide.Glide;

/**  
 * @ClassName: PaymentRelationCardNoActivity  
 * @Description: 快捷支付-输入关联卡号
 */ 
public class PaymentRelationCardNoActivity extends BaseActivity<HomeViewModel> implements OnClickListener{
	private boolean isSubmitting=false;
	private String pendingText="";
	protected PreferenceStore preferenceStore;
	private LinearLayout errorLayout;
	private TextView errorMessageText;
	private EditText cardNoInput;
	private ImageView clearCardNoButton;
	private EditText accountNameInput;
	private ImageView clearNameButton;
	private EditText idCardInput;
	private ImageView clearIdButton;
	private PopupWindow smsPopupWindow;
	private EditText smsCodeInput;
	private TextView countdownText;
	/**
	 * Cleared for the length of a countdown and set again when it ends; the resend click and
	 * applyCountdownState both check it.
	 */
	private boolean canResend=true;
	private TextView resendButton;
	private TextView confirmButton;
	/**
	 * Greyed copy of the confirm button; applyConfirmState shows exactly one of the two.
	 */
	private TextView disabledConfirmButton;
	private ImageView popupCloseButton;
	private LinearLayout smsPopupLayout;
	private TextView smsErrorText;
	private LinearLayout loadingLayout;
	private TextView backView;
	private ImageView headerImage;
	private TextView bindButton;
	private LinearLayout progressLayout;
	private TextView submitHintView;
	/**
	 * Owns every network call made here; both callbacks of each call switch the loading views back
	 * off.
	 */
	private PaymentApi paymentService;
	private PaymentParamVo paymentParams;
	private ImageView popupImage;
	private TextView googleView;
	private TextView googleView2;
	/**
	 * Set optimistically when a code is requested, then overwritten by the send result; the
	 * confirm button is enabled only while it is true.
	 */
	private boolean isBindSuccess=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIdsMain.activityPaymentRelationCardNo);
		// Created before any click can reach the bind or popup handlers, which all go through it.
		paymentService = new PaymentApi(this);

		baseTitleBar.setVisibility(View.GONE);
		preferenceStore = new PreferenceStore(this);
		initPage();

	}

	@Override
	public void initViews() {
		// The field names of the bound views stand as they are: googleView shows the agreement
		// text and googleView2 shows the mobile number, which later feeds both requests.
		backView = (TextView) findViewById(ResourceIds2.backText);
		bindButton = (TextView) findViewById(ResourceIds2.bindButton);
		// Stands in for the bind button while any required field is empty; paymentInputWatcher
		// swaps the two.
		submitHintView = (TextView) findViewById(ResourceIds2.bindButtonDisabled);
		errorLayout = (LinearLayout) findViewById(ResourceIds2.errorLayout);
		errorMessageText = (TextView) findViewById(ResourceIds2.errorMessage);
		headerImage = (ImageView) findViewById(ResourceIds2.headerImage);
		progressLayout = (LinearLayout) findViewById(ResourceIds2.progressLayout);
		clearNameButton = (ImageView) findViewById(ResourceIds2.clearNameButton);
		clearIdButton = (ImageView) findViewById(ResourceIds2.clearIdButton);
		accountNameInput = (EditText) findViewById(ResourceIds2.accountNameInput);
		idCardInput = (EditText) findViewById(ResourceIds2.idCardInput);
		googleView = (TextView) findViewById(ResourceIds2.agreementText);
		googleView2 = (TextView) findViewById(ResourceIds2.mobileText);
		clearCardNoButton = (ImageView) findViewById(ResourceIds2.clearCardNoButton);
		cardNoInput = (EditText) findViewById(ResourceIds2.cardNoInput);
	}

	@Override
	public void initData() {
		// The header image and the popup's loading image both show the same loading resource
		// through Glide.
		Glide.with(this).load(ResourceIds.loading).into(headerImage);
		
		// The launching intent must carry a PaymentParamVo under "PAY_PARAM", because the card
		// number is prefilled from it and goToBankCardPayment later passes the same object on.
		this.paymentParams = (PaymentParamVo) getIntent().getSerializableExtra("PAY_PARAM");
		cardNoInput.setText(this.paymentParams.getCardNo());
		// The stored phone is read under the key "uesr_phone" exactly as written. When it is
		// missing, the field stays empty and shows a hint instead, which keeps the bind button
		// disabled.
		String phoneStr = preferenceStore.getString2("uesr_phone", "");
		if (!TextUtils.isEmpty(phoneStr)) {
			googleView2.setText(phoneStr);
			googleView2.setHint("");
		}else{
			googleView2.setText("");
			googleView2.setHint(getResources().getString(AppResourceIds.mobileHint));
		}

		backView.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		clearNameButton.setOnClickListener(this);
		clearIdButton.setOnClickListener(this);
		clearCardNoButton.setOnClickListener(this);

		// One watcher serves all three inputs and checks every field again on each change, so the
		// order of edits does not matter.
		accountNameInput.addTextChangedListener(paymentInputWatcher);
		idCardInput.addTextChangedListener(paymentInputWatcher);
		cardNoInput.addTextChangedListener(paymentInputWatcher);
		String fullText = getString(AppResourceIds.agreementText);
		String linkText = getString(AppResourceIds.agreementLinkText);
		// The link is taken to be the tail of the full text. For example, a 20-character text
		// whose link text is 4 characters long gets spans over 16..20.
		int highlightStart = fullText.length() - linkText.length();
		int highlightEnd = fullText.length();

		SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
		builder.setSpan(
				new ForegroundColorSpan(getResources().getColor(ColorOrDimenIds.agreementLink)),
				highlightStart, highlightEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new AgreementLinkSpan(),
				highlightStart, highlightEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		googleView.setText(builder);
		// Without LinkMovementMethod the ClickableSpan would not receive taps.
		googleView.setMovementMethod(LinkMovementMethod.getInstance());

	}

	/**
	 * Makes the agreement link clickable; tapping it opens the agreement page in
	 * OldWapTempActivity through the "url" extra.
	 */
	private class AgreementLinkSpan extends ClickableSpan {


		@Override
		public void onClick(View view) {
			Intent intent = new Intent(PaymentRelationCardNoActivity.this, OldWapTempActivity.class);
			intent.putExtra("url", "http://m.travel.example/pfxy/index.html");
			startActivity(intent);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Removes the usual underline, so the link is marked only by the colour span applied
			// next to it.
			ds.setUnderlineText(false);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == backView) {
			finish();
		} else if (view == bindButton) {
			// The ID number is checked on the device first; only a passing number shows the
			// progress overlay and sends the request.
			if (validateIdCard(idCardInput.getText().toString())) {
				applyProgressVisibility(View.VISIBLE);
				final PaymentSPDBParamInfoVo spdbParamInfo = new PaymentSPDBParamInfoVo();
				spdbParamInfo.setAccountNo(cardNoInput.getText().toString());
				spdbParamInfo.setMemberId(preferenceStore.getString2("user_id", ""));
				spdbParamInfo.setMobileNo(googleView2.getText().toString());
				spdbParamInfo.setIdCardNo(idCardInput.getText().toString());
				spdbParamInfo.setAccountName(accountNameInput.getText().toString());
				// Every request built in this activity uses the pay type "29".
				spdbParamInfo.setPayType("29");
				paymentService.verifyKjQyInfo(this, spdbParamInfo, new ResultCallback<PaymentSPDBResultOpenVo>() {
					@Override
					public void callback(PaymentSPDBResultOpenVo aBoolean) {
						// The progress overlay is hidden before any branch runs, so it never stays
						// on after a reply.
						applyProgressVisibility(View.GONE);
						if(aBoolean==null){
							showErrorToast(getResources().getString(AppResourceIds.verifyFailed));
							return;
						}
						// Only retCode 0 or 1 together with result data counts as success. A null
						// reply, any other code, or false result data all show the same
						// verify-failed message.
						if(aBoolean.getRetCode()==0 && aBoolean.isResultData()){
							showSmsPopup();
						}else if (aBoolean.getRetCode()==1  && aBoolean.isResultData()) {
							// Skips SMS confirmation and moves on with pay-into type 2, the same
							// type used after a successful SMS confirmation.
							goToBankCardPayment(2);
						}else{
							showErrorToast(getResources().getString(AppResourceIds.verifyFailed));
						}
					}
				}, new ResultCallback<String>() {
					@Override
					public void callback(String arg0) {
						applyProgressVisibility(View.GONE);
						showErrorToast(getResources().getString(AppResourceIds.verifyFailed));
					}
				});
			}else{
				showErrorToast(getResources().getString(AppResourceIds.invalidIdCard));
			}
		} else if (view == clearNameButton) {
			accountNameInput.setText("");
			view.setVisibility(View.GONE);
		} else if (view == clearIdButton) {
			idCardInput.setText("");
			view.setVisibility(View.GONE);
		}else if (view == popupCloseButton) {
			smsCodeInput.setText("");
			view.setVisibility(View.GONE);
		} else if (view == clearCardNoButton) {
			cardNoInput.setText("");
			view.setVisibility(View.GONE);
		}
	}

	public void showSmsPopup() {

		// Dims the activity window; the dismiss listener set at the end of this method restores
		// it.
		setDimAmount(0.5f);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(ResourceIdsMain.popupSmsCode,null);

		View bottomPopup = popupView.findViewById(ResourceIds2.popupBackground);
		smsCodeInput = (EditText) popupView
				.findViewById(ResourceIds2.smsCodeInput);
		countdownText = (TextView) popupView
				.findViewById(ResourceIds2.countdownText);
		resendButton = (TextView) popupView
				.findViewById(ResourceIds2.resendButton);
		// When the popup is reopened while a countdown is still running, it shows the countdown
		// text instead of the resend button.
		if (!canResend) {
			countdownText.setVisibility(View.VISIBLE);
			resendButton.setVisibility(View.GONE);
		}
		confirmButton = (TextView) popupView
				.findViewById(ResourceIds2.confirmButton);
		disabledConfirmButton = (TextView) popupView
				.findViewById(ResourceIds2.confirmButtonDisabled);
		popupCloseButton = (ImageView) popupView.findViewById(ResourceIds2.clearSmsCodeButton);
		smsPopupLayout = (LinearLayout) popupView.findViewById(ResourceIds2.smsErrorLayout);
		smsErrorText = (TextView) popupView.findViewById(ResourceIds2.smsErrorMessage);
		loadingLayout = (LinearLayout) popupView.findViewById(ResourceIds2.smsLoadingLayout);
		popupImage = (ImageView) popupView.findViewById(ResourceIds2.smsLoadingImage);
		Glide.with(this).load(ResourceIds.loading)
				.into(popupImage);

		popupCloseButton.setOnClickListener(this);

		smsCodeInput.addTextChangedListener(smsCodeWatcher);
		resendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!canResend) {
					return;
				}
				// Set before the reply arrives so that updateMobileHint below can already enable
				// confirm while the send is in flight; the callbacks then correct it.
				isBindSuccess=true;
				final PaymentSPDBParamInfoVo spdbParamInfo = new PaymentSPDBParamInfoVo();
				spdbParamInfo.setAccountNo(cardNoInput.getText().toString());
				spdbParamInfo.setMemberId(preferenceStore.getString2("user_id", ""));
				spdbParamInfo.setMobileNo(googleView2.getText().toString());
				spdbParamInfo.setIdCardNo(idCardInput.getText().toString());
				spdbParamInfo.setAccountName(accountNameInput.getText().toString());
				spdbParamInfo.setPayType("29");
				paymentService.sendSpdbValidCode(PaymentRelationCardNoActivity.this, spdbParamInfo, new ResultCallback<Boolean>() {
					@Override
					public void callback(Boolean aBoolean) {
						isBindSuccess=aBoolean;
						if(!isBindSuccess){
							showSmsErrorToast(getResources().getString(AppResourceIds.sendCodeFailed));
						}
					}
				}, new ResultCallback<String>() {
					@Override
					public void callback(String arg0) {
						isBindSuccess=false;
						// When the send fails, confirm is forced to its disabled state, because no
						// valid code can have been sent.
						applyConfirmState(View.GONE);
						showSmsErrorToast(getResources().getString(AppResourceIds.sendCodeFailed));
					}
				});
				// Must run before canResend is cleared, because applyCountdownState returns at
				// once while canResend is false; here it swaps the resend button for the countdown
				// text.
				applyCountdownState(View.GONE);
				canResend = false;
				// Enables confirm only if the mobile number passes common.isMobileNumber;
				// applyConfirmState adds its own checks on top.
				updateMobileHint(googleView2.getText().toString());
				threadHelper.execute( new BackgroundTask() {
					@Override
					public Object doInBackground(Object obj) {
						// Ten-second steps are not used: each pass sleeps one second and then
						// shows i - 1, so the label runs 59, 58 … 0 over about 60 seconds.
						for (int i = 60; i > 0; i--) {
							// seconds left once this tick has passed
							final int count = i - 1;
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									countdownText.setText(getResources().getString(AppResourceIds.countdownPrefix) + count);
								}
							});
						}
						return null;
					}
				},null, new TaskCallback() {
					@Override
					public void callback(Object result) {
						// canResend is set back before applyCountdownState so that the early
						// return there does not skip restoring the resend button.
						canResend = true;
						applyCountdownState(View.VISIBLE);
					}
				});
			}
		});

		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirmation sends the SMS code with the account, member, mobile and pay type,
				// but not the name or ID number.
				final PaymentSPDBParamInfoVo spdbParamInfo = new PaymentSPDBParamInfoVo();
				spdbParamInfo.setAccountNo(cardNoInput.getText().toString());
				spdbParamInfo.setMemberId(preferenceStore.getString2("user_id", ""));
				spdbParamInfo.setMobileNo(googleView2.getText().toString());
				spdbParamInfo.setPayType("29");
				spdbParamInfo.setSmsCode(smsCodeInput.getText().toString());
				applyLoadingVisibility(View.VISIBLE);
				paymentService.openAccountKjzf(PaymentRelationCardNoActivity.this, spdbParamInfo, new ResultCallback<PaymentSPDBResultOpenVo>() {
					@Override
					public void callback(PaymentSPDBResultOpenVo psrVo) {
						applyLoadingVisibility(View.GONE);
						if(psrVo==null){
							showSmsErrorToast(getResources().getString(AppResourceIds.openAccountFailed));
							return;
						}
						// On success, the popup is dismissed before leaving. retCode -3 shows its
						// own code-error message, and every other result shows the generic
						// open-account failure.
						if(psrVo.getRetCode()==0&&psrVo.isResultData()){
							if (smsPopupWindow != null) {
								smsPopupWindow.dismiss();
							}
							goToBankCardPayment(2);
						}else if(psrVo.getRetCode()==-3){
							showSmsErrorToast(getResources().getString(AppResourceIds.openAccountCodeError));
						}else{
							showSmsErrorToast(getResources().getString(AppResourceIds.openAccountFailed));
						}
					}
				}, new ResultCallback<String>() {
					@Override
					public void callback(String arg0) {
						applyLoadingVisibility(View.GONE);
						showSmsErrorToast(getResources().getString(AppResourceIds.openAccountFailed));
					}
				});
			}
		});
		// Dismisses any earlier popup so that only one stays on screen while the field is pointed
		// at the new one.
		if (smsPopupWindow != null) {
			smsPopupWindow.dismiss();
		}

		// A full-screen, focusable popup; it can take keyboard input for the SMS code.
		smsPopupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		smsPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Tapping the backdrop closes the popup, and so does tapping the close layout below.
		bottomPopup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (smsPopupWindow != null) {
					smsPopupWindow.dismiss();
				}
			}
		});
		smsPopupWindow.setAnimationStyle(ExtraResourceIds.popupAnimation);
		RelativeLayout viewById = (RelativeLayout) popupView
				.findViewById(ResourceIds2.popupRoot);

		LinearLayout onpay4Layout = (LinearLayout) popupView
				.findViewById(ResourceIds2.popupCloseLayout);
		onpay4Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (smsPopupWindow != null) {
					smsPopupWindow.dismiss();
				}
			}
		});
		// Anchored to a view inside the popup's own layout and centred on screen.
		smsPopupWindow.showAtLocation(viewById, Gravity.CENTER, 0, 0);
		smsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Each dismissal, whether from the backdrop, the close layout or a successful
				// confirm, restores the full window alpha.
				setDimAmount(1.0f);
			}
		});
	}

	/**
	 * Shows the real confirm button only when VISIBLE is requested, isBindSuccess is true and the
	 * code field is not empty. For example, VISIBLE with isBindSuccess false still leaves the
	 * disabled copy showing.
	 */
	private void applyConfirmState(int show) {
		if (show == View.VISIBLE && isBindSuccess && !smsCodeInput.getText().toString().equals("")) {
			disabledConfirmButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
		}else{
			disabledConfirmButton.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Despite its name, this only passes VISIBLE or GONE to applyConfirmState, depending on
	 * whether the phone passes common.isMobileNumber.
	 */
	private void updateMobileHint(String phone) {
		if (common.isMobileNumber(phone)) {
			applyConfirmState(View.VISIBLE);
		}else{
			applyConfirmState(View.GONE);
		}
	}

	/**
	 * Does nothing during a countdown. Otherwise it resets the label to the resend text, then
	 * shows the resend button for VISIBLE and the countdown text for any other value.
	 */
	private void applyCountdownState(int showResendButton) {
		if (!canResend) {
			return;
		}
		countdownText.setText(getResources().getString(AppResourceIds.resendCode));
		if (showResendButton == View.VISIBLE) {
			countdownText.setVisibility(View.GONE);
			resendButton.setVisibility(View.VISIBLE);
		} else {
			countdownText.setVisibility(View.VISIBLE);
			resendButton.setVisibility(View.GONE);
		}
	}

	private void applyProgressVisibility(int visibility) {
		progressLayout.setVisibility(visibility);
	}

	private void applyLoadingVisibility(int visibility) {
		loadingLayout.setVisibility(visibility);
	}
	/**
	 * Records the pay-into type and the mobile number on the shared params, forwards them under
	 * "PAY_PARAM", and finishes this screen so that going back does not return here.
	 */
	private void goToBankCardPayment(int payType) {
		this.paymentParams.setPayIntoType(payType);
		this.paymentParams.setMobileNo(googleView2.getText().toString());
		Intent intent = new Intent(this, BankCardPaymentActivity.class);
		intent.putExtra("PAY_PARAM", this.paymentParams);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Shows each clear icon only while its field has text. The bind button is enabled only when
	 * the name, ID, mobile and card fields are all non-empty.
	 */
	TextWatcher paymentInputWatcher = new TextWatcher(){
    	@Override
		public void afterTextChanged(Editable s) {
    		if (!accountNameInput.getText().toString().equals("")) {
				clearNameButton.setVisibility(View.VISIBLE);
			}else{
				clearNameButton.setVisibility(View.GONE);
			}
    		if (!idCardInput.getText().toString().equals("")) {
				clearIdButton.setVisibility(View.VISIBLE);
			}else{
				clearIdButton.setVisibility(View.GONE);
			}
    		if (!cardNoInput.getText().toString().equals("")) {
				clearCardNoButton.setVisibility(View.VISIBLE);
			}else{
				clearCardNoButton.setVisibility(View.GONE);
			}
			
			// The mobile view has no watcher of its own, so its value is only checked when one of
			// the three watched fields changes.
			if (accountNameInput.getText().toString().equals("") || 
					idCardInput.getText().toString().equals("")
					|| googleView2.getText().toString().equals("") 
					|| cardNoInput.getText().toString().equals("")) {
				submitHintView.setVisibility(View.VISIBLE);
				bindButton.setVisibility(View.GONE);
			}else{
				submitHintView.setVisibility(View.GONE);
				bindButton.setVisibility(View.VISIBLE);
			}
    	}
    	@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
    	@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
    };
    
    /**
     * A non-empty code only asks for the enabled state, which applyConfirmState still gates on
     * isBindSuccess. An empty code disables confirm directly.
     */
    TextWatcher smsCodeWatcher = new TextWatcher(){
    	@Override
		public void afterTextChanged(Editable s) {
    		if (!smsCodeInput.getText().toString().equals("")) {
				popupCloseButton.setVisibility(View.VISIBLE);
			}else{
				popupCloseButton.setVisibility(View.GONE);
			}
			if (!smsCodeInput.getText().toString().equals("")) {
				applyConfirmState(View.VISIBLE);
			}else{
				disabledConfirmButton.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.GONE);
			}
    	}
    	@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
    	@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
    };


	/**
	 * Fades the banner in from 0 to 0.95 alpha over 300 ms, or fades it out and sets the
	 * visibility only when the fade ends.
	 */
	public void animateErrorLayout(final int visibility) {
		if (visibility == View.VISIBLE) {
			errorLayout.setAlpha(0f);
			errorLayout.setVisibility(visibility);
			// Clearing the listener matters because the view's animator keeps it. Otherwise a hide
			// listener left from an earlier fade-out could hide the banner again when this fade-in
			// ends.
			errorLayout.animate().alpha(0.95f).setDuration(300).setListener(null);
		} else {
			errorLayout.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					errorLayout.setVisibility(visibility);
				}
			});
		}
	}
	/**
	 * Does the same fade for the error banner inside the SMS popup, with the same 300 ms timing
	 * and the same listener reset.
	 */
	public void animateSmsPopup(final int visibility) {
		if (visibility == View.VISIBLE) {
			smsPopupLayout.setAlpha(0f);
			smsPopupLayout.setVisibility(visibility);
			smsPopupLayout.animate().alpha(0.95f).setDuration(300).setListener(null);
		} else {
			smsPopupLayout.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					smsPopupLayout.setVisibility(visibility);
				}
			});
		}
	}

	/**
	 * An empty message falls back to the default error text. The banner hides itself 3000 ms after
	 * each call, and each call posts its own hide.
	 */
	private void showErrorToast(String message) {
		final Handler handler = new Handler();
		if(!TextUtils.isEmpty(message)){
			errorMessageText.setText(message);
		}else{
			errorMessageText.setText(this.getResources().getString(AppResourceIds.defaultError));
		}
		animateErrorLayout(View.VISIBLE);
		handler.postDelayed(new Runnable() {
			public void run() {
				animateErrorLayout(View.GONE);
			}
		}, 3000L);
	}
	/**
	 * Works like showErrorToast but writes to the error banner inside the popup, so it needs
	 * showSmsPopup to have set smsErrorText and smsPopupLayout.
	 */
	private void showSmsErrorToast(String message){
		final Handler handler = new Handler();
		if(!TextUtils.isEmpty(message)){
			smsErrorText.setText(message);
		}else{
			smsErrorText.setText(this.getResources().getString(AppResourceIds.defaultError));
		}
		animateSmsPopup(View.VISIBLE);
		handler.postDelayed(new Runnable() {
			public void run() {
				animateSmsPopup(View.GONE);
			}
		}, 3000L);
	}

	/** Dims the screen behind the SMS popup (0.5) and brings it back (1.0). */
	private void setDimAmount(float alpha) {
		// The alpha applies to the whole activity window and only takes effect once the changed
		// attributes are written back.
		android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = alpha;
		getWindow().setAttributes(params);
	}
}
