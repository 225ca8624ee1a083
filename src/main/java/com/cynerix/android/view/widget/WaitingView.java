/*
 * Shows a full-screen translucent waiting overlay with a title by adding a view straight to the
 * window manager, and removes it again later. show returns the handle that hide needs. Any failure
 * while showing is printed and gives null, which hide treats as nothing to remove.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynerix.android.R;

public class WaitingView {

	private View view = null;

	private WaitingView(View view) {
		this.view = view;
	}

	/**
	 * 调用此方法去显示等待指示器
	 * 
	 * @param context
	 * @param title
	 */
	public static WaitingView show(Context context, String title) {

		WaitingView item = null;
		try {
			// TYPE_APPLICATION windows need an activity's window token; with a context that has
			// none, addView throws and show returns null.
			WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
							| WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
					PixelFormat.TRANSLUCENT);
			WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			View view = LayoutInflater.from(context).inflate(R.layout.control_waiting_view, null);
			view.setBackgroundColor(context.getResources().getColor(android.R.color.background_dark));

			TextView titleTextView = (TextView) view
					.findViewById(R.id.waiting_view_control_title);
			titleTextView.setText(title);
			// The handle exists before addView runs, but the catch resets it, so a failed add
			// never returns a handle.
			item = new WaitingView(view);
			mWindowManager.addView(item.view, wmParams);
		} catch (Throwable ex) {
			ex.printStackTrace();
			item = null;
		}
		return item;
	}

	/**
	 * 调用此方法去隐藏等待指示器
	 * 
	 * @param context
	 * @param item
	 */
	public static void hide(Context context, WaitingView item) {

		if (item != null) {
			try {
				WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				// Any error from removal, such as a view already removed, is printed rather than
				// thrown, so a second hide does not crash.
				mWindowManager.removeView(item.view);
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
		}
	}
}
