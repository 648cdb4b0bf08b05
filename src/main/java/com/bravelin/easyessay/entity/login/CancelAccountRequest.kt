/*
 * Request body for cancelling an account: chosen reasons plus an optional suggestion, both
 * nullable.
 */
package com.bravelin.easyessay.entity.login

data class CancelAccountRequest(
    val delete_reason: List<String>?,
    val suggestion: String?
)
