// Stand-in for the Play Billing library (com.android.billingclient.api), written from this app's calls.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase of one product. The store records it as owned (with its SkuType) when it is
 * delivered; acknowledgePurchase marks it acknowledged.
 */
public final class Purchase {

    public static final class PurchaseState {

        public static final int UNSPECIFIED_STATE = 0;

        public static final int PURCHASED = 1;

        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String mProductId;

    private final String mPurchaseToken;

    private final String mObfuscatedAccountId;

    private final String mObfuscatedProfileId;

    private final int mPurchaseState;

    volatile boolean mAcknowledged;

    /** The SkuType of the product, set when the store records the purchase. */
    volatile String mSkuType;

    public Purchase(String productId, String purchaseToken, String obfuscatedAccountId,
                    String obfuscatedProfileId, int purchaseState) {
        mProductId = productId;
        mPurchaseToken = purchaseToken;
        mObfuscatedAccountId = obfuscatedAccountId;
        mObfuscatedProfileId = obfuscatedProfileId;
        mPurchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return Collections.singletonList(mProductId);
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    /** The store's order id, made from the purchase token, so it is the same on every delivery. */
    public String getOrderId() {
        return "order-" + mPurchaseToken;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        if (mObfuscatedAccountId == null && mObfuscatedProfileId == null) {
            return null;
        }
        return new AccountIdentifiers(mObfuscatedAccountId, mObfuscatedProfileId);
    }

    public String getOriginalJson() {
        try {
            return new JSONObject()
                    .put("orderId", getOrderId())
                    .put("productIds", new JSONArray(getProducts()))
                    .put("purchaseToken", mPurchaseToken)
                    .put("purchaseState", mPurchaseState)
                    .put("acknowledged", mAcknowledged)
                    .put("obfuscatedAccountId", mObfuscatedAccountId)
                    .put("obfuscatedProfileId", mObfuscatedProfileId)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "Purchase: " + getOriginalJson();
    }
}
