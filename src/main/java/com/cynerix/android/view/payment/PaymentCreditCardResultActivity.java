/*
 * Shows the outcome of a hotel booking or card guarantee and offers follow-up navigation. The
 * result code and message come from the "code" and "message" extras, or, when the action is
 * "bookingResult", from the JSON in "param" using the keys "code" and "msg". onCreate settles
 * these values before calling initialize, because initViews picks the title, image, texts and
 * visible buttons from the code. initData then wires the order, booking and home buttons, and the
 * back key opens the main screen.
 */
package com.cynerix.android.view.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.MainActivity;
import com.cynerix.android.view.hotel.ElongHotelChannelActivity;

import java.io.Serializable;

import app.links.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCreditCardResultActivity extends BaseActivity<HomeViewModel> implements Serializable {
    private String TAG = "PaymentCreditCardResultActivity";
    private String code = "";
    private String msg = "";
    TextView tv_pay_result_title;//支付结果标题
    ImageView iv_pay_result_img;//支付结果图片


    TextView tv_pay_success;
    TextView tv_pay_success_message;

    LinearLayout rl_pay_gotoorder;
    LinearLayout rl_pay_gotobooking;
    LinearLayout rl_pay_commit_gotohomepage;

    /**
     * Because it is declared here, this field hides the base class field of the same name;
     * onCreate binds it from this screen's layout.
     */
    protected View baseTitleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set up before setContentView, as the comment on initStatusBar
        // requires.
        initStatusBar(this);
        setContentView(ResourceIdsMain.activityPaymentCreditCardResult);

        baseTitleBar = findViewById(ResourceIds2.baseTitleBar);
        baseTitleBar.setVisibility(View.GONE);

        Intent vowelIntent = getIntent();
        code = vowelIntent.getStringExtra("code");
        msg = vowelIntent.getStringExtra("message");
        String action = vowelIntent.getStringExtra("action");
        String param = vowelIntent.getStringExtra("param");

        if (action != null && action.length() > 0) {
            if (action.equals("bookingResult")) {
                try {
                    // For example, {"code":"pay_success","msg":"ok"} yields code "pay_success".
                    // getString throws when a key is missing, so if "code" parses but "msg" does
                    // not, the new code is kept alongside the message from the extras.
                    JSONObject jsonObject = new JSONObject(param);
                    code = jsonObject.getString("code");
                    msg = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // This must come after code and msg are final, because initViews reads them.
        super.initialize();
    }

    @Override
    public void initViews() {
        tv_pay_result_title = (TextView) findViewById(ResourceIds2.tvPayResultTitle);
        iv_pay_result_img = (ImageView) findViewById(ResourceIds2.ivPayResultImg);
        tv_pay_success = (TextView) findViewById(ResourceIds2.tvPaySuccess);
        tv_pay_success_message = (TextView) findViewById(ResourceIds2.tvPaySuccessMessage);

        rl_pay_gotoorder = (LinearLayout) findViewById(ResourceIds2.rlPayGotoorder);
        rl_pay_gotobooking = (LinearLayout) findViewById(ResourceIds2.rlPayGotobooking);
        rl_pay_commit_gotohomepage = (LinearLayout) findViewById(ResourceIds2.rlPayCommitGotohomepage);

        // With no code at all the screen shows a booking failure, and the message shown is
        // whatever msg holds, possibly null.
        if (code == null) {
            code = "book_error";
        }

        // A code that matches no case leaves the layout's default texts and image, and only the
        // home button is shown. "pay_error" also shows no order or booking button.
        switch (code) {
            case "book_success":
                rl_pay_gotoorder.setVisibility(View.VISIBLE);
                tv_pay_result_title.setText("预定成功");
                iv_pay_result_img.setImageDrawable(getResources().getDrawable(ResourceIds.payResultSuccess));
                tv_pay_success.setText("恭喜您，预定成功！");
                tv_pay_success_message.setText("酒店正在确认您的订单，请稍作等待");
                break;
            case "pay_success":
                rl_pay_gotoorder.setVisibility(View.VISIBLE);
                tv_pay_result_title.setText("担保成功");
                iv_pay_result_img.setImageDrawable(getResources().getDrawable(ResourceIds.payResultSuccess));
                tv_pay_success.setText("担保成功");
                tv_pay_success_message.setText("酒店正在确认您的订单，请稍作等待");
                break;
            case "book_error":
                rl_pay_gotobooking.setVisibility(View.VISIBLE);
                tv_pay_result_title.setText("预定失败");
                iv_pay_result_img.setImageDrawable(getResources().getDrawable(ResourceIds.payResultFail));
                tv_pay_success.setText("很遗憾，预定失败");
                tv_pay_success_message.setText(msg);
                break;
            case "pay_error":
                tv_pay_result_title.setText("担保失败");
                iv_pay_result_img.setImageDrawable(getResources().getDrawable(ResourceIds.payResultFail));
                tv_pay_success.setText("很遗憾，担保失败");
                tv_pay_success_message.setText(msg);
                break;
        }

        // The home button is made visible for every code, including unknown ones.
        rl_pay_commit_gotohomepage.setVisibility(View.VISIBLE);
    }

    View.OnClickListener gotoorder_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.openOrderWeb(PaymentCreditCardResultActivity.this, 1);
        }
    };

    View.OnClickListener gotobooking_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PaymentCreditCardResultActivity.this.goBack();
        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initData() {
        // These listener fields are assigned at construction, before onCreate runs, so
        // gotohomepage_listener is ready even though it is declared below this method.
        rl_pay_gotoorder.setOnClickListener(gotoorder_listener);

        rl_pay_gotobooking.setOnClickListener(gotobooking_listener);

        rl_pay_commit_gotohomepage.setOnClickListener(gotohomepage_listener);
    }

    View.OnClickListener gotohomepage_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This opens the hotel channel without finishing this screen.
            Intent intent = new Intent(PaymentCreditCardResultActivity.this, ElongHotelChannelActivity.class);
            startActivity(intent);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the main screen and consumes the event, but this activity is not finished.
        // Other keys return false without calling the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent(PaymentCreditCardResultActivity.this, MainActivity.class);
            startActivity(intent);
            return true;

        }
        return false;

    }


    /** Colors the status bar for this screen before its layout is set. */
    private void initStatusBar(android.app.Activity activity) {
        setupStatusBarOnViewsReady();
    }
}
