/*
 * Token pair; @SerializedName maps the JSON key refresh_token onto refreshToken.
 */
package com.bravelin.easyessay.entity.login

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
    val token: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?
)
