/*
 * Runs the Google purchase flow on top of GooglePaymentApi. Each method passes its request through
 * BaseRepository's safeApiCall and reports the outcome through onSuccess or onFail. It also
 * returns the same CommonResult, so callers can use the callback, the return value or both. The
 * callbacks run inside the suspend function before it returns.
 */
package com.bravelin.easyessay.api

import com.bravelin.easyessay.base.service.BaseRepository
import com.bravelin.easyessay.base.service.BaseRetrofitClient
import com.bravelin.easyessay.base.service.CommonResult
import com.bravelin.easyessay.entity.BasicResponse
import com.bravelin.easyessay.entity.pay.CreateGooglePurchaseOrderRequest
import com.bravelin.easyessay.entity.pay.CreateGooglePurchaseOrderResponse
import com.bravelin.easyessay.entity.pay.GooglePurchaseReceiptRequest

class GooglePaymentRepository : BaseRepository() {
    /**
     * Built on first use and then reused by this repository instance.
     */
    private val service: GooglePaymentApi by lazy {
        BaseRetrofitClient.getService(GooglePaymentApi::class.java)
    }

    /**
     * originDocId defaults to null and is passed into the request unchanged.
     */
    suspend fun createGooglePurchaseOrder(
        identifier: String,
        originDocId: String? = null,
        onSuccess: (CreateGooglePurchaseOrderResponse) -> Unit,
        onFail: () -> Unit
    ): CommonResult<CreateGooglePurchaseOrderResponse> {
        val result = safeApiCall {
            service.googlePurchase(CreateGooglePurchaseOrderRequest(identifier,
                originDocId))
        }

        // Any result that is not Success, whatever its subtype, leads to onFail with no detail.
        if (result is CommonResult.Success) {
            onSuccess(result.data)
        } else {
            onFail()
        }

        return result
    }

    suspend fun googlePurchaseVerifyReceipt(
        orderID: String,
        receiptData: String,
        showErrorMsg: Boolean = true,
        onSuccess: (BasicResponse) -> Unit,
        onFail: (Int?) -> Unit
    ): CommonResult<BasicResponse> {
        // showErrorMsg is forwarded to safeApiCall, so callers can turn off its error reporting
        // for this call.
        val result = safeApiCall(showErrorMsg) {
            service.googlePurchaseVerifyReceipt(GooglePurchaseReceiptRequest(orderID, receiptData))
        }

        if (result is CommonResult.Success) {
            onSuccess(result.data)
        } else {
            // The safe cast means onFail gets a code only for a CommonResult.Error with a non-null
            // exception. Any other failure passes null.
            onFail((result as? CommonResult.Error)?.exception?.code)
        }

        return result
    }
}
