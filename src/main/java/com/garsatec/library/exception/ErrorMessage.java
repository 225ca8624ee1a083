package com.garsatec.library.exception;

/**
 * 错误消息类
 * 
 */
public class ErrorMessage {

}
