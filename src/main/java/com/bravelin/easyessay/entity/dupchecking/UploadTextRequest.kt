/*
 * Wraps a single nullable content string, and as a data class it gets value equality and copy.
 */
package com.bravelin.easyessay.entity.dupchecking

data class UploadTextRequest(
    /**
     * 待检测文本内容
     */
    val content: String?
)
