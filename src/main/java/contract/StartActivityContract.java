/*
 * Forwards launching and result parsing to androidx StartActivityForResult: the caller's Intent is
 * launched, and the result code plus the returned Intent come back as one ActivityResult.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * 启动一个 Activity 并取回它的结果（结果码和 Intent），交给 androidx 的 StartActivityForResult 处理
 */
public class StartActivityContract extends ActivityResultContract<Intent, ActivityResult> {

    /**
     * getSynchronousResult is not overridden, so the base contract's null result applies and every
     * launch starts the activity.
     */
    private final ActivityResultContracts.StartActivityForResult delegate = new ActivityResultContracts.StartActivityForResult();

    @Override
    public Intent createIntent(Context context, Intent input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return delegate.parseResult(resultCode, intent);
    }
}
