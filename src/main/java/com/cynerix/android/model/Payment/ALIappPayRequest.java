/*
 * Gson-mapped holder for a payment request response: the outer object carries order and terminal
 * details plus a nested AppPayRequestDTO, and callers read the parsed values through getters. Only
 * the nested package key is renamed by annotation. The remaining fields carry no annotation, so
 * their JSON keys match the field names under Gson's default naming policy.
 */
package com.cynerix.android.model.Payment;

import com.google.gson.annotations.SerializedName;

public class ALIappPayRequest {

    /**
     * Nested object deserialized from the appPayRequest key; null when the response omits it.
     */
    private AppPayRequestDTO appPayRequest;
    private String errCode;
    private String merName;
    private String merOrderId;
    private String mid;
    private String responseTimestamp;
    private String targetSys;
    private String tid;
    /**
     * Boxed so that a missing amount stays null rather than defaulting to zero.
     */
    private Integer totalAmount;

    public AppPayRequestDTO getAppPayRequest() {
        return appPayRequest;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMerName() {
        return merName;
    }

    public String getMerOrderId() {
        return merOrderId;
    }

    public String getMid() {
        return mid;
    }

    public String getResponseTimestamp() {
        return responseTimestamp;
    }

    public String getTargetSys() {
        return targetSys;
    }

    public String getTid() {
        return tid;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setAppPayRequest(AppPayRequestDTO appPayRequest) {
        this.appPayRequest = appPayRequest;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public void setMerOrderId(String merOrderId) {
        this.merOrderId = merOrderId;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setResponseTimestamp(String responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }

    public void setTargetSys(String targetSys) {
        this.targetSys = targetSys;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Parameters for the app-side payment call, filled by Gson from the nested appPayRequest
     * object.
     */
    public static class AppPayRequestDTO {
        private String appScheme;
        private String minipath;
        private String miniuser;
        private String msgType;
        private String noncestr;
        /**
         * package is a Java keyword and cannot name a field, so this annotation binds the JSON key
         * package to packageX for both reading and writing.
         */
        @SerializedName("package")
        private String packageX;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getAppScheme() {
            return appScheme;
        }

        public String getMinipath() {
            return minipath;
        }

        public String getMiniuser() {
            return miniuser;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setAppScheme(String appScheme) {
            this.appScheme = appScheme;
        }

        public void setMinipath(String minipath) {
            this.minipath = minipath;
        }

        public void setMiniuser(String miniuser) {
            this.miniuser = miniuser;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
