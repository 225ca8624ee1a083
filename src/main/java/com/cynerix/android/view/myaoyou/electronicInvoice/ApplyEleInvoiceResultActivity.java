/*
 * Shows the outcome of an invoice application. The layout's own content is the success state. Only
 * when both "is_result" and "is_result_text" are present and is_result is not "1" does the screen
 * switch to a failure icon, a fixed failure title and the supplied message. initData writes to the
 * views bound in initView, so those views must already be found.
 */
package com.cynerix.android.view.myaoyou.electronicInvoice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 类描述： 申请发票成功/失败
 */
public class ApplyEleInvoiceResultActivity extends BaseActivity<HomeViewModel> {

    private RelativeLayout backLayout;
    private ImageView resultIcon;
    private TextView titleText,messageText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityApplyEleInvoiceResult);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

    @Override
    public void initData() {
        String isResult = getIntent().getStringExtra("is_result");
        String isResultText = getIntent().getStringExtra("is_result_text");
        // If either extra is missing, the screen stays in the layout's default state, whatever the
        // outcome was.
        if(null != isResult && null != isResultText){
            if(!isResult.equals("1")){
                resultIcon.setImageResource(ResourceIds.invoiceFailedIcon);
                titleText.setText("无法开具发票");
                messageText.setText(isResultText);
            }
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initView() {
        backLayout = findViewById(ResourceIds2.invoiceResultBack);
        resultIcon = findViewById(ResourceIds2.invoiceResultIcon);
        titleText = findViewById(ResourceIds2.invoiceResultTitle);
        messageText = findViewById(ResourceIds2.invoiceResultMessage);
    }
}
