/*
 * Holds a response as plain getters and setters over private fields: a status envelope (ErrorCode,
 * ReturnCode, Message, ErrorMsg, JsonResult) around a Data list of DataBean records. Each DataBean
 * carries a name, an amount, a type id and name, start and end date strings, a quota balance, a
 * usable count and two flags. No method checks, converts or copies a value, so whatever is set is
 * exactly what is read back.
 */
package com.cynerix.android.model.groupProductDetail;

import java.util.List;

public class LocalPlayDetailDatePriceDiscountListVo   {

    /**
     * getData returns the very list passed to setData, not a copy, so edits made through the
     * getter change this object; it stays null until a list is set.
     */
    private List<DataBean> Data;
    /**
     * ErrorCode and ReturnCode are primitives, so a value never set reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int ErrorCode;
    /**
     * ErrorMsg and JsonResult are typed Object, so any value can be stored here and a reader must
     * check its runtime type before casting.
     */
    private Object ErrorMsg;
    private Object JsonResult;
    private String Message;
    private int ReturnCode;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public Object getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(Object ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public Object getJsonResult() {
        return JsonResult;
    }

    public void setJsonResult(Object JsonResult) {
        this.JsonResult = JsonResult;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    /**
     * The boolean getters follow the is-prefix pattern on the full field name, which gives
     * isIsShare and isIsShowQuotaBalance for fields that already start with Is.
     */
    public static class DataBean {
        private boolean IsShare;
        private boolean IsShowQuotaBalance;
        /**
         * OrderSource, the FullRemind fields, PreDescription and PreDate are all typed Object, so
         * they accept any value and a reader must use instanceof before relying on a type.
         */
        private Object OrderSource;
        private Object FullRemind;
        private Object FullRemindWapVisaDetail;
        private Object FullRemindWapVisaList;
        private Object FullRemindWapGroupFree;
        private Object PreDescription;
        private String PreName;
        /**
         * PreAmount is an int, so it holds whole numbers only; a fractional amount cannot be
         * stored in this field.
         */
        private int PreAmount;
        private int PreTypeId;
        private String PreTypeName;
        private Object PreDate;
        /**
         * PreStartDate and PreEndDate are kept as raw strings; nothing here parses them or checks
         * that the start comes before the end.
         */
        private String PreStartDate;
        private String PreEndDate;
        /**
         * Useable and QuotaBalance default to 0 when never set, and their setters enforce no bound
         * or sign.
         */
        private int Useable;
        private int QuotaBalance;

        public boolean isIsShare() {
            return IsShare;
        }

        public void setIsShare(boolean IsShare) {
            this.IsShare = IsShare;
        }

        public boolean isIsShowQuotaBalance() {
            return IsShowQuotaBalance;
        }

        public void setIsShowQuotaBalance(boolean IsShowQuotaBalance) {
            this.IsShowQuotaBalance = IsShowQuotaBalance;
        }

        public Object getOrderSource() {
            return OrderSource;
        }

        public void setOrderSource(Object OrderSource) {
            this.OrderSource = OrderSource;
        }

        public Object getFullRemind() {
            return FullRemind;
        }

        public void setFullRemind(Object FullRemind) {
            this.FullRemind = FullRemind;
        }

        public Object getFullRemindWapVisaDetail() {
            return FullRemindWapVisaDetail;
        }

        public void setFullRemindWapVisaDetail(Object FullRemindWapVisaDetail) {
            this.FullRemindWapVisaDetail = FullRemindWapVisaDetail;
        }

        public Object getFullRemindWapVisaList() {
            return FullRemindWapVisaList;
        }

        public void setFullRemindWapVisaList(Object FullRemindWapVisaList) {
            this.FullRemindWapVisaList = FullRemindWapVisaList;
        }

        public Object getFullRemindWapGroupFree() {
            return FullRemindWapGroupFree;
        }

        public void setFullRemindWapGroupFree(Object FullRemindWapGroupFree) {
            this.FullRemindWapGroupFree = FullRemindWapGroupFree;
        }

        public Object getPreDescription() {
            return PreDescription;
        }

        public void setPreDescription(Object PreDescription) {
            this.PreDescription = PreDescription;
        }

        public String getPreName() {
            return PreName;
        }

        public void setPreName(String PreName) {
            this.PreName = PreName;
        }

        public int getPreAmount() {
            return PreAmount;
        }

        public void setPreAmount(int PreAmount) {
            this.PreAmount = PreAmount;
        }

        public int getPreTypeId() {
            return PreTypeId;
        }

        public void setPreTypeId(int PreTypeId) {
            this.PreTypeId = PreTypeId;
        }

        public String getPreTypeName() {
            return PreTypeName;
        }

        public void setPreTypeName(String PreTypeName) {
            this.PreTypeName = PreTypeName;
        }

        public Object getPreDate() {
            return PreDate;
        }

        public void setPreDate(Object PreDate) {
            this.PreDate = PreDate;
        }

        public String getPreStartDate() {
            return PreStartDate;
        }

        public void setPreStartDate(String PreStartDate) {
            this.PreStartDate = PreStartDate;
        }

        public String getPreEndDate() {
            return PreEndDate;
        }

        public void setPreEndDate(String PreEndDate) {
            this.PreEndDate = PreEndDate;
        }

        public int getUseable() {
            return Useable;
        }

        public void setUseable(int Useable) {
            this.Useable = Useable;
        }

        public int getQuotaBalance() {
            return QuotaBalance;
        }

        public void setQuotaBalance(int QuotaBalance) {
            this.QuotaBalance = QuotaBalance;
        }
    }
}
