// Stand-in for the Play Billing library (com.android.billingclient.api), written from this app's calls.
package com.android.billingclient.api;

/** The answer code of a billing call (see BillingClient.BillingResponseCode) and its message. */
public final class BillingResult {

    private final int mResponseCode;

    private final String mDebugMessage;

    BillingResult(int responseCode, String debugMessage) {
        mResponseCode = responseCode;
        mDebugMessage = debugMessage;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getDebugMessage() {
        return mDebugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult{responseCode=" + mResponseCode + ", debugMessage=" + mDebugMessage + "}";
    }
}
