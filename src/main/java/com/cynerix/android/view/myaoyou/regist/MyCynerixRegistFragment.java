/*
 * Registration step whose flow runs through the observers set up in initObserve. A new captcha
 * token triggers loading its image. Tapping send first checks whether the mobile is registered and
 * only then requests the SMS. A successful send records the code id and starts the resend
 * countdown. Registering sends the mobile, SMS code, captcha text, captcha token and code id
 * together. On success the hosting activity receives the mobile and adviser code and moves to its
 * next step.
 */
package com.cynerix.android.view.myaoyou.regist;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.VerifyCodeTypeEnum;
import com.cynerix.android.model.booking.SendVerifyCodeVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.lib_base.data.bean.RegistResult;
import com.cynerix.lib_base.utils.ToastUtils;

import barcode.BarCodeEncoder;

/**
 * 注册第一步：输入手机号、图形验证码，校验手机号未注册后发送短信验证码，
 * 再以手机号、短信验证码和图形验证码提交注册（CrmMember/RegisteredMember）。
 * 注册成功后把手机号、顾问编号交给 MyCynerixRegistActivity，切到设置密码页（switchFragment(2)）。
 */
public class MyCynerixRegistFragment extends BaseFragment<HomeViewModel> {

    /** 重发间隔（秒） */
    private static final int RESEND_SECONDS = 60;

    /**
     * The cast in createView requires the host to be MyCynerixRegistActivity. regist reads its
     * consent state, and handleRegistResult hands results to it.
     */
    private MyCynerixRegistActivity activity;
    private EditText etMobile;
    private EditText etImageCode;
    private ImageView ivImageCode;
    private EditText etVerifyCode;
    private EditText etAdviserCode;
    private TextView btnSendCode;
    private TextView btnNext;
    /**
     * Turns the captcha image payload string into the Bitmap shown in ivImageCode.
     */
    private BarCodeEncoder imageDecoder = new BarCodeEncoder();
    /** 图形验证码的 token（GetVerificationCode 返回） */
    private String captchaId = "";
    /** 最近一次发送成功时服务端返回的验证码 ID，注册时一并提交 */
    private String verifyCodeId = "";
    /** 已点获取验证码、正在校验手机号 */
    private boolean waitingMobileCheck = false;
    /**
     * Kept so a new countdown can cancel the previous one and onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_myaoyou_regist, container, false);
        etMobile = (EditText) view.findViewById(R.id.et_regist_mobile);
        etImageCode = (EditText) view.findViewById(R.id.et_regist_image_code);
        ivImageCode = (ImageView) view.findViewById(R.id.iv_regist_image_code);
        etVerifyCode = (EditText) view.findViewById(R.id.et_regist_verify_code);
        etAdviserCode = (EditText) view.findViewById(R.id.et_regist_adviser_code);
        btnSendCode = (TextView) view.findViewById(R.id.tv_regist_send_code);
        btnNext = (TextView) view.findViewById(R.id.tv_regist_next);
        activity = (MyCynerixRegistActivity) getActivity();
        btnSendCode.setOnClickListener(v -> sendVerifyCode());
        btnNext.setOnClickListener(v -> regist());
        // Tapping the image fetches a new token, and the token observer then loads the matching
        // image.
        ivImageCode.setOnClickListener(v -> mViewModel.getVerifyCode());
        return view;
    }

    @Override
    public void initData() {
        // Loads the first captcha as soon as data initialisation runs.
        mViewModel.getVerifyCode();
    }

    @Override
    public void initObserve() {
        mViewModel.getVerificationCode().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                // The token is reused for both the SMS request and registration, so both refer to
                // the captcha whose image is currently shown.
                captchaId = (String) obj;
                mViewModel.getVerificationCodeImg(captchaId);
            }
        });
        mViewModel.getVerificationCodeImg().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                Bitmap bitmap = imageDecoder.encode((String) obj, (String) obj);
                ivImageCode.setImageBitmap(bitmap);
            }
        });
        mViewModel.getCheckPhoneRegister().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                // The flag drops results that no send tap asked for, such as the last value
                // LiveData replays when the observer is attached again.
                if (waitingMobileCheck) {
                    handleMobileChecked(Boolean.TRUE.equals(obj));
                }
            }
        });
        mViewModel.getSendMemberMobileVerifyCode().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                handleSendResult((SendVerifyCodeVo) obj);
            }
        });
        mViewModel.getRegistResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                handleRegistResult((RegistResult) obj);
            }
        });
    }

    private String getMobile() {
        return etMobile.getText().toString().trim();
    }

    private void sendVerifyCode() {
        String mobile = getMobile();
        if (!BaseActivity.isValidMobile(mobile)) {
            ToastUtils.showTextToast(getActivity(), "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etImageCode.getText().toString().trim())) {
            ToastUtils.showTextToast(getActivity(), "请输入图形验证码");
            return;
        }
        // The button stays disabled until the check reports a registered number, the send fails or
        // the countdown ends, which blocks repeat taps while requests are running.
        btnSendCode.setEnabled(false);
        waitingMobileCheck = true;
        mViewModel.checkPhoneNumIsRegister(mobile);
    }

    private void handleMobileChecked(boolean registered) {
        // The flag is cleared before the isAdded check so a detached fragment does not stay
        // waiting.
        waitingMobileCheck = false;
        if (!isAdded()) {
            return;
        }
        if (registered) {
            btnSendCode.setEnabled(true);
            ToastUtils.showTextToast(getActivity(), "该手机号已注册，请直接登录");
            return;
        }
        // The mobile and captcha text are read again here, so any edits made while the check was
        // running are what gets sent.
        mViewModel.sendMemberMobileVerifyCode(getMobile(), VerifyCodeTypeEnum.REGIST.getCode(), captchaId,
                etImageCode.getText().toString().trim());
    }

    private void handleSendResult(SendVerifyCodeVo vo) {
        if (!isAdded()) {
            return;
        }
        if (vo != null && Boolean.TRUE.equals(vo.getIsSuccess())) {
            // A null id is stored as an empty string, so registNew never receives null for it.
            verifyCodeId = vo.getVerifyCodeId() == null ? "" : vo.getVerifyCodeId();
            startCountDown();
        } else {
            btnSendCode.setEnabled(true);
            String desc = vo == null ? null : vo.getResultDesc();
            // The server's description is shown when present; otherwise a generic failure message
            // is shown.
            ToastUtils.showTextToast(getActivity(), TextUtils.isEmpty(desc) ? "验证码发送失败，请稍后重试" : desc);
        }
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 60 seconds with one-second ticks. A tick with 59500 ms left shows 59, because
        // integer division truncates.
        countDownTimer = new CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendCode.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                btnSendCode.setText("重新获取");
                btnSendCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    private void regist() {
        String mobile = getMobile();
        String code = etVerifyCode.getText().toString().trim();
        if (!BaseActivity.isValidMobile(mobile)) {
            ToastUtils.showTextToast(getActivity(), "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showTextToast(getActivity(), "请输入验证码");
            return;
        }
        // Consent is checked after the field checks, so an invalid mobile or missing code is
        // reported first.
        if (!activity.isEnabled()) {
            ToastUtils.showTextToast(getActivity(), "请先阅读并同意隐私政策");
            return;
        }
        // verifyCodeId is still empty if no send has succeeded in this fragment.
        mViewModel.registNew(mobile, code, etImageCode.getText().toString().trim(), captchaId, verifyCodeId);
    }

    private void handleRegistResult(RegistResult result) {
        if (!isAdded()) {
            return;
        }
        // The fields are copied into the activity before switchFragment(2), so the next step can
        // read them.
        if (result != null && result.isSuccess()) {
            activity.mobile = getMobile();
            activity.adviserCode = etAdviserCode.getText().toString().trim();
            activity.switchFragment(2);
        } else {
            // A missing or empty description falls back to the default error message.
            Object desc = result == null ? null : result.getResultDesc();
            ToastUtils.showTextToast(getActivity(), desc == null || TextUtils.isEmpty(desc.toString())
                    ? "验证码错误，请重试。" : desc.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
