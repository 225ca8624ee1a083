// Stand-in for the Jiaxin (jxccp) customer-service SDK (not served by any registry): its leave-a-message screen. Without the service it only says so.
package com.jxccp.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class JXLeaveMsgActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Customer service is not available.");
        setContentView(text);
    }
}
