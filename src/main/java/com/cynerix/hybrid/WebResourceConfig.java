package com.cynerix.hybrid;

/**
 * 一个离线H5资源包的配置：版本文件地址、本地版本文件名、站点地址以及本地缓存路径
 */
public class WebResourceConfig {
    /** 远程版本文件地址 */
    public String url;
    /** 本地保存版本信息的文件名 */
    public String fileName;
    /** 站点基础地址 */
    public String baseUrl;
    /** 本地缓存路径，没有时为空串 */
    public String localPath = "";
}
