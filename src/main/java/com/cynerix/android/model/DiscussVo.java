/*
 * Adds no fields of its own; its content comes from BaseVo.
 */
package com.cynerix.android.model;

/**
 * 景点详情的一条评论（ViewSpotDetailVo 的评论列表元素）
 */
public class DiscussVo extends BaseVo {

	private static final long serialVersionUID = 1L;
}
