package com.cynerix.android.view.myaoyou.passenger;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.model.myaoyou.passenger.PassengerInfo;
import com.cynerix.android.model.myaoyou.passenger.PassengerPersionVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.ToastUtil;

import app.common.PreferenceStore;
import app.links.AppInitializer;
import app.passenger.PassengerApi;

/**
 * 添加 / 编辑出行人。调用方在启动前设置静态标志：isAddMode、isAddTravel 为 true 是新增，
 * 为 false 是编辑 extras 里 passenger_id / member_guest_id 指定的出行人；entryFlag 为 false
 * 表示从订单填写页的出行人列表进入。经 HomeViewModel 新增（addTravePerson）或修改
 * （updateTravePerson）常用旅客，保存后关闭页面，调用方在 onResume 里重新拉取出行人列表。
 */
public class PassengerAddTravelActivity extends BaseActivity<HomeViewModel> {

    public static Boolean isAddMode = Boolean.TRUE;
    public static boolean isAddTravel = true;
    public static boolean entryFlag = true;

    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText idCardEdit;
    private String memberGuestId;
    /** 从订单填写页进入时填写出行人的健康状况（提交预订时随出行人发出） */
    private boolean fromOrderWrite;
    private View healthLayout;
    private RadioButton healthGoodRadio;
    private RadioButton healthOtherRadio;
    private EditText healthRemarkEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_add_travel);
        memberGuestId = getIntent().getStringExtra(Constants.passengerIdKey);
        if (memberGuestId == null) {
            memberGuestId = getIntent().getStringExtra(Constants.MEMBER_GUEST_ID);
        }
        fromOrderWrite = "order_write".equals(getIntent().getStringExtra(Constants.FROM_PAGE))
                || "order_write".equals(getIntent().getStringExtra(Constants.passengerOriginChannelKey));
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
        healthLayout = findViewById(R.id.passenger_travel_health_layout);
        healthGoodRadio = (RadioButton) findViewById(R.id.passenger_travel_health_good);
        healthOtherRadio = (RadioButton) findViewById(R.id.passenger_travel_health_other);
        healthRemarkEdit = (EditText) findViewById(R.id.passenger_travel_health_remark);
        healthLayout.setVisibility(fromOrderWrite ? View.VISIBLE : View.GONE);
    }

    /** 编辑时取出行人现有的信息填入 */
    @Override
    public void initData() {
        if (!isEditing()) {
            return;
        }
        new PassengerApi(this).getTravelerPassenger(this, new PreferenceStore(this).getString2("user_id", "0"), memberGuestId,
                result -> {
                    PassengerPersionVo vo = (PassengerPersionVo) result;
                    nameEdit.setText(vo.getName());
                    mobileEdit.setText(vo.getMobile());
                    idCardEdit.setText(vo.getVoucher_no());
                });
        if (fromOrderWrite && !TextUtils.isEmpty(AppInitializer.getHealthStatus(this, memberGuestId))) {
            healthGoodRadio.setChecked(HEALTH_GOOD.equals(AppInitializer.getHealthStatus(this, memberGuestId)));
            healthOtherRadio.setChecked(!healthGoodRadio.isChecked());
            healthRemarkEdit.setText(AppInitializer.getHealthRemark(this, memberGuestId));
        }
    }

    private static final String HEALTH_GOOD = "身体健康";
    private static final String HEALTH_OTHER = "有特殊健康状况";

    /** 订单填写页要求的健康状况：按出行人ID记下 */
    private void saveHealth(String guestId) {
        if (fromOrderWrite && guestId != null && (healthGoodRadio.isChecked() || healthOtherRadio.isChecked())) {
            AppInitializer.saveHealthInfo(this, guestId, healthGoodRadio.isChecked() ? HEALTH_GOOD : HEALTH_OTHER,
                    healthRemarkEdit.getText().toString().trim());
        }
    }

    /** The view model's answer to an add or an update closes the page; a refusal shows its message (base screen). */
    @Override
    public void observeData() {
        super.observeData();
        mViewModel.addPassenger.observe(this, result -> {
            saveHealth(String.valueOf(result));
            finish();
        });
        mViewModel.getUpdatePassenger().observe(this, result -> {
            saveHealth(memberGuestId);
            finish();
        });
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
        if (healthOtherRadio.isChecked() && TextUtils.isEmpty(healthRemarkEdit.getText().toString().trim())) {
            ToastUtil.showTextToast(this, "请填写健康状况说明");
            return;
        }
        PassengerInfo info = new PassengerInfo();
        info.setMemberID(new PreferenceStore(this).getString2("user_id", "0"));
        info.setName(name);
        info.setMobile(mobile);
        info.setVoucherType(1);
        info.setVoucherTypeText("身份证");
        info.setVoucherNo(idCardEdit.getText().toString().trim());
        if (isEditing()) {
            info.setMemberGuestID(memberGuestId);
            mViewModel.updateTravePerson(info);
        } else {
            mViewModel.addTravePerson(info);
        }
    }
}
