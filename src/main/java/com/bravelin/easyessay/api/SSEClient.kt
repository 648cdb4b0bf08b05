package com.bravelin.easyessay.api

import android.os.Handler
import android.os.Looper
import com.bravelin.easyessay.base.common.AppEnvironment
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.util.LLLog
import com.bravelin.easyessay.entity.algo.InspirationCommandRequest
import com.bravelin.easyessay.entity.event.SSEEvent
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

/**
 * Server-sent events: POSTs a JSON command and streams back text fragments. Every callback is
 * delivered on the main thread.
 */
object SSEClient {
    private val mGson = Gson()
    private val mMainHandler = Handler(Looper.getMainLooper())

    private val mOkHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            // The longest silence allowed between two events.
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    // Streams cancelled through stopRequest; their end is reported as closed, not as a failure.
    private val mStoppedSources: MutableSet<EventSource> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<EventSource, Boolean>()))

    /**
     * params carries "command" and "tgt_lang". Each "message" event's data goes to onEvent in
     * order; an "end" event or the end of the stream calls onClosed; onClosed or onFailure is
     * called once. Returns null if the request could not be made (onFailure is then called).
     */
    fun sendOkhttpSSERequest(
        endPoint: String,
        params: Map<String, String>,
        onOpen: () -> Unit,
        onClosed: () -> Unit,
        onFailure: () -> Unit,
        onEvent: (String?) -> Unit
    ): EventSource? {
        val request = try {
            val body = InspirationCommandRequest(
                command = params["command"],
                tgt_lang = params["tgt_lang"] ?: "auto"
            )
            Request.Builder()
                .url(AppEnvironment.BASE_URL + endPoint)
                .header("Accept", "text/event-stream")
                .apply {
                    val token = UserCenter.token()
                    if (token.isNotEmpty()) header("Authorization", token)
                }
                .post(mGson.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
        } catch (e: Exception) {
            LLLog.e(e)
            mMainHandler.post(onFailure)
            return null
        }

        val listener = object : EventSourceListener() {
            // Set by the first closing callback; later events are dropped.
            @Volatile
            private var mFinished = false

            override fun onOpen(eventSource: EventSource, response: Response) {
                mMainHandler.post(onOpen)
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                if (mFinished) return
                val event = try {
                    mGson.fromJson(data, SSEEvent::class.java)
                } catch (e: Exception) {
                    LLLog.e("SSE unreadable event: $data")
                    null
                }
                when (event?.event) {
                    // invoke() names the parameter, not this listener's own onEvent.
                    "message" -> mMainHandler.post { onEvent.invoke(event?.data) }
                    "end" -> finish(onClosed)
                }
            }

            override fun onClosed(eventSource: EventSource) {
                mStoppedSources.remove(eventSource)
                finish(onClosed)
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                if (mStoppedSources.remove(eventSource)) {
                    finish(onClosed)
                } else {
                    LLLog.e("SSE failure: $t, http ${response?.code}")
                    finish(onFailure)
                }
            }

            private fun finish(callback: () -> Unit) {
                if (mFinished) return
                mFinished = true
                mMainHandler.post(callback)
            }
        }
        return EventSources.createFactory(mOkHttpClient).newEventSource(request, listener)
    }

    /**
     * Cancels the stream; its listener then reports it closed.
     */
    fun stopRequest(eventSource: EventSource?) {
        eventSource ?: return
        mStoppedSources.add(eventSource)
        eventSource.cancel()
    }
}
