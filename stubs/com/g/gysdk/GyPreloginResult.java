// Stand-in for the Getui one-tap login SDK (com.g.gysdk, vendor repository only, not served here):
// the outcome of a pre-login, with the carrier's privacy terms.
package com.g.gysdk;

public class GyPreloginResult {

    private final boolean valid;
    private final String privacyName;
    private final String privacyUrl;

    public GyPreloginResult(boolean valid, String privacyName, String privacyUrl) {
        this.valid = valid;
        this.privacyName = privacyName;
        this.privacyUrl = privacyUrl;
    }

    public boolean isValid() {
        return valid;
    }

    public String getPrivacyName() {
        return privacyName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
