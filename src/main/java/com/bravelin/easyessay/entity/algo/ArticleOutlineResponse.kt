/*
 * Reply with optional outline groups, each a list of strings, and a version.
 */
package com.bravelin.easyessay.entity.algo

data class ArticleOutlineResponse(
    val outlines_groups: List<List<String>>?,
    val version: String?
)
