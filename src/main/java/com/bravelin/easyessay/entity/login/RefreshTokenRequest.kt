/*
 * Request model carrying only a refresh token, which may be null.
 */
package com.bravelin.easyessay.entity.login

data class RefreshTokenRequest(
    val refresh_token: String?
)
