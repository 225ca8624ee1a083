/*
 * Computes great-circle distance with the haversine formula on a sphere of radius 6378.137 km,
 * then rounds the result to hundredths.
 */
package com.cynerix.lib_base.utils

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 两个经纬度之间的球面距离（千米，保留两位小数）；参数顺序为 经度1, 纬度1, 经度2, 纬度2
 */
object DistanceUtils {

    private const val EARTH_RADIUS_KM = 6378.137

    @JvmStatic
    fun getDistance(lng1: Double, lat1: Double, lng2: Double, lat2: Double): Double {
        val radLat1 = Math.toRadians(lat1)
        val radLat2 = Math.toRadians(lat2)
        val a = radLat1 - radLat2
        val b = Math.toRadians(lng1) - Math.toRadians(lng2)
        val s = 2 * asin(sqrt(sin(a / 2).pow(2) + cos(radLat1) * cos(radLat2) * sin(b / 2).pow(2)))
        // Multiplying by 100, rounding and dividing keeps two decimals: 1.234567 km becomes
        // 123.4567, then 123.0, then 1.23.
        return round(s * EARTH_RADIUS_KM * 100) / 100
    }

    /**
     * Alias with the same argument order, longitude first.
     */
    @JvmStatic
    fun calculateDistance(lng1: Double, lat1: Double, lng2: Double, lat2: Double): Double =
        getDistance(lng1, lat1, lng2, lat2)
}
