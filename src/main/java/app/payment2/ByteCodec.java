/*
 * Decodes key modulus or exponent text into bytes, choosing hex or Android Base64 by the text's
 * shape after whitespace is stripped.
 */
package app.payment2;

import android.util.Base64;

/**
 * 配置文件中公钥模数/指数的文本转字节：十六进制文本按十六进制解，其余按 Base64 解
 */
public class ByteCodec {

    private ByteCodec() {
    }

    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim().replaceAll("\\s", "");
        // Example: "0a FF" becomes "0aFF", length 4, giving two bytes. Odd-length or non-hex text
        // such as "abc" goes to Base64.
        if (s.length() > 0 && s.length() % 2 == 0 && s.matches("[0-9a-fA-F]+")) {
            byte[] out = new byte[s.length() / 2];
            for (int i = 0; i < out.length; i++) {
                // Values above 127 wrap on the cast, so "FF" becomes -1.
                out[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
            }
            return out;
        }
        return Base64.decode(s, Base64.DEFAULT);
    }
}
