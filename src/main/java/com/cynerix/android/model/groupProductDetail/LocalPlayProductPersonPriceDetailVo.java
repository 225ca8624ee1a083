/*
 * Wraps a list of package price entries in the same status envelope (ErrorCode, ReturnCode,
 * Message, ErrorMsg, JsonResult) used by the sibling response classes. Each DataBean pairs a price
 * group id and a night count with a package code, an integer price and an untyped person list.
 * Every method only stores or returns a field.
 */
package com.cynerix.android.model.groupProductDetail;

import java.util.List;

public class LocalPlayProductPersonPriceDetailVo  {

    /**
     * The list given to setData is kept by reference, so the caller and this object share it and
     * later changes on either side are seen by both.
     */
    private List<DataBean> Data;
    private int ErrorCode;
    private Object ErrorMsg;
    private Object JsonResult;
    private String Message;
    private int ReturnCode;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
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
     * CheckInNight and Price are ints defaulting to 0, so an entry that was never filled in
     * reports a zero price rather than failing.
     */
    public static class DataBean {
        private int PriceTypeGroupID;
        private int CheckInNight;
        private String PackageCode;
        private int Price;
        /**
         * Declared as Object, so a caller must inspect the runtime type before treating this value
         * as a list.
         */
        private Object PackagePersonList;

        public int getPriceTypeGroupID() {
            return PriceTypeGroupID;
        }

        public void setPriceTypeGroupID(int PriceTypeGroupID) {
            this.PriceTypeGroupID = PriceTypeGroupID;
        }

        public int getCheckInNight() {
            return CheckInNight;
        }

        public void setCheckInNight(int CheckInNight) {
            this.CheckInNight = CheckInNight;
        }

        public String getPackageCode() {
            return PackageCode;
        }

        public void setPackageCode(String PackageCode) {
            this.PackageCode = PackageCode;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public Object getPackagePersonList() {
            return PackagePersonList;
        }

        public void setPackagePersonList(Object PackagePersonList) {
            this.PackagePersonList = PackagePersonList;
        }
    }
}
