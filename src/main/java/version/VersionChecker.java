/*
 * Requests the latest version through UpdateNoticeControllerImp and hands the VersionVo to the
 * callback on the main thread. Every delivery is posted to the main handler. If no callback is set
 * yet, the response is held in hasResult and result until setCallback passes it on. load clears
 * any held response before it sends a new request.
 */
package version;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cynerix.android.controller.callback.updatenotice.UpdateNoticeCallback;
import com.cynerix.android.controller.imp.uodatenotice.UpdateNoticeControllerImp;
import com.cynerix.android.model.VersionVo;

import callback.VersionCallback;

/**
 * 版本检查：向服务器请求 App 最新版本（/api40/AppVersion/GetAppVersion），结果交给 VersionCallback。
 * load 可以在 setCallback 之前调用，先到的结果会保留到回调设置后再交付。
 */
public class VersionChecker {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VersionCallback callback;
    /**
     * Kept apart from result because the response itself may be null; the flag tells a held null
     * from nothing held.
     */
    private boolean hasResult = false;
    private VersionVo result;

    public VersionChecker(Context context) {
        this.context = context;
    }

    /**
     * 发起版本请求
     */
    public void load() {
        // Dropping the held response here keeps setCallback from delivering an earlier load's
        // answer.
        hasResult = false;
        result = null;
        new UpdateNoticeControllerImp(context)
                .setUpdateNoticeCallback(new UpdateNoticeCallback() {
                    @Override
                    public void noticeInfo(VersionVo versionVo) {
                        deliver(versionVo);
                    }
                })
                .getUpdateNotice();
    }

    public VersionChecker setCallback(VersionCallback callback) {
        this.callback = callback;
        if (hasResult) {
            // The held result goes back through deliver rather than straight to the callback, so
            // onResult still runs on the main thread, one message later.
            deliver(result);
        }
        return this;
    }

    /**
     * Same as load: starts the version request (used after setCallback in a chain).
     */
    public void check() {
        load();
    }

    private void deliver(final VersionVo versionVo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    // 回调还没设置：保留结果
                    hasResult = true;
                    result = versionVo;
                    return;
                }
                // Clearing before onResult means a later setCallback does not deliver the same
                // response a second time.
                hasResult = false;
                result = null;
                callback.onResult(versionVo);
            }
        });
    }
}
