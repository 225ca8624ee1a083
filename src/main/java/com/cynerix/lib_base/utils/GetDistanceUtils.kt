package com.cynerix.lib_base.utils

/**
 * 门店距离（千米）；参数顺序为 经度1, 纬度1, 经度2, 纬度2
 */
object GetDistanceUtils {

    @JvmStatic
    fun getDistance(lng1: Double, lat1: Double, lng2: Double, lat2: Double): Double =
        DistanceUtils.getDistance(lng1, lat1, lng2, lat2)
}
