/*
 * Models the JSON reply of an ID-card recognition call for Gson: the outer object carries a
 * success flag, a message and a DataDTO holding the values read from the card. The SerializedName
 * annotations map the capitalised server keys onto the lower-case Java fields, so a field can be
 * renamed safely, but editing an annotation breaks the mapping. Both classes only hold data, and
 * the outer toString includes the inner one.
 */
package com.cynerix.android.model.myaoyou.passenger;

import com.google.gson.annotations.SerializedName;

public class IDCardORCInfo {

    /**
     * Boxed Boolean, so a reply without IsSuccess leaves it null; callers must check for null
     * before unboxing it.
     */
    @SerializedName("IsSuccess")
    private Boolean isSuccess;
    @SerializedName("Data")
    private DataDTO data;
    @SerializedName("Meg")
    private String meg;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMeg() {
        return meg;
    }

    public void setMeg(String meg) {
        this.meg = meg;
    }

    @Override
    public String toString() {
        return "IDCardORCInfo{" +
                "isSuccess=" + isSuccess +
                ", data=" + data +
                ", meg='" + meg + '\'' +
                '}';
    }

    /**
     * Static so that Gson can create it without an outer IDCardORCInfo instance. Gson writes the
     * fields directly rather than through the setters.
     */
    public static class DataDTO {

        @SerializedName("IDCard")
        private String iDCard;
        @SerializedName("Name")
        private String name;
        /**
         * Sex and FileID are Integer rather than int, so absent values stay null instead of
         * becoming 0.
         */
        @SerializedName("Sex")
        private Integer sex;
        @SerializedName("Address")
        private String address;
        @SerializedName("BirthDate")
        private String birthDate;
        @SerializedName("Nationality")
        private String nationality;
        @SerializedName("FileID")
        private Integer fileID;
        /**
         * Declared as Object, so Gson stores whatever JSON type arrives: a string, a number, a map
         * for a nested object, a list, or null.
         */
        @SerializedName("ImgUrl")
        private Object imgUrl;

        public String getIDCard() {
            return iDCard;
        }

        public void setIDCard(String IDCard) {
            this.iDCard = IDCard;
        }

        public String getName() {
            return name;
        }

        public void setName(String Name) {
            this.name = Name;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer Sex) {
            this.sex = Sex;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String Address) {
            this.address = Address;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String BirthDate) {
            this.birthDate = BirthDate;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String Nationality) {
            this.nationality = Nationality;
        }

        public Integer getFileID() {
            return fileID;
        }

        public void setFileID(Integer FileID) {
            this.fileID = FileID;
        }

        public Object getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(Object ImgUrl) {
            this.imgUrl = ImgUrl;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "iDCard='" + iDCard + '\'' +
                    ", name='" + name + '\'' +
                    ", sex=" + sex +
                    ", address='" + address + '\'' +
                    ", birthDate='" + birthDate + '\'' +
                    ", nationality='" + nationality + '\'' +
                    ", fileID=" + fileID +
                    ", imgUrl=" + imgUrl +
                    '}';
        }
    }
}
