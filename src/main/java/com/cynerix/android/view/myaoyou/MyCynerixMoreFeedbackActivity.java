/*
 * Collects a feedback message plus a name, email and mobile number, checks them in submit, and
 * sends them through MoreControllerImp. bindViews prefills the contact fields, adds a live
 * remaining-character counter and registers the result callback, so it needs the fields set by
 * findViews and the controller set in onCreate. A submission opens the loading dialog, which the
 * callback closes: on success the activity finishes after the dialog is gone, and on failure it
 * stays open.
 */
package com.cynerix.android.view.myaoyou;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MoreControllerCallback;
import com.cynerix.android.controller.imp.MoreControllerImp;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能详述：吐槽
 */
public class MyCynerixMoreFeedbackActivity extends BaseActivity {
    private EditText inputContent;
	private EditText inputName;
	private EditText inputEmail;
	private EditText inputMobile;
	private TextView remainingLengthView;
	private MoreControllerImp moreControllerImp;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        setContentView(R.layout.activity_myaoyou_more_feed_back);
        if(baseTitleText!=null){
        	baseTitleText.setText(R.string.more_feed_back);
        }
        // Must exist before bindViews runs, since bindViews registers its result callback on this
        // controller.
        moreControllerImp = new MoreControllerImp(this);
        init();
    }
    public void findViews()
    {
    	inputContent = (EditText)findViewById(R.id.more_feed_back_content);
    	inputName = (EditText)findViewById(R.id.more_feed_back_name);
    	inputEmail = (EditText)findViewById(R.id.more_feed_back_mail);
    	inputMobile = (EditText)findViewById(R.id.more_feed_back_mobile);
    	remainingLengthView = (TextView)findViewById(R.id.more_feed_back_content_remaining_length);
    }
    public void bindViews()
    {
    	// These are the same preference keys that logout on the settings screen empties, so a
    	// logged-out user starts with blank fields; trim drops stray whitespace.
    	inputName.setText(Settings.getSharedPreference("user_name", "").trim());
		inputEmail.setText(Settings.getSharedPreference("user_email", "").trim());
		inputMobile.setText(Settings.getSharedPreference("user_phone", "").trim());
		inputMobile.setInputType(InputType.TYPE_CLASS_PHONE);
		inputContent.addTextChangedListener(new TextWatcher(){
    		public void afterTextChanged(Editable s)
    		{}
    		public void beforeTextChanged(CharSequence s, int start,int count ,int after)
    		{}
    		// Counts down from the 255 limit using the field's current length rather than the
    		// change arguments, so 10 typed characters show 245. Nothing earlier sets the label,
    		// so it changes only after the first edit.
    		public void onTextChanged(CharSequence s, int start,int before, int count)
    		{
    			// 内容最多 255 个字符
    			int remainingCount = 255 - inputContent.length();
                String remainingLengthText = getResources().getString(R.string.more_feed_back_content_remaining_length);
                String remainingLengthTip = String.format(remainingLengthText, String.valueOf(remainingCount));
    			remainingLengthView.setText(remainingLengthTip);
    		}
    	});    	
    	moreControllerImp.setMoreControllerCallback(new MoreControllerCallback() {
			@Override
			public void onReceivedUserFeedback(Boolean isFlag) {
				if(isFlag){
					Toast.makeText(MyCynerixMoreFeedbackActivity.this, R.string.more_feed_back_commit_success, Toast.LENGTH_SHORT).show();
					// The listener is attached before dismiss, so finish runs only once the
					// loading dialog has closed.
					loadingView.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							finish();
						}
					});
					loadingView.dismiss();
				}else{
					// On failure only the dialog closes, and the form keeps its input so the user
					// can send again.
					loadingView.dismiss();
					Toast.makeText(MyCynerixMoreFeedbackActivity.this, R.string.more_feed_back_commit_fail, Toast.LENGTH_SHORT).show();
				}
			}
		});
    }
    
    public void submit(View view){
		// Checks run in order and only the first failing field gets a toast. Nothing is sent until
		// every field is filled and both the email and mobile checks pass.
		if(inputContent.getText().length() == 0){
			Toast.makeText(this, R.string.more_feed_back_content_tip, Toast.LENGTH_SHORT).show();
		}
		else if(inputName.getText().length() == 0){
			Toast.makeText(this, R.string.more_feed_back_name_tip, Toast.LENGTH_SHORT).show();
		}
		else if(inputEmail.getText().length() == 0){
			Toast.makeText(this, R.string.more_feed_back_mail_tip, Toast.LENGTH_SHORT).show();
		}
		else if(!Constants.EMAIL_PATTERN.matcher(inputEmail.getText().toString()).lookingAt()){
			Toast.makeText(this, R.string.more_feed_back_mail_error, Toast.LENGTH_SHORT).show();
		}
		else if(inputMobile.getText().length() == 0){
			Toast.makeText(this, R.string.more_feed_back_mobile_tip, Toast.LENGTH_SHORT).show();
		}
		else if(!isMobileNO(inputMobile.getText().toString())){
			Toast.makeText(this, R.string.common_input_correct_cellphone, Toast.LENGTH_SHORT).show();
		}else{
			// The callback dismisses the loading dialog opened here; values are sent as typed,
			// without trimming.
			showLoadingView();
			this.moreControllerImp.submitUserFeedback(inputName.getText().toString(), inputEmail.getText().toString(), 
					inputMobile.getText().toString(), inputContent.getText().toString());
		}
    }
    // 友盟统计功能函数
	@Override
	protected void onResume() {
		super.onResume();
	    // Page start and end use the same name so the analytics library can pair them.
	    MobclickAgent.onResume(this);
	    MobclickAgent.onPageStart("吐槽APP");
	}
	@Override
	protected void onPause() {
		super.onPause();
	    MobclickAgent.onPause(this);
	    MobclickAgent.onPageEnd("吐槽APP");
	}
}
