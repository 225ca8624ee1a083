/*
 * Collects a new mobile number and its SMS code, then either changes the account's number or binds
 * a first number when the intent's "nophone" flag is set. onCreate reads the intent extras before
 * init(), and findViews uses that flag to hide the image. Sending a code takes two server round
 * trips: checkMobileHasRegister_New runs first, and its callback then calls sendValidateCode_New
 * with the number saved in checkedMobile. The shared TimeCountNew countdown is started before
 * either trip, and every failure path cancels it and calls onFinish to reset it. Results come back
 * through three callback objects that bindViews registers on the controller.
 */
package com.cynerix.android.view.myaoyou;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MyCynerixControllerCallback;
import com.cynerix.android.controller.callback.MyCynerixModifyMobileCallback;
import com.cynerix.android.controller.callback.MyCynerixModifyMobileNoPhoneCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.util.TimeCountNew;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 修改/绑定登录手机号（第二步）
 * 
 */
public class MyCynerixUpdateMobilestep02Activity extends BaseActivity {
	
	
	public static final String MEMBER_INFO = "member_info";
	
	
	/**
	 * Code for the old number, taken from the "oldCode" intent extra. It is null if the extra is
	 * absent, and it is sent only on the change path in doSubmit.
	 */
	String oldCode;
	
	/**
	 * Selects the bind path when true and the change path when false. It sets the title, the image
	 * visibility and which submit method the next button calls.
	 */
	boolean nophone=false;
	
	private MyCynerixControllerImp myCynerixControllerImp;
	
	EditText update_mobile_step02_newmobile_et; //新手机号 不带+86的
	EditText update_mobile_step02_code_et;
	RelativeLayout update_mobile_step02_sendcode_rl;
	TextView update_mobile_step02_sendcode_tv;
	RelativeLayout update_mobile_step02_next_rl;
	RelativeLayout update_mobile_step02_info_rl;
	TextView update_mobile_step02_info_tv;
	ImageView	updatepassword_step02_iv;
	
	/**
	 * Created on the first valid send request and reused after that. The callbacks that cancel it
	 * assume a send has already started it.
	 */
	private TimeCountNew timeCount;
	
	/**
	 * Number given to the registration check, kept so the code goes to exactly that number once
	 * the check returns.
	 */
	private String checkedMobile;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_myaoyou_update_mobile_step02);
		
		myCynerixControllerImp = new MyCynerixControllerImp(this);
		
		oldCode = getIntent().getStringExtra("oldCode");
		nophone = getIntent().getBooleanExtra("nophone", false);
		
		// The bind and change flows share this screen, so the title is the only place they differ
		// before any input is made.
		if(nophone){
			baseTitleText.setText(getResources().getString(R.string.myaoyou_bindlogin_mobile));
		}else{
			baseTitleText.setText(getResources().getString(R.string.myaoyou_updatelogin_mobile));
		}
		
		
		init();
	}

	@Override
	public void findViews() {
		update_mobile_step02_sendcode_rl = (RelativeLayout)findViewById(R.id.update_mobile_step02_sendcode_rl);
		update_mobile_step02_sendcode_tv = (TextView)findViewById(R.id.update_mobile_step02_sendcode_tv);
		update_mobile_step02_next_rl = (RelativeLayout)findViewById(R.id.update_mobile_step02_next_rl);
		update_mobile_step02_newmobile_et = (EditText)findViewById(R.id.update_mobile_step02_newmobile_et);
		update_mobile_step02_code_et = (EditText)findViewById(R.id.update_mobile_step02_code_et);
		update_mobile_step02_info_rl = (RelativeLayout)findViewById(R.id.update_mobile_step02_info_rl);
		update_mobile_step02_info_tv = (TextView)findViewById(R.id.update_mobile_step02_info_tv);
		updatepassword_step02_iv = (ImageView)findViewById(R.id.updatepassword_step02_iv);
		
		if(nophone){
			updatepassword_step02_iv.setVisibility(View.GONE);
		}else{
			updatepassword_step02_iv.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void bindViews() {
		
		update_mobile_step02_sendcode_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				onSendValidateCode(v);
			}
		});
		
		// The same button submits either flow, chosen by the nophone flag read in onCreate.
		update_mobile_step02_next_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				
				if(nophone){
					doSubmitNoPhone();
				}else{
					doSubmit(v);
				}
				
			}
		});
		
		
		
		
		
		// "0" shows success, reports result code 1 to the caller and closes the screen. "-10" and
		// "-20" each show their own message. Any other value, including null, only dismisses the
		// loading view.
		myCynerixControllerImp.setMyCynerixModifyMobileCallback(new MyCynerixModifyMobileCallback() {
			
			@Override
			public void onReceivedModifyMobile(String result) {
				
				if(loadingView.isShowing()){
					loadingView.dismiss();
				}
				
				if("0".equals(result)){
					Toast.makeText(MyCynerixUpdateMobilestep02Activity.this, "手机号码修改成功", Toast.LENGTH_LONG).show();
					setResult(1);
					finish();
				}else if("-10".equals(result)){//返回码 -10 旧手机验证码,验证失败
					Toast.makeText(MyCynerixUpdateMobilestep02Activity.this, "旧手机验证码,验证失败", Toast.LENGTH_LONG).show();
				}else if("-20".equals(result)){//返回码 -20 新手机验证码验证失败
					Toast.makeText(MyCynerixUpdateMobilestep02Activity.this, "新手机验证码验证失败", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		myCynerixControllerImp.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {
			
			@Override
			public void onReceivedMemberLogin(String result) {
				
			}
			
			@Override
			public void onReceivedMemberInfo(MemberVo memberVo) {
				
			}
			
			@Override
			public void onReceivedMemberRegister(String result) {
				
			}
			
			@Override
			public void onReceivedForgetPassword(String result) {
				
			}
			
			@Override
			public void onReceivedChangePassword(String result) {
				
			}
			
			@Override
			public void onReceivedMemberUpdateInfo(boolean isFlag,
					String dataMessage) {
				
			}
			
			@Override
			public void onReceivedGetValidateCode(String result) {
				// Any result other than "0", null included, stops the countdown and calls onFinish
				// to restore the send button at once. It also empties the number field and hides
				// the info row, so the user has to enter the number again.
				if(!"0".equals(result)){
					timeCount.cancel();
					timeCount.onFinish();
					update_mobile_step02_newmobile_et.setText("");
					update_mobile_step02_newmobile_et.setHint(getString(R.string.myaoyou_input_mobile_hint));
					update_mobile_step02_info_rl.setVisibility(View.GONE);
				}else{
					Toast.makeText(MyCynerixUpdateMobilestep02Activity.this, "发送成功", Toast.LENGTH_SHORT).show();
				}
				
			}
			
			@Override
			public void onReceivedCheckValidateCode(String result) {
				
			}
			
			@Override
			public void onReceivedCheckEmailHasRegister(String result) {
				
			}

			@Override
			public void onReceivedCheckMobileHasRegister(String result) {
				if (result != null) {
					// The server's message text is the only signal; any other non-null text moves
					// on to sending the code, and null stops and resets the countdown.
					if ("手机号已注册!".equals(result)) {
						// The countdown keeps running while this dialog is open and is reset only
						// when the user presses its button.
						showTipDialog("该手机号已被注册",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										timeCount.cancel();
										timeCount.onFinish();
										dialog.dismiss();
									}
								});
					} else{
						// The number that was checked is the one that gets the code, even if the
						// field was edited while the check was running.
						myCynerixControllerImp.sendValidateCode_New(checkedMobile);
					}
				} else {
					timeCount.cancel();
					timeCount.onFinish();
				}
			}
			
			
		});
		
		
		
		
		// Reads the same result codes as the change callback, but on success it closes the screen
		// without setting a result code.
		myCynerixControllerImp.setMyCynerixModifyMobileNoPhoneCallback(new MyCynerixModifyMobileNoPhoneCallback() {
			@Override
			public void onReceivedModifyMobileNoPhone(String result) {
				
				if(loadingView.isShowing()){
					loadingView.dismiss();
				}
				
				if("0".equals(result)){
					Toast.makeText(MyCynerixUpdateMobilestep02Activity.this, "手机号码绑定成功", Toast.LENGTH_LONG).show();
					finish();
				}else if("-10".equals(result)){//返回码 -10 旧手机验证码,验证失败
					Toast.makeText(MyCynerixUpdateMobilestep02Activity.this, "旧手机验证码,验证失败", Toast.LENGTH_LONG).show();
				}else if("-20".equals(result)){//返回码 -20 新手机验证码验证失败
					Toast.makeText(MyCynerixUpdateMobilestep02Activity.this, "新手机验证码验证失败", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		
		
	}
	
	
	
	
	// 发送验证码
	public void onSendValidateCode(final View v) {
		// Checked before validation so that no countdown starts while offline.
		if (!isNetworkConnectedOk(MyCynerixUpdateMobilestep02Activity.this)) {
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(
							R.string.myaoyou_network_tip),
					Toast.LENGTH_LONG).show();
			return ;
		}
		
		// The number must have exactly 11 characters and be accepted by isMobile. An empty field
		// gets its own message, and input such as "138" (length 3) gets the format error.
		if (update_mobile_step02_newmobile_et.getText().toString().length() != 11
				|| !isMobile(update_mobile_step02_newmobile_et.getText().toString())) {
			if (update_mobile_step02_newmobile_et.getText().toString().length() == 0) {
				Toast.makeText(this, R.string.myaoyou_input_empty_mobile,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, R.string.myaoyou_tips_mobile_error,
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
		
		// 60000 ms in total with a tick every 1000 ms; start() is called again on each valid send.
		if (timeCount == null) {
			timeCount = new TimeCountNew(
					60000L, 1000L,
					update_mobile_step02_sendcode_rl,
					update_mobile_step02_sendcode_tv,
					update_mobile_step02_info_rl,
					cynerixApplication);
		}
		timeCount.start();
		
		
		String phoneNum = update_mobile_step02_newmobile_et.getText().toString();
		
		// 手机号第4到7位显示为*
		String mobile_tip = "";
		// Masks indices 3 to 6. For example, 13900001111 keeps "139", replaces "0000" with "****"
		// and keeps "1111", giving 139****1111.
		for (int i = 0; i < phoneNum.length(); i++) {
			if(i>= 3 && i<=6){
				mobile_tip += "*";
			}else{
				mobile_tip += phoneNum.charAt(i);
			}
		}
		
		
		// The row is hidden while its text is set to the masked number; the row is also passed
		// into TimeCountNew.
		update_mobile_step02_info_rl.setVisibility(View.GONE);
		
		update_mobile_step02_info_tv.setText("我们已给您的手机"+mobile_tip+"发送了一条短信,如在60秒之内还没有收到短信验证码,请重新获取验证码");
			
		// Saved before the check starts, so the callback sends the code to this number even if the
		// field changes meanwhile.
		checkedMobile = phoneNum;
		myCynerixControllerImp.checkMobileHasRegister_New(phoneNum);
	}
	
	/** 提交修改手机号 */
	public void doSubmit(View v) {
		
		// Checks run in this order: empty number, bad number format, empty code, code not exactly
		// 6 characters. The first failure shows a message and nothing is sent.
		if(update_mobile_step02_newmobile_et.getText().length() == 0){
			Toast.makeText(this, R.string.myaoyou_input_empty_mobile, Toast.LENGTH_SHORT).show();
		}else if(update_mobile_step02_newmobile_et.getText().length()!=11 || !isMobile(update_mobile_step02_newmobile_et.getText().toString())){
			Toast.makeText(this, R.string.myaoyou_tips_mobile_error, Toast.LENGTH_SHORT).show();
		}else if(update_mobile_step02_code_et.getText().length()==0){
			Toast.makeText(this, R.string.myaoyou_input_empty_validate_code, Toast.LENGTH_SHORT).show();
		}else if(update_mobile_step02_code_et.getText().length()!=6){
			Toast.makeText(this, R.string.myaoyou_input_error_validate_code, Toast.LENGTH_SHORT).show();
		}else{
			
			// 提交服务器
			
			String oldmobile = Settings.getSharedPreference("user_phone", "");
			// The old number comes from the "user_phone" preference (empty if unset) and is sent
			// together with oldCode from the intent.
			String newmobile = update_mobile_step02_newmobile_et.getText().toString();
			String newvalidateCode = update_mobile_step02_code_et.getText().toString();
			
			// This loading view is dismissed by the change-result callback registered in
			// bindViews.
			showLoadingView();
			myCynerixControllerImp.modifyMemberMobile_New(oldmobile,oldCode,newmobile, newvalidateCode);
		}
	}
	
	/** 提交绑定手机号（原先未绑定手机） */
	public void doSubmitNoPhone() {
		
		// Runs the same four checks as doSubmit. No old number or old code is involved, because
		// the account has none to verify.
		if(update_mobile_step02_newmobile_et.getText().length() == 0){
			Toast.makeText(this, R.string.myaoyou_input_empty_mobile, Toast.LENGTH_SHORT).show();
		}else if(update_mobile_step02_newmobile_et.getText().length()!=11 || !isMobile(update_mobile_step02_newmobile_et.getText().toString())){
			Toast.makeText(this, R.string.myaoyou_tips_mobile_error, Toast.LENGTH_SHORT).show();
		}else if(update_mobile_step02_code_et.getText().length()==0){
			Toast.makeText(this, R.string.myaoyou_input_empty_validate_code, Toast.LENGTH_SHORT).show();
		}else if(update_mobile_step02_code_et.getText().length()!=6){
			Toast.makeText(this, R.string.myaoyou_input_error_validate_code, Toast.LENGTH_SHORT).show();
		}else{
			
			// 提交服务器
			
			String newmobile = update_mobile_step02_newmobile_et.getText().toString();
			String newvalidateCode = update_mobile_step02_code_et.getText().toString();
			
			showLoadingView();
			// This loading view is dismissed by the bind-result callback.
			myCynerixControllerImp.modifyMemberMobile_NoPhone( newmobile, newvalidateCode);
		}
		
		
	}
	
	
	@Override
	protected void onDestroy() {
		// Cancels the countdown so it stops ticking against views of a destroyed screen. It stays
		// null if no code was ever requested.
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroy();
	}
}
