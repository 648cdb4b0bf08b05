package com.bravelin.easyessay.entity.pay

/**
 * origin_doc_id is set only when the purchase pays for a plagiarism check of that document.
 */
data class CreateGooglePurchaseOrderRequest(
    val identifier: String?,
    val origin_doc_id: String?
)
