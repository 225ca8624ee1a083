/*
 * Left-pads strings to a target length with one repeated character or a cycled run of characters.
 * Each public method can hand off to the other: single-character requests up to MAX_PAD are filled
 * by buildPadding, and larger ones by the cycling loop in padLeftWith. A null input returns null,
 * and a string already at or above the length is returned unchanged.
 */
package app.calendar;

import android.text.TextUtils;

public abstract class StringPadUtils {
    /**
     * Above this pad count, single-character padding goes through the cycling loop instead of
     * buildPadding.
     */
    private static int MAX_PAD = 8192;

    public static String padLeft(String str, int len, char ch) {
        if (null == str) return null;
        int pad = len - str.length();
        if (pad <= 0) {
            return str;
        }
        if (pad > MAX_PAD) {
            return padLeftWith(str, len, String.valueOf(ch));
        }

        return buildPadding(pad, ch) + str;
    }


    /**
     * An empty or null chars falls back to a space. Characters repeat from the start, so "7"
     * padded to 4 with "ab" gives "aba7", and a longer chars is cut, so "abc" padding 2 gives
     * "ab".
     */
    public static String padLeftWith(String str, int len, String chars) {
        if (null == str) return null;
        if (TextUtils.isEmpty(chars)) {
            chars = " ";
        }
        int charLen = chars.length();
        int strLen = str.length();
        int pad = len - strLen;
        if (pad <= 0) {
            return str;
        }
        if (charLen == 1 && pad <= MAX_PAD) {
            return StringPadUtils.padLeft(str, len, chars.toCharArray()[0]);
        }
        if (pad == charLen) {
            return chars + str;
        } else if (pad < charLen) {
            return chars.substring(0, pad) + str;
        } else {
            char[] padding = new char[pad];
            char[] padChars = chars.toCharArray();
            for (int i = 0; i < pad; i++) {
                padding[i] = padChars[i % charLen];
            }
            return new String(padding) + str;
        }
    }


    /**
     * The only caller passes a pad above zero, so the negative check does not trigger from within
     * this class.
     */
    private static String buildPadding(int len, char ch) {
        if (len < 0) {
            throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + len);
        }

        final char[] padding = new char[len];
        for (int i = 0; i < padding.length; i++) {
            padding[i] = ch;
        }
        return String.valueOf(padding);
    }
}
