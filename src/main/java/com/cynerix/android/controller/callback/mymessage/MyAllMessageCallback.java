/*
 * Declares one listener method that is handed a list of MyMessageVo objects.
 */
package com.cynerix.android.controller.callback.mymessage;

import com.cynerix.android.model.mymesssage.MyMessageVo;

import java.util.List;

public interface MyAllMessageCallback {
    void messageAllList(List<MyMessageVo> myMessageVo );
}
