/*
 * An immutable pair of non-null strings, original_doc_id and title, compared by value.
 */
package com.bravelin.easyessay.entity.dupchecking

data class UploadResponse(
    val original_doc_id: String,
    val title: String
)
