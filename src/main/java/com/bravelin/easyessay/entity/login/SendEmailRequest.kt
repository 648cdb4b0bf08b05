package com.bravelin.easyessay.entity.login

/**
 * 发送请求
 */

data class SendEmailRequest(
    val email: String?,
    val salt: String?,
    val time:Long?,
    val sign:String?,
    val md5: String?
)
