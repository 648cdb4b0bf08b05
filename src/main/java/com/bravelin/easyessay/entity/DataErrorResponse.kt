/*
 * Error reply with detail, type, title, integer status and code, plus an Extension of details.
 */
package com.bravelin.easyessay.entity

data class DataErrorResponse(
    val detail: String,
    val type: String,
    val title: String,
    val status: Int,
    val code: Int,
    val extension: Extension
) {
    /**
     * Each of its three fields may be null.
     */
    data class Extension(
        val msg: String?,
        val instance: String?,
        val source: String?
    )
}
