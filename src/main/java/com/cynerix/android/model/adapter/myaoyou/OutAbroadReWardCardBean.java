/*
 * Holds a reward-card response made of a return code, a message and a list of DataBean entries,
 * each with an ActID, a reward amount and a modify time. Both classes are Serializable. DataBean
 * is static, so it can be built and serialized without an outer instance.
 * OutAbroadReWardCardAdapter reads only the amount and the time.
 */
package com.cynerix.android.model.adapter.myaoyou;

import java.io.Serializable;
import java.util.List;

public class OutAbroadReWardCardBean implements Serializable {

    private int ReturnCode;
    private String Message;
    private List<DataBean> Data;

    public int getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    @Override
    public String toString() {
        return "OutAbroadReWardCardBean{" +
                "ReturnCode=" + ReturnCode +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                '}';
    }

    public static class DataBean implements Serializable {

        private int ActID;
        /**
         * Held as a double; OutAbroadReWardCardAdapter drops the fraction when it shows this
         * value.
         */
        private double ReWardCent;
        /**
         * OutAbroadReWardCardAdapter reads this by character position, so it must be non-null and
         * at least 19 characters long.
         */
        private String ModifyTime;

        public int getActID() {
            return ActID;
        }

        public double getReWardCent() {
            return ReWardCent;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setActID(int ActID) {
            this.ActID = ActID;
        }

        public void setReWardCent(double ReWardCent) {
            this.ReWardCent = ReWardCent;
        }

        public void setModifyTime(String ModifyTime) {
            this.ModifyTime = ModifyTime;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "ActID=" + ActID +
                    ", ReWardCent=" + ReWardCent +
                    ", ModifyTime='" + ModifyTime + '\'' +
                    '}';
        }
    }
}
