/*
 * Static string helpers for validation, resources, the clipboard, text measurement, truncation,
 * JSON, Base64 and package lookup, plus the SpannableUtil builder. SpannableUtil keeps one current
 * range: click sets it, and underline and foregroundColor then style it, so for a given range,
 * click must come first.
 */
package com.cynerix.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * 字符串相关工具
 */
public abstract class StringUtils {

    /**
     * 姓名：中文、英文字母，允许中间有空格、"·"或"/"（英文名 姓/名）
     */
    private static final Pattern NAME_PATTERN =
            Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]+([\\u4e00-\\u9fa5a-zA-Z ·/]*[\\u4e00-\\u9fa5a-zA-Z])?$");

    /**
     * isNonEmpty and isNotEmpty are identical; both treat null and "" as empty.
     */
    public static boolean isNonEmpty(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 是否为合法的旅客姓名
     */
    public static boolean isName(String name) {
        if (name == null) {
            return false;
        }
        // The name is trimmed first, so outer spaces pass, but the pattern demands a letter or CJK
        // character at both ends: "Ab/Cd" matches, "Ab/" does not.
        return NAME_PATTERN.matcher(name.trim()).matches();
    }

    /**
     * 读取字符串资源，context 为空时返回空串
     */
    public static String getString(Context context, int resId) {
        if (context == null) {
            return "";
        }
        return context.getString(resId);
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // A null text is copied as an empty string; the clip label is fixed.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * 按字号（sp）测量文字宽度，单位 px
     */
    public static float getTextWidth(Context context, String text, int textSizeSp) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        Paint paint = new Paint();
        // context must be non-null once text is non-empty. sp is converted with the display
        // metrics, so the result follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        return paint.measureText(text);
    }

    /**
     * 超过 maxLength 个字符时截断并加"..."
     */
    public static String ellipsize(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        // The result can be maxLength + 3 characters long: ("abcdef", 4) gives "abcd...".
        // maxLength must not be negative, or substring throws.
        return text.substring(0, maxLength) + "...";
    }

    /**
     * 解析 JSON 对象，空串或格式错误时返回 null
     */
    public static JSONObject parseJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 为一段文字分区间设置样式：click 开始一个新区间，之后的 underline/foregroundColor 作用于该区间
     */
    public static class SpannableUtil {

        private final SpannableStringBuilder builder;
        /**
         * start and end hold the current range. The constructor sets it to the whole text, so
         * calling underline or foregroundColor before any click styles everything.
         */
        private int start;
        private int end;

        public SpannableUtil(CharSequence text) {
            builder = new SpannableStringBuilder(text == null ? "" : text);
            end = builder.length();
        }

        private boolean validRange() {
            // An empty range, or one past either end, is rejected; for empty text, the initial
            // range 0 to 0 is already invalid.
            return start >= 0 && end <= builder.length() && start < end;
        }

        /**
         * 选中 [start, end) 并设置点击事件（越界的区间被忽略）
         */
        public SpannableUtil click(int start, int end, final View.OnClickListener listener) {
            // The range is stored even when invalid, so any underline or foregroundColor calls
            // that follow are skipped too.
            this.start = start;
            this.end = end;
            if (validRange()) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onClick(widget);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // 颜色和下划线由 foregroundColor/underline 决定
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public SpannableUtil underline() {
            if (validRange()) {
                builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public SpannableUtil foregroundColor(int color) {
            if (validRange()) {
                builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public CharSequence generate() {
            // Returns the builder itself, so styling added afterwards still shows in the returned
            // text.
            return builder;
        }
    }

    /**
     * 是否安装了指定包名的应用（如百度地图、高德地图）
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 0 asks for basic info only; a NameNotFoundException means the package is not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 图片转 Base64 字符串（JPEG，quality 0-100），用于上传头像；bitmap 为空时返回 ""
     */
    public static String encodeBitmap(android.graphics.Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return "";
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, out);
        // NO_WRAP keeps the output on one line, with no inserted newlines.
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }
}
