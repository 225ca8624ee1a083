/*
 * Consent dialog that slides in at the bottom at full screen width. The agree button closes it and
 * passes the data given to show on to the DataCallback; the cancel button only closes it. The
 * content text gets two underlined, coloured clickable ranges that open web pages through
 * OldWapTempActivity. bindView wires all of this after BaseDialog.show creates the Dialog, and
 * configureWindow sizes the window just before it is shown.
 */
package com.cynerix.android.dialog;

import app.listeners.DataCallback;

import android.app.Activity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.view.product.OldWapTempActivity;

public class PrivacyPolicyDialog extends BaseDialog {
    public PrivacyPolicyDialog(Context context)
    {
        super(context);
    }
    /**
     * Dismisses first and then calls back, so the callback sees a closed dialog; data is the
     * object that was passed to show, not anything read from the view.
     */
    private void onConfirmClick(Object data, View view) {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
        if (callback != null) {
            callback.onData(data);
        }
    }
    private void onCancelClick(View targetView) {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }
    Fragment fragment;
    private void openAboutPage(Object v) {
       OldWapTempActivity.launch(getContext(), "http://m.site.example/about");
    }
    private void openLicensePage(Object v) {
        OldWapTempActivity.launch(getContext(), "https://m.site.example/licens.html");
    }
    private void bindLinkText(TextView tv) {
        String text = TextUtil.getString(getContext(), com.cynerix.android.AppResourceIds.privacy_agreement_text);
        String terms = TextUtil.getString(getContext(), com.cynerix.android.AppResourceIds.service_terms);
        String privacyPolicy = TextUtil.getString(getContext(), com.cynerix.android.AppResourceIds.privacy_policy);
        // indexOf gives -1 when a title is missing from the agreement text, which makes
        // termsEndIndex the title length minus 1; for example, a 4-character title at index 10
        // gives 10 to 14, widened below to 9 to 15.
        int termsIndex = text.indexOf(terms), termsEndIndex = terms.length() + termsIndex;
        // The same holds for the policy title; because each range is widened by one character on
        // both sides, a title that starts or ends the text gives a range reaching past its bounds.
        int policyIndex = text.indexOf(privacyPolicy), policyEndIndex = privacyPolicy.length() + policyIndex;
        // Without LinkMovementMethod the clickable ranges would not react to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // each clickable range also covers the character before and after the title
        tv.setText(new TextUtil.SpanBuilder(text)
                .addClickableDefaultFlags(termsIndex - 1, termsEndIndex + 1, this::openAboutPage)
                .underlineLast()
                .colorLast(ViewUtils.getColor(
                        getContext(), com.cynerix.android.ColorOrDimenIds.link_color))
                .addClickableDefaultFlags(policyIndex - 1, policyEndIndex + 1, this::openLicensePage)
                .underlineLast()
                .colorLast(ViewUtils.getColor(
                        getContext(), com.cynerix.android.ColorOrDimenIds.link_color))
                .buildSpannable());

    }
    @Override
    protected Object bindView(View view, Object data)
    {
        // data reaches the callback unchanged whatever its type; only a String that
        // TextUtil.isValidText accepts also replaces the agree label.
        view.findViewById(com.cynerix.android.ResourceIds2.privacy_agree).setOnClickListener(v -> onConfirmClick(data, v));
        if (data instanceof String) {
            String text = (String) data;
            if (TextUtil.isValidText(text))
            {
                ((TextView) view.findViewById(com.cynerix.android.ResourceIds2.privacy_agree)).setText(text);
            }
        }
        view.findViewById(com.cynerix.android.ResourceIds2.privacy_cancel).setOnClickListener(v -> onCancelClick(v));
        bindLinkText(((TextView) view.findViewById(com.cynerix.android.ResourceIds2.privacy_content)));
        return null;
    }

    @Override
    protected int getLayoutId() {
        return com.cynerix.android.ResourceIdsMain.dialog_privacy_policy;
    }

    @Override
    public void setCallback(DataCallback callback) {
        super.setCallback(callback);
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(ExtraResourceIds.BottomDialogAnimation);
        window.setBackgroundDrawableResource(com.cynerix.android.ColorOrDimenIds.dialog_background);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The cast holds because BaseDialog's constructor accepts only Activity contexts;
        // showDialog calls this before dialog.show, so the width applies on first display.
        layoutParams.width = ViewUtils.getScreenWidth((Activity) getContext());
        window.setAttributes(layoutParams);

    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public static class Builder extends BaseDialog.Builder
    {
       public Builder(Context context)
       {
           super(context);
       }
       @Override
       protected BaseDialog createDialog(Context context)
       {
           return new PrivacyPolicyDialog(context);
       }
    }
}
