/*
 * Groups an optional title with a nullable list of Body sections that make up the result.
 */
package com.bravelin.easyessay.entity.algo

data class Result(
    val body: List<Body>?,
    val title: String?
)
