/*
 * Encodes bytes as standard Base64 on a single line; null input returns null.
 */
package encoding;

import android.util.Base64;

/**
 * 字节转文本：标准 Base64，不换行（签名结果随请求发送）
 */
public class BytesEncoder {

    public String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
