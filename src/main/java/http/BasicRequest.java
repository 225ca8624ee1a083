/*
 * Describes an HTTP request that is put together through the nested Builder. param and body route
 * each value through putTyped, which picks the Bundle put method matching the value's runtime
 * type. build hands the builder to the constructor, which copies each bundle and map into the
 * request's own containers, so later builder calls do not change a built request. Getters return
 * those containers themselves, not copies.
 */
package http;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class BasicRequest implements HttpRequest {
    private String url;
    private Bundle params = new Bundle();
    private Bundle body = new Bundle();
    private Map headers = new HashMap();
    private Map bytes = new HashMap();
    private int connectTimeout;
    private int readTimeout;

    public BasicRequest(Builder builder) {
        this.url = builder.url;
        this.params.putAll(builder.params);
        this.body.putAll(builder.body);
        this.headers.putAll(builder.headers);
        this.bytes.putAll(builder.bytes);
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    @Override
    public final int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public final int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public final Bundle getBody() {
        return body;
    }

    @Override
    public final Bundle getParams() {
        return params;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    public static final class Builder {
        /**
         * Public and assigned directly, since Builder has no setter for it; it stays null unless
         * set.
         */
        public String url;
        Bundle params = new Bundle();
        Bundle body = new Bundle();
        Map headers = new HashMap();
        Map bytes = new HashMap();
        /**
         * Milliseconds, as passed to the HttpURLConnection timeout setters: 30 s to connect, 60 s
         * to read.
         */
        int connectTimeout = 30000;
        int readTimeout = 60000;

        /**
         * A null value is ignored and leaves any earlier value for that key. A byte[] always goes
         * to the builder's bytes map, whichever bundle was passed. Types with no branch of their
         * own fall to putSerializable, and anything not Serializable throws
         * IllegalArgumentException. String and byte[] are Serializable too, so their branches must
         * come before that fallback.
         */
        private void putTyped(Bundle bundle, String key, Object value) {
            if (value != null) {
                if (value instanceof String) {
                    bundle.putString(key, String.valueOf(value));
                } else if (value instanceof Integer) {
                    int intValue = (Integer) value;
                    bundle.putInt(key, intValue);
                } else if (value instanceof Short) {
                    short shortValue = (Short) value;
                    bundle.putShort(key, shortValue);
                } else if (value instanceof Character) {
                    char charValue = (Character) value;
                    bundle.putChar(key, charValue);
                } else if (value instanceof Byte) {
                    byte byteValue = (Byte) value;
                    bundle.putByte(key, byteValue);
                } else if (value instanceof Long) {
                    long longValue = (Long) value;
                    bundle.putLong(key, longValue);
                } else if (value instanceof Float) {
                    float floatValue = (Float) value;
                    bundle.putFloat(key, floatValue);
                } else if (value instanceof Double) {
                    double doubleValue = (Double) value;
                    bundle.putDouble(key, doubleValue);
                } else if (value instanceof Boolean) {
                    boolean boolValue = (Boolean) value;
                    bundle.putBoolean(key, boolValue);
                } else if (value instanceof byte[]) {
                    byte[] bytesValue = (byte[]) value;
                    this.bytes.put(key, bytesValue);
                } else {
                    if (!(value instanceof Serializable)) {
                        throw new IllegalArgumentException("Unsupported params type!");
                    }

                    bundle.putSerializable(key, (Serializable) value);
                }
            }
        }

        public final Builder param(String key, Object value) {
            putTyped(this.params, key, value);
            return this;
        }

        public final Builder body(String key, Object value) {
            putTyped(this.body, key, value);
            return this;
        }

        /**
         * Each call makes a fresh request from the builder's current state, so one builder can
         * produce several requests.
         */
        public final BasicRequest build() {
            return new BasicRequest(this);
        }
    }
}
