/*
 * Mutable query for the rooms of one hotel over a stay: the hotel id plus arrival and departure
 * dates, all kept as strings.
 */
package com.cynerix.android.model.hotel;

import com.cynerix.android.model.BaseVo;

/**
 * 酒店房型查询参数
 */
public class HotelDetailRoomParamVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * The dates are stored exactly as set, with no parsing and no check that departure comes after
     * arrival, so any format or order passes through unchanged.
     */
    private String arrivalDate;
    private String departureDate;
    private String hotelId;

    public HotelDetailRoomParamVo() {
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }
}
