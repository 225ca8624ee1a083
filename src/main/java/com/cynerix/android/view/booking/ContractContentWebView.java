package com.cynerix.android.view.booking;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that shows the group tour contract text on the contract screen.
 */
public class ContractContentWebView extends WebView {

    public ContractContentWebView(Context context) {
        super(context);
    }

    public ContractContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContractContentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
