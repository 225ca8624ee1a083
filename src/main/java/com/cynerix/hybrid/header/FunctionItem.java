/*
 * One header menu slot, matched to an ItemEntity by name and singleOrMulti.
 */
package com.cynerix.hybrid.header;

/**
 * @comment 单菜单和多菜单，最多显示菜单的三个item的实体类
 */
public class FunctionItem {
	public boolean isEmpty=false;		//功能为多按钮时，显示三个item，则三个item的实体都生成，此值标识该item是否有具体功能
	public String name;						//java代码根据此值，耦合的找出自己
	public EnumHeaderSingleMulti singleOrMulti;
}
