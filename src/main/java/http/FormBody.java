/*
 * Builds an application/x-www-form-urlencoded string from string pairs, percent-encoding keys and
 * values as UTF-8; pairs come out in HashMap iteration order, not insertion order.
 */
package http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public final class FormBody {
    private HashMap params = new HashMap();

    public FormBody() {
    }

    public final String encode() {
        StringBuilder encodedParams = new StringBuilder();
        boolean isFirst = true;

        for (Object key : params.keySet()) {
            if (isFirst) {
                isFirst = false;
            } else {
                // The separator is added before the empty check, so a null or empty value still
                // leaves an "&", as in "a=1&" for {a=1, b=""}.
                encodedParams.append("&");
            }

            String value = (String) params.get(key);
            if (!TextUtils.isEmpty(value)) {
                try {
                    encodedParams.append(URLEncoder.encode((String) key, "UTF-8"));
                    encodedParams.append("=");
                    encodedParams.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return encodedParams.toString();
    }

    /**
     * A repeated key replaces the earlier value.
     */
    public final void put(String key, String value) {
        params.put(key, value);
    }
}
