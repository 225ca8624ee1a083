// Stand-in for the UnionPay UPOMP plugin (not served by any registry): a one-line value field of the pay screen; a(text) shows the text.
package com.unionpay.upomp.lthj.widget;

import android.content.Context;
import android.widget.TextView;

public class LineTextView extends TextView {
    public LineTextView(Context context) {
        super(context);
    }

    public void a(String text) {
        setText(text);
    }
}
