/*
 * Carries a single nullable orderId string, compared by value as a data class.
 */
package com.bravelin.easyessay.entity.event

data class GooglePurchasedSuccessEvent(
    val orderId:String?
)
