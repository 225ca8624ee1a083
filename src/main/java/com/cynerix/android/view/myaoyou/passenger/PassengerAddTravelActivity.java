/*
 * Form for creating or editing a saved traveller. onCreate reads a guest id from either of two
 * extras. A non-empty id means edit mode: the delete button is shown, the stored traveller is
 * fetched through PassengerApi and the form is filled in. The static entryFlag, together with the
 * FROM_PAGE and origin-channel extras, decides whether the health section appears. save checks the
 * fields, builds a PassengerInfo and asks the view model to update or add. For an add, the page
 * closes once addPassenger emits the new id, after the health answer has been stored under that
 * id.
 */
package com.cynerix.android.view.myaoyou.passenger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * 表示从订单填写页的出行人列表进入。从订单填写页进入时还填写出行人的健康状况（按出行人ID记下，
 * 提交预订时随出行人发出）。编辑时先按 memberGuestID 取回出行人（加密参数），
 * 新增走 vm addTravePerson，修改走 vm updateTravePerson，删除走 PassengerApi。
 * 保存或删除后关闭页面，调用方在 onResume 里重新拉取出行人列表。
 */
public class PassengerAddTravelActivity extends BaseActivity<HomeViewModel> {

    public static Boolean isAddMode = Boolean.TRUE;
    public static boolean isAddTravel = true;
    public static boolean entryFlag = true;

    private EditText nameEdit;
    private EditText englishNameEdit;
    private EditText mobileEdit;
    private EditText idCardEdit;
    private EditText birthdayEdit;
    private RadioGroup sexGroup;
    private RadioGroup voucherTypeGroup;
    private Button deleteButton;
    private String memberGuestId;
    private String memberId;
    private PassengerApi passengerApi;
    private boolean fromOrderWrite;
    private RadioButton healthGoodRadio;
    private RadioButton healthOtherRadio;
    private EditText healthRemarkEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_add_travel);
        // passengerIdKey wins; MEMBER_GUEST_ID is read only when the first extra is absent.
        memberGuestId = getIntent().getStringExtra(Constants.passengerIdKey);
        if (memberGuestId == null) {
            memberGuestId = getIntent().getStringExtra(Constants.MEMBER_GUEST_ID);
        }
        // Falls back to "0" when no user id is stored; this value is sent as the member id on
        // fetch and save.
        memberId = new PreferenceStore(this).getString2("user_id", "0");
        // Any one of the three signals is enough to treat the entry as coming from the order form.
        fromOrderWrite = !entryFlag || "order_write".equals(getIntent().getStringExtra(Constants.FROM_PAGE))
                || "order_write".equals(getIntent().getStringExtra(Constants.passengerOriginChannelKey));
        // The static flag is read once per start, so a later entry that does not set it (the
        // member centre's traveller list) does not show the health section.
        entryFlag = true;
        // The API must exist before the edit-mode fetch below uses it.
        passengerApi = new PassengerApi(this);
        initActivity();
        if (isEditing()) {
            // The callback casts the result to PassengerPersionVo. fillForm ignores a null result,
            // which leaves the form blank.
            passengerApi.getTravelerPassenger(this, memberId, memberGuestId, result -> fillForm((PassengerPersionVo) result));
        }
    }

    private boolean isEditing() {
        // An empty string counts the same as null, so an extra of "" opens the form in add mode.
        return !TextUtils.isEmpty(memberGuestId);
    }

    @Override
    protected void findViews() {
        nameEdit = (EditText) findViewById(R.id.passenger_travel_name);
        englishNameEdit = (EditText) findViewById(R.id.passenger_travel_english_name);
        mobileEdit = (EditText) findViewById(R.id.passenger_travel_mobile);
        idCardEdit = (EditText) findViewById(R.id.passenger_travel_id_no);
        birthdayEdit = (EditText) findViewById(R.id.passenger_travel_birthday);
        sexGroup = (RadioGroup) findViewById(R.id.passenger_travel_sex);
        voucherTypeGroup = (RadioGroup) findViewById(R.id.passenger_travel_voucher_type);
        TextView titleText = (TextView) findViewById(R.id.passenger_travel_title);
        // The title and the delete button's visibility both read memberGuestId, so that id has to
        // be set before findViews runs.
        titleText.setText(isEditing() ? "编辑出行人" : "添加出行人");
        Button saveButton = (Button) findViewById(R.id.passenger_travel_save);
        saveButton.setOnClickListener(v -> save());
        deleteButton = (Button) findViewById(R.id.passenger_travel_delete);
        deleteButton.setVisibility(isEditing() ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(v -> delete());
        healthGoodRadio = (RadioButton) findViewById(R.id.passenger_travel_health_good);
        healthOtherRadio = (RadioButton) findViewById(R.id.passenger_travel_health_other);
        healthRemarkEdit = (EditText) findViewById(R.id.passenger_travel_health_remark);
        // The section is hidden unless fromOrderWrite is true, so that flag must also be computed
        // before findViews.
        findViewById(R.id.passenger_travel_health_layout).setVisibility(fromOrderWrite ? View.VISIBLE : View.GONE);
        // Earlier answers are restored only when editing and a status was already saved for this
        // guest id. Any stored value other than HEALTH_GOOD selects the other option.
        if (fromOrderWrite && isEditing() && !TextUtils.isEmpty(AppInitializer.getHealthStatus(this, memberGuestId))) {
            healthGoodRadio.setChecked(HEALTH_GOOD.equals(AppInitializer.getHealthStatus(this, memberGuestId)));
            healthOtherRadio.setChecked(!healthGoodRadio.isChecked());
            healthRemarkEdit.setText(AppInitializer.getHealthRemark(this, memberGuestId));
        }
    }

    /**
     * These strings are stored as the health status through AppInitializer and compared again on
     * reload. Changing them would make previously saved answers load as the other option.
     */
    private static final String HEALTH_GOOD = "身体健康";
    private static final String HEALTH_OTHER = "有特殊健康状况";

    /** 订单填写页要求的健康状况：按出行人ID记下 */
    private void saveHealth(String guestId) {
        // Nothing is stored when the section is hidden, the id is null, or neither option is
        // checked. The remark is trimmed before saving.
        if (fromOrderWrite && guestId != null && (healthGoodRadio.isChecked() || healthOtherRadio.isChecked())) {
            AppInitializer.saveHealthInfo(this, guestId, healthGoodRadio.isChecked() ? HEALTH_GOOD : HEALTH_OTHER,
                    healthRemarkEdit.getText().toString().trim());
        }
    }

    @Override
    public void observeData() {
        super.observeData();
        // 新增成功时返回新出行人的 memberGuestID
        mViewModel.addPassenger.observe(this, result -> {
            // The emitted value is turned into the guest id with String.valueOf, and the health
            // answer is stored under that key before the page closes.
            saveHealth(String.valueOf(result));
            finish();
        });
    }

    private void fillForm(PassengerPersionVo vo) {
        if (vo == null) {
            return;
        }
        nameEdit.setText(vo.getName());
        // The English name is the family name, a space and the given name, trimmed. For example,
        // en_famail "LI" with a null en_name gives "LI". With no family name the field stays
        // empty, even if a given name exists.
        englishNameEdit.setText(TextUtils.isEmpty(vo.getEn_famail()) ? ""
                : (vo.getEn_famail() + " " + (vo.getEn_name() == null ? "" : vo.getEn_name())).trim());
        mobileEdit.setText(vo.getMobile());
        idCardEdit.setText(vo.getVoucher_no());
        birthdayEdit.setText(vo.getBirth_day());
        // A sex value of 2 selects female; any other value, including 0, selects male.
        sexGroup.check(vo.getSex() == 2 ? R.id.passenger_travel_female : R.id.passenger_travel_male);
        // Voucher type 2 maps to passport, 3 to other, and any other value to ID card.
        voucherTypeGroup.check(vo.getVoucher_type() == 2 ? R.id.passenger_travel_passport
                : vo.getVoucher_type() == 3 ? R.id.passenger_travel_other : R.id.passenger_travel_id_card);
    }

    /** 证件类型，同 TypeDictionary.getIdentityTypes：1 身份证，2 护照，3 其它 */
    private int voucherType() {
        int checked = voucherTypeGroup.getCheckedRadioButtonId();
        // With no selection the id is -1, which falls through to type 1, the ID card.
        return checked == R.id.passenger_travel_passport ? 2 : checked == R.id.passenger_travel_other ? 3 : 1;
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        String englishName = englishNameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String voucherNo = idCardEdit.getText().toString().trim();
        String birthday = birthdayEdit.getText().toString().trim();
        int sex = sexGroup.getCheckedRadioButtonId() == R.id.passenger_travel_female ? 2 : 1;
        // Either name field is enough; only both being empty is rejected.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(englishName)) {
            ToastUtil.showTextToast(this, "请填写出行人姓名");
            return;
        }
        if (TextUtils.isEmpty(voucherNo)) {
            ToastUtil.showTextToast(this, "请输入证件号码");
            return;
        }
        // For an ID card, the typed birthday and sex are replaced with values taken from the
        // number itself.
        if (voucherType() == 1) {
            if (!validateIdCard(voucherNo)) {
                ToastUtil.showTextToast(this, "请输入正确的身份证号");
                return;
            }
            // 身份证上的出生日期和性别
            String[] info = getIdCardInfo(voucherNo).split(",");
            birthday = info[0];
            sex = "女".equals(info[1]) ? 2 : 1;
        }
        // The mobile number is optional and is checked only when filled in.
        if (!TextUtils.isEmpty(mobile) && !isValidMobile(mobile)) {
            ToastUtil.showTextToast(this, "请填写正确的手机号");
            return;
        }
        // Choosing the other-condition option makes the remark required.
        if (healthOtherRadio.isChecked() && TextUtils.isEmpty(healthRemarkEdit.getText().toString().trim())) {
            ToastUtil.showTextToast(this, "请填写健康状况说明");
            return;
        }
        PassengerInfo info = new PassengerInfo();
        info.setMemberID(memberId);
        // A null guest id marks the record as new for the add call.
        info.setMemberGuestID(isEditing() ? memberGuestId : null);
        info.setName(name);
        info.setEnglishName(englishName);
        info.setMobile(mobile);
        info.setVoucherType(voucherType());
        info.setVoucherNo(voucherNo);
        info.setBirthDay(birthday);
        info.setSex(sex);
        // Nationality is sent as the same fixed value for every traveller.
        info.setNationality("中国");
        // An edit stores the health answer under the existing id and closes the page right after
        // the update call, without waiting for its result. An add closes only when addPassenger
        // emits.
        if (isEditing()) {
            mViewModel.updateTravePerson(info);
            saveHealth(memberGuestId);
            finish();
        } else {
            mViewModel.addTravePerson(info);
        }
    }

    private void delete() {
        // The result is cast to Boolean. True closes the page; false shows a failure toast and
        // keeps the form open.
        passengerApi.deletePassengerGuest(this, memberGuestId, result -> {
            if ((Boolean) result) {
                finish();
            } else {
                ToastUtil.showTextToast(this, "删除失败");
            }
        });
    }
}
