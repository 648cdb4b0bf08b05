package com.bravelin.easyessay.entity.pay

/**
 * receipt_data is the Google Play purchase token.
 */
data class GooglePurchaseReceiptRequest(
    val order_no: String?,
    val receipt_data: String?
)
