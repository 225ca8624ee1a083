/*
 * Runs the member registration screen: the user enters a mobile number, asks for a verification
 * code, then submits a password. Tapping the send-code button starts a 60-second TimeCount on that
 * button and asks the controller whether the number is already registered. The callback then
 * either shows a tip dialog or requests the code. doSubmit checks the fields locally and asks the
 * controller to verify the code, and that callback is what triggers the actual registration. Each
 * controller request is preceded by showLoadingView(), and the matching callback dismisses
 * loadingView, so the callbacks and the request methods share that dialog's state.
 */
package com.cynerix.android.view.myaoyou;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MyCynerixControllerCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.util.TimeCount;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 会员注册
 */
public class MyCynerixMemberRegisterActivity extends BaseActivity {
	private EditText inputMobile;
	private EditText inputPassword;
	private EditText inputConfirmPassword;
	private EditText inputValidateCode;
	private TextView clearMobileBtn;
	private TextView clearPasswordBtn;
	private TextView clearConfirmPasswordBtn;
	private TextView clearValidateCodeBtn;
	private TextView sendValidateCode;
	/**
	 * Created only in onSendValidateCode, after an 11-character number passes; null until then,
	 * which is why onDestroy checks it.
	 */
	private TimeCount timeCount;

	private MyCynerixControllerImp myCynerixControllerImp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(
				R.string.myaoyou_register));
		setContentView(R.layout.activity_myaoyou_register);
		// bindViews registers the response callback on this controller, so the controller has to
		// exist before bindViews runs.
		myCynerixControllerImp = new MyCynerixControllerImp(this);
		init();
	}

	@Override
	public void findViews() {
		inputMobile = (EditText) findViewById(R.id.myaoyou_mobile);
		inputPassword = (EditText) findViewById(R.id.myaoyou_password);
		inputConfirmPassword = (EditText) findViewById(R.id.myaoyou_confirm_password);
		inputValidateCode = (EditText) findViewById(R.id.myaoyou_validate_code);
		clearMobileBtn = (TextView) findViewById(R.id.myaoyou_mobile_clear);
		clearPasswordBtn = (TextView) findViewById(R.id.myaoyou_password_clear);
		clearConfirmPasswordBtn = (TextView) findViewById(R.id.myaoyou_confirm_password_clear);
		clearValidateCodeBtn = (TextView) findViewById(R.id.myaoyou_validate_code_clear);
		sendValidateCode = (TextView) findViewById(R.id.myaoyou_send_validate_code);
	}

	@Override
	public void bindViews() {
		// Clear buttons start hidden and are shown only while their field holds text; the focus
		// and text listeners below keep that in step.
		clearMobileBtn.setVisibility(View.INVISIBLE);
		clearPasswordBtn.setVisibility(View.INVISIBLE);
		clearConfirmPasswordBtn.setVisibility(View.INVISIBLE);
		clearValidateCodeBtn.setVisibility(View.INVISIBLE);

		inputMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On focus the hint is blanked so it does not sit behind the cursor; on blur the
				// hint is restored and the clear button hidden even if text remains.
				if (hasFocus) {
					inputMobile.setHint("");
					if (inputMobile.getText().length() > 0) {
						clearMobileBtn.setVisibility(View.VISIBLE);
					}
				} else {
					inputMobile
							.setHint(getString(R.string.myaoyou_input_mobile_hint));
					clearMobileBtn.setVisibility(View.INVISIBLE);
				}
			}
		});

		inputMobile.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				// Runs for programmatic changes too, so every setText("") elsewhere in this class
				// also hides the matching clear button.
				if (inputMobile.getText().length() <= 0) {
					clearMobileBtn.setVisibility(View.INVISIBLE);
				} else {
					clearMobileBtn.setVisibility(View.VISIBLE);
				}
			}
		});

		// Same focus and clear-button pattern as the mobile field, with the password hint.
		inputPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					inputPassword.setHint("");
					if (inputPassword.getText().length() > 0) {
						clearPasswordBtn.setVisibility(View.VISIBLE);
					}
				} else {
					inputPassword
							.setHint(getString(R.string.myaoyou_register_password_hint));
					clearPasswordBtn.setVisibility(View.INVISIBLE);
				}
			}
		});

		inputPassword.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				if (inputPassword.getText().length() <= 0) {
					clearPasswordBtn.setVisibility(View.INVISIBLE);
				} else {
					clearPasswordBtn.setVisibility(View.VISIBLE);
				}
			}
		});

		inputConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					inputConfirmPassword.setHint("");
					if (inputConfirmPassword.getText().length() > 0) {
						clearConfirmPasswordBtn.setVisibility(View.VISIBLE);
					}
				} else {
					inputConfirmPassword
							.setHint(getString(R.string.myaoyou_register_confirm_password_hint));
					clearConfirmPasswordBtn.setVisibility(View.INVISIBLE);
				}
			}
		});

		inputConfirmPassword.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				if (inputConfirmPassword.getText().length() <= 0) {
					clearConfirmPasswordBtn.setVisibility(View.INVISIBLE);
				} else {
					clearConfirmPasswordBtn.setVisibility(View.VISIBLE);
				}
			}
		});

		inputValidateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					inputValidateCode.setHint("");
					if (inputValidateCode.getText().length() > 0) {
						clearValidateCodeBtn.setVisibility(View.VISIBLE);
					}
				} else {
					inputValidateCode
							.setHint(getString(R.string.myaoyou_input_validate_code_hint));
					clearValidateCodeBtn.setVisibility(View.INVISIBLE);
				}
			}
		});

		inputValidateCode.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				if (inputValidateCode.getText().length() <= 0) {
					clearValidateCodeBtn.setVisibility(View.INVISIBLE);
				} else {
					clearValidateCodeBtn.setVisibility(View.VISIBLE);
				}
			}
		});

		// One callback object receives every controller response; only the register, get-code,
		// check-code and check-mobile responses act here, the others are empty.
		myCynerixControllerImp
				.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {
					@Override
					public void onReceivedMemberUpdateInfo(boolean isFlag,
							String dataMessage) {
					}

					@Override
					public void onReceivedMemberRegister(String result) {
						// Three outcomes: null means the request itself failed, an empty string
						// means success, and any other text is an error message from the server.
						if (result != null) {
							if ("".equals(result)) {
								loadingView.dismiss();
								// The new user id is read back from shared preferences, falling
								// back to "0" if absent, then pushed into the user agent before
								// the header is refreshed.
								String userID = Settings.getSharedPreference(
										"user_id", "0");
								cynerixApplication.getUserAgent().setUserId(
										userID);
								cynerixApplication.refreshHeader();
								Settings.setSharedPreference("user_phone",
										inputMobile.getText().toString().trim());

								// RESULT_OK tells the launching screen that registration finished.
								MyCynerixMemberRegisterActivity.this
										.setResult(RESULT_OK);
								finish();
							} else {
								// This one exact message is replaced by the localized
								// repeat-registration text; any other message is shown as
								// received.
								if(result.equals("注册失败")){									
								Toast.makeText(
										MyCynerixMemberRegisterActivity.this,
										R.string.myaoyou_register_repeat,
										Toast.LENGTH_LONG).show();
								}else {
									Toast.makeText(
											MyCynerixMemberRegisterActivity.this,
											result,
											Toast.LENGTH_LONG).show();
								}
								loadingView.dismiss();
								// After a failure the password, confirmation and code are cleared
								// while the mobile number is kept for a retry.
								inputPassword.setText("");
								inputConfirmPassword.setText("");
								inputValidateCode.setText("");
							}
						} else {
							loadingView.dismiss();
							Toast.makeText(
									MyCynerixMemberRegisterActivity.this,
									R.string.myaoyou_register_fail,
									Toast.LENGTH_LONG).show();
							inputPassword.setText("");
							inputConfirmPassword.setText("");
							inputValidateCode.setText("");
						}
					}

					@Override
					public void onReceivedMemberLogin(String result) {
					}

					@Override
					public void onReceivedMemberInfo(MemberVo memberVo) {

					}

					@Override
					public void onReceivedForgetPassword(String result) {

					}

					@Override
					public void onReceivedChangePassword(String result) {
					}

					@Override
					public void onReceivedGetValidateCode(String result) {
						// Guarded because this response can arrive when the loading view is not
						// showing.
						if (loadingView.isShowing()) {
							loadingView.dismiss();
						}
						// For the bad-format message, onFinish is called by hand after cancel so
						// its effect on the send button happens now rather than when the 60 s run
						// out.
						if ("手机格式不正确".equals(result)) {
							timeCount.cancel();
							timeCount.onFinish();
							inputMobile.setText("");
							inputMobile
									.setHint(getString(R.string.myaoyou_input_mobile_hint));
							clearMobileBtn.setVisibility(View.INVISIBLE);
						}
						Toast.makeText(MyCynerixMemberRegisterActivity.this,
								result, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onReceivedCheckValidateCode(String result) {
						if (loadingView.isShowing()) {
							loadingView.dismiss();
						}
						// Only this exact text counts as a passed check. Mobile and password are
						// read from the fields at callback time, not at submit time, so later
						// edits would be the values registered.
						if ("校验成功!".equals(result)) {
							String password = inputPassword.getText()
									.toString();
							String mobile = inputMobile.getText().toString();
							showLoadingView();
							MemberVo memberVo = new MemberVo();
							memberVo.setPassword(password);
							memberVo.setMobile(mobile);
							myCynerixControllerImp.memberRegister(memberVo);

						} else {
							// Any other check result resets all four fields, their hints and their
							// clear buttons, forcing the user to start over.
							inputMobile.setText("");
							inputValidateCode.setText("");
							inputPassword.setText("");
							inputConfirmPassword.setText("");
							inputMobile
									.setHint(getString(R.string.myaoyou_input_mobile_hint));
							inputValidateCode
									.setHint(getString(R.string.myaoyou_input_validate_code_hint));
							inputPassword
									.setHint(getString(R.string.myaoyou_register_password_hint));
							inputConfirmPassword
									.setHint(getString(R.string.myaoyou_register_confirm_password_hint));
							clearMobileBtn.setVisibility(View.INVISIBLE);
							clearValidateCodeBtn.setVisibility(View.INVISIBLE);
							clearPasswordBtn.setVisibility(View.INVISIBLE);
							clearConfirmPasswordBtn.setVisibility(View.INVISIBLE);
							Toast.makeText(MyCynerixMemberRegisterActivity.this,
									result, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onReceivedCheckEmailHasRegister(String result) {
					}

					@Override
					public void onReceivedCheckMobileHasRegister(String result) {
						if (loadingView.isShowing()) {
							loadingView.dismiss();
						}
						// A null result only stops the countdown. The registered message shows a
						// dialog whose button stops it. Any other non-null text is taken as "not
						// registered" and the code is requested for the number currently in the
						// field.
						if (result != null) {
							if ("手机号已注册!".equals(result)) {
								showTipDialog(
										getString(R.string.myaoyou_mobile_has_register_tip),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												timeCount.cancel();
												timeCount.onFinish();
												dialog.dismiss();
											}
										});
							} else {
								showLoadingView();
								myCynerixControllerImp.sendValidateCode(inputMobile.getText().toString());
							}
						} else {
							timeCount.cancel();
							timeCount.onFinish();
						}
					}
				});
	}

	/**
	 * 创建帐号
	 */
	public void doSubmit(View view) {
		// Checks run in order and the first failure shows its toast and stops. Example: an
		// 11-character mobile with a 5-character code stops at the code-length message, and the
		// password is never examined. Lengths count characters, so non-digits pass.
		if (inputMobile.getText().length() == 0) {
			Toast.makeText(this, R.string.myaoyou_input_empty_mobile,
					Toast.LENGTH_SHORT).show();
		} else if (inputMobile.getText().length() != 11) {
			Toast.makeText(this, R.string.myaoyou_tips_mobile_error,
					Toast.LENGTH_SHORT).show();
		} else if (inputValidateCode.getText().length() == 0) {
			Toast.makeText(this, R.string.myaoyou_input_empty_validate_code,
					Toast.LENGTH_SHORT).show();
		} else if (inputValidateCode.getText().length() != 6) {
			Toast.makeText(this, R.string.myaoyou_input_error_validate_code,
					Toast.LENGTH_SHORT).show();
		} else {
			// Password rules: no space, at least 5 characters, a non-empty confirmation, and an
			// exact match. A 4-character password gets the empty-password message.
			if (inputPassword.getText().toString().contains(" ")) {
				Toast.makeText(this, "密码不能含有空格", Toast.LENGTH_SHORT).show();
			} else if (inputPassword.getText().length() < 5) {
				Toast.makeText(this, R.string.myaoyou_input_empty_password,
						Toast.LENGTH_SHORT).show();
			} else if (inputConfirmPassword.getText().length() == 0) {
				Toast.makeText(this, R.string.myaoyou_input_empty_confirm_password,
						Toast.LENGTH_SHORT).show();
			} else if (!inputPassword.getText().toString()
					.equals(inputConfirmPassword.getText().toString())) {
				Toast.makeText(this, R.string.myaoyou_confirm_password_error,
						Toast.LENGTH_SHORT).show();
			} else {
				// Submit only verifies the code; registration is started from
				// onReceivedCheckValidateCode once the check passes.
				showLoadingView();
				myCynerixControllerImp.checkValidateCode(inputMobile.getText()
						.toString(), inputValidateCode.getText().toString());
			}
		}
	}

	/**
	 * Clearing goes through setText, so the TextWatcher hides this button afterwards.
	 */
	public void onClearMobile(View view) {
		inputMobile.setText("");
	}

	public void onClearPassword(View view) {
		inputPassword.setText("");
	}

	public void onClearConfirmPassword(View view) {
		inputConfirmPassword.setText("");
	}

	public void onClearValidateCode(View view) {
		inputValidateCode.setText("");
	}

	public void onSendValidateCode(View view) {
		// Only the length is checked here; content is judged by the server, which can answer with
		// the bad-format message.
		if (inputMobile.getText().toString().length() != 11) {
			Toast.makeText(this, R.string.myaoyou_tips_mobile_error,
					Toast.LENGTH_SHORT).show();

		} else {
			// 60000 ms total with a 1000 ms tick. The countdown starts before the registration
			// check, so the callbacks above cancel it when the check fails or the number is taken.
			timeCount = new TimeCount(60000L, 1000L, sendValidateCode,
					cynerixApplication);
			timeCount.start();
			String phoneNum = inputMobile.getText().toString();
			showLoadingView();
			// The code is not sent directly; onReceivedCheckMobileHasRegister sends it only after
			// the number is found unregistered.
			myCynerixControllerImp.checkMobileHasRegister(phoneNum);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics page start and end are paired across onResume and onPause, so time on this
		// screen is counted only while it is in the foreground.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("注册");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("注册");

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks from touching the send button after the activity is gone.
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroy();
	}
}
