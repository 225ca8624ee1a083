/*
 * Runs a home-visit booking form that collects a name, mobile number, SMS verification code,
 * address and chain store, and sends it to the server. The name and phone are prefilled from
 * shared preferences, and the first store in the intent's list is preselected. Text watchers
 * re-evaluate whether the code and submit buttons are enabled after each edit. The address and
 * store come back from two picker activities, which are told apart by result codes 2 and 1.
 * Submitting is a two-request chain: the code is checked first, and only a ReturnCode of 0 leads
 * to the save request.
 */
package com.cynerix.android.view.myaoyou.chainstore;

import callback.JsonCallback;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.chainstore.ChainStoreItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CaptchaCountDownTimer;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CynerixToHouseActivity extends BaseActivity<HomeViewModel> implements Serializable {

    private TextView tvSelectedChainStore;
    private TextView tvCurrentLocation;
    private RelativeLayout rlToHouseSubmit;
    private RelativeLayout rlGetVerificationCode;
    private TextView tvGetVerificationCode;
    private EditText edInputMobile;
    private EditText edInputName;
    private ImageView ivInputMobileClear;
    private ImageView ivInputNameClear;
    private EditText edInputVerificationCode;
    private CaptchaCountDownTimer timeCount;
    /**
     * Replaced in onCreate by the intent extra, so it may become null; initDefaultInfo and
     * saveToHouseInfo both check for null before reading element 0.
     */
    private List<ChainStoreItemVo> chainStoreList = new ArrayList<>();
    /**
     * Set only when the store picker returns a choice; the value 0 tells saveToHouseInfo that
     * nothing was picked and it should fall back to the first list entry.
     */
    private int storeId;
    private String storeName;

    boolean isFirstLoc = true; // 是否首次定位

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayou_to_home);
        baseTitleBar.setVisibility(View.VISIBLE);
        baseTitleText.setText(getResources().getString(R.string.to_house_title));
        baseTitleBackLayout.setVisibility(View.VISIBLE);
        baseTitleBackBtn.setBackgroundResource(R.drawable.ic_title_back);
        // Unchecked cast of the Serializable extra; if the extra is absent this is null, and
        // clickToSelectChainStore forwards that null to the picker.
        chainStoreList = (List<ChainStoreItemVo>) getIntent().getSerializableExtra("get_chain_store_list");
        initActivity();
    }

    @Override
    protected void onDestroy() {
        // timeCount exists only after a code has been requested, so this guard covers activities
        // closed before that happens.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void initView() {
        edInputName = (EditText) findViewById(R.id.edInputName);
        edInputMobile = (EditText) findViewById(R.id.edInputMobile);
        rlGetVerificationCode = (RelativeLayout) findViewById(R.id.rlGetVerificationCode);
        tvGetVerificationCode = (TextView) findViewById(R.id.tvGetVerificationCode);
        ivInputMobileClear = (ImageView) findViewById(R.id.ivInputMobileClear);
        ivInputNameClear = (ImageView) findViewById(R.id.ivInputNameClear);
        tvSelectedChainStore = (TextView) findViewById(R.id.tvSelectedChainStore);
        edInputVerificationCode = (EditText) findViewById(R.id.edInputVerificationCode);
        tvCurrentLocation = (TextView) findViewById(R.id.tvCurrentLocation);
        rlToHouseSubmit = (RelativeLayout) findViewById(R.id.rlToHouseSubmit);
    }

    @Override
    public void initData() {
        //门店组装
        initDefaultInfo();
        edInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edInputName.getText().length() > 0) {
                    ivInputNameClear.setVisibility(View.VISIBLE);
                } else {
                    ivInputNameClear.setVisibility(View.INVISIBLE);
                }

                updateSubmitButton();

            }
        });

        edInputMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edInputMobile.getText().length() > 0) {
                    ivInputMobileClear.setVisibility(View.VISIBLE);
                } else {
                    ivInputMobileClear.setVisibility(View.INVISIBLE);
                }

                // The code button is enabled only for exactly 11 characters that also pass
                // isValidMobile; for example, 10 digits keeps it disabled and non-clickable.
                if (edInputMobile.getText() != null
                        && edInputMobile.getText().toString().length() == 11
                        && isValidMobile(edInputMobile.getText().toString())) {
                    rlGetVerificationCode.setBackgroundResource(R.drawable.bg_code_enabled);
                    tvGetVerificationCode.setTextColor(getResources().getColor(R.color.code_text_enabled));
                    rlGetVerificationCode.setClickable(true);
                } else {
                    rlGetVerificationCode.setBackgroundResource(R.drawable.bg_code_disabled);
                    tvGetVerificationCode.setTextColor(getResources().getColor(R.color.code_text_disabled));
                    rlGetVerificationCode.setClickable(false);
                }

                updateSubmitButton();
            }
        });

        edInputVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

        // The address TextView is updated from onActivityResult, so this watcher makes a newly
        // chosen address re-evaluate the submit button.
        tvCurrentLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }


    public void onSendValidateCode(View view) {
        // Repeats the watcher's 11-character and isValidMobile check, because this handler can
        // also be reached while the button is in the disabled style.
        if (edInputMobile.getText() != null && edInputMobile.getText().toString().length() == 11 && isValidMobile(edInputMobile.getText().toString())) {
            if (!isNetworkConnected(CynerixToHouseActivity.this)) {
                String strNetworkHint = getResources().getString(R.string.network_unavailable);
                ToastUtil.showMessage(getApplicationContext(), strNetworkHint);
                return;
            }

            // A new timer is created on each request, with a total of 60 000 ms and a tick of 1
            // 000 ms, and it is started before the network call so the countdown begins at once;
            // the callbacks below reference whichever timer is current.
            timeCount = new CaptchaCountDownTimer(60 * 1000, 1000, rlGetVerificationCode, tvGetVerificationCode, cynerixApplication);
            timeCount.start();

            final String Mobile = edInputMobile.getText().toString();
            JSONObject jo = new JSONObject();
            try {
                jo.put("Mobile", Mobile);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            volleyHelper.run("/api35/Member/SendMemberMobileVerifyCodeNew", jo, new JsonCallback() {
                @Override
                public void callback(JSONObject ret) throws JSONException {
                    // The server's integer Data is compared as a string: 0 means the code was
                    // sent, and any other value, for example 1, takes the failure path, which
                    // stops the timer, resets the button through onFinish and clears the number.
                    String sendMsg = ret.getInt("Data") + "";
                    if (!"0".equals(sendMsg)) {
                        timeCount.cancel();
                        timeCount.onFinish();
                        edInputMobile.setText("");
                        ivInputMobileClear.setVisibility(View.INVISIBLE);
                        ToastUtil.showTextToast(CynerixToHouseActivity.this, getString(R.string.send_code_failed));
                    } else {
                        ToastUtil.showTextToast(CynerixToHouseActivity.this, getString(R.string.send_code_success));
                    }
                }

                @Override
                public void errorMeg(String error) {
                    // A transport error also cancels the countdown and calls onFinish, so the user
                    // can request a new code right away.
                    timeCount.cancel();
                    timeCount.onFinish();
                    ToastUtil.showTextToast(CynerixToHouseActivity.this, getString(R.string.send_code_failed));
                }
            });
        } else {
            // Reached only when the number fails the check, so a non-empty text here means it is
            // the wrong length or not valid.
            if (edInputMobile.getText().toString().length() == 0) {
                ToastUtil.showTextToast(CynerixToHouseActivity.this, getString(R.string.mobile_empty));
            } else {
                ToastUtil.showTextToast(CynerixToHouseActivity.this, getString(R.string.mobile_invalid));
            }
        }

    }

    //选择后台门店
    public void clickToSelectChainStore(View view) {
        Intent intent = new Intent(this, CynerixToHouseSelectChainStoreActivity.class);
        // Passes the currently shown store name so the picker can mark it, along with the same
        // list this screen received.
        intent.putExtra("select_chain_store_name", tvSelectedChainStore.getText().toString());
        intent.putExtra("get_chain_store_list", (Serializable) chainStoreList);
        startActivityForResult(intent, 1);
    }

    //确认地址
    public void clickToSelectAddress(View view) {
        Intent intent = new Intent(this, CynerixToHouseSelectAddressActivity.class);
        intent.putExtra("select_address", tvCurrentLocation.getText().toString());
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code that the pickers pass to setResult (1 for the store
        // picker, 2 for the address picker), not on the request code.
        switch (resultCode) {
            case 1:
                // The picked store is stored in both the label and the storeId/storeName fields,
                // so saveToHouseInfo sends this choice rather than the default first store.
                ChainStoreItemVo chainStoreItemVo = (ChainStoreItemVo) data.getSerializableExtra("select_store_callback");
                if (chainStoreItemVo != null) {
                    tvSelectedChainStore.setText(chainStoreItemVo.getStoreName());
                    storeName = chainStoreItemVo.getStoreName();
                    storeId = chainStoreItemVo.getStoreId();
                }

                break;

            case 2:
                String address = data.getStringExtra("select_address_callback");
                // A blank or null address is ignored, so the previously shown address stays.
                if (address != null && !address.trim().equals("")) {
                    tvCurrentLocation.setText(address);
                }
                break;
        }
    }

    public void onClearName(View view) {
        edInputName.setText("");
    }

    public void onClearMobile(View view) {
        edInputMobile.setText("");
    }

    /**
     * Only verifies the code here; the booking itself is sent by saveToHouseInfo and only after
     * the check returns ReturnCode 0.
     */
    public void clickToSubmit(View view) {

        JSONObject jsonObject = new JSONObject();
        try {
            //验证验证码
            jsonObject.put("mobile", edInputMobile.getText().toString().trim());
            jsonObject.put("verifyCode", edInputVerificationCode.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api35/Member/CheckMemberMobileVerifyCodeNew", jsonObject, new JsonCallback() {
            @Override
            public void callback(JSONObject ret) throws JSONException {
                // Any nonzero ReturnCode, just like a transport error, shows the generic failure
                // toast, and the form is left untouched so the user can retry.
                if (ret.getInt("ReturnCode") == 0) {
                    saveToHouseInfo();
                } else {
                    ToastUtil.showDefaultToast(getResources().getString(R.string.to_house_submit_failed));
                }
            }

            @Override
            public void errorMeg(String error) {
                ToastUtil.showDefaultToast(getResources().getString(R.string.to_house_submit_failed));
            }
        });
    }

    /**
     * Enables submit only when all five trimmed values are non-empty and the mobile number is 11
     * characters long and valid; for example, a name of three spaces trims to "" and keeps the
     * button disabled.
     */
    public void updateSubmitButton() {
        String strEdInputName = edInputName.getText().toString().trim();
        String strEdInputMobile = edInputMobile.getText().toString().trim();
        String strEdInputVerificationCode = edInputVerificationCode.getText().toString().trim();
        String strTvCurrentLocation = tvCurrentLocation.getText().toString().trim();
        String strTvSlectedChainStore = tvSelectedChainStore.getText().toString().trim();

        boolean isAllNotNull = strEdInputName != null && strEdInputMobile != null && strTvCurrentLocation != null && strEdInputVerificationCode != null && strTvSlectedChainStore != null;
        boolean isAllNotEmpty = !strEdInputName.equals("") && !strEdInputMobile.equals("") &&
                !strTvCurrentLocation.equals("") && !strEdInputVerificationCode.equals("") && !strTvSlectedChainStore.equals("");
        boolean isBtnAvailable = isAllNotEmpty && isAllNotNull;

        if (isBtnAvailable) {
            if (edInputMobile.getText() != null
                    && edInputMobile.getText().toString().length() == 11
                    && isValidMobile(edInputMobile.getText().toString())) {
                rlToHouseSubmit.setBackgroundResource(R.drawable.bg_submit_enabled);
                rlToHouseSubmit.setClickable(true);
            } else {
                rlToHouseSubmit.setBackgroundResource(R.drawable.bg_submit_disabled);
                rlToHouseSubmit.setClickable(false);
            }
        } else {
            rlToHouseSubmit.setBackgroundResource(R.drawable.bg_submit_disabled);
            rlToHouseSubmit.setClickable(false);
        }
    }

    //默认门店及电话获取
    public void initDefaultInfo() {

        if (chainStoreList != null && chainStoreList.size() > 0) {
            // Only the label is preselected here; storeId stays 0, so unless the user picks a
            // store, saveToHouseInfo sends the first list entry.
            tvSelectedChainStore.setText(chainStoreList.get(0).getStoreName());
        }

        String userName = sharePreferenceHelper.getString("user_name", "");
        // An empty value, or the literal strings "null" or "NULL", counts as no saved name.
        if (!TextUtils.isEmpty(userName) && !"null".equals(userName) && !"NULL".equals(userName)) {
            edInputName.setText(userName);
            ivInputNameClear.setVisibility(View.VISIBLE);
        }

        String userPhone = sharePreferenceHelper.getString("user_phone", "");
        if (!TextUtils.isEmpty(userPhone) && !"null".equals(userPhone) && !"NULL".equals(userPhone)) {
            edInputMobile.setText(userPhone);
            ivInputMobileClear.setVisibility(View.VISIBLE);
            // Sets the code button to its enabled style and clickable state directly, without the
            // 11-character check that the mobile watcher applies to later edits.
            tvGetVerificationCode.setTextColor(getResources().getColor(R.color.code_text_enabled));
            rlGetVerificationCode.setBackgroundResource(R.drawable.bg_code_enabled);
            rlGetVerificationCode.setClickable(true);
        }
    }

    /**
     * 门店预约
     */
    public void saveToHouseInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuestName", edInputName.getText());
            jsonObject.put("GuestPhone", edInputMobile.getText());
            jsonObject.put("GuestAddress", tvCurrentLocation.getText());

            // A picked store is used only when storeId is nonzero and storeName is not "";
            // otherwise the first store from the list is sent, and if the list is null or empty no
            // store keys are sent at all.
            if (storeId != 0 && !"".equals(storeName)){
                jsonObject.put("StoreId", storeId);
                jsonObject.put("StoreName", storeName);
            }else{
                if (chainStoreList != null && chainStoreList.size() > 0) {
                    jsonObject.put("StoreId", chainStoreList.get(0).getStoreId());
                    jsonObject.put("StoreName", chainStoreList.get(0).getStoreName());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        volleyHelper.run("/api35/Member/SaveAoYouComeHomeInfo", jsonObject, new JsonCallback() {
            @Override
            public void callback(JSONObject ret) throws JSONException {
                if (ret.getInt("ReturnCode") == 0) {
                    JSONObject data = ret.getJSONObject("Data");
                    if (data != null) {
                        // The form is reset only when IsFlag is true; with IsFlag false and
                        // ReturnCode 0, no toast is shown and the inputs stay as they are.
                        if (data.getBoolean("IsFlag")) {
                            ToastUtil.showMessage(getApplicationContext(), getResources().getString(R.string.to_house_submit_success));
                            // Clearing the fields fires their watchers, which disable the submit
                            // button and the code button again.
                            edInputName.setText("");
                            ivInputNameClear.setVisibility(View.INVISIBLE);
                            edInputMobile.setText("");
                            ivInputMobileClear.setVisibility(View.INVISIBLE);
                            edInputVerificationCode.setText("");
                            // timeCount is only created in onSendValidateCode, so it may be null
                            // if no code was requested in this activity instance.
                            if (timeCount != null) {
                                timeCount.cancel();
                                timeCount.onFinish();
                            }
                            // Restores the code button's label and disabled style after the timer
                            // is stopped, ready for a new booking.
                            tvGetVerificationCode.setText(getResources().getString(R.string.get_verify_code));
                            tvGetVerificationCode.setTextColor(getResources().getColor(R.color.code_text_disabled));
                            rlGetVerificationCode.setBackground(getResources().getDrawable(R.drawable.bg_code_disabled));
                            rlGetVerificationCode.setClickable(false);
                        }
                    } else {
                        ToastUtil.showMessage(getApplicationContext(), getResources().getString(R.string.to_house_submit_failed));
                    }
                } else {
                    ToastUtil.showMessage(getApplicationContext(), getResources().getString(R.string.to_house_submit_failed));
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }


}
