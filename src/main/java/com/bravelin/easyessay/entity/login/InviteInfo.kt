/*
 * Invite code, which may be null, plus a non-null total of gift words.
 */
package com.bravelin.easyessay.entity.login

data class InviteInfo(
    val invite_code: String?,
    val gift_word_total: Int,
)
