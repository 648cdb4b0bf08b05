package com.bravelin.easyessay.entity.login

/**
 * 用户信息
 */
data class UserInfo(
    val id: Long,
    /**
     * 邮箱
     */
    var email: String?,
    /**
     * 昵称
     */
    var username: String?,
    /**
     * 头像 url
     */
    var figureUrl: String?,
    /**
     * 是否是 vip 用户
     */
    val is_vip: Boolean,
    /**
     * 开始时间
     */
    val start: String?,
    /**
     * 到期时间
     */
    val end: String?,
    /**
     * 到期时间时间戳
     */
    val end_unix: Long,
    val create_at: String?,
    /**
     * 是否是 7 天新用户
     */
    val is_7_day_new_user: Boolean
)
