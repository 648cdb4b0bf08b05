// Stand-in for the Play Billing library (com.android.billingclient.api), written from this app's calls.
package com.android.billingclient.api;

/** The ids the app gave launchBillingFlow, as they come back on the Purchase. */
public final class AccountIdentifiers {

    private final String mObfuscatedAccountId;

    private final String mObfuscatedProfileId;

    AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
        mObfuscatedAccountId = obfuscatedAccountId;
        mObfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedAccountId() {
        return mObfuscatedAccountId;
    }

    public String getObfuscatedProfileId() {
        return mObfuscatedProfileId;
    }
}
