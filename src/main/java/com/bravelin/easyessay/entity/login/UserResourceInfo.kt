package com.bravelin.easyessay.entity.login

/**
 * VIP resource usage: used out of total, with reset_time kept as a server string.
 */
data class UserResourceInfo(
    /**
     * 是否是 VIP 用户
     */
    val is_vip: Boolean,
    /**
     * VIP 已使用的资源
     */
    val used: Int,
    /**
     * VIP 拥有的总资源
     */
    val total: Int,
    val reset_time: String?
)
