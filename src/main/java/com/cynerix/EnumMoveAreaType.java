package com.cynerix;

//移动的区域类型
public enum EnumMoveAreaType {
	Nomal,//普通
	SelectItem,//选择项目
	BehindPage//后面的内容页
}
