/*
 * Gson-mapped response envelope made of a return code, a message and a DataDTO payload of credit
 * account figures. Every JSON key is capitalized and bound through @SerializedName, so renaming a
 * Java field does not change the wire format. Boxed types leave absent values as null instead of
 * zero. The two toString overrides nest, so printing the envelope also prints the payload.
 */
package com.cynerix.android.model.Payment;

import com.google.gson.annotations.SerializedName;

public class CreditCardInfo {

    /**
     * Payload object; stays null when the response has no Data key.
     */
    @SerializedName("Data")
    private DataDTO data;
    @SerializedName("Message")
    private String message;
    @SerializedName("ReturnCode")
    private Integer returnCode;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getReturnCode() {
        return returnCode;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReturnCode(Integer returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Credit account payload, holding the account identity, its status and the credit totals.
     */
    public static class DataDTO {

        @SerializedName("AvailableCredits")
        private Double availableCredits;
        @SerializedName("CreditAccountChannel")
        private Integer creditAccountChannel;
        @SerializedName("CreditAccountId")
        private String creditAccountId;
        @SerializedName("CreditAccountName")
        private String creditAccountName;
        @SerializedName("CreditAccountStatus")
        private Integer creditAccountStatus;
        @SerializedName("CreditAccountStatusText")
        private String creditAccountStatusText;
        @SerializedName("ExpiredCredits")
        private Integer expiredCredits;
        @SerializedName("MemberId")
        private String memberId;
        @SerializedName("NinetyDaysExpiredCredits")
        private Integer ninetyDaysExpiredCredits;
        @SerializedName("TotalCredits")
        private Integer totalCredits;
        @SerializedName("UsedCredits")
        private Integer usedCredits;

        public Double getAvailableCredits() {
            return availableCredits;
        }

        public Integer getCreditAccountChannel() {
            return creditAccountChannel;
        }

        public String getCreditAccountId() {
            return creditAccountId;
        }

        public String getCreditAccountName() {
            return creditAccountName;
        }

        public Integer getCreditAccountStatus() {
            return creditAccountStatus;
        }

        public String getCreditAccountStatusText() {
            return creditAccountStatusText;
        }

        public Integer getExpiredCredits() {
            return expiredCredits;
        }

        public String getMemberId() {
            return memberId;
        }

        public Integer getNinetyDaysExpiredCredits() {
            return ninetyDaysExpiredCredits;
        }

        public Integer getTotalCredits() {
            return totalCredits;
        }

        public Integer getUsedCredits() {
            return usedCredits;
        }

        public void setAvailableCredits(Double availableCredits) {
            this.availableCredits = availableCredits;
        }

        public void setCreditAccountChannel(Integer creditAccountChannel) {
            this.creditAccountChannel = creditAccountChannel;
        }

        public void setCreditAccountId(String creditAccountId) {
            this.creditAccountId = creditAccountId;
        }

        public void setCreditAccountName(String creditAccountName) {
            this.creditAccountName = creditAccountName;
        }

        public void setCreditAccountStatus(Integer creditAccountStatus) {
            this.creditAccountStatus = creditAccountStatus;
        }

        public void setCreditAccountStatusText(String creditAccountStatusText) {
            this.creditAccountStatusText = creditAccountStatusText;
        }

        public void setExpiredCredits(Integer expiredCredits) {
            this.expiredCredits = expiredCredits;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setNinetyDaysExpiredCredits(Integer ninetyDaysExpiredCredits) {
            this.ninetyDaysExpiredCredits = ninetyDaysExpiredCredits;
        }

        public void setTotalCredits(Integer totalCredits) {
            this.totalCredits = totalCredits;
        }

        public void setUsedCredits(Integer usedCredits) {
            this.usedCredits = usedCredits;
        }

        /**
         * Lists the fields in a fixed order that differs from the declaration order. Null fields
         * print as the text null.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "creditAccountId='" + creditAccountId + '\'' +
                    ", creditAccountName='" + creditAccountName + '\'' +
                    ", creditAccountChannel=" + creditAccountChannel +
                    ", creditAccountStatus=" + creditAccountStatus +
                    ", creditAccountStatusText='" + creditAccountStatusText + '\'' +
                    ", memberId='" + memberId + '\'' +
                    ", totalCredits=" + totalCredits +
                    ", availableCredits=" + availableCredits +
                    ", usedCredits=" + usedCredits +
                    ", expiredCredits=" + expiredCredits +
                    ", ninetyDaysExpiredCredits=" + ninetyDaysExpiredCredits +
                    '}';
        }
    }

    /**
     * Embeds data through DataDTO.toString, or prints data=null when no payload was parsed.
     */
    @Override
    public String toString() {
        return "CreditCardInfo{" +
                "returnCode=" + returnCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
