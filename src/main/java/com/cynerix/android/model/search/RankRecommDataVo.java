/*
 * Models a ranking recommendation reply as plain beans: a message, a return code and a list of
 * RankLstBean rankings. Each ranking has a title and a list of TextInfoBean lines, and each line
 * carries a title and two links. Nothing here parses JSON; fields change only through setters, so
 * unset references read null and ReturnCode reads 0.
 */
package com.cynerix.android.model.search;

import java.util.List;

public class RankRecommDataVo {

    private String Message;
    private int ReturnCode;
    /**
     * The getter and setter hand over this list reference itself, with no copy and no replacement
     * of null by an empty list.
     */
    private List<RankLstBean> Data;

    public List<RankLstBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setData(List<RankLstBean> Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    /**
     * One ranking: a heading title plus the lines listed under it.
     */
    public static class RankLstBean {

        private String Title;
        private List<TextInfoBean> TextInfoList;

        public List<TextInfoBean> getTextInfoList() {
            return TextInfoList;
        }

        public String getTitle() {
            return Title;
        }

        public void setTextInfoList(List<TextInfoBean> TextInfoList) {
            this.TextInfoList = TextInfoList;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        /**
         * One ranked line. AndroidUrl and LinkUrl are stored side by side, and nothing here
         * chooses between them.
         */
        public static class TextInfoBean {

            private String AndroidUrl;
            private String LinkUrl;
            private String Title;

            public String getAndroidUrl() {
                return AndroidUrl;
            }

            public String getLinkUrl() {
                return LinkUrl;
            }

            public String getTitle() {
                return Title;
            }

            public void setAndroidUrl(String AndroidUrl) {
                this.AndroidUrl = AndroidUrl;
            }

            public void setLinkUrl(String LinkUrl) {
                this.LinkUrl = LinkUrl;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }
    }
}
