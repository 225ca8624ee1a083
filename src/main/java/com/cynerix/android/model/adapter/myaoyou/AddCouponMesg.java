package com.cynerix.android.model.adapter.myaoyou;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of adding a coupon to a member (AddVoucherForApp). Two return codes: the outer one is for
 * the request itself, the one in Data for the voucher. Keys follow the server's capitalised names.
 */
public class AddCouponMesg implements Serializable {

    @SerializedName("Data")
    private Data data;
    @SerializedName("Message")
    private String message;
    @SerializedName("ReturnCode")
    private int returnCode;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Result for the voucher: 0 means it was added, otherwise ReturnMsg says why not.
     */
    public static class Data implements Serializable {

        @SerializedName("ReturnCode")
        private int returnCode;
        @SerializedName("ReturnMsg")
        private String returnMsg;

        public int getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(int returnCode) {
            this.returnCode = returnCode;
        }

        public String getReturnMsg() {
            return returnMsg;
        }

        public void setReturnMsg(String returnMsg) {
            this.returnMsg = returnMsg;
        }
    }
}
