package com.cynerix.hybrid.header;

/**
 * @comment header插件各个菜单项事件功能体的简单工厂
 */
public class FunctionEventFactory {
}
