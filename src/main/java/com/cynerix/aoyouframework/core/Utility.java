/*
 * Helpers that read the app's channel name from manifest metadata and scale pixel values by screen
 * width against a 320-pixel baseline.
 */
package com.cynerix.aoyouframework.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.math.BigDecimal;

public final class Utility {
	private final Context context;

	public Utility(Context context) {
		this.context = context;
	}

	/**
	 * 得到渠道号
	 * @param context
	 * @return
	 */
	public String getChannelName(Context context) {
		// A null context gives an empty string, but a missing package, metadata bundle or key
		// gives null.
		if (context == null) {
			return "";
		}
		String channelName = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						channelName = applicationInfo.metaData
								.getString("UMENG_CHANNEL");
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelName;
	}
	
	public int getScaleValue(int value) {
		BigDecimal bigValue = new BigDecimal(value);
		BigDecimal mddecimal;
		// The stored context must be an Activity, or the cast throws ClassCastException; the width
		// comes from the default display.
		switch (((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth()) {
		case 1080:
			mddecimal = new BigDecimal(3.375);
			break;
		case 720:
			mddecimal = new BigDecimal(2.25);
			break;
		case 640:
			mddecimal = new BigDecimal(2.0);
			break;
		case 480:
			mddecimal = new BigDecimal(1.5);
			break;
		case 320:
			mddecimal = new BigDecimal(1.0);
			break;
		default:
			// Exact division of width by 320, so 800 gives a factor of 2.5, and a width below 320
			// gives a factor below 1.
			mddecimal = new BigDecimal(((Activity) this.context)
					.getWindowManager().getDefaultDisplay().getWidth()).divide(new BigDecimal(320));
		}
		bigValue = bigValue.multiply(mddecimal);
		// ROUND_DOWN truncates toward zero: on a 1080-wide screen, 10 times 3.375 is 33.75, which
		// is returned as 33.
		return bigValue.setScale(0, BigDecimal.ROUND_DOWN).intValue();
	}
}
