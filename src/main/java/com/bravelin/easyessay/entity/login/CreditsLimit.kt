/*
 * Two non-null integer limits, one for invite gifts and one for VIP months.
 */
package com.bravelin.easyessay.entity.login

data class CreditsLimit(
    val invite_gift_limit: Int,
    val vip_month_limit: Int,
)
