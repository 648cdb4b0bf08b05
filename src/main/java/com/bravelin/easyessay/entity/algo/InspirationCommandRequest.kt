/*
 * Carries a command plus tgt_lang, which is "auto" only when omitted; passing null explicitly
 * stores null.
 */
package com.bravelin.easyessay.entity.algo

data class InspirationCommandRequest(
    val command: String?,
    val tgt_lang: String?="auto"
)
