/*
 * Carries one optional type string that defaults to null, so BaseDefaultEvent() with no arguments
 * is valid.
 */
package com.bravelin.easyessay.entity.event

data class BaseDefaultEvent(
    /**
     * 事件类型
     */
    val type : String? = null
)
