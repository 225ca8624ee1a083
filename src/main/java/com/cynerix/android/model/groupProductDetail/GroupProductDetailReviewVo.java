/*
 * Holds a response made of an integer return code, a message and one data object. The data object
 * holds a total count, a single first review, a score string, a rate and a list of reviews of the
 * same type. Each review carries a star value, customer name, id, picture, time, member level and
 * label fields plus a list of photo path strings. Values pass through getters and setters
 * unchanged, and nothing here links the first review to the list.
 */
package com.cynerix.android.model.groupProductDetail;

import java.util.List;

public class GroupProductDetailReviewVo {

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
         * A double rather than an int, so a count of 25 is read back as 25.0. Callers that need a
         * whole number must convert it.
         */
        private double TotalCount;
        /**
         * Same type as the list entries, but independent of them: it may or may not also appear in
         * ReviewList, and this class does not check which.
         */
        private ReviewsBean FirstReview;
        /**
         * Kept as text rather than a number, so any arithmetic or comparison needs parsing by the
         * caller first.
         */
        private String Score;
        private double GoodRate;
        private List<ReviewsBean> ReviewList;

        public double getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(double TotalCount) {
            this.TotalCount = TotalCount;
        }

        public ReviewsBean getFirstReview() {
            return FirstReview;
        }

        public void setFirstReview(ReviewsBean FirstReview) {
            this.FirstReview = FirstReview;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public double getGoodRate() {
            return GoodRate;
        }

        public void setGoodRate(double GoodRate) {
            this.GoodRate = GoodRate;
        }

        public List<ReviewsBean> getReviewList() {
            return ReviewList;
        }

        public void setReviewList(List<ReviewsBean> ReviewList) {
            this.ReviewList = ReviewList;
        }

        public static class ReviewsBean {

            /**
             * A double here, so fractional stars such as 4.5 can be held. The review type in the
             * other response class stores its star count as an int.
             */
            private double StarNum;
            private String CustomerName;
            private String CustomerId;
            private String ProfilePicture;
            private int CustomerIDInt;
            private String EvaluateTime;
            private String IdentityDesc;
            private String Content;
            private String TravelEvaluation;
            private int MemberLevel;
            private String MemberLevelText;
            private String LabelName;
            private int IsAnonymous;
            private String VerifyRecord;
            private List<String> PhotePath;

            public double getStarNum() {
                return StarNum;
            }

            public void setStarNum(double StarNum) {
                this.StarNum = StarNum;
            }

            public String getCustomerName() {
                return CustomerName;
            }

            public void setCustomerName(String CustomerName) {
                this.CustomerName = CustomerName;
            }

            public String getCustomerId() {
                return CustomerId;
            }

            public void setCustomerId(String CustomerId) {
                this.CustomerId = CustomerId;
            }

            public String getProfilePicture() {
                return ProfilePicture;
            }

            public void setProfilePicture(String ProfilePicture) {
                this.ProfilePicture = ProfilePicture;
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

            public String getTravelEvaluation() {
                return TravelEvaluation;
            }

            public void setTravelEvaluation(String TravelEvaluation) {
                this.TravelEvaluation = TravelEvaluation;
            }

            public int getMemberLevel() {
                return MemberLevel;
            }

            public void setMemberLevel(int MemberLevel) {
                this.MemberLevel = MemberLevel;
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

            public List<String> getPhotePath() {
                return PhotePath;
            }

            public void setPhotePath(List<String> PhotePath) {
                this.PhotePath = PhotePath;
            }
        }
    }
}
