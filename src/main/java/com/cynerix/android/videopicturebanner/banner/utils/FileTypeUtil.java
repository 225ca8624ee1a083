/*
 * Decides whether an address points to a video by cutting off any query string, lower-casing what
 * is left and checking whether it ends with one of a fixed set of video suffixes. A null address,
 * or one ending in none of them, gives false.
 */
package com.cynerix.android.videopicturebanner.banner.utils;

import java.util.Locale;

/**
 * 按地址后缀判断媒体类型（横幅里视频与图片分开显示）
 */
public class FileTypeUtil {

    /**
     * Each entry must stay lower-case, because only the address is lower-cased before the check.
     * For example, "clip.MP4?x=1" becomes "clip.mp4" and matches ".mp4".
     */
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".avi", ".mkv", ".mov", ".flv", ".wmv", ".m3u8", ".ts", ".webm"};

    /**
     * 地址（忽略 ? 之后的参数）以视频后缀结尾时为 true
     */
    public static boolean isVideoFile(String url) {
        if (url == null) {
            return false;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        path = path.toLowerCase(Locale.ROOT);
        for (String suffix : VIDEO_SUFFIXES) {
            if (path.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
