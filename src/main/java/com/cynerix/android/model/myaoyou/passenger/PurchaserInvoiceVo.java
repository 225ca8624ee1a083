/*
 * Mirrors a response envelope for purchaser invoice details. Gson maps the capitalized keys
 * ReturnCode, Message and Data onto the fields through @SerializedName. Data becomes a list of
 * InvoiceData, each holding one purchaser's name, tax number, bank-and-account string and
 * address-and-phone string. Beyond getters, setters and toString the class has no logic.
 */
package com.cynerix.android.model.myaoyou.passenger;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaserInvoiceVo {
    @SerializedName("ReturnCode")
    private int returnCode;

    @SerializedName("Message")
    private String message;

    /**
     * Stays null when the JSON has no Data key or gives it a null value; an empty array gives an
     * empty list instead.
     */
    @SerializedName("Data")
    private List<InvoiceData> data;

    public List<InvoiceData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setData(List<InvoiceData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Builds a one-line dump. The list prints through List.toString, which calls
     * InvoiceData.toString for each item, and any null field prints as "null".
     */
    @Override
    public String toString() {
        return "PurchaserInvoiceVo{" +
                "returnCode=" + returnCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so Gson can create it without an enclosing PurchaserInvoiceVo instance.
     */
    public static class InvoiceData{

        @SerializedName("PurchaserName")
        private String purchaserName;

        @SerializedName("PurchaserTaxNumber")
        private String purchaserTaxNumber;

        /**
         * Each value is kept as the single string the JSON carries; nothing here splits or checks
         * it.
         */
        @SerializedName("PurchaserBankAndAccount")
        private String purchaserBankAndAccount;

        @SerializedName("PurchaserAddressAndPhone")
        private String purchaserAddressAndPhone;

        public String getPurchaserAddressAndPhone() {
            return purchaserAddressAndPhone;
        }

        public String getPurchaserBankAndAccount() {
            return purchaserBankAndAccount;
        }

        public String getPurchaserName() {
            return purchaserName;
        }

        public String getPurchaserTaxNumber() {
            return purchaserTaxNumber;
        }

        public void setPurchaserAddressAndPhone(String addressAndPhone) {
            this.purchaserAddressAndPhone = addressAndPhone;
        }

        public void setPurchaserBankAndAccount(String bankAndAccount) {
            this.purchaserBankAndAccount = bankAndAccount;
        }

        public void setPurchaserName(String purchaserInfoName) {
            this.purchaserName = purchaserInfoName;
        }

        public void setPurchaserTaxNumber(String taxNumber) {
            this.purchaserTaxNumber = taxNumber;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "purchaserName='" + purchaserName + '\'' +
                    ", purchaserTaxNumber='" + purchaserTaxNumber + '\'' +
                    ", purchaserBankAndAccount='" + purchaserBankAndAccount + '\'' +
                    ", purchaserAddressAndPhone='" + purchaserAddressAndPhone + '\'' +
                    '}';
        }
    }

}
