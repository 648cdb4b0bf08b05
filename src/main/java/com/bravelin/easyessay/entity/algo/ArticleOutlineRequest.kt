/*
 * Outline request with a title, a required result count, existing result groups and languages.
 */
package com.bravelin.easyessay.entity.algo

data class ArticleOutlineRequest(
    val title: String?,
    val result_count: Int,
    val existing_results: List<List<String>>?,
    val src_lang: String?,
    val tgt_lang: String?
)
