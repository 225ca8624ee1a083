package com.cynerix.lib_base.data.bean

/**
 * des 个人积分记录实体类
 */
data class IntegralRecord(
        var coinCount: Int,
        var date: Long,
        var desc: String,
        var id: Int,
        var type: Int,
        var reason: String,
        var userId: Int,
        var userName: String
)
