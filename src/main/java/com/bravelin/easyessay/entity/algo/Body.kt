/*
 * Pairs an Int section_id with an optional title and a nullable list of paragraph strings.
 */
package com.bravelin.easyessay.entity.algo

data class Body(
    val paragraphs: List<String>?,
    val section_id: Int,
    val section_title: String?
)
