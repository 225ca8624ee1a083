/*
 * Immutable data class with no SerializedName annotations, so any JSON mapping relies on these
 * exact property names.
 */
package com.cynerix.lib_base.data.bean

data class Classify(
    val author: String,
    val children: List<Any>,
    val courseId: Int,
    val cover: String,
    val desc: String,
    val id: Int,
    val lisense: String,
    val lisenseLink: String,
    val name: String,
    val order: Int,
    val parentChapterId: Int,
    val userControlSetTop: Boolean,
    val visible: Int
)
