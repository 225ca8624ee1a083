package com.cynerix.lib_base.data.bean

/**
 * 在线客服商品卡片（AiDeskBean.quickOrder）：字段行、价格、标题、图片和商品链接
 */
data class QuickOrder(
    var customFields: List<CustomField>?,
    var price: String?,
    var title: String?,
    var imageUrl: String?,
    var url: String?
)
