// Stand-in for the UnionPay UPOMP plugin (not served by any registry): the card expiry picker dialog; a(x) is the view that opened it.
package com.unionpay.upomp.lthj.plugin.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class YearAndMonthDialog extends Dialog {
    private final View anchor;

    public YearAndMonthDialog(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
    }

    public static View a(YearAndMonthDialog dialog) {
        return dialog.anchor;
    }
}
