/*
 * Converts Base64 public-key text into an RSA PublicKey: it strips the PEM framing and all
 * whitespace, decodes the DER bytes, and reads them as an X.509 key spec.
 */
package links;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA 工具：把服务端下发的 Base64 公钥（/api40/CrmMember/GetRsaPubKey）转成 PublicKey
 */
public class RsaUtils {

    private RsaUtils() {
    }

    /**
     * @param base64Key X.509 编码的公钥，Base64 文本（可带 PEM 头尾和换行）
     */
    public static PublicKey getPublicKey(String base64Key) throws Exception {
        if (base64Key == null) {
            throw new IllegalArgumentException("public key is null");
        }
        String text = base64Key
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replaceAll("\\s", "");
        // Malformed Base64 throws IllegalArgumentException here. Bytes that are not an RSA X.509
        // key make generatePublic throw InvalidKeySpecException.
        byte[] der = Base64.decode(text, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
