/*
 * Carries nullable keywords plus start and hit integers, which have no defaults and must be given.
 */
package com.bravelin.easyessay.entity.algo

data class SearchPaperRequest(
    val keywords: List<String>?,
    val start: Int,
    val hit: Int
)
