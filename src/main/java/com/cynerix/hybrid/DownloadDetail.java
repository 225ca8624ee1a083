package com.cynerix.hybrid;

/**
 * 一个要同步的网页资源包（同 WebResourceConfig）：url 为版本文件地址，host 为资源站点，
 * currentVersionFileName 为本地版本文件名，versionText 为本地缓存的版本内容。
 * SyncVersion 开始同步前把这些字段同步到 WebResourceConfig 的字段。
 */
public class DownloadDetail extends WebResourceConfig {
    public String currentVersionFileName;
    public String host;
    public String versionText = "";

    /** 把本类字段写到 WebResourceConfig 的对应字段 */
    void syncFields() {
        if (currentVersionFileName != null) {
            fileName = currentVersionFileName;
        }
        if (host != null) {
            baseUrl = host;
        }
        if (versionText != null) {
            localPath = versionText;
        }
    }
}
