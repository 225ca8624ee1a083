/*
 * Lets the user type a coupon code and redeem it for the stored user id. Typing shows or hides a
 * clear control and decides whether the submit button reacts to clicks. Submit sends the trimmed
 * code through the member API client. Its callback either closes the screen or shows a server
 * message in a tip banner that fades in and hides itself after three seconds. On creation, a tag
 * naming the opening screen decides which static code is set on that screen's class. initData
 * relies on initView having already found couponInput.
 */
package com.cynerix.android.view.myaoyou.couponStore;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.member.MemberApiClient;
import callback.ResultCallback;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.model.adapter.myaoyou.AddCouponMesg;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.MyCynerixCouponActivity;
import com.cynerix.android.view.payment.paymentcoupon.PaymentCouponActivity;

public class MyCynerixAddCoupon extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private TextView closeButton;
    private EditText couponInput;
    private LinearLayout clearLayout;
    private Button submitButton;
    private RelativeLayout tipLayout;
    private TextView tipText;
    private ImageView emptyImage;
    /**
     * Mirrors whether the input holds any text. refreshSubmitButton reads it to attach or drop the
     * click listener.
     */
    private boolean submitEnabled = false;
    private MemberApiClient couponApi;
    private String userId;
    private String sourceTag = "";
    private Handler tipHandler = new Handler();

    private void submitCoupon() {
        String str = this.couponInput.getText().toString().trim();
        // The result arrives as a plain Object through callback, which casts it to AddCouponMesg
        // and passes it to onResult.
        this.couponApi.addVoucher(this.userId, str, new ResultCallback() {
            public void onResult(AddCouponMesg addCouponMesg) {
                // Two return codes are checked: the outer one for the request and the inner one
                // inside the data. The page closes only when both are 0; otherwise the message
                // from the level that failed is shown as a tip.
                if (addCouponMesg.getReturnCode() == 0) {
                    if (addCouponMesg.getData().getReturnCode() == 0) {
                        MyCynerixAddCoupon.this.closePage();
                    } else {
                        MyCynerixAddCoupon.this.showTip(addCouponMesg.getData().getReturnMsg());
                    }
                } else {
                    MyCynerixAddCoupon.this.showTip(addCouponMesg.getMessage());
                }
            }

            @Override
            public void callback(Object obj) {
                onResult((AddCouponMesg) obj);
            }
        });
    }

    private void refreshSubmitButton() {
        // The button is never disabled; only its listener is removed. The submit branch of onClick
        // therefore runs only while the field has text.
        if (this.submitEnabled) {
            this.submitButton.setOnClickListener(this);
            this.submitButton.setBackground(getResources().getDrawable(DrawableIds.bg_submit_enabled));
        } else {
            this.submitButton.setBackground(getResources().getDrawable(DrawableIds.bg_submit_disabled));
            this.submitButton.setOnClickListener(null);
        }
    }

    private void closePage() {
        finish();
    }

    @Override
    public void onBackPressed() {
        closePage();
        super.onBackPressed();
    }

    @Override
    public void initData() {
        // Falls back to "0" when no user id is stored, and that value is what addVoucher receives.
        this.userId = this.sharePreferenceHelper.getString("user_id", "0");
        this.couponInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TextUtils.isEmpty is true only for zero-length text. Input of just spaces
                // therefore enables submit, and submitCoupon then trims it to an empty code.
                if (TextUtils.isEmpty(editable)) {
                    MyCynerixAddCoupon.this.clearLayout.setVisibility(View.GONE);
                    MyCynerixAddCoupon.this.submitEnabled = false;
                } else {
                    MyCynerixAddCoupon.this.clearLayout.setVisibility(View.VISIBLE);
                    MyCynerixAddCoupon.this.submitEnabled = true;
                }
                MyCynerixAddCoupon.this.refreshSubmitButton();
            }
        });
    }

    @Override
    public void initView() {
        this.closeButton = (TextView) findViewById(ResourceIds.text_close);
        this.couponInput = (EditText) findViewById(ResourceIds.edit_coupon_num);
        this.clearLayout = (LinearLayout) findViewById(ResourceIds.layout_clear);
        this.submitButton = (Button) findViewById(ResourceIds.btn_submit);
        this.tipLayout = (RelativeLayout) findViewById(ResourceIds.layout_tip);
        this.tipText = (TextView) findViewById(ResourceIds.tv_tip);
        this.emptyImage = (ImageView) findViewById(ResourceIds.img_no_coupons_remain);
        this.emptyImage.setVisibility(View.GONE);
        this.closeButton.setOnClickListener(this);
        this.clearLayout.setOnClickListener(this);
        this.clearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == this.closeButton) {
            closePage();
        } else if (view == this.clearLayout) {
            // Setting empty text fires the watcher, which also hides clearLayout and turns submit
            // off.
            this.couponInput.setText("");
            this.clearLayout.setVisibility(View.GONE);
        } else if (view == this.submitButton) {
            submitCoupon();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_add_coupon);
        this.baseTitleBar.setVisibility(View.GONE);
        this.couponApi = new MemberApiClient(this);
        // The tag names the screen that opened this one
        this.sourceTag = getIntent().getStringExtra("MyCynerixAddCoupon_tag");
        // Only two tags are recognised. "PaymentCouponActivity" sets reloadRequestCode to 1002,
        // "MyCynerixCouponActivity" sets pendingRefreshCode to 2002, and any other tag changes
        // nothing.
        if (this.sourceTag.equals("PaymentCouponActivity")) {
            PaymentCouponActivity.reloadRequestCode = 1002;
        } else if (this.sourceTag.equals("MyCynerixCouponActivity")) {
            MyCynerixCouponActivity.pendingRefreshCode = 2002;
        }
        setupPage();
    }

    public void setTipVisibility(int i) {
        // Both branches first set alpha to 0 and animate over 300 ms. VISIBLE fades up to 0.95.
        // Any other value sets the visibility at once, so the fade toward 0 runs on a layout that
        // is already hidden.
        if (i == View.VISIBLE) {
            this.tipLayout.setAlpha(0.0f);
            this.tipLayout.setVisibility(i);
            this.tipLayout.animate().alpha(0.95f).setDuration(300);
            return;
        }
        this.tipLayout.setAlpha(0.0f);
        this.tipLayout.setVisibility(i);
        this.tipLayout.animate().alpha(0.0f).setDuration(300);
    }

    public void showTip(String str) {
        this.tipText.setText(str);
        // An empty message hides the banner right away and posts no hide timer. Any hide still
        // pending from an earlier tip is left in place.
        if (str.equals("")) {
            setTipVisibility(View.GONE);
            return;
        }
        setTipVisibility(View.VISIBLE);
        // The tip hides itself after 3000 ms. Any pending hide from an earlier call is dropped, so
        // each new tip stays for its full three seconds.
        this.tipHandler.removeCallbacksAndMessages(null);
        this.tipHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                MyCynerixAddCoupon.this.setTipVisibility(View.GONE);
            }
        }, 3000);
    }
}
