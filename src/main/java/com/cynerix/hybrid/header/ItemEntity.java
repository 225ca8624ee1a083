/*
 * Icon, title and type of one header menu item, tagged as single or multi.
 */
package com.cynerix.hybrid.header;

/**
 * 一个完整的功能item应该包含的元素有图标,标题和类型,与功能无关 单按钮,三种点击功能或者是分享
 */
public class ItemEntity {
	public EnumHeaderSingleMulti enumHeaderSingleMulti;	//标识是哪个类型的
	public String itemType;		//能共用图标，用此来区别的
	public int pic;
	public String title;
}
