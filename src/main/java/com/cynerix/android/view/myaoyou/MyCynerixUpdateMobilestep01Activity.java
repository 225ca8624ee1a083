/*
 * First step of changing the login phone: it proves the user holds the number stored under
 * user_phone by texting it a code and collecting that code. Sending starts a 60-second countdown
 * on the send button and asks MyCynerixControllerImp to deliver the code. The controller's
 * callback reports the outcome, and on failure the countdown and the input are reset. A
 * six-character code is passed as the oldCode extra to step 2, which is started for result with
 * request 1, and a result of 1 from step 2 closes this screen as well. The countdown is cancelled
 * in onDestroy.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.cynerix.android.util.SystemUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MyAoyousSendOldValidateCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.util.TimeCountNew;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 修改手机1,验证原手机号
 */
public class MyCynerixUpdateMobilestep01Activity extends BaseActivity {
    public final static String MEMBER_INFO = "member_info";
    private MyCynerixControllerImp myCynerixControllerImp;
    private TimeCountNew timeCount;
    EditText update_mobile_step01_value_et;
    RelativeLayout update_mobile_step01_sendcode_rl;
    TextView update_mobile_step01_sendcode_tv, update_mobile_step01_info_tv;
    RelativeLayout update_mobile_step01_value_rl, update_mobile_step01_info_rl;
    RelativeLayout update_mobile_step01_customerservice_rl;
    RelativeLayout update_mobile_step01_next_rl;
    TextView update_mobile_step01_customerservice_tv,
            update_mobile_step01_customerservice_tv02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTitleText.setText(getResources().getString(R.string.myaoyou_updatelogin_mobile));
        this.setContentView(R.layout.activity_myaoyou_update_mobile_step01);
        myCynerixControllerImp = new MyCynerixControllerImp(this);
        init();

    }

    @Override
    public void findViews() {
        update_mobile_step01_value_et = (EditText) findViewById(R.id.update_mobile_step01_value_et);
        update_mobile_step01_sendcode_rl = (RelativeLayout) findViewById(R.id.update_mobile_step01_sendcode_rl);
        update_mobile_step01_sendcode_tv = (TextView) findViewById(R.id.update_mobile_step01_sendcode_tv);
        update_mobile_step01_info_tv = (TextView) findViewById(R.id.update_mobile_step01_info_tv);
        update_mobile_step01_value_rl = (RelativeLayout) findViewById(R.id.update_mobile_step01_value_rl);
        update_mobile_step01_info_rl = (RelativeLayout) findViewById(R.id.update_mobile_step01_info_rl);
        update_mobile_step01_customerservice_rl = (RelativeLayout) findViewById(R.id.update_mobile_step01_customerservice_rl);
        update_mobile_step01_next_rl = (RelativeLayout) findViewById(R.id.update_mobile_step01_next_rl);
        update_mobile_step01_customerservice_tv02 = (TextView) findViewById(R.id.update_mobile_step01_customerservice_tv02);
    }

    @Override
    public void bindViews() {
        update_mobile_step01_next_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Only the character count is checked here: length 0 gives the empty-code message,
                // and any length other than 6 gives the wrong-code message. Whether the characters
                // are digits, or match the sent code, is not tested before the code travels to
                // step 2.
                if (update_mobile_step01_value_et.getText().length() == 0) {
                    Toast.makeText(MyCynerixUpdateMobilestep01Activity.this, R.string.myaoyou_input_empty_validate_code,
                            Toast.LENGTH_SHORT).show();
                } else if (update_mobile_step01_value_et.getText().length() != 6) {
                    Toast.makeText(MyCynerixUpdateMobilestep01Activity.this, R.string.myaoyou_input_error_validate_code,
                            Toast.LENGTH_SHORT).show();
                } else {
                    String oldCode = update_mobile_step01_value_et.getEditableText()
                            .toString();
                    Intent intent = new Intent(
                            MyCynerixUpdateMobilestep01Activity.this,
                            MyCynerixUpdateMobilestep02Activity.class);
                    intent.putExtra("oldCode", oldCode);
                    // Request code 1 pairs with onActivityResult below, where result 1 from step 2
                    // finishes this step too.
                    startActivityForResult(intent, 1);

                }
            }
        });
        update_mobile_step01_sendcode_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                onSendValidateCode(v);
            }
        });
        myCynerixControllerImp
                .setMyAoyousSendOldValidateCallback(new MyAoyousSendOldValidateCallback() {
                    @Override
                    public void onReceivedOldMobileValidateCode(String result) {
                        // Any result other than "0" is treated as a failed send. timeCount is not
                        // null here, because the request is sent only after onSendValidateCode has
                        // created and started the timer.
                        if (!"0".equals(result)) {
                            // cancel() stops further ticks, and onFinish() is then called
                            // directly, so the end-of-count handling runs now instead of after the
                            // full 60 seconds.
                            timeCount.cancel();
                            timeCount.onFinish();
                            update_mobile_step01_info_rl.setVisibility(View.GONE);
                            update_mobile_step01_value_et.setText("");
                            update_mobile_step01_value_et
                                    .setHint(getString(R.string.myaoyou_input_mobile_hint));
                            Toast.makeText(MyCynerixUpdateMobilestep01Activity.this, "发送失败，请重试",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            update_mobile_step01_info_rl.setVisibility(View.VISIBLE);
                            Toast.makeText(MyCynerixUpdateMobilestep01Activity.this, "发送成功",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        update_mobile_step01_customerservice_tv02
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        callMobile("4000000000");
                    }
                });
    }

    public void onSendValidateCode(View v) {
        // Without a network connection nothing is sent and the countdown is never started.
        if (!isNetworkConnectedOk(MyCynerixUpdateMobilestep01Activity.this)) {
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.myaoyou_network_tip),
                    Toast.LENGTH_LONG).show();
            return;
        } else {
            // 发送验证码
            String mobile = Settings.getSharedPreference("user_phone", "");
            // Only an 11-character number is accepted. A shorter, longer or missing one (default
            // "") shows the mobile-error toast and sends nothing.
            if (mobile.length() == 11) {
                // The countdown is built once and reused, so later sends restart the same timer.
                // It runs for 60000 ms with a tick every 1000 ms and drives the send button, its
                // label and the info row.
                if (timeCount == null) {
                    timeCount = new TimeCountNew(60000, 1000,
                            update_mobile_step01_sendcode_rl,
                            update_mobile_step01_sendcode_tv,
                            update_mobile_step01_info_rl, cynerixApplication);
                }
                timeCount.start();
                update_mobile_step01_info_rl.setVisibility(View.VISIBLE);
                // 隐藏手机号中间四位
                String mobile_tip = "";
                // Characters at indexes 3 to 6 are masked, so 12345678901 becomes 123****8901. The
                // length is always 11 here, so exactly four characters are hidden.
                for (int i = 0; i < mobile.length(); i++) {
                    if (i >= 3 && i <= 6) {
                        mobile_tip += "*";
                    } else {
                        mobile_tip += mobile.charAt(i);
                    }

                }
                update_mobile_step01_info_rl.setVisibility(View.VISIBLE);
                update_mobile_step01_info_tv.setText("我们已给您的手机" + mobile_tip
                        + "发送了一条短信,如在60秒之内还没有收到短信验证码,请重新获取验证码");
                // The request is sent after the timer and the masked hint are already showing. Its
                // outcome arrives later in the callback registered in bindViews.
                myCynerixControllerImp.sendValidateCodeToOldMobile_New(mobile);
            } else {
                Toast.makeText(MyCynerixUpdateMobilestep01Activity.this,
                        R.string.myaoyou_tips_mobile_error, Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When step 2 returns result 1, this step closes too, so it does not stay beneath the
        // screen that started the flow.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a send attempt, hence the null check. Cancelling it stops
        // its ticks from touching views once this screen is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * 打开拨号界面并填入客服电话
     */
    private void callMobile(String phone) {
        SystemUtils.dial(this, phone);
    }

}
