/*
 * Update popup that covers the whole Activity window and is driven by a VersionVo. The update
 * button opens the app store page for this app's package, and the close button dismisses the
 * popup. When getForceUpdate is TRUE, the close button is hidden, outside touches and window focus
 * are off, and back presses are consumed. A null or FALSE flag counts as an optional update.
 */
package com.cynerix.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.cynerix.android.model.VersionVo;
import com.cynerix.lib_base.utils.MarketUtils;

public class VersionUpdatePopup extends BasePopup {
    private final Context hostContext;

    public VersionUpdatePopup(Context context)
    {
        super(context);
        this.hostContext = context;
    }
    private void dismissPopup(View targetView) {
        PopupWindow popup = getPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
    private void onUpdateClick(View targetView)
    {
        // Leaves the popup open.
        MarketUtils.INSTANCE.openAppStore(hostContext, hostContext.getApplicationInfo().packageName);
    }
    @Override
    protected Object bindView(View contentView, Object data) {
        return bindVersionViews(contentView, (VersionVo) data);
    }

    @Override
    protected View getAnchorView() {
        // The decor view spans the Activity window, so Gravity.CENTER centres the full-screen
        // popup on it; the cast holds because BasePopup accepts only Activity contexts.
        return ((Activity) getContext()).getWindow().getDecorView();
    }

    @Override
    protected int getLayoutId() {
        return com.cynerix.android.ResourceIdsMain.popup_version_update;
    }


    @Override
    protected boolean isFocusable(Object data)
    {
        // BasePopup.show calls this before bindView with the same data, so a forced update yields
        // a non-focusable window; null data throws here.
        return isCancelable((VersionVo) data);
    }

    protected String bindVersionViews(View contentView, VersionVo data) {
        View dismiss = contentView.findViewById(com.cynerix.android.ResourceIds2.version_update_close);
        if (Boolean.TRUE.equals(data.getForceUpdate())) {

            dismiss.setVisibility(View.GONE);
            PopupWindow popup = getPopupWindow();
            if (popup != null) {
                // Runs after show created the window and before showAtLocation, so the setting
                // applies to this showing.
                popup.setOutsideTouchable(false);
            }
           contentView.setFocusableInTouchMode(true);
            // Focus lets the content view receive keys; the listener below returns false for the
            // back key's down event, true for its up event, and false for any other key.
            contentView.requestFocus();
            // a forced update swallows the back key
            contentView.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK ? event.getAction() == KeyEvent.ACTION_UP : false);
        } else {
            dismiss.setOnClickListener(this::dismissPopup);
        }
        contentView.findViewById(com.cynerix.android.ResourceIds2.version_update_button).setOnClickListener(this::onUpdateClick);
        return null;
    }

    protected boolean isCancelable(VersionVo data)
    {
        return !Boolean.TRUE.equals(data.getForceUpdate());
    }
    public static class Builder extends BasePopup.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected BasePopup createPopup(Context context) {
            return new VersionUpdatePopup(context);
        }
    }
}
