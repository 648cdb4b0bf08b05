/*
 * Pairs two nullable strings, text and ref, and both must be passed to the constructor.
 */
package com.bravelin.easyessay.entity.event

data class CiteRephraseEvent(
    /**
     * 要仿写的内容
     */
    val text: String?,

    /**
     * 参考文本
     */
    val ref: String?
)
