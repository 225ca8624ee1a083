/*
 * Copies the bundled H5 resources out of assets and keeps the version file of each resource
 * package up to date. Call setLocalDir before loadAll. loadAll copies the WebResourceConfig
 * entries into a new list and hands it to one background thread. For each config, that thread
 * downloads the version file, rewrites the local copy only when the bytes differ, and stores the
 * file's path in config.localPath. The latch is counted down once when the thread ends, so code
 * that reads localPath should await it first. resolveCached and copyFiles work only on assets and
 * use the Context they are given.
 */
package com.cynerix.hybrid;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.cynerix.lib_base.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 离线H5资源：把 assets 中打包的资源复制到本地目录，并从服务器取各资源包的版本文件保存到本地
 */
public class WebResourceLoader {
    private final Context context;
    /**
     * Null until setLocalDir is called; while it is null or empty, updateVersionFile skips every
     * config.
     */
    private String localDir;

    public WebResourceLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocalDir(String localDir) {
        this.localDir = localDir;
    }

    /**
     * assets 中打包的资源文件地址，没有该文件时返回空串
     */
    public String resolveCached(String assetDir, Context ctx, String fileName) {
        String path = assetDir + "/" + fileName;
        try (InputStream in = ctx.getAssets().open(path)) {
            return "file:///android_asset/" + path;
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 把 assets/assetDir 下的全部文件（含子目录）复制到 destDir
     */
    public void copyFiles(String assetDir, String destDir, Context ctx) {
        AssetManager assets = ctx.getAssets();
        try {
            String[] names = assets.list(assetDir);
            // list returns no names for a plain file, but also for an empty or missing folder; in
            // those cases the open in copyAsset fails and the failure is only logged.
            if (names == null || names.length == 0) {
                // 是文件而不是目录
                copyAsset(assets, assetDir, new File(destDir));
                return;
            }
            new File(destDir).mkdirs();
            for (String name : names) {
                // The recursion copies the whole tree: assets h5/js/app.js ends up at
                // destDir/js/app.js.
                copyFiles(assetDir + "/" + name, destDir + File.separator + name, ctx);
            }
        } catch (IOException e) {
            // A failure stops copying only this folder; files already copied stay in place.
            LogUtil.warn("WebResourceLoader copyFiles: " + e.getMessage());
        }
    }

    private void copyAsset(AssetManager assets, String assetPath, File dest) {
        try (InputStream in = assets.open(assetPath)) {
            File parent = dest.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // FileOutputStream truncates the target, so an existing file is overwritten.
            try (OutputStream out = new FileOutputStream(dest)) {
                copy(in, out);
            }
        } catch (IOException e) {
            LogUtil.warn("WebResourceLoader copyAsset: " + e.getMessage());
        }
    }

    /**
     * 后台取每个资源包的版本文件，与本地保存的不同时写入本地目录；全部完成后 countDown
     */
    public void loadAll(final CountDownLatch countDownLatch, List configs) {
        // Entries that are not WebResourceConfig are dropped. This list is built before the thread
        // starts, so later changes to configs do not affect the run.
        final List<WebResourceConfig> list = new ArrayList<>();
        for (Object config : configs) {
            if (config instanceof WebResourceConfig) {
                list.add((WebResourceConfig) config);
            }
        }
        new Thread(() -> {
            try {
                for (WebResourceConfig config : list) {
                    updateVersionFile(config);
                }
            } finally {
                // Runs in finally so the latch is released even when a config throws something
                // other than IOException, which ends the loop early.
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                }
            }
        }, "web-resource-loader").start();
    }

    private void updateVersionFile(WebResourceConfig config) {
        // A skipped config keeps its old localPath.
        if (TextUtils.isEmpty(config.url) || TextUtils.isEmpty(config.fileName) || TextUtils.isEmpty(localDir)) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(config.url).openConnection();
            // Connect and read timeouts are 10 seconds each; a timeout raises an IOException,
            // which is logged below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 leaves the local file and localPath as they were.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                copy(in, buffer);
            }
            byte[] remote = buffer.toByteArray();
            File local = new File(localDir, config.fileName);
            // If the download matches the stored file byte for byte, nothing is written and only
            // localPath is set.
            if (local.exists() && java.util.Arrays.equals(remote, readFile(local))) {
                config.localPath = local.getAbsolutePath();
                return;
            }
            File parent = local.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // The whole body is held in memory and written in one call, replacing the old file.
            try (OutputStream out = new FileOutputStream(local)) {
                out.write(remote);
            }
            config.localPath = local.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.warn("WebResourceLoader " + config.url + ": " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readFile(File file) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            copy(in, buffer);
        }
        return buffer.toByteArray();
    }

    /**
     * Copies in 8192-byte chunks until read returns -1. The streams are left open for the caller
     * to close.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] bytes = new byte[8192];
        int n;
        while ((n = in.read(bytes)) != -1) {
            out.write(bytes, 0, n);
        }
    }
}
