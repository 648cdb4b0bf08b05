/*
 * Request data: a sentence, source and target languages, and an optional result count.
 */
package com.bravelin.easyessay.entity.algo

data class AlgoRequest(
    val sentence: String?,
    val src_lang: String?,
    val tgt_lang: String?,
    val result_count: Int? = null
)
