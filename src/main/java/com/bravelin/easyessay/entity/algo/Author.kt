/*
 * Holds a name split into nullable first, last, suffix and a list of middle parts.
 */
package com.bravelin.easyessay.entity.algo

data class Author(
    val first: String?,
    val last: String?,
    val middle: List<String>?,
    val suffix: String?
)
