// Stand-in for the Play Billing library (com.android.billingclient.api), written from this app's calls.
package com.android.billingclient.api;

/** A product the store knows: its id and its type (BillingClient.SkuType). */
public final class SkuDetails {

    private final String mSku;

    final String mType;

    SkuDetails(String sku, String type) {
        mSku = sku;
        mType = type;
    }

    public String getSku() {
        return mSku;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + mSku + ", type=" + mType + "}";
    }
}
