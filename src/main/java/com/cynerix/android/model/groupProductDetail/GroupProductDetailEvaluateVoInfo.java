/*
 * Holds a response made of an integer return code, a message and one data object. The data object
 * holds a total count and a list of reviews. Each review has a star count, two customer
 * identifiers, time, description, content, label, anonymity and verification values, a list of
 * scored detail items, a list of photo path strings and two boolean flags. Nothing here converts,
 * validates or derives values: getters return fields as last set, unset references stay null and
 * unset numbers stay 0.
 */
package com.cynerix.android.model.groupProductDetail;

import java.util.List;

public class GroupProductDetailEvaluateVoInfo {

    private int ReturnCode;
    private String Message;
    private DataBean Data;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Stored on its own and not computed from ReviewList. It can differ from the list size,
         * for example when the list holds only one page of a larger total.
         */
        private int TotalCount;
        private List<ReviewListBean> ReviewList;

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public List<ReviewListBean> getReviewList() {
            return ReviewList;
        }

        public void setReviewList(List<ReviewListBean> ReviewList) {
            this.ReviewList = ReviewList;
        }

        public static class ReviewListBean {

            private int StarNum;
            private String CustomerId;
            /**
             * Kept beside the string CustomerId with no link enforced between the two; each is set
             * and read independently.
             */
            private int CustomerIDInt;
            private String EvaluateTime;
            private String IdentityDesc;
            private String Content;
            private String LabelName;
            /**
             * An int rather than a boolean, so callers compare it with specific numeric values;
             * this class gives none of them a meaning.
             */
            private int IsAnonymous;
            private String VerifyRecord;
            private List<ReviewDetailListBean> ReviewDetailList;
            private List<String> PhotePath;
            /**
             * Starts false. Within this class only its getter and setter touch it, so it carries
             * no data from the response unless a caller sets it.
             */
            private boolean Expanded = false;
            /**
             * Starts false. Like Expanded, it is only read and written through its own accessors
             * here.
             */
            private boolean ShowCustomerService = false;

            public boolean isShowCustomerService() {
                return ShowCustomerService;
            }

            public void setShowCustomerService(boolean showCustomerService) {
                ShowCustomerService = showCustomerService;
            }

            public boolean isExpanded() {
                return Expanded;
            }

            public void setExpanded(boolean expanded) {
                Expanded = expanded;
            }

            public int getStarNum() {
                return StarNum;
            }

            public void setStarNum(int StarNum) {
                this.StarNum = StarNum;
            }

            public String getCustomerId() {
                return CustomerId;
            }

            public void setCustomerId(String CustomerId) {
                this.CustomerId = CustomerId;
            }

            public int getCustomerIDInt() {
                return CustomerIDInt;
            }

            public void setCustomerIDInt(int CustomerIDInt) {
                this.CustomerIDInt = CustomerIDInt;
            }

            public String getEvaluateTime() {
                return EvaluateTime;
            }

            public void setEvaluateTime(String EvaluateTime) {
                this.EvaluateTime = EvaluateTime;
            }

            public String getIdentityDesc() {
                return IdentityDesc;
            }

            public void setIdentityDesc(String IdentityDesc) {
                this.IdentityDesc = IdentityDesc;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getLabelName() {
                return LabelName;
            }

            public void setLabelName(String LabelName) {
                this.LabelName = LabelName;
            }

            public int getIsAnonymous() {
                return IsAnonymous;
            }

            public void setIsAnonymous(int IsAnonymous) {
                this.IsAnonymous = IsAnonymous;
            }

            public String getVerifyRecord() {
                return VerifyRecord;
            }

            public void setVerifyRecord(String VerifyRecord) {
                this.VerifyRecord = VerifyRecord;
            }

            public List<ReviewDetailListBean> getReviewDetailList() {
                return ReviewDetailList;
            }

            public void setReviewDetailList(List<ReviewDetailListBean> ReviewDetailList) {
                this.ReviewDetailList = ReviewDetailList;
            }

            public List<String> getPhotePath() {
                return PhotePath;
            }

            public void setPhotePath(List<String> PhotePath) {
                this.PhotePath = PhotePath;
            }

            /**
             * One titled item of a review, with an integer score and text content.
             */
            public static class ReviewDetailListBean {

                private String Title;
                private int Score;
                private String Content;

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public int getScore() {
                    return Score;
                }

                public void setScore(int Score) {
                    this.Score = Score;
                }

                public String getContent() {
                    return Content;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }
            }
        }
    }
}
