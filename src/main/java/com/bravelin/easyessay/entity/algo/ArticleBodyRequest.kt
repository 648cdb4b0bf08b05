/*
 * Request data for an article body: title, quality, outlines, source and target languages.
 */
package com.bravelin.easyessay.entity.algo

data class ArticleBodyRequest(
    val title: String?,
    val quality: String?,
    val outlines: List<String>?,
    val src_lang: String?,
    val tgt_lang: String?
)
