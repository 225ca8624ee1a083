/*
 * Holds one private int hotel id; no accessor exists, so nothing outside can read or set it.
 */
package com.cynerix.android.model.hotel;

/**
 * 酒店详细信息    实体类
 */
public class HotelDetailVo
{
    private int HotelId;
}
