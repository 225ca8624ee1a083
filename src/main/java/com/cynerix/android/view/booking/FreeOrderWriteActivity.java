/*
 * Free-travel order form. The intent's JSON parameter is checked and its inner object is sent to
 * fetch a booking preview, which fills the product, dates, party size, rooms and total. The
 * contact fields are then checked and submitted through the booking controller. On success the
 * order and payment ids go to the payment screen, and this page closes. If the preview never
 * arrives, submitting does nothing.
 */
package com.cynerix.android.view.booking;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.imp.booking.OrderBookingControllerImp;
import com.cynerix.android.model.Payment.PaymentOrderInfoVo;
import com.cynerix.android.model.booking.FreeOrderWriteDetailVo;
import com.cynerix.android.model.booking.OrderBookingResultVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import com.cynerix.lib_base.utils.ToastUtil;

import app.booking.BookingApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自由行（套餐）订单填写：由服务端下发的 androidUrl 打开（className 为本页，param 为
 * {"action":"createOrder","param":{...}}，见 AppUtils.openActivityFromJson / CommonTool.redirectIntent）。
 * 按 param 取自由行预订页（Booking/GetFreePreReserveView），显示产品、出发日期、人数、房间与应付总额；
 * 填写联系人后提交预订（Booking/Reserve，出行人与合同在订单中补全），订单待支付，转收银台。
 */
public class FreeOrderWriteActivity extends BaseActivity<HomeViewModel> {

    /**
     * This is null until a preview arrives and stays null if it fails, which is what makes submit
     * a no-op in that state.
     */
    private FreeOrderWriteDetailVo orderWriteDetail;
    private TextView productText;
    private TextView infoText;
    private TextView totalText;
    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText mailEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_order_write);
        productText = findViewById(R.id.freeOrderProductText);
        infoText = findViewById(R.id.freeOrderInfoText);
        totalText = findViewById(R.id.freeOrderTotalText);
        nameEdit = findViewById(R.id.freeOrderNameEdit);
        mobileEdit = findViewById(R.id.freeOrderMobileEdit);
        // The stored phone is pre-filled, with an empty field when none is saved.
        mobileEdit.setText(sharePreferenceHelper.getString2("user_phone", ""));
        mailEdit = findViewById(R.id.freeOrderMailEdit);
        findViewById(R.id.freeOrderSubmitButton).setOnClickListener(v -> submit());
        // The title view comes from the base activity and may be absent from some layouts.
        if (baseTitleText != null) {
            baseTitleText.setText("填写订单");
        }
        loadOrderData();
    }

    /**
     * param 为 {"action":"createOrder","param":{产品、出发日期、人数...}}，内层 param 原样作预订页请求
     */
    private void loadOrderData() {
        try {
            // If the extra is missing, JSONObject gets null and throws a NullPointerException;
            // malformed JSON throws JSONException. Both are caught below, leaving the page empty.
            JSONObject rootObj = new JSONObject(getIntent().getStringExtra("param"));
            JSONObject paramObj = rootObj.optJSONObject("param");
            // A different action, or a missing inner object, returns silently without any request.
            if (!"createOrder".equals(rootObj.optString("action")) || paramObj == null) {
                return;
            }
            // The inner object is sent unchanged as the request body, and the callback result is
            // cast to the detail type.
            new BookingApi().fetchFreePreReserveView(this, paramObj, result -> applyWriteDetail((FreeOrderWriteDetailVo) result), null);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void applyWriteDetail(FreeOrderWriteDetailVo detail) {
        // A null detail means the product cannot be booked right now: the toast is shown and the
        // form stays unusable.
        if (detail == null) {
            ToastUtil.showTextToast(this, "该产品暂不可预订");
            return;
        }
        orderWriteDetail = detail;
        productText.setText(detail.getProductName());
        // The midnight time suffix is stripped so only the date shows; any other time part would
        // stay visible.
        String start = detail.getStartTime() == null ? "" : detail.getStartTime().replace("T00:00:00", "");
        String end = detail.getEndDate() == null ? "" : detail.getEndDate().replace("T00:00:00", "");
        infoText.setText(start + " 至 " + end + "  成人" + detail.getAdultCount() + " 儿童" + detail.getChildCount()
                + "  " + detail.getRoomCount() + "间房");
        totalText.setText("¥" + detail.getTotalAmount());
    }

    /**
     * 联系人姓名、手机号必填；暂存预订（出行人与合同在订单中补全），成功后转收银台
     */
    private void submit() {
        if (orderWriteDetail == null) {
            return;
        }
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.showTextToast(this, "请输入正确的姓名");
            return;
        }
        // The number must be exactly 11 digits starting with 1, so spaces or a country prefix are
        // rejected.
        if (!mobile.matches("1\\d{10}")) {
            ToastUtil.showTextToast(this, "请输入正确的手机号");
            return;
        }
        String userId = UserSessionManager.getInstance(this).getUserId();
        // The optional email is trimmed and passed as is. Errors reported by the controller are
        // shown as a toast, and the form stays open.
        new OrderBookingControllerImp().freeOrderBookingToPay(this, 0, orderWriteDetail, null, userId, name, mobile,
                mailEdit.getText().toString().trim(), false, true, this::onBookingResult,
                message -> ToastUtil.showTextToast(this, message));
    }

    private void onBookingResult(OrderBookingResultVo vo) {
        // Only the main order id and pay id are copied into the payment info.
        PaymentOrderInfoVo payVo = new PaymentOrderInfoVo();
        payVo.setMainOrderID(vo.getMainOrderID());
        payVo.setPayID(vo.getPayID());
        Intent intent = new Intent(this, PaymentMainActivity.class);
        intent.putExtra("PAYMENT_ORDER_INFO_VO", payVo);
        startActivity(intent);
        // Finishing here means pressing back from payment does not return to the filled form.
        finish();
    }
}
