/*
 * Header data: the phone number for the tel action and the page back command.
 */
package com.cynerix.hybrid.header;

/**
 * 用于封装header必须的一些data属性
 */
public class HeaderInitEntity {
	public String tel;
	public String backFunctionName;//返回按钮回发页面js的command
}
