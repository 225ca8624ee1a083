package com.cynerix.lib_base.data.bean

/**
 * 文章列表项（common_list_item_article 布局绑定的字段）
 */
data class Article(
    var title: String? = null,
    var author: String? = null,
    var shareUser: String? = null, // 分享人，author为空时显示
    var chapterName: String? = null,
    var superChapterName: String? = null,
    var niceDate: String? = null,
    var tags: List<Tag>? = null,
    var fresh: Boolean = false, // 新
    var collect: Boolean = false, // 已收藏
    var type: Int = 0 // 1为置顶
)
