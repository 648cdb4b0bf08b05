/*
 * Maps any Throwable from a network call to a ResponseThrowable with a code and a message for
 * display. For HttpException, the error body is tried first. If it parses, the body's status and
 * message take priority over the HTTP status code. Some branches also set
 * UserCenter.mJumpLoginMsg, which is shared state read elsewhere when the app sends the user to
 * login.
 */
package com.bravelin.easyessay.base.service

import android.net.ParseException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.util.LLLog
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.entity.DataErrorResponse
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException

object ExceptionHandler {
    /**
     * These constants are HTTP status codes. Codes in ERROR are this app's own, starting at 2000
     * so they do not collide with them.
     */
    const val CLIENT_PARAMS_ERROR = 400
    const val UNAUTHORIZED = 401
    const val FORBIDDEN = 403
    private const val NOT_FOUND = 404
    private const val REQUEST_TIMEOUT = 408
    const val INTERNAL_SERVER_ERROR = 500
    private const val BAD_GATEWAY = 502
    private const val SERVICE_UNAVAILABLE = 503
    private const val GATEWAY_TIMEOUT = 504

    /**
     * 请求网络失败原因
     */
    object ERROR {
        /**
         * 未知错误
         */
        const val UNKNOWN = 2000

        /**
         * 解析错误
         */
        const val PARSE_ERROR = 2001

        /**
         * 网络错误
         */
        const val NETWORK_ERROR = 2002

        /**
         * 协议出错
         */
        const val HTTP_ERROR = 2003

        /**
         * 证书出错
         */
        const val SSL_ERROR = 2005

        /**
         * 协程Job被取消执行
         */
        const val CANCELED = 2006

    }


    fun handleException(e: Throwable): ResponseThrowable {
        LLLog.e(e)
        val ex: ResponseThrowable
        if (e is HttpException) {
            // The body-based result wins. The status-code fallback runs only when the error body
            // is absent or is not a valid DataErrorResponse.
            ex = handleDataException(e) ?: ResponseThrowable(e, e.code()).apply {
                when (e.code()) {
                    UNAUTHORIZED -> {
                        val loginExpiredMsg = this@ExceptionHandler.getString(R.string.login_expired_default_hint)
                        UserCenter.mJumpLoginMsg = loginExpiredMsg
                        message = loginExpiredMsg
                    }
                    else -> {
                        message = this@ExceptionHandler.getString(R.string.network_not_available)
                        UserCenter.mJumpLoginMsg = message
                    }
                }
            }
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            ex = ResponseThrowable(e, ERROR.PARSE_ERROR)
            ex.message = getString(R.string.parse_error)
        } else if (e is ConnectException) {
            ex = ResponseThrowable(e, ERROR.NETWORK_ERROR)
            ex.message = getString(R.string.connection_error)
        } else if (e is SSLHandshakeException) {
            ex = ResponseThrowable(e, ERROR.SSL_ERROR)
            ex.message = getString(R.string.ssl_error)
        } else if (e is CancellationException) {
            ex = ResponseThrowable(e, ERROR.CANCELED)
            ex.message = ""
        } else {
            ex = ResponseThrowable(e, ERROR.UNKNOWN)
            ex.message = getString(R.string.network_not_available)
        }
        return ex
    }

    private fun handleDataException(e: HttpException): ResponseThrowable? {
        // errorBody().string() reads the body once, so this must be the only read of it.
        val res = e.response()?.errorBody()?.string()
        val dataError = if (res == null) {
            null
        } else {
            try {
                Gson().fromJson(res, DataErrorResponse::class.java).apply {
                    LLLog.e("DataErrorResponse:$this")
                }.let {
                    DataException(it)
                }
            } catch (ex: Exception) {
                null
            }
        }
        return dataError?.let {
            // The branch uses the status field inside the body, not the HTTP code of the response.
            when (it.dataErrorResponse.status) {
                // A 401 stores the body's message, or the login-expired text when that message is
                // null, for the login screen and also uses it as the message.
                UNAUTHORIZED -> {
                    UserCenter.mJumpLoginMsg = it.dataErrorResponse.extension.msg
                        ?: it.getString(R.string.login_expired_default_hint)
                    ResponseThrowable(
                        dataError,
                        UNAUTHORIZED,
                        dataError.dataErrorResponse.extension.msg
                            ?: dataError.getString(R.string.login_expired_default_hint),
                        dataError.dataErrorResponse.extension.source
                    )
                }
                FORBIDDEN -> {
                    ResponseThrowable(
                        dataError, FORBIDDEN,
                        dataError.dataErrorResponse.extension.msg ?: dataError.getString(R.string.user_forbidden),
                        dataError.dataErrorResponse.extension.source
                    )
                }

                // For 400 and 500 the body's code becomes the result code. For example, status 400
                // with code 1001 gives code 1001. The message stays null if the body has none.
                INTERNAL_SERVER_ERROR, CLIENT_PARAMS_ERROR -> {
                    ResponseThrowable(
                        dataError,
                        dataError.dataErrorResponse.code,
                        dataError.dataErrorResponse.extension.msg,
                        dataError.dataErrorResponse.extension.source
                    )
                }

                else -> {
                    // Other statuses keep the status itself as the code and fall back to the
                    // network-not-available text.
                    ResponseThrowable(
                        dataError,
                        dataError.dataErrorResponse.status,
                        dataError.dataErrorResponse.extension.msg
                            ?: dataError.getString(R.string.network_not_available),
                        dataError.dataErrorResponse.extension.source
                    )
                }
            }
        }
    }

}
