/*
 * Stored text record with an id, an integer time stamp and type labels.
 */
package com.bravelin.easyessay.entity.algo

import com.bravelin.easyessay.base.util.extension.multiLanguageString

data class ArchiveRecord(
    val id: Int,
    val text: String,
    val time_stamp: Int,
    val type: String,
    val type_zh: String?,
    val type_en: String?
) {
    /**
     * Display label chosen by multiLanguageString from type_zh and type_en, which may be null.
     */
    fun showType(): String {
        return multiLanguageString(type_zh, type_en)
    }
}
