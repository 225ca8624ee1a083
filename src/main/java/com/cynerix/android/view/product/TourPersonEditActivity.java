/*
 * Adds a tour traveller, or edits the one passed in, and saves it through PersonControllerImp.
 * onCreate fills the common fields and reads product_sub_type; when that is 4, it shows the visa
 * block with a sign-place spinner built from the traveller_province list. save() checks the common
 * fields, then the visa fields only in visa mode, and writes them into the traveller object. It
 * then sends the update and closes the page on success. The protected fields and save() let a
 * subclass reuse the form and inputs.
 */
package com.cynerix.android.view.product;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnPersonControllerCallback;
import com.cynerix.android.controller.imp.PersonControllerImp;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.ProvinceVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟团游出游人编辑页：新增（无 traveller_person）或修改选择页传入的出游人，姓名、性别、身份证号、手机、出生日期，
 * 签证单项（product_sub_type 4）另填拼音、护照号、护照有效期和签发地（traveller_province），
 * 保存到会员的常用旅客后关闭，选择页回来时重新加载旅客列表
 */
public class TourPersonEditActivity extends BaseActivity<HomeViewModel> {

    /**
     * Null means a new traveller. Otherwise save() updates this object in place, so fields not on
     * the form keep their values.
     */
    protected PersonVo traveller;
    protected EditText nameEdit;
    protected EditText idCodeEdit;
    protected EditText mobileEdit;
    protected EditText birthdayEdit;
    protected RadioButton maleButton;
    protected RadioButton femaleButton;
    protected PersonControllerImp personControllerImp;
    private boolean visa;
    private List<ProvinceVo> provinces;
    private EditText englishNameEdit;
    private EditText passportEdit;
    private EditText validDateEdit;
    private Spinner signPlaceSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_person_edit);
        traveller = (PersonVo) getIntent().getSerializableExtra(PersonSelectActivity.EXTRA_EDIT_TRAVELLER);
        ((TextView) findViewById(R.id.tour_person_edit_title)).setText(traveller == null ? "新增出游人" : "编辑出游人");
        findViewById(R.id.tour_person_edit_back).setOnClickListener(v -> finish());
        nameEdit = (EditText) findViewById(R.id.tour_person_edit_name);
        idCodeEdit = (EditText) findViewById(R.id.tour_person_edit_id_code);
        mobileEdit = (EditText) findViewById(R.id.tour_person_edit_mobile);
        birthdayEdit = (EditText) findViewById(R.id.tour_person_edit_birthday);
        maleButton = (RadioButton) findViewById(R.id.tour_person_edit_male);
        femaleButton = (RadioButton) findViewById(R.id.tour_person_edit_female);
        if (traveller != null) {
            nameEdit.setText(traveller.getName());
            idCodeEdit.setText(traveller.getIdCode());
            mobileEdit.setText(traveller.getTelephone());
            birthdayEdit.setText(DateTools.dateToString(traveller.getBirthDate(), "yyyy-MM-dd"));
            // Sex 2 means female. Anything else, including a new traveller, leaves male checked by
            // the next line.
            femaleButton.setChecked(traveller.getSex() == 2);
        }
        maleButton.setChecked(!femaleButton.isChecked());
        visa = getIntent().getIntExtra(PersonSelectActivity.PRODUCT_SUB_TYPE, 0) == 4;
        // A missing list becomes empty, which leaves the spinner with no items. In visa mode, that
        // makes the sign-place check in save() fail.
        provinces = (List<ProvinceVo>) getIntent().getSerializableExtra("traveller_province");
        if (provinces == null) {
            provinces = new ArrayList<ProvinceVo>();
        }
        englishNameEdit = (EditText) findViewById(R.id.tour_person_edit_english_name);
        passportEdit = (EditText) findViewById(R.id.tour_person_edit_passport);
        validDateEdit = (EditText) findViewById(R.id.tour_person_edit_valid_date);
        signPlaceSpinner = (Spinner) findViewById(R.id.tour_person_edit_sign_place);
        List<String> names = new ArrayList<String>();
        for (ProvinceVo province : provinces) {
            names.add(province.getProvinceName());
        }
        signPlaceSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));
        findViewById(R.id.tour_person_edit_visa).setVisibility(visa ? View.VISIBLE : View.GONE);
        if (traveller != null) {
            englishNameEdit.setText(traveller.getEnglishName());
            passportEdit.setText(traveller.getTravelCardCode());
            validDateEdit.setText(DateTools.dateToString(traveller.getValidTime(), "yyyy-MM-dd"));
            // The stored sign place is a province id kept as a string. If none matches, the
            // spinner stays on its first item; if several match, the last one is selected.
            for (int i = 0; i < provinces.size(); i++) {
                if (String.valueOf(provinces.get(i).getProvinceId()).equals(traveller.getVisaSigAddress())) {
                    signPlaceSpinner.setSelection(i);
                }
            }
        }
        personControllerImp = new PersonControllerImp(this);
        personControllerImp.setOnPersonControllerCallback(new OnPersonControllerCallback() {
            @Override
            public void onAddTravellerCompleted(boolean result) {
                // Closes the loading view opened in save(), if there is one, before handling the
                // result.
                if (loadingView != null) {
                    loadingView.dismiss();
                }
                if (result) {
                    finish();
                } else {
                    showDialogBox("保存失败，请稍后再试");
                }
            }

            @Override
            public void onTicketOrderReceived(OrderDetailVo m) {
            }

            @Override
            public void onTravelerDelete(boolean result) {
            }

            @Override
            public void onTravellerListReceived(List<PersonVo> list) {
            }
        });
        findViewById(R.id.tour_person_edit_save).setOnClickListener(v -> save());
    }

    /** 姓名和证件号码必填，出生日期可空，填了须为 yyyy-MM-dd */
    protected void save() {
        String name = nameEdit.getText().toString().trim();
        String idCode = idCodeEdit.getText().toString().trim();
        String birthday = birthdayEdit.getText().toString().trim();
        if (name.length() == 0) {
            showDialogBox(getString(R.string.common_input_name));
            return;
        }
        if (idCode.length() == 0) {
            showDialogBox("请输入证件号码");
            return;
        }
        // An empty birthday is allowed and saved as null. Text that stringConvertDate cannot parse
        // blocks the save.
        if (birthday.length() > 0 && DateTools.stringConvertDate(birthday) == null) {
            showDialogBox("请按 yyyy-MM-dd 填写出生日期");
            return;
        }
        String englishName = englishNameEdit.getText().toString().trim();
        String passport = passportEdit.getText().toString().trim();
        String validDate = validDateEdit.getText().toString().trim();
        // The visa checks run only for sub type 4, and the first missing field stops the save with
        // its own message.
        if (visa) {
            // a visa needs the passport: the name in pinyin, its number, its expiry and where it was issued
            if (englishName.length() == 0) {
                showDialogBox(getString(R.string.product_travler_spell_not_null));
                return;
            }
            if (passport.length() == 0) {
                showDialogBox(getString(R.string.product_travler_travel_card_not_null));
                return;
            }
            if (DateTools.stringConvertDate(validDate) == null) {
                showDialogBox(getString(R.string.product_travler_valid_time_not_null));
                return;
            }
            // With no items, the selected position is -1 (Spinner's invalid position), so this
            // also stops visa saves when no province list was passed in.
            if (signPlaceSpinner.getSelectedItemPosition() < 0) {
                showDialogBox(getString(R.string.product_travler_visa_sig_address_not_null));
                return;
            }
        }
        PersonVo vo = traveller != null ? traveller : new PersonVo();
        vo.setName(name);
        vo.setIdcardType(1);
        vo.setIdCode(idCode);
        // The mobile number is optional here and is saved as typed, even when empty.
        vo.setTelephone(mobileEdit.getText().toString().trim());
        vo.setBirthDate(birthday.length() == 0 ? null : DateTools.stringConvertDate(birthday));
        // Uses the same 1 = male, 2 = female coding that onCreate reads back.
        vo.setSex(femaleButton.isChecked() ? 2 : 1);
        // Outside visa mode, the traveller's passport data is left untouched instead of cleared.
        if (visa) {
            vo.setEnglishName(englishName);
            vo.setTravelCardType(1);
            vo.setTravelCardCode(passport);
            vo.setValidTime(DateTools.stringConvertDate(validDate));
            // Saved as the province id string, the same form onCreate compares against when it
            // reopens the traveller.
            vo.setVisaSigAddress(String.valueOf(provinces.get(signPlaceSpinner.getSelectedItemPosition()).getProvinceId()));
        }
        showLoadingView();
        personControllerImp.addOrUpdateTraveller(cynerixApplication.getHeaders(), vo);
    }
}
