/*
 * Downloads a URL over OkHttp on a GlobalScope coroutine and reports the result through optional
 * success, failure and progress callbacks. The two public entry points differ only in where the
 * file ends up: one goes through FileUtil.saveFileToDownload, the other writes into the external
 * cache directory. Each private helper builds its own client and wraps an enqueued call in
 * suspendCancellableCoroutine. Every failure path cancels the continuation, so the public caller
 * sees an exception and routes it to onFail.
 */
package com.bravelin.easyessay.base.util

import android.content.Context
import android.os.Environment
import com.blankj.utilcode.util.FileIOUtils
import com.bravelin.easyessay.BaseApplication
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object AppDownload {

    /**
     * 下载文件
     * @param url 下载文件的URL
     * @param fileName 保存的文件名
     * @param onSuccess 下载完成后的回调，传入保存的文件路径
     * @param onFail 下载失败的回调
     * @param onProgress 下载进度回调，传入已读字节数、总字节数和是否完成
     * */
    fun downloadFileToExternalDownloads(
        url: String?,
        fileName: String,
        onSuccess: ((path: String) -> Unit)?,
        onFail: (() -> Unit)?= null,
        onProgress: ((receivedBytes: Long, totalBytes: Long, done: Boolean) -> Unit)?= null
    ) {
        // A null or blank URL returns at once, and no callback fires at all, not even onFail.
        if (url.isNullOrBlank()) return
        // With no context argument, GlobalScope.launch runs on Dispatchers.Default, so all three
        // callbacks arrive off the main thread.
        GlobalScope.launch {
            try {
                // If getExternalFilesDir returns null, path becomes empty and onSuccess receives
                // fileName resolved as a relative path.
                val path =
                    BaseApplication.sApplication.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: ""

                // This only returns normally after the continuation is resumed with Unit, meaning
                // the save reported success.
                downloadFileToSystemDownloads(
                    context = BaseApplication.sApplication,
                    url = url,
                    fileName = fileName,
                    onProgress = onProgress ?: { _, _, _ -> }
                )

                onSuccess?.invoke(File(path, fileName).absolutePath)
            } catch (e: Exception) {
                // Cancelling the continuation makes the suspended call throw
                // CancellationException, which is an Exception subclass, so network errors, bad
                // statuses and failed writes all end here.
                onFail?.invoke()
            }

        }
    }

    /**
     * 下载文件
     * @param url 下载文件的URL
     * @param fileName 保存的文件名
     * @param onSuccess 下载完成后的回调，传入保存的文件路径
     * @param onFail 下载失败的回调
     * @param onProgress 下载进度回调，传入已读字节数、总字节数和是否完成
     * */
    fun downloadFileToCacheDir(
        url: String?,
        fileName: String,
        onSuccess: ((path: String) -> Unit)?,
        onFail: (() -> Unit)?= null,
        onProgress: ((receivedBytes: Long, totalBytes: Long, done: Boolean) -> Unit)?= null
    ) {
        if (url.isNullOrBlank()) return
        GlobalScope.launch {
            try {
                // The !! throws a NullPointerException when no external cache directory is
                // available, and the catch below turns that into onFail.
                val path =
                    BaseApplication.sApplication.externalCacheDir!!.absolutePath
                val file = File(path, fileName)

                downloadFile(
                    url = url,
                    savePath = file.absolutePath,
                    onProgress = onProgress ?: { _, _, _ -> }
                )

                // downloadFile resolves with savePath, but the path is taken from the local file,
                // which holds the same value.
                onSuccess?.invoke(file.absolutePath)
            } catch (e: Exception) {
                onFail?.invoke()
            }
        }
    }

    /**
     * 下载文件到系统下载目录
     * @param context 上下文
     * @param url 下载文件的URL
     * @param fileName 保存的文件名
     * @param onProgress 下载进度回调，传入已读字节数、总字节数和是否完成
     */
    private suspend fun downloadFileToSystemDownloads(
        context: Context,
        url: String,
        fileName: String,
        onProgress: (bytesRead: Long, contentLength: Long, isDone: Boolean) -> Unit
    ): Unit = suspendCancellableCoroutine { continuation ->
        val client = OkHttpClient.Builder().apply {
            // As a network interceptor this swaps each real response body for a
            // ProgressResponseBody that is given onProgress. A response without a body passes
            // through unchanged.
            networkInterceptors().add(Interceptor { chain: Interceptor.Chain ->
                val originalResponse = chain.proceed(chain.request())
                val body = originalResponse.body
                if (body != null) {
                    originalResponse.newBuilder()
                        .body(ProgressResponseBody(body, onProgress))
                        .build()
                } else {
                    originalResponse
                }
            })
        }.connectTimeout(300, TimeUnit.SECONDS).build()

        // Building the request with an invalid URL throws inside the suspend block, and the public
        // method's catch reports it as a failure.
        val request = Request.Builder().url(url).build()
        val call = client.newCall(request)

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Passing no cause to cancel turns transport failures into a plain cancellation,
                // so the IOException never reaches the caller.
                continuation.cancel()
                LLLog.e("AppFunctionHelper", "Exception in writing file")
            }

            override fun onResponse(call: Call, response: Response) {
                // A missing body or an error status counts as a failed download.
                response.body?.takeIf { response.isSuccessful }?.byteStream()?.let { inputStream: InputStream ->
                    val saveSuccess = FileUtil.saveFileToDownload(context, fileName, inputStream)
                    if (saveSuccess) {
                        continuation.resume(Unit)
                    } else {
                        continuation.cancel()
                        LLLog.e("AppFunctionHelper", "Exception in writing file")
                    }
                } ?: run {
                    continuation.cancel()
                    LLLog.e("AppFunctionHelper", "Exception in writing file")
                }
            }
        })

        // If the launching coroutine is cancelled while waiting, the in-flight OkHttp call is
        // aborted as well.
        continuation.invokeOnCancellation {
            call.cancel()
        }
    }

    /**
     * 下载文件
     * @param url 下载文件的URL
     * @param savePath 保存路径（包括文件名）
     * @param onProgress 下载进度回调，传入已读字节数、总字节数和是否完成
     * @return 保存的文件路径
     */
    private suspend fun downloadFile(
        url: String,
        savePath: String,
        onProgress: (bytesRead: Long, contentLength: Long, isDone: Boolean) -> Unit
    ): String = suspendCancellableCoroutine { continuation ->
        val client = OkHttpClient.Builder().apply {
            // Same progress-reporting interceptor as the system-downloads path, rebuilt here on a
            // new client for every call.
            networkInterceptors().add(Interceptor { chain: Interceptor.Chain ->
                val originalResponse = chain.proceed(chain.request())
                val body = originalResponse.body
                if (body != null) {
                    originalResponse.newBuilder()
                        .body(ProgressResponseBody(body, onProgress))
                        .build()
                } else {
                    originalResponse
                }
            })
        }.connectTimeout(300, TimeUnit.SECONDS).build()

        val request = Request.Builder().url(url).build()
        val call = client.newCall(request)

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.cancel()
                LLLog.e("AppFunctionHelper", "Exception in writing file")
            }

            override fun onResponse(call: Call, response: Response) {
                val file = File(savePath)
                // The && short-circuits, so on an error status nothing is written and the body
                // stream is never opened.
                val saveSuccess = response.isSuccessful && FileIOUtils.writeFileFromIS(file, response.body?.byteStream())
                // An error status or a false result from the write is treated like a network
                // failure and cancels the continuation.
                if (saveSuccess) {
                    // The resumed value becomes the return value of downloadFile.
                    continuation.resume(savePath)
                } else {
                    continuation.cancel()
                    LLLog.e("AppFunctionHelper", "Exception in writing file")
                }
            }
        })

        // Cancelling the coroutine also cancels the HTTP call, so the callbacks above stop
        // touching the continuation.
        continuation.invokeOnCancellation {
            call.cancel()
        }
    }

}
