// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served here): the result
// callback of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the permissions that were granted; all is true when every requested one was. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the permissions that were refused; never is true when asking again is pointless. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
