/*
 * Collects string helpers for resource lookup, blank and validity checks, length checks, parsing
 * of a server reply wrapper, and truncation, plus SpanBuilder for styled text. SpanBuilder records
 * spans as SpanEntry items in call order and applies them to one SpannableString only when build
 * or buildSpannable runs. Its colorLast and underlineLast methods copy the range of the most
 * recent entry, so they must follow an add call.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.SuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TextUtil {

    public static String getString3(Context context, int res) {
        return context.getResources().getString(res);
    }

    /**
     * 同 getString3
     */
    public static String getString(Context context, int res) {
        return getString3(context, res);
    }

    /**
     * Only the input is lower-cased, so keywords must already be lower case: "Hotel Deals"
     * contains "deal" but never "Deal".
     */
    public static boolean containsAny(String raw, String[] keywords) {
        if (isBlank(raw) || keywords == null || keywords.length == 0) {
            return false;
        }
        String lowerCaseValue = raw.toLowerCase();
        for (String keyword : keywords) {
            if (lowerCaseValue.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null view, and text that is empty after trimming, both count as empty.
     */
    public static boolean isTextViewEmpty(TextView view) {
        return view == null || isBlank(view.getText().toString());
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * Unlike the opposite of isBlank, whitespace counts here: "  " is not empty.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * Result of a confirm dialog that hands back its text (e.g. the privacy page url the user
     * agreed to): true when it holds usable text.
     */
    public static boolean handleDialogResult(String result) {
        return isValidText(result);
    }

    /**
     * Rejects null, blank text and the literal words "null" and "NULL", so "Null" still passes; in
     * the blank case the method returns false.
     */
    public static boolean isValidText(String value) {
        boolean blank = isBlank(value);
        if (blank) {
            return !blank;
        }

        return !"null".equals(value) && !"NULL".equals(value);
    }

    /**
     * Checks only that the trimmed text has 11 characters, so any 11 characters pass, letters
     * included.
     */
    public static boolean isMobileNumber(final CharSequence src) {
        return hasLength(src, 11);
    }

    public static boolean hasLength(final CharSequence src, final int length) {
        if (TextUtils.isEmpty(src)) {
            return false;
        }
        final String strim = src.toString().trim();
        return strim.length() == length;
    }

    /**
     * Returns the "Data" object only when "ReturnCode" is 0. Blank input, invalid JSON, a missing
     * ReturnCode, or a missing or non-object Data all end in null, through a caught JSONException
     * or by falling through. A non-zero code such as {"ReturnCode":1} also gives null.
     */
    public static JSONObject parseDataObject(String result) {
        if (!isBlank(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if(jsonObject.getInt("ReturnCode")==0 && jsonObject.getJSONObject("Data")!=null){
                    return jsonObject.getJSONObject("Data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static class SpanBuilder {

        SpannableString spannable;
        private List spans;

        /**
         * Exclusive on both ends, so text inserted at a span's edges does not take on that span.
         */
        private int defaultFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

        public SpanBuilder(String text) {
            spannable = new SpannableString(text);
            spans = new ArrayList();
        }

        public SpanBuilder addForegroundColor(int color, int setStart, int setEnd, int flags) {
            spans.add(new SpanEntry(new ForegroundColorSpan(color), setStart, setEnd, flags));
            return this;
        }

        public SpannableString build() {
            return buildSpannable();
        }

        /**
         * Adds a color span with the same range and flags as the last entry. That new span becomes
         * the last entry, so addClickable(0, 4, cb).colorLast(c).underlineLast() styles characters
         * 0 to 3 three ways. Throws IllegalStateException if no span was added yet.
         */
        public SpanBuilder colorLast(int color) {
            if (CollectionUtils.isNullOrEmpty(spans)) {
                throw new IllegalStateException("不能直接使用该方法");
            }

            SpanEntry info = (SpanEntry) spans.get(spans.size() - 1);
            addForegroundColor(color, SpanEntry.getStart(info), SpanEntry.getEnd(info), SpanEntry.getFlags(info));
            return this;
        }

        public SpanBuilder underlineLast() {
            if (CollectionUtils.isNullOrEmpty(spans)) {
                throw new IllegalStateException("不能直接使用该方法");
            }

            SpanEntry info = (SpanEntry) spans.get(spans.size() - 1);
            addUnderline(SpanEntry.getStart(info), SpanEntry.getEnd(info), SpanEntry.getFlags(info));
            return this;
        }

        public SpanBuilder addUnderline(int setStart, int setEnd, int flags) {
            SpanEntry spanEntry = new SpanEntry(new UnderlineSpan(), setStart, setEnd, flags);
            spans.add(spanEntry);
            return this;
        }

        /**
         * A non-null spanObj is stored as given and the callback is ignored. A null one is
         * replaced by a ClickableSpan that passes an empty string to the callback on click, or
         * does nothing if the callback is null. Clicks reach the span only if the TextView has a
         * movement method such as LinkMovementMethod.
         */
        public SpanBuilder addSpan(int setStart, int setEnd, int flags, ClickableSpan spanObj, final SuccessCallback callback) {
            if (spanObj == null) {
                spanObj = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (callback != null) {

                            callback.onSuccess("");

                        }
                    }

                };
            }
            SpanEntry spanEntry = new SpanEntry(spanObj, setStart, setEnd, flags);

            spans.add(spanEntry);
            return this;
        }

        public SpanBuilder addClickableDefaultFlags(int start, int end, SuccessCallback callback) {
            return addClickable(start, end, defaultFlags, callback);
        }

        public SpanBuilder addClickable(int setStart, int setEnd, int flags, final SuccessCallback callback) {
            return addSpan(setStart, setEnd, flags, null, callback);
        }

        /**
         * Spans are set in insertion order onto the same SpannableString on each call, so every
         * build returns that same object with the spans applied.
         */
        public SpannableString buildSpannable() {
            if (CollectionUtils.isNullOrEmpty(spans))
                return spannable;
            for (SpanEntry spanEntry : (List<SpanEntry>) spans) {
                spannable.setSpan(SpanEntry.getSpan(spanEntry), SpanEntry.getStart(spanEntry), SpanEntry.getEnd(spanEntry), SpanEntry.getFlags(spanEntry));
            }
            return spannable;
        }

        public SpanBuilder addCustomSpan(int setStart, int setEnd, ClickableSpan clickableSpan) {
            return addSpan(setStart, setEnd, defaultFlags, clickableSpan, null);
        }

        // A pending span together with its range and flags, applied on build.
        private static class SpanEntry {
            private Object span;
            private int start, end, flags;

            public SpanEntry(Object spanObj, int setStart, int setEnd, int flags) {
                this.start = setStart;
                this.end = setEnd;
                this.flags = flags;
                this.span = spanObj;
            }

            static int getEnd(SpanEntry info) {
                return info.end;
            }

            static int getFlags(SpanEntry info) {
                return info.flags;
            }

            static int getStart(SpanEntry info) {
                return info.start;
            }

            static Object getSpan(SpanEntry info) {
                return info.span;
            }
        }

    }

    /**
     * A longer string keeps its first maxLength characters and gains "...", so truncate("abcdef",
     * 4) gives "abcd...", seven characters. Null or blank input comes back unchanged, and a
     * negative maxLength makes substring throw.
     */
    public static String truncate(String str, int maxLength) {
        if (isBlank(str)) {
            return str;
        }

        if (str.length() <= maxLength) {
            return str;
        }

        return str.substring((0), (maxLength)) + "...";
    }
}
