/*
 * One report record: id, uid and create_time_unix are non-null, while every other field may be
 * null.
 */
package com.bravelin.easyessay.entity.dupchecking

data class DupCheckReport(
    val create_time_unix: Long,
    val id: Int,
    val original_doc_id: String?,
    val status: String?,
    val title: String?,
    val uid: Int,
    val zip_download_url: String?
)
