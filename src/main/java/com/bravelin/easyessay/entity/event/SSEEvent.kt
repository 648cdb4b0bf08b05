/*
 * Pairs two nullable strings, event and data, and as a data class it compares them by value.
 */
package com.bravelin.easyessay.entity.event

data class SSEEvent(
    val event: String?,
    val data: String?
)
