package com.cynerix.lib_base.data.bean

/**
 * des导航实体类
 */
data class Navigation(
        var articles: List<Article>,
        var cid: Int,
        var name: String
)
