// Stand-in for the Qiniu v6 Android upload SDK (not served by any registry; v7 has other classes): upload callback.
package com.qiniu.rs;

public abstract class CallBack {
    public abstract void onProcess(long current, long total);

    public abstract void onSuccess(UploadCallRet ret);

    public abstract void onFailure(CallRet ret);
}
