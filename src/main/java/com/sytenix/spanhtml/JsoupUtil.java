package com.sytenix.spanhtml;

/**
 * HTML 处理工具；BASE_URL 用于补全相对资源地址，OnlineServiceClient.init 时设置
 */
public class JsoupUtil {
    public static String BASE_URL = "";
}
