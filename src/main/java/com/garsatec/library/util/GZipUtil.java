package com.garsatec.library.util;

/**
 * GZip压缩传输工具
 */
public class GZipUtil {
}
