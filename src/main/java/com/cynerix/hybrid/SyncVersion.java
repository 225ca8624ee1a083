/*
 * Gives WebResourceLoader's asset lookup, asset copy, download directory and version sync other
 * method names, and each one passes its arguments on unchanged. Only getVersionList does extra
 * work: it calls syncFields on every DownloadDetail entry before the list reaches loadAll.
 */
package com.cynerix.hybrid;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 网页资源包的版本同步（同 WebResourceLoader）：读取 assets 里的默认版本、拷贝默认包、
 * 按版本文件下载更新。
 */
public class SyncVersion extends WebResourceLoader {

    public SyncVersion(Context context) {
        super(context);
    }

    /** 本地版本文件内容（同 resolveCached） */
    public String getDefaultVersionFile(String assetDir, Context ctx, String fileName) {
        return resolveCached(assetDir, ctx, fileName);
    }

    /** 把 assets 里的默认包拷贝到 destDir（同 copyFiles） */
    public void copyAssetsPath(String assetDir, String destDir, Context ctx) {
        copyFiles(assetDir, destDir, ctx);
    }

    /** 下载保存目录（同 setLocalDir） */
    public void setStorePath(String storePath) {
        setLocalDir(storePath);
    }

    /** 按各 DownloadDetail 同步版本，全部完成后 countDown（同 loadAll） */
    public void getVersionList(CountDownLatch doneSignal, List details) {
        for (Object detail : details) {
            // syncFields runs on the caller's thread, before loadAll starts its worker thread.
            // Entries of any other type pass through untouched.
            if (detail instanceof DownloadDetail) {
                ((DownloadDetail) detail).syncFields();
            }
        }
        loadAll(doneSignal, details);
    }
}
