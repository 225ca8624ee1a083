/*
 * Hashes a string with MD5 over its UTF-8 bytes and renders the 16-byte digest as 32 lower-case
 * hex characters.
 */
package com.sytenix.timclientlib.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件/摘要工具
 */
public class TcbusFileUtil {
    /**
     * @return the lower-case hex MD5 of the UTF-8 bytes of str ("" for null)
     */
    public static String md5Encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // A new MessageDigest per call keeps concurrent callers from sharing digest state.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte yields two hex digits, high nibble first; masking with 0xF undoes sign
                // extension, so byte 0xAB (-85) gives 10 then 11, written "ab".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
