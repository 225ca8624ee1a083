/*
 * Callback that hands over a VersionVo through its single onVersion method.
 */
package app.update;

import com.cynerix.android.model.VersionVo;

public interface VersionCallback {

    void onVersion(VersionVo versionVo);
}
