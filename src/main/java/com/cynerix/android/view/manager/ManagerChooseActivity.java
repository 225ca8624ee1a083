/*
 * Lets the user pick one of two options. Each choice launches ManagerSettingActivity with a
 * "manager_choose" extra of 2 or 1 and closes this screen. The type read from the launching
 * intent, which defaults to 6, is saved to the "manager_set" preference, and when it equals 6 the
 * back button gets a different background.
 */
package com.cynerix.android.view.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.view.base.BaseActivity;

public class ManagerChooseActivity extends BaseActivity{
	private Button goBackBtn;
    private int type;
	public final static String EXTRA_TYPE="extra_type";
	private Intent intent;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_choose);
		
		intent=new Intent(this, ManagerSettingActivity.class);
		//获取启动activity时所传入的type.
		type=this.getIntent().getExtras().getInt(EXTRA_TYPE, 6);
		init();
	}

	@Override
	public void findViews() {

        goBackBtn = (Button) findViewById(R.id.go_back_btn);
    }

	@Override
	public void bindViews() {
        if (type == 6) {
            goBackBtn.setBackgroundResource(R.drawable.btn_goback_selector);
        }
        // The type is written on every bind, overwriting any value stored earlier.
        Settings.setSharedPreferenceAsInt("manager_set",type);
    }
	
	
	public void selectHim(View v){
		// Both handlers reuse the one intent built in onCreate, so the extra is overwritten by
		// whichever option is picked.
		intent.putExtra("manager_choose", 2);
		startActivity(intent);
		finish();
	}
	
	public void selectHer(View v){
		intent.putExtra("manager_choose", 1);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked: RESULT_OK also closes this screen, a cancel keeps it
		// open, and any other code is printed to stdout.
		switch (resultCode) {
		case RESULT_OK:
			finish();
			
			break;
		case RESULT_CANCELED:

			break;

		default:
			System.out.println("requestCode:["+requestCode+"], resultCode:["+resultCode+"]");
			break;
		}
	}

	public void backHome(View v) {
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
