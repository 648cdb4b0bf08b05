/*
 * Carries a single nullable reason string, and instances compare equal by value.
 */
package com.bravelin.easyessay.entity.event

data class GooglePurchasedFailedEvent(
    val reason: String?
)
