/*
 * Encrypts text with the server's RSA public key from PublicKeyStore. The UTF-8 bytes are split
 * into chunks that fit one PKCS#1 block, each chunk is encrypted separately, and the cipher blocks
 * are joined in order and Base64-encoded without line breaks. A single instance is shared across
 * the process.
 */
package app.links;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

import links.PublicKeyStore;

/**
 * 敏感数据（密码、验证码、旅客证件信息）加密：
 * 用服务端下发的 RSA 公钥（PublicKeyStore）按 RSA/ECB/PKCS1Padding 分段加密，结果为 Base64 文本。
 * 还没有拿到公钥时抛出异常，调用方不会把明文发出去。
 */
public class PasswordEncryptor {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** PKCS#1 v1.5 填充占用的字节数 */
    private static final int PADDING_BYTES = 11;

    /**
     * Created lazily; the first caller's context is the one kept.
     */
    private static PasswordEncryptor instance;

    private final Context context;

    private PasswordEncryptor(Context context) {
        // The application context is preferred, so the shared instance does not hold on to a
        // screen.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PasswordEncryptor getInstance(Context context) {
        if (instance == null) {
            instance = new PasswordEncryptor(context);
        }
        return instance;
    }

    public String encrypt(String plainText) throws Exception {
        PublicKey key = PublicKeyStore.get(context);
        if (key == null) {
            throw new IllegalStateException("RSA public key not loaded");
        }
        byte[] data = (plainText == null ? "" : plainText).getBytes(StandardCharsets.UTF_8);
        // Key length in bytes, rounded up: a 2048-bit modulus gives 256, and a key that is not an
        // RSAPublicKey is taken as 128.
        int keyBytes = key instanceof RSAPublicKey
                ? (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8 : 128;
        // For 256-byte keys each chunk holds at most 245 plain bytes.
        int blockSize = keyBytes - PADDING_BYTES;

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        // do-while makes empty or null input still produce one encrypted block.
        do {
            // Example: 600 bytes with 245-byte chunks gives 245, 245 and 110, so three 256-byte
            // blocks, or 768 bytes before Base64.
            int len = Math.min(blockSize, data.length - offset);
            // doFinal resets the cipher, so the same instance serves every chunk.
            out.write(cipher.doFinal(data, offset, len));
            offset += len;
        } while (offset < data.length);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
