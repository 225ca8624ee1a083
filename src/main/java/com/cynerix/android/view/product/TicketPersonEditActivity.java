/*
 * Adds a ticket traveller, or edits the one passed in, and saves it through PersonControllerImp.
 * traveller_message is split on commas into require, and required(i) reads one flag per field:
 * index 1 is the mobile number, 2 the email and 3 the ID card. The flags control both the hint
 * text and the checks in save(). The save button runs the checks and sends the request. The page
 * closes only when onAddTravellerCompleted reports success.
 */
package com.cynerix.android.view.product;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnPersonControllerCallback;
import com.cynerix.android.controller.imp.PersonControllerImp;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

/**
 * 门票出游人（取票人）编辑页：新增（无 traveller_person）或修改选择页传入的出游人。门票要求的信息
 * （traveller_message，"姓名,手机,邮箱,证件" 各位为 1 即必填，证件为身份证）填齐后保存到会员的常用旅客并关闭，
 * 选择页回来时重新加载旅客列表
 */
public class TicketPersonEditActivity extends BaseActivity<HomeViewModel> {

    /**
     * Null means a new traveller. Otherwise this is the object that came in, and save() writes
     * over it.
     */
    private PersonVo traveller;
    /**
     * A missing message is treated as "", which splits to a single empty entry, so no flag is set
     * and only the name is needed.
     */
    private String[] require;
    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText emailEdit;
    private EditText idCodeEdit;
    private PersonControllerImp personControllerImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_person_edit);
        traveller = (PersonVo) getIntent().getSerializableExtra(PersonSelectActivity.EXTRA_EDIT_TRAVELLER);
        String message = getIntent().getStringExtra(PersonSelectActivity.EXTRA_TRAVELLER_MESSAGE);
        require = (message == null ? "" : message).split(",");
        ((TextView) findViewById(R.id.ticket_person_edit_title)).setText(traveller == null ? "新增出游人" : "编辑出游人");
        ((TextView) findViewById(R.id.ticket_person_edit_content)).setText(describeRequire());
        findViewById(R.id.ticket_person_edit_back).setOnClickListener(v -> finish());
        nameEdit = (EditText) findViewById(R.id.ticket_person_edit_name);
        mobileEdit = (EditText) findViewById(R.id.ticket_person_edit_mobile);
        emailEdit = (EditText) findViewById(R.id.ticket_person_edit_email);
        idCodeEdit = (EditText) findViewById(R.id.ticket_person_edit_id_code);
        if (traveller != null) {
            nameEdit.setText(traveller.getName());
            mobileEdit.setText(traveller.getTelephone());
            emailEdit.setText(traveller.getEmail());
            idCodeEdit.setText(traveller.getIdCode());
        }
        personControllerImp = new PersonControllerImp(this);
        // This page only adds or updates, so the order, delete and list callbacks are left empty.
        personControllerImp.setOnPersonControllerCallback(new OnPersonControllerCallback() {
            @Override
            public void onAddTravellerCompleted(boolean result) {
                dismissLoading();
                if (result) {
                    // On failure the form stays filled in, so the user can retry without typing
                    // again.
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
        findViewById(R.id.ticket_person_edit_save).setOnClickListener(v -> save());
    }

    /**
     * Out-of-range indexes count as not required, so a short message like "1,1" leaves email and
     * ID optional. Each flag is trimmed, so "1, 1" also works.
     */
    private boolean required(int index) {
        return index < require.length && "1".equals(require[index].trim());
    }

    /**
     * The name (index 0) is always listed whatever its flag says. For example, "1,0,1,0" gives
     * "取票需填写：姓名、电子邮箱".
     */
    private String describeRequire() {
        String[] names = {"姓名", "手机号码", "电子邮箱", "身份证号码"};
        StringBuilder sb = new StringBuilder("取票需填写：");
        for (int i = 0; i < names.length; i++) {
            if (i == 0 || required(i)) {
                sb.append(i == 0 ? "" : "、").append(names[i]);
            }
        }
        return sb.toString();
    }

    /** 姓名必填，其余按门票要求 */
    private void save() {
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String idCode = idCodeEdit.getText().toString().trim();
        // The name is checked even when flag 0 is not "1", in line with describeRequire always
        // listing it.
        if (name.length() == 0) {
            showDialogBox(getString(R.string.ticket_travler_name_not_null));
            return;
        }
        // A required mobile must pass isMobileNO, while email and ID are only checked for being
        // non-empty.
        if (required(1) && !isMobileNO(mobile)) {
            showDialogBox(getString(R.string.ticket_travler_telephone_not_null));
            return;
        }
        if (required(2) && email.length() == 0) {
            showDialogBox(getString(R.string.ticket_travler_email_not_null));
            return;
        }
        if (required(3) && idCode.length() == 0) {
            showDialogBox(getString(R.string.ticket_travler_card_not_null));
            return;
        }
        // Optional fields are written even when blank, so clearing a field here clears it on the
        // saved traveller. Fields not shown on this form keep their values.
        PersonVo vo = traveller != null ? traveller : new PersonVo();
        vo.setName(name);
        vo.setTelephone(mobile);
        vo.setEmail(email);
        // The ID type is always set to 1, the ID card, whatever was typed.
        vo.setIdcardType(1);
        vo.setIdCode(idCode);
        // The loading view is closed in onAddTravellerCompleted.
        showLoadingView();
        personControllerImp.addOrUpdateTraveller(cynerixApplication.getHeaders(), vo);
    }
}
