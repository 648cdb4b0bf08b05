/*
 * Login request pairing an email with its verification code; either may be null.
 */
package com.bravelin.easyessay.entity.login

data class EmailLoginRequest(
    val email: String?,
    val verify_code: String?
)
