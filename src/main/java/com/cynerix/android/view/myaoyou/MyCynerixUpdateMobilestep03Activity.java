/*
 * Shows the third-step screen: it sets the title and inflates its layout. findViews and bindViews
 * are empty and no controller is created, so the screen only displays its layout and reacts to
 * nothing.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.cynerix.android.R;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 修改登录手机号（第三步）
 * 
 */
public class MyCynerixUpdateMobilestep03Activity extends BaseActivity {
	

	public static final String MEMBER_INFO = "member_info";
	
	
	private MyCynerixControllerImp myCynerixControllerImp;
	RelativeLayout update_login_mobile_rl;
	RelativeLayout update_login_password_rl;
	
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		baseTitleText.setText(getResources().getString(R.string.myaoyou_updatelogin_mobile));
		setContentView(R.layout.activity_myaoyou_update_mobile_step03);
		init();
	}

	@Override
	public void findViews() {
		
	}

	@Override
	public void bindViews() {
		
	}
	
	
}
