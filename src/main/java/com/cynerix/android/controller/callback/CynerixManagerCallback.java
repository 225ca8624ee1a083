/*
 * Hands a loaded manager detail object to whoever implements its one method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.CynerixManagerDetailVo;

public interface CynerixManagerCallback {
    void onGetCynerixManagerDetail(CynerixManagerDetailVo cynerixManagerDetailVo);
}
