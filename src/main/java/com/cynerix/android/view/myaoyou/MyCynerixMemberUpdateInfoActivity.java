/*
 * Lets a member edit their name, mobile number and email and submit them as a member update. The
 * fields are prefilled from shared preferences. Each field has a clear button whose visibility
 * follows focus. doSubmit validates the inputs in a fixed order before building a MemberVo and
 * handing it to the controller. On success, the trimmed values are written back to the same
 * preference keys and the screen finishes once the loading dialog is dismissed. On failure, the
 * dialog is dismissed and the screen stays open, and the server message is toasted in both cases.
 */
package com.cynerix.android.view.myaoyou;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MyCynerixControllerCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * The onClear methods have the public (View) signature that Android uses for layout onClick
 * handlers, and they only empty their field.
 */
public class MyCynerixMemberUpdateInfoActivity extends BaseActivity {
	public static final String MEMBER_INFO = "member_info";
	private EditText inputUserName;
	private EditText inputMobile;
	private EditText inputEmail;
	private TextView usernameClearBtn;
	private TextView mobileClearBtn;
	private TextView emailClearBtn;

	//控制器.
	private MyCynerixControllerImp myCynerixControllerImp;

	/**
	 * The controller is created before init() because bindViews dereferences
	 * myCynerixControllerImp to register the update callback.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		addActivity(this);
		baseTitleText.setText(getResources().getString(
				R.string.common_edit_userinfo));
		setContentView(R.layout.activity_myaoyou_update_member_info);
		//初始化controller
		myCynerixControllerImp = new MyCynerixControllerImp(MyCynerixMemberUpdateInfoActivity.this);
		init();

	}

	@Override
	public void findViews() {
		inputUserName = (EditText) findViewById(R.id.myaoyou_new_username);
		inputMobile = (EditText) findViewById(R.id.myaoyou_new_mobile);
		inputEmail = (EditText) findViewById(R.id.myaoyou_new_email);
		usernameClearBtn = (TextView) findViewById(R.id.username_clear_btn);
		mobileClearBtn = (TextView) findViewById(R.id.mobile_clear_btn);
		emailClearBtn = (TextView) findViewById(R.id.email_clear_btn);
	}

	@Override
	public void bindViews() {

		//初始化显示用户信息
		if(!"0".equals(cynerixApplication.getUserAgent().getUserId())){
			inputUserName.setText(Settings.getSharedPreference("user_name", ""));
			inputMobile.setText(Settings.getSharedPreference("user_phone",""));
			inputEmail.setText(Settings.getSharedPreference("user_email",""));
		}

		// Each field drops its hint while focused and restores it on blur. The clear button is
		// shown on focus only if the field already has text, and is hidden on blur. Visibility
		// changes only on focus events, not while typing.
		inputUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					inputUserName.setHint("");

					// 按钮有内容则显示
					if (inputUserName.getText().toString().length() > 0)
						usernameClearBtn.setVisibility(View.VISIBLE);
				} else {
					inputUserName
							.setHint(getString(R.string.myaoyou_input_new_username_hint));
					usernameClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});

		inputMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					inputMobile.setHint("");

					// 按钮有内容则显示
					if (inputMobile.getText().toString().length() > 0)
						mobileClearBtn.setVisibility(View.VISIBLE);
				} else {
					inputMobile
							.setHint(getString(R.string.myaoyou_input_new_mobile_hint));
					mobileClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});

		inputEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					inputEmail.setHint("");

					// 按钮有内容则显示
					if (inputEmail.getText().toString().length() > 0)
						emailClearBtn.setVisibility(View.VISIBLE);
				} else {
					inputEmail
							.setHint(getString(R.string.myaoyou_input_new_email_hint));
					emailClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});

		// Only onReceivedMemberUpdateInfo has behaviour here; the other callbacks are required by
		// the interface and left empty.
		myCynerixControllerImp
				.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {

					@Override
					public void onReceivedMemberUpdateInfo(boolean isSuccess,
							String dataMessage) {
						// 完成Loading
						if (isSuccess) {
							// The dismiss listener is attached before dismiss() so that the
							// preference writes and finish() run from the dismissal. Values are
							// re-read from the fields at that moment and trimmed, while the
							// request itself carried the untrimmed text.
							loadingView
									.setOnDismissListener(new DialogInterface.OnDismissListener() {
										@Override
										public void onDismiss(
												DialogInterface dialog) {
											String userName = inputUserName
													.getText().toString();
											String email = inputEmail.getText()
													.toString();
											String mobile = inputMobile
													.getText().toString();

											Settings.setSharedPreference(
													"user_name",
													userName.trim());
											Settings.setSharedPreference(
													"user_email",
													email.trim());
											Settings.setSharedPreference(
													"user_phone",
													mobile.trim());
											finish();
										}
									});
							loadingView.dismiss();
						} else {
							loadingView.dismiss();
						}
						// Shown for both outcomes, with whatever message the controller passed in.
						Toast.makeText(MyCynerixMemberUpdateInfoActivity.this,
								dataMessage, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onReceivedMemberRegister(String status_code) {

					}

					@Override
					public void onReceivedMemberLogin(String status_code) {

					}

					@Override
					public void onReceivedMemberInfo(MemberVo memberVo) {

					}

					@Override
					public void onReceivedChangePassword(String status_code) {

					}

					@Override
					public void onReceivedForgetPassword(String status_code) {

					}

					@Override
					public void onReceivedGetValidateCode(String status_code) {

					}
					@Override
					public void onReceivedCheckValidateCode(String status_code) {

					}

					@Override
					public void onReceivedCheckEmailHasRegister(String status_code) {

					}

					@Override
					public void onReceivedCheckMobileHasRegister(String status_code) {

					}
				});
	}

	/**
	 * 提交用户信息
	 * 
	 * @param view
	 */
	public void doSubmit(View view) {
		// Checks stop at the first failure, in this order: name empty, name over 8 characters,
		// name format, mobile empty, mobile format, email empty, email format. Mobile and email
		// format failures open a dialog box, and the others toast. Example: the 9-character name
		// "abcdefghi" fails the length check before isName is tried.
		if (inputUserName.getText().length() == 0) {
			Toast.makeText(this, R.string.myaoyou_input_empty_username,
					Toast.LENGTH_SHORT).show();
		} else if (inputUserName.getText().toString().length() > 8) {
			Toast.makeText(this, R.string.common_input_name_tolong_tip, Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.isName(inputUserName.getText().toString())) {
			Toast.makeText(this, R.string.common_input_name_format_tip, Toast.LENGTH_SHORT).show();
		}else if (inputMobile.getText().length() == 0) {
			Toast.makeText(this, R.string.myaoyou_input_empty_mobile,
					Toast.LENGTH_SHORT).show();
		}else if (!isMobileNO(inputMobile.getText().toString())) {
			showDialogBox(getResources().getString(R.string.common_input_correct_cellphone));
		}  else if (inputEmail.getText().length() == 0) {
			Toast.makeText(this, R.string.myaoyou_input_empty_email,
					Toast.LENGTH_SHORT).show();
		}else if (!isEmail(inputEmail.getText().toString())) {
			showDialogBox(getResources().getString(R.string.common_input_correct_email));
		}else {
			String userName = inputUserName.getText().toString();
			String email = inputEmail.getText().toString();
			String mobile = inputMobile.getText().toString();
			// 验证用户输入的信息是否合法
			if (!Constants.EMAIL_PATTERN.matcher(email).lookingAt()) {
				Toast.makeText(this, R.string.myaoyou_tips_email_error,
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			if(!Constants.MOBILEL_PATTERN.matcher(mobile).lookingAt()) {
				Toast.makeText(this, R.string.myaoyou_tips_mobile_error,
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The member id is fixed at -1. The loading view is shown before the request because
			// the callback dismisses it on both outcomes.
			MemberVo memberVo=new MemberVo();
			memberVo.setMemberID(-1);
			memberVo.setName(userName);
			memberVo.setMobile(mobile);
			memberVo.setEmail(email);
			showLoadingView();
			myCynerixControllerImp.updateMemberInfo(memberVo);


		}
	}

	public void onClearUserName(View view) {
		inputUserName.setText("");
	}

	public void onClearMobile(View view) {
		inputMobile.setText("");
	}

	public void onClearEmail(View view) {
		inputEmail.setText("");
	}
	
	/**
	 * Reports this screen to the analytics agent under a fixed page name; onPause ends the same
	 * name, so the two strings must stay identical.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("编辑个人资料");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("编辑个人资料");
	}
}
