/*
 * Holds the result of a keyword search for cities and destinations: a message, a numeric return
 * code and a list of matches. Each DataBean match carries city, destination, hotel and location
 * ids and names plus a list of district filters held as DistrictBean. The classes only store
 * values through getters and setters and contain no filling logic. Every reference field therefore
 * starts null and every int starts 0 until a setter runs.
 */
package com.cynerix.android.model.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * 通过输入的关键字搜索得到的 同程城市信息  数据结果集
 */
public class ElongCitySearchInfoVo implements Serializable {

    private String Message;
    private int ReturnCode;
    /**
     * Null until set, not an empty list, so callers iterating the matches need a null check first.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One search hit; being a static nested class, it can be created without an enclosing
     * ElongCitySearchInfoVo.
     */
    public static class DataBean {
        private String CityId;
        private String CityName;
        private String DestName;
        private String DestSubName;
        private int DestType;
        private String DestTypeText;
        /**
         * Ids here are strings, unlike the int HotelId in HotelDetailVo, so moving ids between
         * these types needs a conversion.
         */
        private String HotelId;
        private String HotelName;
        private String LocationId;
        private String LocationName;
        /**
         * Public and also wrapped by getDistrictList and setDistrictList, so it can be replaced
         * without going through the setter; null until assigned.
         */
        public List<DistrictBean> DistrictList;

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String CityId) {
            this.CityId = CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getDestName() {
            return DestName;
        }

        public void setDestName(String DestName) {
            this.DestName = DestName;
        }

        public String getDestSubName() {
            return DestSubName;
        }

        public void setDestSubName(String DestSubName) {
            this.DestSubName = DestSubName;
        }

        public int getDestType() {
            return DestType;
        }

        public void setDestType(int DestType) {
            this.DestType = DestType;
        }

        public String getDestTypeText() {
            return DestTypeText;
        }

        public void setDestTypeText(String DestTypeText) {
            this.DestTypeText = DestTypeText;
        }

        public String getHotelId() {
            return HotelId;
        }

        public void setHotelId(String HotelId) {
            this.HotelId = HotelId;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }

        public String getLocationId() {
            return LocationId;
        }

        public void setLocationId(String LocationId) {
            this.LocationId = LocationId;
        }

        public String getLocationName() {
            return LocationName;
        }

        public void setLocationName(String LocationName) {
            this.LocationName = LocationName;
        }

        public List<DistrictBean> getDistrictList() {
            return DistrictList;
        }

        public void setDistrictList(List<DistrictBean> DistrictList) {
            this.DistrictList = DistrictList;
        }

        /**
         * An inner, non-static class: each instance belongs to a DataBean and must be created from
         * an existing one, e.g. bean.new DistrictBean().
         */
        public class  DistrictBean{

            private String FilterId;
            private String FilterName;

            public String getFilterId() {
                return FilterId;
            }

            public void setFilterId(String FilterId) {
                this.FilterId = FilterId;
            }

            public String getFilterName() {
                return FilterName;
            }

            public void setFilterName(String FilterName) {
                this.FilterName = FilterName;
            }
        }
    }
}
