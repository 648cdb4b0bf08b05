/*
 * Declares the Retrofit endpoints for login, user data, VIP packages and subscriptions, invites,
 * credits and duplicate checking. Every method except refresh is a suspend function that returns
 * the decoded body directly. refresh returns a Call, which the caller must execute or enqueue
 * itself.
 */
package com.bravelin.easyessay.api

import com.bravelin.easyessay.entity.BasicResponse
import com.bravelin.easyessay.entity.dupchecking.DupCheckReport
import com.bravelin.easyessay.entity.dupchecking.UploadResponse
import com.bravelin.easyessay.entity.dupchecking.UploadTextRequest
import com.bravelin.easyessay.entity.login.CancelAccountRequest
import com.bravelin.easyessay.entity.login.CreditsLimit
import com.bravelin.easyessay.entity.login.DuplicateCheckingPackage
import com.bravelin.easyessay.entity.login.EmailLoginRequest
import com.bravelin.easyessay.entity.login.InviteInfo
import com.bravelin.easyessay.entity.login.RefreshTokenRequest
import com.bravelin.easyessay.entity.login.RefreshTokenResponse
import com.bravelin.easyessay.entity.login.SendEmailRequest
import com.bravelin.easyessay.entity.login.UserInfo
import com.bravelin.easyessay.entity.login.UserResourceInfo
import com.bravelin.easyessay.entity.login.VipPackage
import com.bravelin.easyessay.entity.login.VipSubscription
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

interface UserApi {
    @POST("email/verifycode")
    suspend fun reqEmailVerifyCode(@Body body: SendEmailRequest): BasicResponse

    @POST("login")
    suspend fun emailLogin(
        @Body body: EmailLoginRequest, @Query("for_test") for_test:
        String? = null
    ): RefreshTokenResponse

    @GET("userInfo")
    suspend fun getUserInfo(): UserInfo

    @GET("resource_info")
    suspend fun getResourceInfo(): UserResourceInfo

    /**
     * The body is read as a String. How it is decoded depends on the converter registered on the
     * Retrofit instance.
     */
    @GET("serverkey")
    suspend fun getServerKey(): String

    /**
     * This is the only non-suspend method here. Nothing is sent until the returned Call is
     * executed or enqueued.
     */
    @POST("refresh")
    fun refresh(@Body body: RefreshTokenRequest): Call<RefreshTokenResponse>

    @GET("vip/packages")
    suspend fun getVipPackages(): List<VipPackage>

    @GET("vip/subscriptions")
    suspend fun getVipSubscriptions(): List<VipSubscription>

    @HTTP(method = "DELETE", path = "user_account", hasBody = true)
    suspend fun cancelAccount(@Body body: CancelAccountRequest): BasicResponse

    @GET("invite/user_info")
    suspend fun getInviteInfo(): InviteInfo

    @GET("credits_limit")
    suspend fun getCreditsLimit(): CreditsLimit

    /**
     * Text is sent as a serialized body, while Word files go through the multipart endpoint below.
     */
    @POST("duplicate_checking/upload")
    suspend fun uploadTextForDuplicateChecking(
        @Body body: UploadTextRequest
    ): UploadResponse

    @Multipart
    @POST("duplicate_checking/upload_word_file")
    suspend fun uploadWordFileForDuplicateChecking(
        @Part file: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): UploadResponse

    @GET("duplicate_checking/report_list")
    suspend fun getDuplicateCheckingReports(): List<DupCheckReport>

    @GET("duplicate_checking/packages")
    suspend fun getDuplicateCheckingPackages(): List<DuplicateCheckingPackage>
}
