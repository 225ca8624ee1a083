package com.cynerix.android.util;

/**
 * 文件对象操作类
 */
public class FileUtils {
}
