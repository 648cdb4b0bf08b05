/*
 * Wraps a nullable list of CiteItem entries with three Int counts: result_num, search_time and
 * total.
 */
package com.bravelin.easyessay.entity.algo

data class Data(
    val items: List<CiteItem>?,
    val result_num: Int,
    val search_time: Int,
    val total: Int
)
