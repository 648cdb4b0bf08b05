/*
 * Wraps an Int code, optional message and request_id, and a nullable Data payload of results.
 */
package com.bravelin.easyessay.entity.algo

data class SearchPaperResponse(
    val code: Int,
    val data: Data?,
    val message: String?,
    val request_id: String?
)
