/*
 * Lets a member change their password. Submitting checks the old and new passwords locally and
 * checks the network, then shows a loading view and asks the controller to change the password.
 * The reply comes back through the controller callback set in bindViews. On success the screen
 * sets result 1 and finishes; on failure it shows a message and clears both fields. Text and focus
 * listeners show or hide the old password's clear button, and an eye icon switches the new
 * password between hidden and shown.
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
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MyCynerixMemberChangePasswordNewActivity extends BaseActivity {
		
	    private MyCynerixControllerImp myCynerixControllerImp;

	    private EditText update_pwd_old_et,update_pwd_new_et;
	    private TextView oldPasswordClearBtn;
	    private RelativeLayout update_pwd_submit_rl;

	    private ImageView new_password_see_iv;

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        baseTitleText.setText(getResources().getString(R.string.myaoyou_change_password));
	        setContentView(R.layout.activity_myaoyou_change_password_new);
	        // bindViews calls a method on this field, so it must be assigned before bindViews
	        // runs.
	        myCynerixControllerImp=new MyCynerixControllerImp(this);	        
	        init();
	    }

	    @Override
	    public void findViews() {
	        update_pwd_old_et  = (EditText) findViewById(R.id.update_pwd_old_et);
	        update_pwd_new_et = (EditText) findViewById(R.id.update_pwd_new_et);
	        oldPasswordClearBtn = (TextView) findViewById(R.id.old_password_clear);
	        update_pwd_submit_rl = (RelativeLayout) findViewById(R.id.update_pwd_submit_rl);
	        new_password_see_iv =(ImageView) findViewById(R.id.new_password_see_iv);
	    }

		@Override
	    public void bindViews() {
			
			myCynerixControllerImp.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {

				@Override
                public void onReceivedForgetPassword(String result) {

                }

                @Override
                public void onReceivedChangePassword(String result) {
					 // Every branch dismisses the loading view that doSubmit showed. A null reply
					 // shows the resource failure text. "0" means success. "-1" shows a fixed
					 // retry message. Any other string is shown to the user as it is, as the
					 // server's own message.
					 if (result!=null) {
			                if ("0".equals(result)) {
			                    loadingView.dismiss();
			                    Toast.makeText(getApplicationContext(),"密码修改成功",Toast.LENGTH_SHORT).show();
			                    loadingView.dismiss();
			                    // Result code 1 tells the screen that started this one that the
			                    // password was changed.
			                    MyCynerixMemberChangePasswordNewActivity.this.setResult(1);
			                    MyCynerixMemberChangePasswordNewActivity.this.finish();
			                } else if("-1".equals(result)) {
			                    loadingView.dismiss();
			                    Toast.makeText(MyCynerixMemberChangePasswordNewActivity.this,"密码修改失败，请重试",Toast.LENGTH_SHORT).show();
			                    // Emptying the old-password field also sets off its
			                    // afterTextChanged watcher, which hides the clear button.
			                    update_pwd_old_et.setText("");
			                    update_pwd_new_et.setText("");
			                }else{
			                	loadingView.dismiss();
			                	Toast.makeText(MyCynerixMemberChangePasswordNewActivity.this,result,Toast.LENGTH_SHORT).show();
			                	update_pwd_old_et.setText("");
		                    update_pwd_new_et.setText("");
			                }
			            } else {
			                loadingView.dismiss();
			                Toast.makeText(MyCynerixMemberChangePasswordNewActivity.this,R.string.myaoyou_change_password_fail,Toast.LENGTH_SHORT).show();
			                update_pwd_old_et.setText("");
		                update_pwd_new_et.setText("");
		            }
	
			            }

                @Override
                public void onReceivedGetValidateCode(String result) {

                }

                @Override
                public void onReceivedCheckValidateCode(String result) {

                }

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
				public void onReceivedCheckEmailHasRegister(String result) {
					
				}

				@Override
				public void onReceivedCheckMobileHasRegister(String result) {
					
				}
				@Override
                public void onReceivedMemberUpdateInfo(boolean isFlag, String dataMessage) {

                }

	        });	        
	        update_pwd_old_et.addTextChangedListener(new TextWatcher() {			
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}	
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					// The clear button is shown only while there is old-password text. INVISIBLE
					// keeps the button's space in the layout, so the field does not shift as it
					// appears and disappears.
					if(update_pwd_old_et.getText().toString().length()<=0){
						oldPasswordClearBtn.setVisibility(View.INVISIBLE);
					}else{
						oldPasswordClearBtn.setVisibility(View.VISIBLE);
					}
				}
			});
	        update_pwd_old_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// On gaining focus the button appears only if there is text. On losing focus
					// it is always hidden and the hint is set again, even if text remains.
					if(hasFocus){
						if(update_pwd_old_et.getText().toString().length()>0){
							oldPasswordClearBtn.setVisibility(View.VISIBLE);
						}						
					}else{
						update_pwd_old_et.setHint(getString(R.string.myaoyou_input_password));
						oldPasswordClearBtn.setVisibility(View.INVISIBLE);
					}
				}
			});		
	
	        update_pwd_submit_rl.setOnClickListener(new View.OnClickListener(){
				@Override
                public void onClick(View view) {
					// Reports the click to the NBS event-trace agent before the click is handled.
					NBSEventTrace.onClickEvent(view);
					doSubmit(view);
                }
	
			});
	        
	        new_password_see_iv.setOnClickListener(new View.OnClickListener(){
	
				@Override
	            public void onClick(View view) {
					NBSEventTrace.onClickEvent(view);
					// The whole input type is compared with the visible-password variation on its
					// own, which is exactly the value the else branch sets. So if the field starts
					// masked from the layout, the first tap reveals it and the second tap matches
					// the check and masks it again with a class-plus-variation type.
					int type=update_pwd_new_et.getInputType();
					if(type==InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
						update_pwd_new_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						new_password_see_iv.setImageResource(R.drawable.pwd_nosee);
					}else{
						update_pwd_new_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						new_password_see_iv.setImageResource(R.drawable.pwd_see);
					}
	            }
			});
	    }
	    
	    /**
		 * 修改密码
		 */
		public void doSubmit(View view){
			// The checks run in order and stop at the first failure: the old password only has to
			// be non-empty, then the new password must pass judegePwd, then the network must be
			// up. Each failure shows a single toast and sends no request.
			if(update_pwd_old_et.getText().length()==0){
				Toast.makeText(this, "原密码不能为空", Toast.LENGTH_SHORT).show();
			}else if(judegePwd("新密码不能为空",update_pwd_new_et)){
				if(!isNetworkConnectedOk(MyCynerixMemberChangePasswordNewActivity.this)){
	                Toast.makeText(getApplicationContext(), getResources()
	                        .getString(R.string.myaoyou_network_tip), Toast.LENGTH_LONG).show();
	            }else{
	            	String oldPassword=update_pwd_old_et.getText().toString();
	    			String newPassword=update_pwd_new_et.getText().toString();

	    			// The loading view is shown before the request so that
	    			// onReceivedChangePassword has a view to dismiss when the reply arrives.
	    			showLoadingView();
	    			myCynerixControllerImp.memberChangePassword_New(oldPassword, newPassword);	                
	            }
			}
		}	    

	    /**
	     * Takes a View so it fits a click-handler signature. Clearing the text also hides the
	     * clear button through the watcher.
	     */
	    public void onClearOldPassword(View view) {
	        update_pwd_old_et.setText("");
	    }

	/**
	 * 新密码校验：为空时提示 emptyTip；不符合密码规则（至少 8 位，含数字、大写和小写字母）时提示规则。通过返回 true。
	 */
	private boolean judegePwd(String emptyTip, EditText pwdEditText) {
		// Shows at most one toast and returns false on failure, so doSubmit adds no message of its
		// own. For example, "" shows emptyTip, and "abc" shows the rule message.
		String pwd = pwdEditText.getText().toString();
		if (pwd.length() == 0) {
			Toast.makeText(this, emptyTip, Toast.LENGTH_SHORT).show();
			return false;
		}
		// The rule itself is decided entirely by PasswordValidator; this method only picks which
		// message to show.
		if (!PasswordValidator.isValidPassword(pwd)) {
			Toast.makeText(this, "密码至少8位，需包含数字、大写字母和小写字母", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

}
