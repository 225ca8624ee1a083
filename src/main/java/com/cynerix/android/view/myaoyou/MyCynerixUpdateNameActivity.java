/*
 * Lets the user edit their name and submit it to the server along with the stored sex value. A
 * name is accepted only if it has 2 to 8 characters and every one is in the range U+4E00–U+9FA5.
 * The result callback is registered in findViews. On success it disables the save button and
 * starts a thread that sleeps 3 seconds and then posts message 0 to handler, which closes the
 * screen on the thread that created it. The field is prefilled from the "user_name" preference
 * unless that value is empty or the literal "null" or "NULL".
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MyCynerixModifyUserinfoCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改姓名
 * 
 */
public class MyCynerixUpdateNameActivity extends BaseActivity {

	public static final String MEMBER_INFO = "member_info";
	
	
	
	private MyCynerixControllerImp myCynerixControllerImp;
	RelativeLayout update_name_save_rl;
	TextView update_name_clear_tv;
	EditText update_name_et;
	TextView update_name_info_tv;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		baseTitleText.setText(getResources().getString(R.string.myaoyou_update_name));
		setContentView(R.layout.activity_myaoyou_update_name);
		
		myCynerixControllerImp = new MyCynerixControllerImp(this);
		
		init();
	}

	@Override
	public void findViews() {
		update_name_clear_tv = (TextView)findViewById(R.id.update_name_clear_tv);
		update_name_et = (EditText)findViewById(R.id.update_name_et);
		update_name_info_tv = (TextView)findViewById(R.id.update_name_info_tv);
		update_name_save_rl = (RelativeLayout)findViewById(R.id.update_name_save_rl);
		
		
		// The loading view is dismissed for every result. Both null and any value other than "0"
		// show the same failure message.
		myCynerixControllerImp.setMyCynerixModifyUserinfoCallback(new MyCynerixModifyUserinfoCallback() {
			@Override
			public void onReceivedModifyUserInfo(String result) {
				
				loadingView.dismiss();
				if(result != null){
					if("0".equals(result)){
						Toast.makeText(getApplicationContext(), "换个名字，换个心情❤", Toast.LENGTH_LONG).show();
						// Disabling the button stops repeat submissions during the 3-second wait
						// before the screen closes.
						update_name_save_rl.setClickable(false);
						
						// The delay runs off the UI thread so the toast stays responsive. If the
						// sleep is interrupted, the message is still sent and the screen still
						// closes.
						new Thread(new Runnable() {
							public void run() {
								try {
									// 提示显示3秒后关闭页面
									Thread.sleep(3000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								handler.sendEmptyMessage(0);
							}
						}).start();
						
					}else{
						Toast.makeText(getApplicationContext(), "姓名修改失败，请重试", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(getApplicationContext(), "姓名修改失败，请重试", Toast.LENGTH_LONG).show();
				}
			}
		});
		
	}

	@Override
	public void bindViews() {
		
		String username = Settings.getSharedPreference("user_name", "");
		// The stored value can be the literal text "null" or "NULL", so neither is shown as a
		// name.
		if((!TextUtils.isEmpty(username)) && !"null".equals(username) && !"NULL".equals(username)){
			update_name_et.setText(username);
		}
		
		update_name_save_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				
				String new_name = update_name_et.getEditableText().toString();
				// Length is checked in characters before the script check, so a 9-character name
				// is rejected here without running the regex.
				if(TextUtils.isEmpty(new_name)){
					Toast.makeText(getApplicationContext(), "请输入姓名", Toast.LENGTH_LONG).show();
				}else if(new_name.length() < 2 || new_name.length() > 8){
					Toast.makeText(getApplicationContext(), "请输入2-8个汉字", Toast.LENGTH_LONG).show();
				}else{
					
					
					// 正则表达式
			        String regEx = "[\\u4e00-\\u9fa5]";
			        
			        // 编译正则表达式
			        Pattern p = Pattern.compile(regEx);
			        // Each match is one character. groupCount() is 0 because the pattern has no
			        // groups, so the inner loop adds exactly 1 per match. For "王a", length is 2
			        // and count is 1, so the name is rejected.
			        Matcher m = p.matcher(new_name);
			        int count = 0 ;
					while (m.find()) {
						for (int i = 0; i <= m.groupCount(); i++) {
							count++ ;
						}
					}
					
					if(count != new_name.length()){
						Toast.makeText(getApplicationContext(), "请输入2-8个汉字", Toast.LENGTH_LONG).show();
						return ;
					}
					
					// The network is checked only after the name is valid, so input errors are
					// reported even while offline.
					if (!isNetworkConnectedOk(MyCynerixUpdateNameActivity.this)) {
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.myaoyou_network_tip),
								Toast.LENGTH_LONG).show();
						return ;
					}
					
					
					showLoadingView();
					// The stored sex (0 if unset) goes into the same MemberVo, so the update
					// carries the stored value rather than an unset field.
					int sex = Settings.getSharedPreferenceAsInt("user_sex", 0);
					MemberVo memberVo = new MemberVo();
					memberVo.setName(new_name);
					memberVo.setSex(sex);
					myCynerixControllerImp.modifyMemebrInfo(memberVo);
				}
				
				
			}
		});
		
		// 姓名编辑框监听
		update_name_et.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						// The clear button is shown only while the field has text, and it is
						// updated after every edit, including the one made by setText("").
						if(update_name_et.getText().toString().length()>0){
							update_name_clear_tv.setVisibility(View.VISIBLE);
						}else{
							update_name_clear_tv.setVisibility(View.INVISIBLE);
						}
					}
				});
		
		update_name_clear_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				update_name_et.setText("");
			}
		});
		
	}
	
	/**
	 * This field is initialized when the activity is constructed, so the no-argument Handler posts
	 * to that thread's looper. Message 0 closes the screen; any other message is ignored.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			
			switch (msg.what) {
			case 0:
				finish();
				break;
			default:
				break;
			}
			
		}
	};
	
}
