/*
 * Wraps the androidx single-permission contract and forwards every call to it, so a launcher
 * registered with it behaves like ActivityResultContracts.RequestPermission.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * 申请单个运行时权限，结果为是否已授予；已授予时不再弹出申请，直接返回 true
 */
public class RequestPermissionContract extends ActivityResultContract<String, Boolean> {

    private final ActivityResultContracts.RequestPermission delegate = new ActivityResultContracts.RequestPermission();

    @Override
    public Intent createIntent(Context context, String permission) {
        return delegate.createIntent(context, permission);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return delegate.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, String permission) {
        // A non-null result here lets the launcher deliver true without showing the prompt; null
        // means createIntent is used and the answer later arrives through parseResult.
        return delegate.getSynchronousResult(context, permission);
    }
}
