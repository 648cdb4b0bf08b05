/*
 * Declares two Retrofit calls for Google Play purchases. One creates a server-side order for a
 * product identifier, and the other submits receipt data for verification.
 */
package com.bravelin.easyessay.api

import com.bravelin.easyessay.entity.BasicResponse
import com.bravelin.easyessay.entity.pay.CreateGooglePurchaseOrderRequest
import com.bravelin.easyessay.entity.pay.CreateGooglePurchaseOrderResponse
import com.bravelin.easyessay.entity.pay.GooglePurchaseReceiptRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface GooglePaymentApi {

    @POST("vip/google/purchase")
    suspend fun googlePurchase(@Body body: CreateGooglePurchaseOrderRequest): CreateGooglePurchaseOrderResponse

    /**
     * Gives back only a BasicResponse.
     */
    @POST("vip/google/verify_google_receipt")
    suspend fun googlePurchaseVerifyReceipt(@Body body: GooglePurchaseReceiptRequest): BasicResponse
}
