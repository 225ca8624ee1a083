/*
 * Builds download URLs for message files and bot media, and wraps HTML message content in a page
 * for display. getUri appends the signed query from HttpParameterUtils.generatorSignature, while
 * getUriKey builds the same paths without it. htmlEncoding puts content between h5Container and
 * h5ContainerEnd, after handleImageStr has rewritten relative img and video src values into signed
 * bot_media URLs. The closing script then makes those elements clickable.
 */
package com.sytenix.oslib.utils;

import android.text.TextUtils;

import com.sytenix.oslib.Api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceUtils {
    /**
     * Type 4 selects the bot_media URL and any other value selects the message-file URL. The
     * signature is appended in both cases, while isThumbnail is added only for type 4 and only
     * when appendThumbnail is true.
     */
    public static String getUri(String fileKey,String fileName, String modelKey,boolean isThumbnail,int type,boolean appendThumbnail) {
        String params = HttpParameterUtils.generatorSignature();
        // Encoded values are only used for the bot media URL
        String encodedFileKey = fileKey;
        // URLEncoder uses form encoding, so a file name "a b.png" becomes "a+b.png". An empty or
        // null value, or a failed encode, leaves the raw value in place.
        try {
            if (!TextUtils.isEmpty(fileKey)) {
                encodedFileKey = URLEncoder.encode(fileKey, "UTF-8");
            }
        }catch (Exception ignore) {

        }
        String encodedFileName = fileName;
        try {
            if (!TextUtils.isEmpty(fileName)) {
                encodedFileName = URLEncoder.encode(fileName, "UTF-8");
            }
        }catch (Exception ignore) {

        }
        String result;
        switch (type) {
            case 4:
                result = Api.BASE_URL +
                        "/bot_media?fileKey=" +
                        encodedFileKey +
                        "&fileName=" +
                        encodedFileName +
                        "&provider=" +
                        modelKey +
                        "&isDownload=false&" +
                        params;
                if (appendThumbnail) {
                    result += "&isThumbnail=" + isThumbnail;
                }
                break;
            // This branch concatenates the unencoded fileKey and fileName, and a null value
            // appears as the text null.
            default:
                result = Api.BASE_URL +
                        "/api/app/message/file?fileKey=" +
                        fileKey +
                        "&fileName=" +
                        fileName +
                        "&" +
                        params;
                break;
        }
        return result;
    }

    /**
     * Builds the same URLs as getUri but without encoding and without the signature. Since that
     * signature carries the current time, this string stays the same for repeated calls with the
     * same arguments.
     */
    public static String getUriKey(String fileKey,String fileName, String modelKey,boolean isThumbnail,int type,boolean appendThumbnail) {
        String result;
        switch (type) {
            case 4:
                result = Api.BASE_URL +
                        "/bot_media?fileKey=" +
                        fileKey +
                        "&fileName=" +
                        fileName +
                        "&provider=" +
                        modelKey +
                        "&isDownload=false";
                if (appendThumbnail) {
                    result += "&isThumbnail=" + isThumbnail;
                }
                break;
            default:
                result = Api.BASE_URL +
                        "/api/app/message/file?fileKey=" +
                        fileKey +
                        "&fileName=" +
                        fileName;
                break;
        }
        return result;
    }

    /**
     * Opening markup used by htmlEncoding. It sets a mobile viewport, stretches images to full
     * width, sizes videos relative to the viewport width and lays out the body as a wrapping flex
     * row; content goes right after the opened body tag.
     */
    public static final String h5Container = "<!DOCTYPE html>\n" +
            "<html>\n" +
            "\n" +
            "<head>\n" +
            "  <meta charset=\"utf-8\">\n" +
            "  <meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no, width=device-width," +
            "viewport-fit=cover\">\n" +
            "  <meta name=\"format-detection\" content=\"telphone=no, email=no\" />\n" +
            "  <meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" />\n" +
            "  <meta-data android:name=\"android.max_aspect\" android:value=\"ratio_float\" />\n" +
            "  <title>sytenix</title>\n" +
            "  <style type=\"text/css\">\n" +
            "   img{\n" +
            "      width: 100% !important;\n" +
            "   }\n" +
            "   video{\n" +
            "      height: 75vw;\n" +
            "      width: 95vw;\n" +
            "      background-color: #000;\n" +
            "   }\n" +
            "  body{\n" +
            "     display: flex;\n" +
            "     flex-wrap: wrap;\n" +
            "   }" +
            "  </style>\n" +
            "</head>\n" +
            "\n" +
            "\n" +
            "\n" +
            "<body>\n";

    /**
     * Closing markup whose script runs after the content, so it finds every img and video and
     * binds a click that passes the element's src to viewImage or videoPlay on a global sytenix
     * object. Whatever loads the page has to supply that object.
     */
    public static final String h5ContainerEnd = "</body>\n" +
            "<script>\n" +
            "    var imgs = document.getElementsByTagName(\"img\");\n" +
            "    for(var i = 0;i<imgs.length;i++){\n" +
            "        const src = imgs.item(i).getAttribute('src')\n" +
            "        imgs.item(i).addEventListener('click', () => {\n" +
            "          sytenix.viewImage(src)\n" +
            "        })" +
            "    }\n" +
            "    var videos = document.getElementsByTagName(\"video\");\n" +
            "    for(var i = 0;i<videos.length;i++){\n" +
            "        const src = videos.item(i).getAttribute('src')\n" +
            "        videos.item(i).addEventListener('click', () => {\n" +
            "          sytenix.videoPlay(src)\n" +
            "        })" +
            "    }\n" +
            "</script>\n" +
            "</html>";

    /**
     * Rewrites src values that do not start with http into signed bot_media URLs for the given
     * provider key, and leaves values starting with http as they are.
     */
    public static String handleImageStr(String htmlText,String modelKey) {
        String srcText = htmlText;
        Pattern pattern = Pattern.compile("<(?:img|video)\\b[^>]*src\\s*=\\s*(.*?)[^>]*?>",
                Pattern.CASE_INSENSITIVE);
        // The matcher scans the original text, so replacements made into srcText do not disturb
        // the iteration.
        Matcher matcher = pattern.matcher(srcText);
        while (matcher.find()) {
            String html = matcher.group();
            // Group 0 is the whole attribute including the closing quote, and group 1 is the
            // value; the lookahead ends an unquoted value at whitespace or >.
            Matcher srcMatcher = Pattern.compile("src\\s*=\\s*[\"']?(.*?)([\"']|(?=[\\s>]))").matcher(html);
            while (srcMatcher.find()) {
                if (srcMatcher.groupCount()  >= 2) {
                    String src = srcMatcher.group(0);
                    String key = srcMatcher.group(1);
                    // Trace: <img src="a.png"> gives group 0 src="a.png" and key a.png. The key is
                    // encoded and the attribute is replaced by
                    // src="BASE_URL/bot_media?fileKey=a.png&fileName=&provider=modelKey&isDownload=false&isThumbnail=false&"
                    // followed by the signature query.
                    if (!TextUtils.isEmpty(key) && !key.startsWith("http")) {
                        try {
                            key = URLEncoder.encode(key, "UTF-8");
                        } catch (UnsupportedEncodingException ignore) {
                        }
                        String result = Api.BASE_URL +
                                "/bot_media?fileKey=" +
                                key +
                                "&fileName=&provider=" +
                                modelKey +
                                "&isDownload=false&isThumbnail=false&" +
                                HttpParameterUtils.generatorSignature();
                        // String.replace swaps every occurrence of that attribute text in the
                        // whole document, and a fresh signature is generated for each rewritten
                        // key.
                        srcText = srcText.replace(src,
                                "src=\"" +
                                result +
                                "\"");
                    }
                }
            }
        }
        return srcText;
    }

    /**
     * Returns a complete HTML page in which the text is inserted as-is apart from the src
     * rewriting.
     */
    public static String htmlEncoding(String text,String modelKey) {
        return ResourceUtils.h5Container + handleImageStr(text,modelKey) + ResourceUtils.h5ContainerEnd;
    }

}
