/*
 * Runs as a service that adds a floating layout as a phone-type overlay window when created and
 * removes it when destroyed. Dragging the button inside moves the whole window, and tapping it
 * shows or hides the inner showdialog panel.
 */
package com.cynerix.android.view.widget;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cynerix.android.R;

public class FxService extends Service {
	/**
	 * Picks the drag mode read by the touch listener: "1" follows the finger, and any other value
	 * snaps the window to the left or right edge.
	 */
	private String FlotState = "1";
	private LinearLayout showdialog;

	WindowManager mWindowManager;
	WindowManager.LayoutParams wmParams;
	LinearLayout mFloatLayout;
	Button mFloatView;

	@Override
	public void onCreate() {
		super.onCreate();
		createFloatView();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressLint({ "NewApi", "WrongViewCast" })
	private void createFloatView() {
		wmParams = new WindowManager.LayoutParams();
		mWindowManager = (WindowManager) getApplication().getSystemService(
				Context.WINDOW_SERVICE);

		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE; // 设置window type
		wmParams.format = PixelFormat.RGBA_8888; // 设置图片格式，效果为背景透明
		// FLAG_NOT_FOCUSABLE lets key input and focus go to the windows underneath while the
		// overlay still gets touches.
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// With top-left gravity, x and y are offsets from the top-left corner, matching the raw touch coordinates.
		wmParams.gravity = Gravity.TOP | Gravity.LEFT;

		// Starting offset from the top-left corner, in pixels.
		wmParams.x = 80;  
		wmParams.y = 120;

		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		LayoutInflater inflater = LayoutInflater.from(getApplication());
		mFloatLayout = (LinearLayout) inflater.inflate(
				R.layout.activity_suspend_layout, null); 
		mWindowManager.addView(mFloatLayout, wmParams);
		showdialog = (LinearLayout) mFloatLayout.findViewById(R.id.showdialog);
		
		mFloatView = (Button) mFloatLayout.findViewById(R.id.float_id);
		// Measured once with UNSPECIFIED specs, so the button's measured size is already known
		// when the first touch centres it.
		mFloatLayout.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
						.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		DisplayMetrics outMetrics = new DisplayMetrics();
		final int screenWidth = this.getResources().getDisplayMetrics().widthPixels;

		mFloatView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (FlotState.equals("1")) {
					// Centres the button under the finger, e.g. rawX 300 with a 100-pixel button
					// gives x = 250.
					wmParams.x = (int) event.getRawX()
							- mFloatView.getMeasuredWidth() / 2;
				} else {
					if ((int) event.getRawX() > screenWidth / 2) {
						wmParams.x = screenWidth;
					} else {
						wmParams.x = 0;
					}
				}

				wmParams.y = (int) event.getRawY()
						- mFloatView.getMeasuredHeight() / 2;

				mWindowManager.updateViewLayout(mFloatLayout, wmParams); // 刷新显示
				// Returning false leaves the event unconsumed, so the click listener below still
				// fires on a tap.
				return false;
			}
		});

		mFloatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showdialog.getVisibility() == View.VISIBLE) {
					// INVISIBLE keeps the panel's space, so the window does not change size when
					// toggled.
					showdialog.setVisibility(View.INVISIBLE);
				} else {
					showdialog.setVisibility(View.VISIBLE);
				}

				
				
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Skips removal when the layout was never created.
		if (mFloatLayout != null) {
			mWindowManager.removeView(mFloatLayout);
		}
	}

}
