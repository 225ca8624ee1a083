/*
 * Listener for the update flow, with one call when version info arrives and one when a package
 * download ends.
 */
package listener;

import com.cynerix.android.model.VersionVo;

/**
 * 版本更新监听：检查到版本信息、安装包下载结束
 */
public interface UpdateListener {

    /**
     * @param canShow 下载结束（成功或失败），可以再次发起更新
     */
    void onDownloadFinished(boolean canShow);

    void onVersionChecked(VersionVo versionVo);
}
