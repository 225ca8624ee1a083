/*
 * Hands an Android Bitmap to the implementer through one method.
 */
package com.cynerix.android.controller.callback;

import android.graphics.Bitmap;

public interface MyCynerixTourScreenShotCallback {
	public void getBitmap(Bitmap bitmap);
}
