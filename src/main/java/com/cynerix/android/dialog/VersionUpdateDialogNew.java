/*
 * Shows a simpler update popup anchored on the activity's decor view, where the layout supplies
 * its own text. Only two controls are wired: a close area that dismisses the popup, and an update
 * button that opens the app market for this app's package. bindData reads nothing from the
 * VersionVo and returns null.
 */
package com.cynerix.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.cynerix.android.R;
import com.cynerix.android.model.VersionVo;
import com.cynerix.lib_base.utils.MarketUtil;

public class VersionUpdateDialogNew extends BasePopupWindowDialog<String, VersionVo> {

    private final Context mContext;

    public VersionUpdateDialogNew(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getAnchorView() {
        // The decor view exists once the activity has a window, so anchoring does not depend on
        // content children, but the context must still be an Activity.
        return ((Activity)getContext()).getWindow().getDecorView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_version_update;
    }

    @Override
    public String bindData(View content, VersionVo data) {
        content.findViewById(R.id.rl_close).setOnClickListener(v -> {
            // 用户点击关闭弹窗
            dismissPopup(v);
        });
        content.findViewById(R.id.tv_update).setOnClickListener(v -> {
            // 用户点击更新
            MarketUtil.INSTANCE.openApplicationMarket(mContext,mContext.getApplicationInfo().packageName);
        });
        return null;
    }

    private void dismissPopup(View v)
    {
        PopupWindow popupWindow = getPopupWindow();
        // Dismisses only when the popup exists and is showing, so repeated taps on close do
        // nothing.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public static class Builder extends BasePopupWindowDialog.Builder<String, VersionVo> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public BasePopupWindowDialog<String, VersionVo> createPopupWindowDialog(Context context) {
            return new VersionUpdateDialogNew(context);
        }
    }
}
