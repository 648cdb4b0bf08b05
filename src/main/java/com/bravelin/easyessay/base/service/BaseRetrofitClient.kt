/*
 * Builds one shared Retrofit instance lazily on one OkHttp client, and hands out API interfaces
 * made from it.
 */
package com.bravelin.easyessay.base.service

import com.bravelin.easyessay.base.common.AppEnvironment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object BaseRetrofitClient {
    private const val CONNECT_TIMEOUT_SECONDS = 30L

    // Generating an article can take a while before the server answers.
    private const val READ_TIMEOUT_SECONDS = 120L

    /**
     * Built on first use; every request passes through AuthenticationInterceptor, and writes get
     * the same long limit as reads.
     */
    private val mOkHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(AuthenticationInterceptor())
            .build()
    }

    private val mRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(AppEnvironment.BASE_URL)
            .client(mOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Each call makes a new proxy for the interface, but all proxies share one client and base
     * URL.
     */
    fun <T> getService(service: Class<T>): T = mRetrofit.create(service)
}
