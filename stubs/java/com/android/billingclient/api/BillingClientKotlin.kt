// Stand-in for the Play Billing library's Kotlin extensions (billing-ktx), written from this app's calls.
package com.android.billingclient.api

/** Consumes the purchase with the params' token; the answer is OK, or why it could not be consumed. */
suspend fun BillingClient.consumePurchase(params: ConsumeParams): BillingResult = consume(params.mPurchaseToken)
