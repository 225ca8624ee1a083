/*
 * Runs a passwordless login screen where a phone number and an SMS or voice code, guarded by an
 * image captcha, sign the user in; it also offers WeChat login, one-key login and a route to
 * registration. A valid number shows the get-code button, which asks the ViewModel to send a code,
 * and the replies come back through the LiveData observers set up in observeViewModel, which start
 * a 60-second resend countdown on a background thread. Submitting runs a Verification check and
 * then freeLogin; the login result stores the member id and fetches user info, and the user reply
 * calls the host's finishLogin. The fields canChangeValidate, second and countdownToken are shared
 * between the UI thread and the countdown loop to decide which get-code view is shown.
 */
package com.cynerix.android.view.myaoyou.login;

import barcode.BarCodeEncoder;

import app.cache.DBCacheEntry;
import app.cache.DbCacheManager;

import listeners.ConfirmCallback;
import app.listeners.SimpleTextWatcher;
import app.listeners.TextCallback;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.contract.VerifyCodeTypeEnum;
import com.cynerix.android.common.settings.Verification;
import com.cynerix.android.model.booking.SendVerifyCodeVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.myaoyou.regist.MyCynerixRegistActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.lib_base.data.bean.LoginBean;
import com.cynerix.lib_base.data.bean.User;
import com.cynerix.lib_base.utils.ToastUtils;
import app.ui.dialog.CustomDialog;
import app.ui3.TipPopup;
import tasks.BackgroundTask;
import tasks.TaskCallback;
import app.links.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;

/**
 * Implements ConfirmCallback so onConfirm can be run directly by the submit button or, possibly,
 * by a host that took the label passed to onText.
 */
public class MyCynerixFreeLoginFragment extends BaseFragment<HomeViewModel>  implements Serializable ,ConfirmCallback {
	private EditText etAccount,etVerification,et_verification_code;
	private TextView btnSubmit;
	private ImageView btnAccountClear,btnVerificationClear, iv_verification_code,iv_verification_code_close;
	private TextView tvGetValidate, tvGetValidateDisabled,tvTourismAgreementFirst,tvTourismAgreementSecond;
	private ImageView ivWeixinLogin;
	private TextView btnGotoRegist;
	private RelativeLayout llFrame;
	private AppUtils commonTool;
	private MyCynerixLoginActivity myCynerixLoginActivity;
	/**
	 * Last code-send reply; onConfirm takes its verifyCodeId when present.
	 */
	private SendVerifyCodeVo validateResult;
	/**
	 * Gate for updateValidateView: while false, that method changes nothing, so callers clear or
	 * set it around their own visibility calls.
	 */
	private boolean canChangeValidate = true;
	private boolean isSuccess = false;
	/**
	 * Written on the UI thread and read by the countdown loop, hence volatile; any value of zero
	 * or less ends a running loop at its next check.
	 */
	private volatile int second;
	/**
	 * Each new countdown increments this, and older loops compare their captured copy against it
	 * to stop and to skip their end callback.
	 */
	private volatile int countdownToken;
	private IWXAPI api ;
	private int clickCount=0;
	private BarCodeEncoder couponCommon = new BarCodeEncoder();
	/**
	 * Captcha code from getVerificationCode, sent along with the typed captcha text on each SMS
	 * request.
	 */
	private String yidunCode="";
	@Override
	public void initData() {
		// The first captcha is loaded as soon as the view is built (the ViewModel exists from
		// onViewCreated on). Tapping the image loads a new one.
		mViewModel.getVerifyCode();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {

		// Host is assumed to be MyCynerixLoginActivity; the cast fails otherwise, and the
		// reference is later used for toasts and its threadHelper.
		myCynerixLoginActivity = (MyCynerixLoginActivity) getActivity();
		canChangeValidate = true;
		View view = inflater.inflate(ResourceIdsMain.fragment_my_cynerix_free_login, container, false);

		etAccount = view.findViewById(ViewIds.et_account);
		etVerification = view.findViewById(ViewIds.et_verification);
		tvGetValidate = view.findViewById(ViewIds.tv_get_validate);
		tvGetValidateDisabled = view.findViewById(ViewIds.tv_get_validate_disabled);
		btnVerificationClear = view.findViewById(ViewIds.btn_verification_clear);
		btnAccountClear = view.findViewById(ViewIds.btn_account_clear);
		btnSubmit = view.findViewById(ViewIds.btn_submit);
		tvTourismAgreementFirst =view.findViewById(ViewIds.tv_tourism_agreement_first);
		tvTourismAgreementSecond=view.findViewById(ViewIds.tv_tourism_agreement_second);
		et_verification_code =view.findViewById(ViewIds.et_verification_code);
		iv_verification_code_close=view.findViewById(ViewIds.iv_verification_code_close);
		iv_verification_code=view.findViewById(ViewIds.iv_verification_code);
		tvTourismAgreementFirst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),OldWapTempActivity.class);
				intent.putExtra("url", "http://agreement.example/about");
				startActivity(intent);
			}
		});
		tvTourismAgreementSecond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),OldWapTempActivity.class);
				intent.putExtra("url", "https://agreement.example/licens.html");
				startActivity(intent);
			}
		});


		etVerification.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!s.toString().equals("")) {
					btnVerificationClear.setVisibility(View.VISIBLE);
				} else {
					btnVerificationClear.setVisibility(View.GONE);
				}
			}
		});

		// Shows the get-code button only while the text passes isMobileNumber, e.g. deleting a
		// digit from a valid number hides it again.
		etAccount.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Set before updateValidateView so that editing the number can always switch the
				// get-code views, even during a countdown.
				canChangeValidate = true;
				FragmentActivity activity = getActivity();

				if (s.toString().equals("")) {
					btnAccountClear.setVisibility(View.GONE);
				} else {
					btnAccountClear.setVisibility(View.VISIBLE);
				}
				BaseActivity baseActivity = (BaseActivity) activity;
				boolean validPhone = baseActivity.common.isMobileNumber(s.toString());
				if (validPhone) {
					updateValidateView(View.VISIBLE);
				}
				else {
					updateValidateView(View.GONE);
				}
			}
		});

		ivWeixinLogin = view.findViewById(ViewIds.iv_weixin_login);
		btnGotoRegist = view.findViewById(ViewIds.btn_goto_regist);
		llFrame = view.findViewById(ViewIds.ll_frame);
		TextView tvLogin = view.findViewById(ViewIds.tv_one_key_login);
		if(tvLogin != null) tvLogin.setOnClickListener(this::onFrameClick);

		// When detached, the view is returned before the remaining click listeners and the WeChat
		// API are set up.
		if (!isAdded()) return view;
		commonTool = new AppUtils();
		// The WeChat API instance is created and registered once here and reused by the WeChat
		// login button.
		api = WXAPIFactory.createWXAPI(getActivity(), Settings.weixinAppID, true);
		api.registerApp(Settings.weixinAppID);

		btnGotoRegist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAdded()) return;

				BaseActivity ba = (BaseActivity) getActivity();
				ba.common.hideSoftInput();
				// A host started with the EXCHANGE extra finishes itself instead of starting
				// registration; otherwise registration is started for a result with that same
				// extra.
				if (getActivity().getIntent().getIntExtra(RequestCodeEnum.EXCHANGE.toString(), 0) == RequestCodeEnum.EXCHANGE.getCode()) {
					commonTool.finishWithAnim(getActivity());
				} else {
					Intent registIntent = new Intent(getActivity(), MyCynerixRegistActivity.class);
					registIntent.putExtra(RequestCodeEnum.EXCHANGE.toString(), RequestCodeEnum.EXCHANGE.getCode());
					commonTool.startActivityForResultWithAnim(getActivity(), registIntent, RequestCodeEnum.EXCHANGE.getCode());
				}
			}
		});
		btnVerificationClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etVerification.setText("");
				btnVerificationClear.setVisibility(View.GONE);
			}
		});
		btnAccountClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etAccount.setText("");
				btnAccountClear.setVisibility(View.GONE);
			}
		});

		tvGetValidate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!isAdded()) return;
				// Blocked numbers stop here with a toast, before any captcha check or request
				// count.
				boolean blackPhone = commonTool.isBlackPhone(etAccount.getText().toString(), getActivity());
				if (blackPhone) {
					ToastUtils.show(getActivity(), String.valueOf(getResources().getString(AppResourceIds.phone_blocked)));
					return;
				}
				if(et_verification_code.getText().toString().isEmpty()){
					myCynerixLoginActivity.showToast(getResources().getString(AppResourceIds.image_code_empty));
					return;
				}
				// Hides the button while canChangeValidate is still true; after the next line,
				// updateValidateView calls are ignored until a reply or the countdown sets it
				// back.
				updateValidateView(View.GONE);

				canChangeValidate = false;

				// count requests per phone number; the third one offers a voice code
				String stored = sharePreferenceHelper.getString(etAccount.getText().toString(), "");
				// Requests cycle 1, 2, 3 per phone number: nothing or a non-numeric value stored
				// gives 1, "1" gives 2, "2" gives 3, and "3" gives 3 % 3 + 1 = 1.
				clickCount = (stored.isEmpty() || !TextUtils.isDigitsOnly(stored)) ? 1 : Integer.parseInt(stored) % 3 + 1;
				sharePreferenceHelper.putString(etAccount.getText().toString(), clickCount+"");
				String s = sharePreferenceHelper.getString(etAccount.getText().toString(), "");
				// On the third request the user picks between an SMS code, sent the same way as
				// the normal path, and a voice code.
				if("3".equals(s)){
					clickCount = 0;
					BaseActivity baseActivity = (BaseActivity) getActivity();
					baseActivity.showChoiceTipPopup(llFrame, getString(AppResourceIds.verify_code_tip_title), getString(AppResourceIds.verify_code_tip_message),"", getString(AppResourceIds.send_sms_code), getString(AppResourceIds.send_voice_code),false,
							new TipPopup.ActionListener() {
								@Override
								public void onAction() {
									mViewModel.sendMemberMobileVerifyCode(etAccount.getText().toString(),VerifyCodeTypeEnum.FREE_LOGIN.getCode(),yidunCode,et_verification_code.getText().toString());
								}
							}, new TipPopup.ActionListener() {
								@Override
								public void onAction() {
									// Only the voice path shows the loading dialog here;
									// onVoiceCodeResult dismisses it on success.
									cynerixLoadingDialog.setState(0,"");
									cynerixLoadingDialog.show();
									mViewModel.sendMemberMobileVoiceCode(etAccount.getText().toString(),VerifyCodeTypeEnum.FREE_LOGIN.getCode(),"2");
								}
							});
				}else{
					mViewModel.sendMemberMobileVerifyCode(etAccount.getText().toString(),VerifyCodeTypeEnum.FREE_LOGIN.getCode(),yidunCode,et_verification_code.getText().toString());
				}

			}
		});


		ivWeixinLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is set to true just before the auth request below, so later taps return
				// here while it stays true.
				if(Constants.isTestMode){
					return;
				}
				if (!api.isWXAppInstalled()) {
					//提醒用户没有按照微信
					CustomDialog dialog = new CustomDialog.Builder(getActivity()).setMessage(getString(AppResourceIds.weixin_not_installed)).
							setNegativeButton(getString(AppResourceIds.dialog_confirm), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create();
					dialog.setCancelable(false);
					dialog.show();
				} else {
					MyCynerixLoginActivity activity = (MyCynerixLoginActivity) getActivity();
					// The loading dialog belongs to the host activity, unlike the fragment's own
					// dialog used elsewhere.
					activity.cynerixLoadingDialog.setState(0,"");
					activity.cynerixLoadingDialog.show();
					Constants.isTestMode = true;
					SendAuth.Req req = new SendAuth.Req();
					req.scope = "snsapi_userinfo";
					req.state = "wechat_sdk_微信登录";
					api.sendReq(req);
				}
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty or invalid numbers are rejected before the code check; both checks run
				// before isAdded, since they only read the fields.
				if (etAccount.getText().toString().equals("") || !isAccountValid(etAccount.getText().toString())) {
					((MyCynerixLoginActivity) getActivity()).showToast(getResources().getString(AppResourceIds.invalid_account));
					return;
				}
				if (etVerification.getText().toString().equals("")) {
					((MyCynerixLoginActivity) getActivity()).showToast(getResources().getString(AppResourceIds.verification_empty));
					return;
				}

				if (!isAdded()) return;

				// A host implementing TextCallback can hold the login: when it reports not
				// enabled, it gets a label through onText and onConfirm is not run here.
				if (getActivity() instanceof TextCallback) {
					TextCallback callback = (TextCallback) getActivity();
					if (!callback.isEnabled()) {
						callback.onText("确定并登录-free");
						return;
					}
				}

				onConfirm();
			}
		});

		iv_verification_code_close.setOnClickListener(v->{
			et_verification_code.setText("");
		});
		iv_verification_code.setOnClickListener(v->{
			// Each tap asks for a new captcha; the reply arrives through the getVerificationCode
			// observer.
			mViewModel.getVerifyCode();
		});
		return view;
	}

	@Override
	public void findViews(View view) {

	}
	@Override
	public void onConfirm() {

		// The host is cast to MyCynerixLoginActivity before the keyboard is hidden.
		BaseActivity ba = (MyCynerixLoginActivity) getActivity();
		ba.common.hideSoftInput();
		SendVerifyCodeVo sv = this.validateResult;

		String verifyCodeId;
		// Without a send reply or with an empty id, the typed verification code itself is passed
		// as the code id.
		if (sv == null || TextUtils.isEmpty(sv.getVerifyCodeId())) {
			verifyCodeId = etVerification.getText().toString();
		}
		else {
			verifyCodeId = this.validateResult.getVerifyCodeId();
		}

		// freeLogin is only requested from the Verification callback, so a check that never
		// succeeds never logs in.
		Verification.create(getActivity(), Verification.Style.DEFAULT)
				.validate(new Verification.SimpleListener() {
					@Override
					public void onValidate(String validate, String message, String out_id) {
						// The login is posted to the UI thread because it reads the EditTexts and
						// shows the dialog. The isAdded check comes before showing the dialog.
						FragmentActivity activity = getActivity();
						if (activity == null) return;
						activity.runOnUiThread(new Runnable() {
							public void run() {
								if (!isAdded()) return;
								cynerixLoadingDialog.setState(0,"");
								cynerixLoadingDialog.show();
								mViewModel.freeLogin(etAccount.getText().toString(), etVerification.getText().toString(), verifyCodeId);
							}
						});
					}

				});

	}

	@Override
	public void observeViewModel() {
		super.observeViewModel();

		// SMS and voice replies go to separate handlers; both store the reply in validateResult
		// and may start the countdown.
		mViewModel.getSendMemberMobileVerifyCode().observe(this, new Observer<SendVerifyCodeVo>() {
			@Override
			public void onChanged(SendVerifyCodeVo sendVerifyCodeVo) {
				onSendCodeResult(sendVerifyCodeVo);
			}
		});

		mViewModel.getSendMemberMobileVoiceCode().observe(this, new Observer<SendVerifyCodeVo>() {
			@Override
			public void onChanged(SendVerifyCodeVo sendVerifyCodeVo) {
				onVoiceCodeResult(sendVerifyCodeVo);
			}
		});
		// Login steps in order: freeLogin gives a LoginBean, onLoginResult requests user info, and
		// the User observer below ends the login.
		mViewModel.getLoginBean().observe(this, new Observer<LoginBean>() {
			@Override
			public void onChanged(LoginBean loginBean) {
				onLoginResult(loginBean);
			}
		});
		mViewModel.getUser().observe(this, new Observer<User>() {
			@Override
			public void onChanged(User user) {

				if (!isAdded()) return;
				// The two soldier states are kept in preferences before the host finishes the
				// login.
				sharePreferenceHelper.putValue("soldierSubmitState",user.getSoldierSubmitState());
				sharePreferenceHelper.putValue("soldierAuditState",user.getSoldierAuditState());
				((MyCynerixLoginActivity)getActivity()).finishLogin(true);
			}
		});

		mViewModel.getVerificationCode().observe(this, new Observer<String>() {
			@Override
			public void onChanged(String code) {
				// The code is stored first so a later SMS request sends the code that belongs to
				// the image requested next.
				yidunCode= code;
				mViewModel.getVerificationCodeImg(code);
			}
		});
		mViewModel.getVerificationCodeImg().observe(this, new Observer<String>() {
			@Override
			public void onChanged(String codeImg) {
				// The image string is passed as both arguments to the encoder to get the captcha
				// bitmap.
				Bitmap bitmap = couponCommon.createBitmap(codeImg,codeImg);
				iv_verification_code.setImageBitmap(bitmap);
			}
		});


	}


	/**
	 * Returns false when the fragment is detached, so callers treat it the same as an invalid
	 * number.
	 */
	private boolean isAccountValid(String account) {
		if(!isAdded()) return false;

		BaseActivity activity = (BaseActivity) getActivity();
		return activity.common.isMobileNumber(account);
	}
	/**
	 * Only shows a toast; it neither blocks the flow nor changes any state.
	 */
	private void showAccountError(String account) {
		if(!isAdded()) return;

		boolean valid = isAccountValid(account);
		if (!valid) {
			((MyCynerixLoginActivity) getActivity()).showToast(getResources().getString(AppResourceIds.invalid_account));
		}
	}


	private void onSendCodeResult(SendVerifyCodeVo validateResult) {
		this.validateResult = validateResult;
		// The reply is read without a null check here, unlike in onVoiceCodeResult.
		boolean isSuccess = validateResult.getIsSuccess();
		this.isSuccess = isSuccess;
		if (isSuccess) {
			updateValidateView(View.GONE);
			canChangeValidate = false;
			showAccountError(etAccount.getText().toString());
			// Incrementing the token first makes any earlier countdown loop stop and skip its end
			// callback.
			final int token = ++countdownToken;
			second=60;
			myCynerixLoginActivity.threadHelper.execute(new BackgroundTask() {
				@Override
				public Object doInBackground(Object param) {
					// The loop runs at most 60 one-second ticks, so the label shows 59 after the
					// first second and ends at 0.
					int left = 60;
					while (left > 0 && second > 0 && token == countdownToken) {
						try {
							Thread.sleep(1 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Checked again after the sleep so a loop replaced during that second
						// makes no further label change.
						if (token != countdownToken) break;
						left--;
						final int a = left;
						myCynerixLoginActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// UI updates posted after the fragment is detached are dropped.
								if (!isAdded()) return;

								tvGetValidateDisabled.setText(getResources().getString(AppResourceIds.send_again_countdown) + a);
							}
						});
					}
					return null;
				}
			}, null, new TaskCallback() {
				@Override
				public void callback(Object result) {
					// Only the newest countdown re-enables the button, setting the gate before
					// asking for the visible state.
					if (token != countdownToken) return;
					canChangeValidate = true;
					updateValidateView(View.VISIBLE);
				}
			});
		} else {
			// A result code of -1 resets the request count and shows a popup whose second action
			// opens registration.
			if (validateResult.getResultCode() == -1) {
				clickCount = 0;
				canChangeValidate = true;
				updateValidateView(View.VISIBLE);
				if (!isAdded()) return;

				BaseActivity activity = (BaseActivity) getActivity();
				activity.showTipPopup(
						llFrame,
						"当前手机号" + etAccount.getText().toString() + "尚未注册，是否立即注册？",
						etAccount.getText().toString(),
						"重新输入",
						"立即注册",
						null,
						new TipPopup.ActionListener() {
							@Override
							public void onAction() {
								// A negative second ends any running countdown loop at its next
								// check; the first action also clears both inputs.
								second = -1;
								tvGetValidateDisabled.setVisibility(View.VISIBLE);
								tvGetValidate.setVisibility(View.GONE);
								etAccount.setText("");
								etVerification.setText("");
							}
						},
						new TipPopup.ActionListener() {
							@Override
							public void onAction() {
								//跳转到账号注册页面
								Intent registIntent = new Intent(getActivity(), MyCynerixRegistActivity.class);
								// Plain start with animation, without the EXCHANGE extra or a
								// request code used by the register button.
								commonTool.startActivityWithAnim(getActivity(), registIntent);
							}
						}
				);
			} else {
				// Any other failure re-enables the button and shows the server's result
				// description.
				canChangeValidate = true;
				updateValidateView(View.VISIBLE);
				ToastUtils.show(getActivity(), validateResult.getResultDesc());
			}
		}
	}

	private void onVoiceCodeResult(SendVerifyCodeVo validateResult) {
		this.validateResult = validateResult;
		// The voice reply is null-checked, and a null reply is handled like a failure.
		if (validateResult!=null&&validateResult.getIsSuccess()) {
			cynerixLoadingDialog.dismissLoading();
			updateValidateView(View.GONE);
			canChangeValidate = false;
			showAccountError(etAccount.getText().toString());
			// Same countdown as the SMS path, sharing countdownToken, so the newer of the two
			// wins.
			final int token = ++countdownToken;
			second=60;
			myCynerixLoginActivity.threadHelper.execute(new BackgroundTask() {
				@Override
				public Object doInBackground(Object param) {
					int left = 60;
					while (left > 0 && second > 0 && token == countdownToken) {
						try {
							Thread.sleep(1 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (token != countdownToken) break;
						left--;
						final int a = left;
						myCynerixLoginActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (!isAdded()) return;

								tvGetValidateDisabled.setText(getResources().getString(AppResourceIds.send_again_countdown) + a);
							}
						});
					}
					return null;
				}
			}, null, new TaskCallback() {
				@Override
				public void callback(Object result) {
					if (token != countdownToken) return;
					canChangeValidate = true;
					updateValidateView(View.VISIBLE);
				}
			});
		} else {
			// On failure the loading dialog is switched to state 3 rather than dismissed.
			cynerixLoadingDialog.setState(3,"");
			canChangeValidate = true;
			updateValidateView(View.VISIBLE);
		}
	}

	private void onLoginResult(LoginBean result) {
		// Dismissed before the isAdded check so the dialog is closed even when the fragment is
		// detached.
		cynerixLoadingDialog.dismissLoading();
		if (!isAdded()) {
			return;
		}
		if (result == null) {
			ToastUtils.show(getActivity(), String.valueOf(getResources().getString(AppResourceIds.login_failed)));
			return;
		}
		if (result.isSuccess()) {
			// The member id is stored in the database cache under the login type and subtype.
			DbCacheManager dbCacheManager = new DbCacheManager(getActivity());

			DBCacheEntry dbCacheEntry=new DBCacheEntry();
			dbCacheEntry.setType(DBCacheType.MYAOYOU.getCode());
			dbCacheEntry.setSubType(DBCacheSubType.MYAOYOU_LOGIN.getCode());
			dbCacheEntry.setValue(result.getMemberID());

			dbCacheManager.insert(dbCacheEntry);

			// Both values are stored under the preference keys exactly as written.
			sharePreferenceHelper.putString("user_id", result.getMemberID());
			sharePreferenceHelper.putString("uesr_name", result.getFullName());

			// The user agent id and the header are refreshed before the user info request.
			cynerixApplication.getUserAgent().setUserId(result.getMemberID());
			cynerixApplication.refreshHeader();
			mViewModel.addContext(this.getContext());
			mViewModel.getUserInfo(result.getMemberID());
		} else {
			// A failed login shows a fixed code-error toast and leaves both inputs as they are.
			ToastUtils.show(getActivity(), "验证码错误，请重试。");
		}
	}

	/**
	 * Only MyCynerixLoginActivity can show one-key login. Any other host ignores the tap.
	 */
	private void onFrameClick(View view) {

		if (getActivity() instanceof MyCynerixLoginActivity) {
			((MyCynerixLoginActivity) getActivity()).showOneKeyLogin();
		}
	}
	/**
	 * Ignored when detached or while canChangeValidate is false; otherwise resets the disabled
	 * label's text and shows just one view, e.g. VISIBLE shows tvGetValidate and hides the
	 * disabled label.
	 */
	private void updateValidateView(int visible) {

		if(!isAdded()) return;
		if(!canChangeValidate) return;

		tvGetValidateDisabled.setText(getResources().getString(AppResourceIds.get_validate));
		if(visible == View.VISIBLE) {
			tvGetValidateDisabled.setVisibility(View.GONE);
			tvGetValidate.setVisibility(View.VISIBLE);
		}
		else {
			tvGetValidateDisabled.setVisibility(View.VISIBLE);
			tvGetValidate.setVisibility(View.GONE);
		}
	}

}
