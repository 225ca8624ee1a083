package com.cynerix.lib_base.data.bean

/**
 * 在线客服商品卡片上的一行：名称和值（如 产品编号 / 12345）
 */
data class CustomField(
    var name: String?,
    var value: String?
)
