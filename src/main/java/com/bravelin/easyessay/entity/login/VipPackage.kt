/*
 * Describes one VIP plan and picks the text and store id to show, choosing the Chinese or English
 * fields by the app language and falling back to a fixed mapping when no Google product id is
 * stored.
 */
package com.bravelin.easyessay.entity.login

import com.bravelin.easyessay.base.util.AppLanguage

/**
 * VIP套餐
 */
data class VipPackage(
    val available: Boolean,
    val description: String?,
    /**
     * ID
     */
    val id: Int,
    /**
     * 唯一标识 ("month_vip","year_vip")
     */
    val identifier: String?,
    /**
     * 名称（英文）
     */
    val name: String?,
    /**
     * 价格
     */
    val price: Double,
    val origin_price: Double,
    val price_per_month: Double,
    val stripe_price_id: String?,
    val type: String?,
    /**
     * 时长
     */
    val useful_time: Int,
    val zh_description: String?,
    /**
     * 名称中文
     */
    val zh_name: String?,
    /**
     * 谷歌产品id
     */
    val google_product_id: String?
) {
    /**
     * 名字
     */
    fun name() = if (AppLanguage.isZhApp()) zh_name else name
    /**
     * Returns zh_description for a Chinese app, otherwise description; either may be null.
     */
    fun desc() = if (AppLanguage.isZhApp()) zh_description else description

    /**
     * 谷歌产品id
     */
    fun googleProductId() = if (google_product_id.isNullOrBlank()) {
        // Reached only for a null or blank id: "year_vip" maps to "annually_vip", and an unknown
        // identifier yields an empty string.
        when (identifier) {
            "month_vip" -> "monthly_vip"
            "year_vip" -> "annually_vip"
            else -> ""
        }
    } else {
        // A non-blank stored id always wins over the mapping.
        google_product_id
    }
}
