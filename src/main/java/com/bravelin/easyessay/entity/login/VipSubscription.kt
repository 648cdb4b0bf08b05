package com.bravelin.easyessay.entity.login

/**
 * Vip订阅信息
 */
data class VipSubscription(
    val is_accept_discount: Boolean,
    /**
     * 套餐
     */
    val product: String,
    /**
     * 剩余时长
     */
    val renew_left_time: Int,
    val sid: String,
    /**
     * 订阅类型
     */
    val stype: String,
    /**
     * 到期时间
     */
    val time: String,
    val uid: Int,
    /**
     * 有效时长
     */
    val useful_time: Int
)
