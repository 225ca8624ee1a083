/*
 * Builds a two-button WeChat binding dialog whose texts depend on the Boolean passed to bindView.
 * When it is true, the dialog asks whether to unbind; when it is false, it says the WeChat account
 * is bound to another account and offers a call. The right button goes to the positive callback
 * and the left button passes the dialog to the negative callback, both held by BaseDialog.
 */
package com.cynerix.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;

public class WeChatUnBindDialog extends BaseDialog<String, Boolean> {

    public WeChatUnBindDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.myaoyu_setting_unbing;
    }

    @Override
    public String bindView(View content, Object data) {
        TextView mMessage = content.findViewById(R.id.tv_wechat_title);
        TextView mLeftBtn = content.findViewById(R.id.tv_wechat_lift_btn);
        TextView mRightBtn = content.findViewById(R.id.tv_wechat_right_btn);

        // data must be a non-null Boolean because the cast unboxes it, and true selects the unbind
        // texts.
        if ((Boolean) data) {
            mMessage.setText("是否解除与微信账号的绑定？");
            mLeftBtn.setText("我再想想");
            mRightBtn.setText("立即解除");
        } else {
            mMessage.setText("当前微信账号已绑定其他账户，如有疑问请拨打400-000-0000");
            mLeftBtn.setText("知道了");
            mRightBtn.setText("立即拨打");
        }

        //解除绑定、拨打电话
        mRightBtn.setOnClickListener(v -> {
            confirmUnbind(v);
        });
        //我再想想、知道了
        mLeftBtn.setOnClickListener(v -> {
            dismissDialog(v);
        });
        return "";
    }

    private void confirmUnbind(View v)
    {
        // The same argument is passed in both modes, so a listener must know which mode it showed
        // to decide between unbinding and calling.
        if (positiveCallback != null)
            positiveCallback.onPositive("");
    }

    private void dismissDialog(View v)
    {
        if (negativeCallback != null)
            negativeCallback.onNegative(getDialog());
    }

    public static class Builder extends BaseDialog.Builder<String, Boolean> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public BaseDialog createDialog(Context context) {
            return new WeChatUnBindDialog(context);
        }
    }
}
