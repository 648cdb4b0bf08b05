/*
 * Response model with a single order number, which may be null.
 */
package com.bravelin.easyessay.entity.pay

data class CreateGooglePurchaseOrderResponse(
    val order_no: String?
)
