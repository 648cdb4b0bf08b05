/*
 * Reply data wrapping a nullable Result object and a version string.
 */
package com.bravelin.easyessay.entity.algo

data class ArticleBodyResponse(
    val result: Result?,
    val version: String?
)
