package com.cynerix.android.view.myaoyou.regist;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.VerifyCodeTypeEnum;
import com.cynerix.android.model.booking.SendVerifyCodeVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.lib_base.data.bean.Result;
import com.cynerix.lib_base.utils.ToastUtils;

/**
 * 注册第一步：输入手机号（和可选的顾问编号），获取并校验短信验证码。
 * 校验通过后把手机号、顾问编号交给 MyCynerixRegistActivity，切到设置密码页（switchFragment(2)）；
 * 本页不做登录，账号由设置密码页提交注册。
 */
public class MyCynerixRegistFragment extends BaseFragment<HomeViewModel> {

    /** 重发间隔（秒） */
    private static final int RESEND_SECONDS = 60;

    private MyCynerixRegistActivity activity;
    private EditText etMobile;
    private EditText etVerifyCode;
    private EditText etAdviserCode;
    private TextView btnSendCode;
    private TextView btnNext;
    /** 最近一次发送成功时服务端返回的验证码 ID，校验时一并提交 */
    private String verifyCodeId = "";
    /** 已点下一步、正在等待校验结果 */
    private boolean waitingCheck = false;
    private CountDownTimer countDownTimer;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_myaoyou_regist, container, false);
        etMobile = (EditText) view.findViewById(R.id.et_regist_mobile);
        etVerifyCode = (EditText) view.findViewById(R.id.et_regist_verify_code);
        etAdviserCode = (EditText) view.findViewById(R.id.et_regist_adviser_code);
        btnSendCode = (TextView) view.findViewById(R.id.tv_regist_send_code);
        btnNext = (TextView) view.findViewById(R.id.tv_regist_next);
        activity = (MyCynerixRegistActivity) getActivity();
        btnSendCode.setOnClickListener(v -> sendVerifyCode());
        btnNext.setOnClickListener(v -> checkVerifyCode());
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initObserve() {
        mViewModel.getSendMemberMobileVerifyCode().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                handleSendResult((SendVerifyCodeVo) obj);
            }
        });
        mViewModel.getResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                if (waitingCheck && obj instanceof Result) {
                    handleCheckResult((Result) obj);
                }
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
        btnSendCode.setEnabled(false);
        mViewModel.sendMemberMobileVerifyCode(mobile, VerifyCodeTypeEnum.REGIST.getCode(), "", "");
    }

    private void handleSendResult(SendVerifyCodeVo vo) {
        if (!isAdded()) {
            return;
        }
        if (vo != null && Boolean.TRUE.equals(vo.getIsSuccess())) {
            verifyCodeId = vo.getVerifyCodeId() == null ? "" : vo.getVerifyCodeId();
            startCountDown();
        } else {
            btnSendCode.setEnabled(true);
            String desc = vo == null ? null : vo.getResultDesc();
            ToastUtils.showTextToast(getActivity(), TextUtils.isEmpty(desc) ? "验证码发送失败，请稍后重试" : desc);
        }
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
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

    private void checkVerifyCode() {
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
        if (!activity.isEnabled()) {
            ToastUtils.showTextToast(getActivity(), "请先阅读并同意隐私政策");
            return;
        }
        waitingCheck = true;
        mViewModel.checkVerifyCode(mobile, code, verifyCodeId, VerifyCodeTypeEnum.REGIST.getCode());
    }

    private void handleCheckResult(Result result) {
        waitingCheck = false;
        if (!isAdded()) {
            return;
        }
        if (Boolean.TRUE.equals(result.isSuccess())) {
            activity.mobile = getMobile();
            activity.adviserCode = etAdviserCode.getText().toString().trim();
            activity.switchFragment(2);
        } else {
            String desc = result.getResultDesc();
            ToastUtils.showTextToast(getActivity(), TextUtils.isEmpty(desc) ? "验证码错误，请重试。" : desc);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
