/*
 * A priced, typed package entry; only the Google product ID may be null.
 */
package com.bravelin.easyessay.entity.login

data class DuplicateCheckingPackage(
    val description: String,
    val id: Int,
    val identifier: String,
    val name: String,
    val price: Double,
    val type: String,
    val google_product_id: String?// 谷歌内购 商品ID
)
