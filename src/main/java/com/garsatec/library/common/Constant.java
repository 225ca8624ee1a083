package com.garsatec.library.common;

/**
 * 常量类, 不能包含任何代码
 * 
 */
public class Constant {
}
