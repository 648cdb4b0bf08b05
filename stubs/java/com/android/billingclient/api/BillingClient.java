// Stand-in for the Play Billing library (com.android.billingclient.api), written from this app's calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's connection to the store. No store app is on this machine, so the store is played
 * here: it connects at once, knows every product id it is asked about, and every billing flow
 * ends with the user not paying (USER_CANCELED). Only a test may answer a flow with a purchase,
 * through testPurchaseHook. Purchases so made are owned for the rest of the process until
 * consumed. Callbacks run on the main thread.
 */
public class BillingClient {

    public static final class BillingResponseCode {

        public static final int SERVICE_DISCONNECTED = -1;

        public static final int FEATURE_NOT_SUPPORTED = -2;

        public static final int OK = 0;

        public static final int USER_CANCELED = 1;

        public static final int ITEM_ALREADY_OWNED = 7;

        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {

        public static final String INAPP = "inapp";

        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class FeatureType {

        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    /** Plays the user in a billing flow: returns what the user bought, or null if they did not pay. */
    public interface PurchaseHook {

        Purchase onBillingFlow(String productId, String obfuscatedAccountId, String obfuscatedProfileId);
    }

    /** For tests only. While null, every billing flow ends unpaid. */
    public static volatile PurchaseHook testPurchaseHook = null;

    /** Purchases owned and not consumed, shared by all clients as the store's account is. */
    private static final List<Purchase> sOwnedPurchases = new CopyOnWriteArrayList<>();

    private final PurchasesUpdatedListener mListener;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean mReady;

    private volatile boolean mEnded;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {

        private PurchasesUpdatedListener mListener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        mEnded = false;
        mMainHandler.post(() -> {
            // A connection ended before it was set up stays ended.
            if (mEnded) {
                return;
            }
            mReady = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        mEnded = true;
        mReady = false;
    }

    public boolean isReady() {
        return mReady;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!mReady) {
            return disconnected();
        }
        return FeatureType.SUBSCRIPTIONS.equals(feature)
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature not supported: " + feature);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        BillingResult result = mReady ? result(BillingResponseCode.OK, "") : disconnected();
        List<SkuDetails> details = new ArrayList<>();
        if (mReady && params.mSkus != null) {
            for (String sku : params.mSkus) {
                details.add(new SkuDetails(sku, params.mType));
            }
        }
        mMainHandler.post(() -> listener.onSkuDetailsResponse(result, details));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        BillingResult result = mReady ? result(BillingResponseCode.OK, "") : disconnected();
        List<Purchase> owned = new ArrayList<>();
        if (mReady) {
            for (Purchase purchase : sOwnedPurchases) {
                if (skuType.equals(purchase.mSkuType)) {
                    owned.add(purchase);
                }
            }
        }
        mMainHandler.post(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!mReady) {
            BillingResult result = disconnected();
            mMainHandler.post(() -> mListener.onPurchasesUpdated(result, null));
            return result;
        }
        SkuDetails skuDetails = params.mSkuDetails;
        mMainHandler.post(() -> {
            PurchaseHook hook = testPurchaseHook;
            Purchase purchase = hook == null ? null
                    : hook.onBillingFlow(skuDetails.getSku(), params.mObfuscatedAccountId, params.mObfuscatedProfileId);
            if (purchase == null) {
                mListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null);
                return;
            }
            purchase.mSkuType = skuDetails.mType;
            sOwnedPurchases.add(purchase);
            mListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result;
        Purchase purchase = ownedPurchase(params.mPurchaseToken);
        if (!mReady) {
            result = disconnected();
        } else if (purchase == null) {
            result = notOwned();
        } else {
            purchase.mAcknowledged = true;
            result = result(BillingResponseCode.OK, "");
        }
        mMainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** Consumes an owned purchase, so its product can be bought again. Used by consumePurchase. */
    BillingResult consume(String purchaseToken) {
        if (!mReady) {
            return disconnected();
        }
        Purchase purchase = ownedPurchase(purchaseToken);
        if (purchase == null) {
            return notOwned();
        }
        sOwnedPurchases.remove(purchase);
        return result(BillingResponseCode.OK, "");
    }

    private static Purchase ownedPurchase(String purchaseToken) {
        for (Purchase purchase : sOwnedPurchases) {
            if (purchaseToken != null && purchaseToken.equals(purchase.getPurchaseToken())) {
                return purchase;
            }
        }
        return null;
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    private static BillingResult notOwned() {
        return result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned");
    }
}
