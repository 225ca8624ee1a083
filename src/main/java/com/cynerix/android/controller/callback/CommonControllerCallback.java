/*
 * Reports latest version info as a VersionVo and passes a separate boolean flag for whether
 * downloading stopped.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.VersionVo;

public interface CommonControllerCallback {
    void onReceivedLastestVeriosn(VersionVo versionVo);
    void onReceivedDownloadStopped(boolean b);
}
