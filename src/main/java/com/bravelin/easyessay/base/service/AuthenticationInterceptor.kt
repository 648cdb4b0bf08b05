/*
 * Adds the stored token as the Authorization header to requests whose URL contains
 * AppEnvironment.BASE_URL, and handles a 401 reply by logging out or by refreshing the token and
 * sending the request again. The 401 body is parsed into a DataErrorResponse, and its code picks
 * between logout and refresh. The refresh runs under a lock on this interceptor, and the token
 * state it checks and updates lives in UserCenter.
 */
package com.bravelin.easyessay.base.service

import com.google.gson.Gson
import com.bravelin.easyessay.BaseApplication
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.UserApi
import com.bravelin.easyessay.base.common.AppEnvironment
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.entity.DataErrorResponse
import com.bravelin.easyessay.entity.login.RefreshTokenRequest
import com.bravelin.easyessay.entity.login.RefreshTokenResponse
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

class AuthenticationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Requests to other hosts pass through unchanged, with no header and no 401 handling.
        if (!originalRequest.url.toString().contains(AppEnvironment.BASE_URL)) {
            return chain.proceed(originalRequest)
        }
        // The token that was sent is kept so the locked block can tell whether another thread has
        // already replaced it.
        val oldToken = UserCenter.token()
        // 添加新的header
        val request = originalRequest.setAuthToken(oldToken)
        val originalResponse = chain.proceed(request)

        if (originalResponse.code == ExceptionHandler.UNAUTHORIZED) {

            // Reading the body consumes it. A missing or non-JSON body gives null, which leads to
            // the refresh path.
            val errData = parseErrorResp(originalResponse.body)

            // Body codes HTTP_ERROR and NETWORK_ERROR end the session. The user is logged out with
            // a message, and the 401 is returned without a refresh.
            if (errData?.code == ExceptionHandler.ERROR.HTTP_ERROR
                || errData?.code == ExceptionHandler.ERROR.NETWORK_ERROR
            ) {
                val jumpLoginMsg = when (errData.code) {
                    ExceptionHandler.ERROR.HTTP_ERROR -> "Current account is closed, please change another account or register a new account to log in."
                    ExceptionHandler.ERROR.NETWORK_ERROR -> errData.extension.msg
                    else -> null
                }
                UserCenter.userLogout(jumpLoginMsg)
                return originalResponse
            }

            synchronized(this) {
                // If the stored token no longer equals the one sent, another thread refreshed it
                // while this one waited, so only the retry runs.
                when (oldToken == UserCenter.token()) {
                    true -> {
                        // 刷新token
                        val refreshTokenResponse =
                            BaseRetrofitClient.getService(UserApi::class.java).refresh(
                                RefreshTokenRequest(UserCenter.refreshToken)
                            ).execute()
                        // Any refresh status other than 200 logs out with the login-expired text
                        // and returns the original 401.
                        if (refreshTokenResponse.code() != 200) {
                            UserCenter.userLogout(
                                BaseApplication.sApplication.getString(
                                    R.string.login_expired_default_hint
                                )
                            )
                            return originalResponse
                        }
                        UserCenter.updateLocalTokens(
                            refreshTokenResponse.body()?.token,
                            refreshTokenResponse.body()?.refreshToken
                        )
                    }
                    false -> {
                    }
                }
                // The retry starts from the original request with the current token. The first
                // response is closed before proceeding so it is released.
                val newRequest = originalRequest.setAuthToken(UserCenter.token())
                originalResponse.close()
                return chain.proceed(newRequest)
            }
        }
        return originalResponse
    }


    /**
     * An empty token leaves the request as it is. Otherwise header() replaces any existing
     * Authorization value.
     */
    private fun Request.setAuthToken(tk: String): Request {
        if (tk.isEmpty()) {
            return this
        }
        return this.newBuilder()
            .header("Authorization", tk)
            .build()
    }

    private fun parseErrorResp(body: ResponseBody?): DataErrorResponse? {
        if (body?.byteStream() == null) {
            return null
        }

        // Lines are joined without separators, which still gives valid JSON. Any read or Gson
        // error becomes null.
        return kotlin.runCatching {
            val result = StringBuilder()
            val inputStream: InputStream = body.byteStream()
            val reader =
                BufferedReader(InputStreamReader(inputStream, Charset.forName("UTF-8")))
            var line: String? = ""
            while (reader.readLine()?.also { line = it } != null) {
                result.append(line)
            }
            val gson = Gson()
            gson.fromJson(result.toString(), DataErrorResponse::class.java)
        }.getOrNull()

    }
}
