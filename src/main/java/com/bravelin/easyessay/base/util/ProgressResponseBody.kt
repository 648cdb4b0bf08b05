/*
 * Wraps a response body so that every read through its source reports progress to a listener; type
 * and length pass through unchanged.
 */
package com.bravelin.easyessay.base.util

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Reports (bytes read so far, content length or -1, done) as the body is read.
 */
class ProgressResponseBody(
    private val mResponseBody: ResponseBody,
    private val mProgressListener: (Long, Long, Boolean) -> Unit
) : ResponseBody() {

    private val mBufferedSource: BufferedSource by lazy {
        object : ForwardingSource(mResponseBody.source()) {
            private var mTotalBytesRead = 0L

            /**
             * Called on every read, including the final one that returns -1, when done is true and
             * the total stops growing. For example, reads of 8192 and 100 bytes, then -1, report
             * 8192, 8292, then 8292 done.
             */
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                if (bytesRead != -1L) mTotalBytesRead += bytesRead
                mProgressListener(mTotalBytesRead, mResponseBody.contentLength(), bytesRead == -1L)
                return bytesRead
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = mResponseBody.contentType()

    override fun contentLength(): Long = mResponseBody.contentLength()

    override fun source(): BufferedSource = mBufferedSource
}
