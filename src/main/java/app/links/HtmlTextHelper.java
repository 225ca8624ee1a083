/*
 * Shows HTML text in a TextView with clickable links, and pulls image URLs out of HTML with a
 * regular expression; both methods are stateless.
 */
package app.links;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把接口返回的 HTML 文本（产品特色、预订须知、签证说明）显示到 TextView，链接可点击；
 * 也可从 HTML 中取出图片地址
 */
public class HtmlTextHelper {

    /**
     * Needs whitespace before src, so data-src is skipped. Quotes are optional, and an unquoted
     * value stops at whitespace or '>'. Example: <img class="a" src='x.jpg'> gives "x.jpg".
     */
    private static final Pattern IMG_SRC = Pattern.compile(
            "<img[^>]*?\\ssrc\\s*=\\s*['\"]?([^'\"\\s>]+)", Pattern.CASE_INSENSITIVE);

    private HtmlTextHelper() {
    }

    /**
     * 按出现顺序取出 HTML 中所有 img 标签的 src；没有时返回空列表
     */
    public static List<String> extractImageUrls(String html) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return urls;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        return urls;
    }

    public static void setHtmlText(Activity activity, TextView textView, String html) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(html)) {
            // Empty input clears the view, so a reused view never keeps the previous item's text.
            textView.setText("");
            return;
        }
        // This two-argument fromHtml needs API 24 or later.
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        // Without LinkMovementMethod the link spans are drawn but do not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
