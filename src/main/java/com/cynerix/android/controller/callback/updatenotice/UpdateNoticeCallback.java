/*
 * Declares one listener method that is handed a single VersionVo object.
 */
package com.cynerix.android.controller.callback.updatenotice;

import com.cynerix.android.model.VersionVo;

public interface UpdateNoticeCallback {
    public void noticeInfo(VersionVo versionVo);
}
