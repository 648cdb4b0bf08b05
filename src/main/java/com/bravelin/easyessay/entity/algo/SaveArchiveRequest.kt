/*
 * Carries a single nullable text string, the only content of this request.
 */
package com.bravelin.easyessay.entity.algo

data class SaveArchiveRequest(
    val text: String?
)
