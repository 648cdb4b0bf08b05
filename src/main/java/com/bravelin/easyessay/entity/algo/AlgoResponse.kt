/*
 * Reply data holding a nullable list of result strings and a version.
 */
package com.bravelin.easyessay.entity.algo

data class AlgoResponse(
    val result: List<String>?,
    val version: String?
)
