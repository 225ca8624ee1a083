/*
 * Models a reply listing labels for a city: a message, an int return code that reads 0 until set,
 * and a list of LabelDataVo entries. All fields are filled only through setters, with no parsing
 * or checks.
 */
package com.cynerix.android.model.search;

import java.util.List;

public class SearchLabelsWithCityVo {

    private String Message;
    private int ReturnCode;
    private List<LabelDataVo> Data;

    public List<LabelDataVo> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setData(List<LabelDataVo> Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    /**
     * One label: a title paired with a single link, both null until set.
     */
    public static class LabelDataVo {

        private String LinkUrl;
        private String Title;

        public String getLinkUrl() {
            return LinkUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
