/*
 * Two-mode dialog chosen by a Boolean passed to show: true and false pick between two fixed sets
 * of title and button texts. The confirm button sends an empty string to the DataCallback without
 * closing the dialog. The cancel button hands the Dialog to the ResultCallback, which the base
 * builder by default makes dismiss it.
 */
package com.cynerix.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class UnbindWechatDialog extends BaseDialog {
    public UnbindWechatDialog(Context context) {
        super(context);
    }

    private void onConfirmClick(View targetView) {
        if (callback != null) {
            callback.onData("");
        }

    }
    private void onDismissClick(View targetView) {
        if (dialogCallback != null)
        {
            dialogCallback.onResult(getDialog());
        }
    }
    @Override
    protected Object bindView(View view, Object data) {
        // data must be a non-null Boolean: bindViews unboxes it in its if, so null throws
        // NullPointerException, and other types fail the cast.
        return bindViews(view, (Boolean) data);
    }

    @Override
    protected int getLayoutId() {
        return com.cynerix.android.ResourceIdsMain.dialog_unbind_wechat;
    }

    protected String bindViews(View view, Boolean unbind) {
        TextView tvTitle = view.findViewById(com.cynerix.android.ResourceIds2.unbind_title);
        TextView tvCancel = view.findViewById(com.cynerix.android.ResourceIds2.unbind_cancel);
        TextView tvOk = view.findViewById(com.cynerix.android.ResourceIds2.unbind_confirm);
        if (unbind) {
            tvTitle.setText("是否解除与微信账号的绑定？");
            tvCancel.setText("我再想想");
            tvOk.setText("立即解除");
        } else {
            tvTitle.setText("当前微信账号已绑定其他账户，如有疑问请拨打400-000-0000");
            tvCancel.setText("知道了");
            tvOk.setText("立即拨打");
        }
        tvOk.setOnClickListener(v -> {
            onConfirmClick(v);
        });
        tvCancel.setOnClickListener(v -> {
            onDismissClick(v);
        });
        // BaseDialog.show ignores this return value.
        return "";
    }
    public static class Builder extends BaseDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new UnbindWechatDialog(context);
        }
    }
}
