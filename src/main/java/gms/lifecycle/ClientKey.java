/*
 * Immutable value key built from an api object, its options and a scope string; two keys are equal
 * when all three match under ObjectHelper.areEqual.
 */
package gms.lifecycle;

import util.ObjectHelper;

public final class ClientKey {
    private final com.google.android.gms.common.api.a_2 api;
    private final com.google.android.gms.common.api.a_2.d_2 options;
    private final String scopeKey;
    private final int hash;

    private ClientKey(com.google.android.gms.common.api.a_2 api, com.google.android.gms.common.api.a_2.d_2 options, String scopeKey) {
        this.api = api;
        this.options = options;
        this.scopeKey = scopeKey;
        // Hashed once here; every field is final, so the cached value never goes stale.
        hash = ObjectHelper.hashOf(api, options, scopeKey);
    }

    /**
     * Only way to build a key, because the constructor is private.
     */
    public static ClientKey create(com.google.android.gms.common.api.a_2 api, com.google.android.gms.common.api.a_2.d_2 options, String scopeKey) {
        return new ClientKey(api, options, scopeKey);
    }

    public final String getApiName() {
        return api.b();
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof ClientKey)) {
            return false;
        }
        ClientKey clientKey = (ClientKey) object;
        // Compares api, then options, then scopeKey, and returns false at the first mismatch.
        return !ObjectHelper.areEqual(api, clientKey.api) ? false : (!ObjectHelper.areEqual(options, clientKey.options) ? false : ObjectHelper.areEqual(scopeKey, clientKey.scopeKey));
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
