// Stand-in for the Play Billing library (com.android.billingclient.api), written from this app's calls.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
