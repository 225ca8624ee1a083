package com.cynerix.android.view.myaoyou.passenger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.ToastUtil;

import app.common.PreferenceStore;
import callback.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加 / 编辑出行人。调用方在启动前设置静态标志：isAddMode、isAddTravel 为 true 是新增，
 * 为 false 是编辑 extras 里 passenger_id / member_guest_id 指定的出行人；entryFlag 为 false
 * 表示从订单填写页的出行人列表进入。保存后关闭页面，调用方在 onResume 里重新拉取出行人列表。
 */
public class PassengerAddTravelActivity extends BaseActivity<HomeViewModel> {

    public static Boolean isAddMode = Boolean.TRUE;
    public static boolean isAddTravel = true;
    public static boolean entryFlag = true;

    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText idCardEdit;
    private String memberGuestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_add_travel);
        memberGuestId = getIntent().getStringExtra(Constants.passengerIdKey);
        if (memberGuestId == null) {
            memberGuestId = getIntent().getStringExtra(Constants.MEMBER_GUEST_ID);
        }
    }

    private boolean isEditing() {
        return !TextUtils.isEmpty(memberGuestId);
    }

    @Override
    protected void findViews() {
        nameEdit = (EditText) findViewById(R.id.passenger_travel_name);
        mobileEdit = (EditText) findViewById(R.id.passenger_travel_mobile);
        idCardEdit = (EditText) findViewById(R.id.passenger_travel_id_no);
        TextView titleText = (TextView) findViewById(R.id.passenger_travel_title);
        titleText.setText(isEditing() ? "编辑出行人" : "添加出行人");
        Button saveButton = (Button) findViewById(R.id.passenger_travel_save);
        saveButton.setOnClickListener(v -> save());
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showTextToast(this, "请填写出行人姓名");
            return;
        }
        if (!TextUtils.isEmpty(mobile) && !isValidMobile(mobile)) {
            ToastUtil.showTextToast(this, "请填写正确的手机号");
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("MemberID", new PreferenceStore(this).getString2("user_id", "0"));
            if (isEditing()) {
                param.put("MemberGuestID", memberGuestId);
            }
            param.put("Name", name);
            param.put("Mobile", mobile);
            param.put("CertificateNo", idCardEdit.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/MyAccount/SaveMemberGuest", param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                if (response.optInt("ReturnCode", -1) == 0) {
                    finish();
                } else {
                    ToastUtil.showTextToast(PassengerAddTravelActivity.this,
                            TextUtils.isEmpty(response.optString("Message")) ? "保存失败" : response.optString("Message"));
                }
            }

            @Override
            public void errorMeg(String response) {
                ToastUtil.showTextToast(PassengerAddTravelActivity.this, "网络加载失败，请稍后重试。");
            }
        });
    }
}
