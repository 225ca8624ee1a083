/*
 * Wraps captcha checks behind one abstract type. create picks an implementation from Style: YiDun
 * builds a NetEase captcha configuration whose listener forwards every callback to the caller's
 * Listener, while DEFAULT reports success at once. Callers chain captchaId, then call validate
 * with a non-null Listener.
 */
package com.cynerix.android.common.settings;

import android.content.Context;

import com.netease.nis.captcha.CaptchaConfiguration;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

/**
 * 验证码
 */
public abstract class Verification {

    /**
     * Kept for subclasses; the YiDun variant hands it to the configuration's build(context).
     */
    Context context;

    protected Verification(Context context) {
        this.context = context;
    }

    public abstract void validate(Listener listener);

    /**
     * The base version ignores its argument and returns this, so on the DEFAULT variant the call
     * has no effect.
     */
    public Verification captchaId(String captchaId) {
        return this;
    }

    public static Verification create(Context context, Style style) {
        Verification verification = null;
        // A null style throws NullPointerException here, as switching on a null enum does.
        switch (style) {
            case YiDun:
                verification = new YiDunCaptchaVerification(context);
                break;
            case DEFAULT:
                verification = new SimpleVerification(context);
                break;
        }
        return verification;
    }

    private static class YiDunCaptchaVerification extends Verification {
        private String captchaId = "YOUR_CAPTCHA_ID";
        /**
         * Both fields are read only when validate builds the configuration, so captchaId must be
         * set before validate is called.
         */
        private CaptchaConfiguration.ModeType modeType = CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE;

        protected YiDunCaptchaVerification(Context context) {
            super(context);
        }

        @Override
        public void validate(Listener listener) {
            // The null check fails fast, before any configuration or captcha setup happens.
            if (listener == null)
                throw new IllegalArgumentException("参数类型错误");
            CaptchaConfiguration config = new CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .mode(modeType)
                    .listener(new CaptchaListener() {

                        @Override
                        public void onReady() {
                            listener.onReady();
                        }

                        @Override
                        public void onClose() {
                            listener.onClose();
                        }

                        @Override
                        public void onError(String msg) {
                            listener.onError(msg);
                        }

                        public void onCancel() {
                            listener.onCancel();
                        }

                        @Override
                        public void onValidate(String msg, String validateMsg, String owner) {
                            listener.onValidate(msg, validateMsg,owner);
                        }
                    })
                    .build(context);

            // init must come before validate on the instance from getInstance, so each call
            // configures it afresh with this configuration.
            Captcha.getInstance().init(config).validate();
        }


        @Override
        public YiDunCaptchaVerification captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }
    }

    /**
     * 简单验证.
     */
    private static class SimpleVerification extends Verification {

        protected SimpleVerification(Context context) {
            super(context);
        }

        @Override
        public void validate(Listener listener) {
            if (listener == null)
                throw new IllegalArgumentException("参数类型错误");

            // Reports success synchronously, inside validate, with empty msg and validateMsg and a
            // fixed pass text as owner; onReady, onClose, onError and onCancel are never called.
            listener.onValidate("", "", "验证通过");
        }
    }

    /**
     * 样式
     */
    public enum Style {
        DEFAULT,
        YiDun
    }

    /**
     * Listener
     */
    public interface Listener {
        void onValidate(String msg, String validateMsg, String owner);

        void onReady();

        void onClose();

        void onError(String msg);

        void onCancel();
    }

    /**
     * No-op Listener; subclass it to override only the callbacks needed.
     */
    public static class SimpleListener implements Listener {

        @Override
        public void onValidate(String msg, String validateMsg, String owner) {

        }

        @Override
        public void onReady() {

        }

        @Override
        public void onClose() {

        }

        @Override
        public void onError(String msg) {

        }

        @Override
        public void onCancel() {

        }
    }


}
