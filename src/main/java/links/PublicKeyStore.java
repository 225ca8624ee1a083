/*
 * Holds one RSA public key in a static field and persists it in SharedPreferences as Base64 text
 * of its encoded form, so get can rebuild it after the process restarts. Both methods are
 * synchronized on the class, so only one thread at a time touches the memory copy and the stored
 * text.
 */
package links;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * 保存服务端下发的 RSA 公钥（首页加载时取得），加密密码等敏感数据时读取
 */
public class PublicKeyStore {

    private static final String PREF_NAME = "cynerix";
    private static final String KEY_PUBLIC_KEY = "rsa_public_key";

    private static PublicKey cachedKey;

    private PublicKeyStore() {
    }

    public static synchronized void save(Context context, PublicKey key) {
        // The field is set before the null checks. Saving null therefore clears the memory copy
        // but leaves the stored text, which the next get with a Context decodes again.
        cachedKey = key;
        if (context == null || key == null) {
            return;
        }
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_PUBLIC_KEY, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
    }

    /**
     * 没有保存过公钥时返回 null
     */
    public static synchronized PublicKey get(Context context) {
        if (cachedKey != null || context == null) {
            return cachedKey;
        }
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String text = sp.getString(KEY_PUBLIC_KEY, null);
        if (text == null) {
            return null;
        }
        try {
            byte[] der = Base64.decode(text, Base64.NO_WRAP);
            cachedKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedKey;
    }
}
