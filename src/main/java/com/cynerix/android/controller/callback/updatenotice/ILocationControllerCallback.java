/*
 * Declares one listener method that is handed a single HomeFragmentDeptVo item.
 */
package com.cynerix.android.controller.callback.updatenotice;

import com.cynerix.android.model.home.HomeFragmentDeptVo;

public interface ILocationControllerCallback {
    public void setLocatedCity( HomeFragmentDeptVo item );
}
