package com.cynerix.hybrid.header;

/** 
 * @comment header插件的菜单点击事件，该枚举类型标识
 * 使用框架自定义（CYNERIX）还是页面定义(DEFAULT)
 */
public enum EnumFunctionEvent {
	/**
	 * Either value selects where a header menu click is handled; only the enum constants
	 * themselves are shown here.
	 */
	DEFAULT,	//默认，自定义，使用页面头部分享组件所传入的javascript事件回发
	CYNERIX,		//使用框架自定义事件实现，如打电话，不需要用户在页面上定义
}
