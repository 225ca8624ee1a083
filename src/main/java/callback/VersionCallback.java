/*
 * Single-method callback that receives one VersionVo from the version check.
 */
package callback;

import com.cynerix.android.model.VersionVo;

/**
 * 版本检查结果回调
 */
public interface VersionCallback {
    void onResult(VersionVo versionVo);
}
