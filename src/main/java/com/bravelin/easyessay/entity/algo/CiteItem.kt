/*
 * Describes one entry of Data.items, with nullable authors, title, journal, text fields and
 * identifiers, while id, score and year are non-null numbers.
 */
package com.bravelin.easyessay.entity.algo

data class CiteItem(
    val authors: List<Author>?,
    val id: Int,
    val journal: String?,
    val mag_field_of_study: List<String>?,
    val paper_id: String?,
    val s2_url: String?,
    val score: Double,
    val text: String?,
    val red_text: String?,
    val title: String?,
    val year: Int
)
