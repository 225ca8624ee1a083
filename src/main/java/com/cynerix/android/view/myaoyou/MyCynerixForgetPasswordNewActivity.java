/*
 * Drives a password-reset screen where the user enters a mobile number, requests an SMS validation
 * code, and then submits that code with a new password. Click handlers validate the input locally
 * before calling MyCynerixControllerImp. Results come back through the MyCynerixControllerCallback
 * registered in bindViews. The timeCount countdown is shared between the send-code click and the
 * callbacks: it starts on every send request and is cancelled and reset when the server reports an
 * unregistered number or a failed send. The loading view shown in doSubmit is dismissed only by
 * onReceivedForgetPassword.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.cynerix.android.util.PasswordValidator;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.MyCynerixControllerCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.util.TimeCountNew;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MyCynerixForgetPasswordNewActivity extends BaseActivity{
	private MyCynerixControllerImp myCynerixControllerImp;
	/**
	 * Created lazily on the first valid send-code request and reused afterwards, so it stays null
	 * until that happens.
	 */
	TimeCountNew timeCount;
	private RelativeLayout forget_pwd_sendcode_rl;
	private TextView forget_pwd_sendcode_tv;
	private TextView afterSendTips;
	private TextView forget_pwd_code_clear;
	private TextView forget_pwd_mobile_clear;
	private EditText forget_pwd_newmobile_et;
	private EditText forget_pwd_code_et;
	private EditText forget_pwd_newpwd_et;
	private RelativeLayout update_mobile_step02_next_rl;
	private ImageView forget_pwd_newpwd_see_iv;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		baseTitleText.setText(getResources().getString(R.string.myaoyou_forget_password));
		setContentView(R.layout.activity_myaoyou_forget_password_new);
		// The controller must exist before the views are bound, because bindViews registers the
		// callback on this instance.
		myCynerixControllerImp = new MyCynerixControllerImp(MyCynerixForgetPasswordNewActivity.this);
		init();	
	}
	@Override
	public void findViews() {
		forget_pwd_newmobile_et=(EditText) findViewById(R.id.forget_pwd_newmobile_et);
		forget_pwd_mobile_clear=(TextView) findViewById(R.id.forget_pwd_mobile_clear);
		forget_pwd_sendcode_rl=(RelativeLayout) findViewById(R.id.forget_pwd_sendcode_rl);
		forget_pwd_sendcode_tv=(TextView) findViewById(R.id.forget_pwd_sendcode_tv);
		forget_pwd_code_et=(EditText) findViewById(R.id.forget_pwd_code_et);
		forget_pwd_code_clear=(TextView) findViewById(R.id.forget_pwd_code_clear);
		afterSendTips=(TextView) findViewById(R.id.common_after_sendvalidate_code);		
		forget_pwd_newpwd_et=(EditText) findViewById(R.id.forget_pwd_newpwd_et);
		update_mobile_step02_next_rl=(RelativeLayout) findViewById(R.id.update_mobile_step02_next_rl);
		forget_pwd_newpwd_see_iv=(ImageView) findViewById(R.id.forget_pwd_newpwd_see_iv);
		
		
		// Both clear buttons start hidden and only appear once their field has text, through the
		// focus and text listeners below.
		forget_pwd_code_clear.setVisibility(View.GONE);
		forget_pwd_mobile_clear.setVisibility(View.GONE);
		
	}
	@Override
	public void bindViews() {
		forget_pwd_newmobile_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override  
            public void onFocusChange(View view, boolean flag) { 
            // Gaining focus shows the clear button only when the field already has text; losing
            // focus always hides it, even if text remains.
            if (flag) { 
            	if (forget_pwd_newmobile_et.getText().length() > 0) { 
            		forget_pwd_mobile_clear.setVisibility(View.VISIBLE); 
            	} 
            }else { 
            	forget_pwd_mobile_clear.setVisibility(View.GONE); 
            } 
            } 
            });  
		forget_pwd_newmobile_et.addTextChangedListener(new TextWatcher() { 
			@Override 
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			} 
			@Override 
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
			} 
			@Override 
			public void afterTextChanged(Editable s) { 
				// Runs on every edit, including programmatic setText(""), so clearing the field
				// also hides its clear button.
				if (forget_pwd_newmobile_et.getText().length() > 0) { 
					forget_pwd_mobile_clear.setVisibility(View.VISIBLE); 
				} else { 
					forget_pwd_mobile_clear.setVisibility(View.GONE);   
				} 
			} 
		});
		forget_pwd_code_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override  
            public void onFocusChange(View view, boolean flag) { 
            if (flag) { 
            	if (forget_pwd_code_et.getText().length() > 0) { 
            		forget_pwd_code_clear.setVisibility(View.VISIBLE); 
            	} 
            }else { 
            	forget_pwd_code_clear.setVisibility(View.GONE); 
            } 
            } 
            });  
		forget_pwd_code_et.addTextChangedListener(new TextWatcher() { 
			@Override 
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			} 
			@Override 
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
			} 
			@Override 
			public void afterTextChanged(Editable s) { 
				if (forget_pwd_code_et.getText().length() > 0) { 
					forget_pwd_code_clear.setVisibility(View.VISIBLE); 
				} else { 
					forget_pwd_code_clear.setVisibility(View.GONE);   
				} 
			} 
		});
		forget_pwd_newpwd_see_iv.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The check is an exact match against the bare visible-password variation, so any
				// other input type counts as hidden and the next tap makes the text visible.
				if(forget_pwd_newpwd_et.getInputType()==InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
				{
					forget_pwd_newpwd_et.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
					forget_pwd_newpwd_see_iv.setImageResource(R.drawable.pwd_nosee);
				}
				else
				{
					forget_pwd_newpwd_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					forget_pwd_newpwd_see_iv.setImageResource(R.drawable.pwd_see);
				}				
			}
		});
		forget_pwd_sendcode_rl.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				onSendValidateCode(arg0);
			}
		});
		myCynerixControllerImp.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {
			@Override
			public void onReceivedMemberLogin(String dataMessage) {
			}
			@Override
			public void onReceivedMemberInfo(MemberVo dataMessage) {
			}
			@Override
			public void onReceivedMemberRegister(String dataMessage) {				
			}
			@Override
			public void onReceivedForgetPassword(String dataMessage) {
				// A null result only dismisses the loading view, leaving every field as the user
				// typed it.
				if(dataMessage!=null)
				{
					loadingView.dismiss();
					// "0" means the reset succeeded and the screen closes; any other string is
					// shown to the user as the server's message.
					if ("0".equals(dataMessage)) {
						Toast.makeText(getApplicationContext(), "新密码，要记得哦！", Toast.LENGTH_LONG).show();
						finish();
					} else {// 否则提示返回的消息, 并清空之前输入的记录
						Toast.makeText(MyCynerixForgetPasswordNewActivity.this, dataMessage, Toast.LENGTH_SHORT).show();
						// Each setText("") fires the text watchers, which set the clear buttons to
						// GONE; the INVISIBLE calls that follow run afterwards, so INVISIBLE is
						// the final state.
						forget_pwd_newmobile_et.setText("");
						forget_pwd_code_et.setText("");
						forget_pwd_newpwd_et.setText("");
						forget_pwd_newmobile_et.setHint(getString(R.string.myaoyou_input_mobile_hint));
						forget_pwd_code_et.setHint(getString(R.string.myaoyou_input_validate_code_hint));
						forget_pwd_newpwd_et.setHint(getString(R.string.myaoyou_input_password));
						forget_pwd_mobile_clear.setVisibility(View.INVISIBLE);
						forget_pwd_code_clear.setVisibility(View.INVISIBLE);
					}
				}
				else
				{
					loadingView.dismiss();
				}				
			}			
			@Override
			public void onReceivedChangePassword(String dataMessage) {		
			}
			@Override
			public void onReceivedMemberUpdateInfo(boolean isFlag, String dataMessage) {		
			}
			@Override
			public void onReceivedCheckValidateCode(String dataMessage) {	
			}
			@Override
			public void onReceivedCheckEmailHasRegister(String dataMessage) {	
			}
			@Override
			public void onReceivedCheckMobileHasRegister(String dataMessage) {
				if (dataMessage != null) {
					// Only this exact server string counts as registered and goes on to request
					// the code; any other non-null string is treated as unregistered, while null
					// is ignored.
					if ("手机号已注册!".equals(dataMessage)) {
						myCynerixControllerImp.sendValidateCode_New(forget_pwd_newmobile_et.getText().toString());
					} else {
						if(loadingView.isShowing())
							loadingView.dismiss();
						// 提示未注册消息, 并重置倒计时按钮
						Toast.makeText(cynerixApplication, "手机号码未注册", Toast.LENGTH_SHORT).show();
						// Cancelling and then calling onFinish by hand resets the countdown button
						// at once instead of waiting out the remaining time.
						timeCount.cancel();
						timeCount.onFinish();
					}
				}
				
			}			
			@Override
			public void onReceivedGetValidateCode(String dataMessage) {
				// "0" is success and "-2" means unregistered; every other value, including null,
				// falls into the generic failure branch, which also resets the countdown and
				// empties the mobile field.
				if("0".equals(dataMessage)){
					Toast.makeText(MyCynerixForgetPasswordNewActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
				} else {
					if ("-2".equals(dataMessage)) {
						Toast.makeText(MyCynerixForgetPasswordNewActivity.this, "手机号码未注册", Toast.LENGTH_SHORT).show();
					} else {							
						Toast.makeText(MyCynerixForgetPasswordNewActivity.this, "发送失败，请重试", Toast.LENGTH_SHORT).show();			
					}	
					timeCount.cancel();
					timeCount.onFinish();
					forget_pwd_newmobile_et.setText("");
					forget_pwd_newmobile_et.setHint(getString(R.string.myaoyou_input_mobile_hint));
					forget_pwd_code_clear.setVisibility(View.INVISIBLE);
				}				
			}
		});
		update_mobile_step02_next_rl.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				doSubmit(arg0);
			}
		});
	}
	
	/**
	 * Setting empty text triggers afterTextChanged, which hides this field's clear button.
	 */
	public void onClearMobile(View view){
		forget_pwd_newmobile_et.setText("");
	}
	public void onClearValidateCode(View view){
		forget_pwd_code_et.setText("");
	}
	public void onSendValidateCode(View view){
		// The length check runs before isMobile. For example, a 10-digit number fails the first
		// condition, is not empty, and so gets the mobile-error toast.
		if(forget_pwd_newmobile_et.getText().toString().length()==11 && isMobile(forget_pwd_newmobile_et.getText().toString())){
		    if (timeCount == null) {
	            // The timer is built as 60000 ms in total with 1000 ms ticks and keeps references
	            // to the send button, its label and the tips view.
	            timeCount = new TimeCountNew(60000, 1000, forget_pwd_sendcode_rl, forget_pwd_sendcode_tv,afterSendTips,cynerixApplication);
	        }	
		    // The countdown starts before the request is sent; the callbacks above cancel and
		    // reset it if the send fails.
		    timeCount.start();
	        afterSendTips.setVisibility(View.VISIBLE);
	        String newUserMobile = forget_pwd_newmobile_et.getText().toString();
	        myCynerixControllerImp.sendValidateCode_Forget_New(forget_pwd_newmobile_et.getText().toString());
		}else if(forget_pwd_newmobile_et.getText().toString().length()==0){
			Toast.makeText(MyCynerixForgetPasswordNewActivity.this, R.string.myaoyou_input_empty_mobile, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(MyCynerixForgetPasswordNewActivity.this, R.string.myaoyou_tips_mobile_error, Toast.LENGTH_SHORT).show();
		}			
	}
	public void doSubmit(View view){
		// Checks run in a fixed order: mobile format, then code presence, code length, password
		// rules and network. Only the first failing check shows a toast.
		if(forget_pwd_newmobile_et.getText().toString().length()==11 && isMobile(forget_pwd_newmobile_et.getText().toString())){	
			if(forget_pwd_code_et.getText().length()==0){
				Toast.makeText(MyCynerixForgetPasswordNewActivity.this, R.string.myaoyou_input_empty_validate_code, Toast.LENGTH_SHORT).show();
			}else if(forget_pwd_code_et.getText().length()!=6){
				Toast.makeText(MyCynerixForgetPasswordNewActivity.this, R.string.myaoyou_input_error_validate_code, Toast.LENGTH_SHORT).show();
			}else if(judegePwd(getResources().getString(R.string.myaoyou_password_empty),forget_pwd_newpwd_et)) {
				if (isNetworkConnectedOk(MyCynerixForgetPasswordNewActivity.this)){
					String userMobile =forget_pwd_newmobile_et.getText().toString();
					String valiCode = forget_pwd_code_et.getText().toString();
					String newPwd = forget_pwd_newpwd_et.getText().toString();
					// The loading view shown here is dismissed only in onReceivedForgetPassword,
					// on both the null and non-null paths.
					showLoadingView();
					// The mobile and new password travel in the MemberVo, while the validation
					// code is passed as a separate argument.
					MemberVo memberVo = new MemberVo();
					memberVo.setMobile(userMobile);
					memberVo.setPassword(newPwd);	
					myCynerixControllerImp.memberForgetPassword_New01(memberVo,valiCode);										
				}else {
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.myaoyou_network_tip),
							Toast.LENGTH_LONG).show();
				}
			} 			
		}else if(forget_pwd_newmobile_et.getText().toString().length()==0){
			Toast.makeText(MyCynerixForgetPasswordNewActivity.this, R.string.myaoyou_input_empty_mobile, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(MyCynerixForgetPasswordNewActivity.this, R.string.myaoyou_tips_mobile_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 新密码校验：为空时提示 emptyTip；不符合密码规则（至少 8 位，含数字、大写和小写字母）时提示规则。通过返回 true。
	 */
	private boolean judegePwd(String emptyTip, EditText pwdEditText) {
		// Only emptiness and PasswordValidator's rule are checked here; there is no comparison
		// with a confirmation field.
		String pwd = pwdEditText.getText().toString();
		if (pwd.length() == 0) {
			Toast.makeText(this, emptyTip, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!PasswordValidator.isValidPassword(pwd)) {
			Toast.makeText(this, "密码至少8位，需包含数字、大写字母和小写字母", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// timeCount is null when no code was ever requested, so the null check keeps onDestroy
		// from failing in that case.
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroy();
	}
}
