/*
 * Appends each non-null streamed chunk to the shared buffer; the update callback runs even when
 * the chunk is null.
 */
package com.bravelin.easyessay.biz.home

/**
 * 更新拼接的字符串
 */
internal class AppendStreamLambda(
    private val updateEventText: () -> Unit,
    private val buffer: StringBuffer
) : (String?) -> Unit {
    override fun invoke(chunk: String?) {
        chunk?.let { buffer.append(it) }
        updateEventText()
    }
}
