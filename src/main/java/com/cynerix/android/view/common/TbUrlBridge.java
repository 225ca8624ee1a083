/*
 * Finishes the activity for URLs containing the close marker, and always returns false.
 */
package com.cynerix.android.view.common;

import android.app.Activity;

public class TbUrlBridge {  
	   
    public static boolean overrideUrl(Activity activity, String url) {  
        if (url.contains("jump=closewebview")) {  
            activity.finish();  
        }  
        return false;  
    }  
  
}
