/*
 * Static about screen: it registers itself through addActivity, sets the title and inflates its
 * layout, and findViews and bindViews have nothing to wire.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;

import com.cynerix.android.R;
import com.cynerix.android.view.base.BaseActivity;

public class MyCynerixAboutCynerixActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(R.string.myaoyou_about_cynerix));
		setContentView(R.layout.activity_myaoyou_about_cynerix);
	}

	@Override
	public void findViews() {

	}

	@Override
	public void bindViews() {

	}

}
