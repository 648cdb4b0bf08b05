/*
 * Holds one input condition: title, optional hint, input limit and mutable result.
 */
package com.bravelin.easyessay.biz.article

data class ArticleConditionData(
    val title: String?,
    val hint: String? = null,
    val inputLimit: Int = -1,
    var result: String? = null
)
