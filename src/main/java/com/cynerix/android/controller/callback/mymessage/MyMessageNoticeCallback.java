/*
 * Declares one listener method that is handed a single MyMessageResultVo object.
 */
package com.cynerix.android.controller.callback.mymessage;

import com.cynerix.android.model.mymesssage.MyMessageResultVo;

public interface MyMessageNoticeCallback {
    void messageInfoNotice(MyMessageResultVo myMessageResultVo);
}
