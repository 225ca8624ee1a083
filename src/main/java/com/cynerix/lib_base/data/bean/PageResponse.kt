package com.cynerix.lib_base.data.bean

/**
 * 分页数据：当前页的条目和页码信息
 */
data class PageResponse<T>(
    var curPage: Int = 0,
    var datas: List<T> = emptyList(),
    var pageCount: Int = 0,
    var size: Int = 0,
    var total: Int = 0,
    var over: Boolean = false // 是否最后一页
)
