/*
 * Wraps the user, membership and duplicate-checking endpoints of the Retrofit `UserApi` service,
 * running each request through `safeApiCall` so that every method returns a `CommonResult` rather
 * than throwing. On success, several methods write the payload into the shared `UserCenter` state,
 * and some also persist it or post it on the default EventBus before invoking the caller's
 * callback, so other components see the new data. The email login flow has three steps:
 * `getServerKey` yields a key, `reqEmailVerifyCode` signs its request with that key, and
 * `emailLogin` exchanges the received code for tokens.
 */
package com.bravelin.easyessay.api

import com.bravelin.easyessay.base.UserPreferences
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.service.BaseRepository
import com.bravelin.easyessay.base.service.BaseRetrofitClient
import com.bravelin.easyessay.base.service.CommonResult
import com.bravelin.easyessay.base.util.AES
import com.bravelin.easyessay.base.util.LLLog
import com.bravelin.easyessay.base.util.extension.toMd5
import com.bravelin.easyessay.entity.BasicResponse
import com.bravelin.easyessay.entity.dupchecking.DupCheckReport
import com.bravelin.easyessay.entity.dupchecking.UploadResponse
import com.bravelin.easyessay.entity.dupchecking.UploadTextRequest
import com.bravelin.easyessay.entity.login.CancelAccountRequest
import com.bravelin.easyessay.entity.login.CreditsLimit
import com.bravelin.easyessay.entity.login.DuplicateCheckingPackage
import com.bravelin.easyessay.entity.login.EmailLoginRequest
import com.bravelin.easyessay.entity.login.InviteInfo
import com.bravelin.easyessay.entity.login.RefreshTokenResponse
import com.bravelin.easyessay.entity.login.SendEmailRequest
import com.bravelin.easyessay.entity.login.UserInfo
import com.bravelin.easyessay.entity.login.UserResourceInfo
import com.bravelin.easyessay.entity.login.VipPackage
import com.bravelin.easyessay.entity.login.VipSubscription
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.UUID

class UserApiRepository : BaseRepository() {


    /**
     * Created on first use so that `BaseRetrofitClient` is only asked for the service when a
     * request is actually made.
     */
    private val service by lazy {
        BaseRetrofitClient.getService(UserApi::class.java)
    }


    /**
     * On success the returned token and refresh token are stored through `UserCenter` before
     * `onSuccess` runs, so the callback can already make authenticated calls; any failed result
     * only triggers `onFail`.
     */
    suspend fun emailLogin(
        email: String,
        verify_code: String,
        testMode: Boolean = false,
        onSuccess: ((RefreshTokenResponse) -> Unit)?,
        onFail: (() -> Unit)? = null,
    ): CommonResult<RefreshTokenResponse> {
        val result = safeApiCall {
            // Passes a fixed flag value only in test mode; otherwise null goes to the service
            // call.
            val test = if (testMode) "yes_and_now" else null
            service.emailLogin(EmailLoginRequest(email = email, verify_code = verify_code), test)
        }
        if (result is CommonResult.Success) {
            UserCenter.updateLocalTokens(result.data.token, result.data.refreshToken)
            onSuccess?.invoke(result.data)
        } else {
            onFail?.invoke()
        }
        return result
    }

    /**
     * The returned key string is what `reqEmailVerifyCode` expects as its `serverKey` argument.
     */
    suspend fun getServerKey(onSuccess: ((String) -> Unit)? = null): CommonResult<String> {
        val result = safeApiCall {
            service.getServerKey()
        }
        if (result is CommonResult.Success) {
            onSuccess?.invoke(result.data)
        }
        return result
    }

    suspend fun reqEmailVerifyCode(
        email: String,
        serverKey: String,
        onSuccess: ((BasicResponse) -> Unit)? = null,
    ): CommonResult<BasicResponse> {
        val result = safeApiCall {
            // A fresh UUID and the current time in whole seconds make each signed request
            // distinct; both are also sent in `SendEmailRequest` with the two derived signatures.
            val uuid = UUID.randomUUID().toString()
            val timestamp = (System.currentTimeMillis() / 1000)
            val encryptSign = getEncryptSign(email, serverKey, uuid, timestamp)
            // Argument order maps the UUID to `salt`, `encryptSign` to `sign` and the server key
            // to `key`.
            val sign = getMD5(email, uuid, encryptSign, serverKey)
            service.reqEmailVerifyCode(
                SendEmailRequest(
                    email,
                    uuid,
                    timestamp,
                    encryptSign,
                    sign
                )
            )
        }
        if (result is CommonResult.Success) {
            onSuccess?.invoke(result.data)
        }
        return result
    }

    /**
     * Produces a single MD5 digest of four concatenated pieces: the MD5 of `key + '1'`, plus three
     * AES encryptions of the MD5s of email, sign and salt with suffixes '2', '3' and '4'. Each AES
     * key is a 16-character value derived from the email by `gen16`.
     */
    fun getMD5(email: String?, salt: String, sign: String, key: String): String {
        // A null or blank email yields an empty signature instead of reaching `gen16` or the AES
        // calls.
        if (email.isNullOrBlank()) return ""

        // The three AES keys differ: the padded email, the padded email reversed, and the reversed
        // email padded.
        return ((key + '1').toMd5() +
                AES.encrypt((email + '2').toMd5(), gen16(email)) +
                AES.encrypt((sign + '3').toMd5(), gen16(email).reversed().toString()) +
                AES.encrypt((salt + '4').toMd5(), gen16(email.reversed().toString()))).toMd5()
    }

    /**
     * Appends sixteen '0' characters and keeps the first 16, so "ab" becomes "ab" followed by
     * fourteen zeros, while anything 16 characters or longer is simply truncated.
     */
    fun gen16(something: String): String = "$something${'0'.toString().repeat(16)}".substring(0, 16)

    /**
     * Concatenates account, server key, timestamp and UUID, drops the first n characters (0 to 4)
     * and returns the MD5 of the rest. A null account appears as "null" in the template and gives
     * n = 0.
     */
    fun getEncryptSign(account: String?, serverKey: String, uuid: String, timestamp: Long?): String {
        val encryptSrc = "$account$serverKey$timestamp$uuid"
        var n = 0
        // Offset taken from the account's last character (mod 5); 0 when it can't be read
        runCatching {
            // For "user7" this gives 7 % 5 = 2. A last character that is not a digit throws, and
            // an empty account makes `last()` throw, which sends control to the fallback.
            n = (account?.last()?.digitToInt() ?: 0) % 5
        }.onFailure {
            // The fallback uses the character code distance from '0', so 'm' gives 61 % 5 = 1.
            // Characters below '0' give a negative remainder, and an empty account throws again
            // and falls back to 0.
            n = runCatching { (account?.last()!! - '0') % 5 }.getOrDefault(0)
        }
        // Negative offsets are clamped to 0 so `substring` never receives a negative index.
        return encryptSrc.substring(if (n >= 0) n else 0).toMd5()
    }

    suspend fun cancelAccount(
        delete_reason: List<String>,
        suggestion: String,
        onSuccess: ((BasicResponse) -> Unit)?,
        onFail: (() -> Unit)? = null,
    ): CommonResult<BasicResponse> {
        val result = safeApiCall {
            service.cancelAccount(CancelAccountRequest(delete_reason, suggestion))
        }
        if (result is CommonResult.Success) {
            onSuccess?.invoke(result.data)
            // The local logout happens only after a successful cancel and after `onSuccess` has
            // run.
            UserCenter.userLogout()
        } else {
            onFail?.invoke()
        }
        return result
    }

    suspend fun getUserInfo(onSuccess: ((UserInfo) -> Unit)? = null): CommonResult<UserInfo> {
        val result = safeApiCall {
            service.getUserInfo()
        }
        if (result is CommonResult.Success) {
            UserCenter.setCurrentUserInfo(result.data)
            // The same `UserInfo` object is both stored in `UserCenter` and posted, so EventBus
            // subscribers and later readers of `UserCenter` see identical data.
            EventBus.getDefault().post(result.data)
            onSuccess?.invoke(result.data)
        }
        return result
    }

    suspend fun getVipSubscriptions(onSuccess: ((VipSubscription) -> Unit)? = null): CommonResult<List<VipSubscription>> {
        val result = safeApiCall {
            service.getVipSubscriptions()
        }
        if (result is CommonResult.Success) {
            try {
                // Only the first subscription is used; an empty list throws here, which the catch
                // logs, leaving `UserCenter` and the callback untouched while the successful
                // result is still returned.
                val vipSubscription = result.data[0]
                UserCenter.currentSubscriptionInfo = vipSubscription
                EventBus.getDefault().post(vipSubscription)
                onSuccess?.invoke(vipSubscription)
            } catch (e: Throwable) {
                LLLog.e("error: get vipSubscriptions is empty")
            }
        }
        return result
    }

    suspend fun getResourceInfo(onSuccess: ((UserResourceInfo) -> Unit)? = null): CommonResult<UserResourceInfo> {
        val result = safeApiCall {
            service.getResourceInfo()
        }
        if (result is CommonResult.Success) {
            UserCenter.currentResourceInfo = result.data
            EventBus.getDefault().post(result.data)
            onSuccess?.invoke(result.data)
        }
        return result
    }

    suspend fun getVipPackages(onSuccess: ((List<VipPackage>) -> Unit)? = null): CommonResult<List<VipPackage>> {
        val result = safeApiCall {
            service.getVipPackages()
        }
        if (result is CommonResult.Success) {
            onSuccess?.invoke(result.data)
        }
        return result
    }

    suspend fun getInviteInfo(onSuccess: ((String?) -> Unit)? = null): CommonResult<InviteInfo> {
        val result = safeApiCall {
            service.getInviteInfo()
        }
        if (result is CommonResult.Success) {
            UserCenter.inviteCode = result.data.invite_code
            // The invite code is kept both in memory and in `UserPreferences`.
            UserPreferences.saveMyInviteCode(result.data.invite_code)
            EventBus.getDefault().post(result.data)
            onSuccess?.invoke(result.data.invite_code)
        }
        return result
    }

    suspend fun getCreditsLimit(onSuccess: ((CreditsLimit) -> Unit)? = null): CommonResult<CreditsLimit>? {
        // Returns null, not a `CommonResult`, when no user is logged in, so callers must handle
        // three outcomes.
        if (!UserCenter.isLogin()) return null
        val result = safeApiCall {
            service.getCreditsLimit()
        }
        if (result is CommonResult.Success) {
            UserCenter.creditsLimit = result.data
            EventBus.getDefault().post(result.data)
            onSuccess?.invoke(result.data)
        }
        return result
    }

    suspend fun getDuplicateCheckingPackages(onSuccess: ((List<DuplicateCheckingPackage>) -> Unit)? = null): CommonResult<List<DuplicateCheckingPackage>> {
        val result = safeApiCall {
            service.getDuplicateCheckingPackages()
        }
        if (result is CommonResult.Success) {
            onSuccess?.invoke(result.data)
        }
        return result
    }


    suspend fun uploadWordFileForDuplicateChecking(
        file: File,
        onSuccess: ((UploadResponse) -> Unit)? = null,
        onFail: (() -> Unit)? = null,
    ): CommonResult<UploadResponse> {
        val result = safeApiCall {
            // The extra form map is sent empty; only the file part carries content.
            val formData = HashMap<String, RequestBody>()

            val filePart = prepareFilePart("file", file)

            service.uploadWordFileForDuplicateChecking(filePart, formData)
        }
        if (result is CommonResult.Success) {
            onSuccess?.invoke(result.data)
        } else{
            onFail?.invoke()
        }
        return result
    }

    /**
     * Sends raw text rather than a file, with the same success and failure callback contract as
     * the file upload.
     */
    suspend fun uploadTextForDuplicateChecking(
        content: String,
        onSuccess: ((UploadResponse) -> Unit)? = null,
        onFail: (() -> Unit)? = null,
    ): CommonResult<UploadResponse> {
        val result = safeApiCall {
            service.uploadTextForDuplicateChecking(
                UploadTextRequest(content)
            )
        }
        if (result is CommonResult.Success) {
            onSuccess?.invoke(result.data)
        } else{
            onFail?.invoke()
        }
        return result
    }

    /**
     * Unlike the profile getters, this stores nothing in `UserCenter` and posts no event; the list
     * reaches only the callback and the returned result.
     */
    suspend fun getDuplicateCheckingReports(
        onSuccess: ((List<DupCheckReport>) -> Unit)? = null,
        onFail: (() -> Unit)? = null,
    )
            : CommonResult<List<DupCheckReport>> {
        val result = safeApiCall {
            service.getDuplicateCheckingReports()
        }
        if (result is CommonResult.Success) {
            onSuccess?.invoke(result.data)
        } else{
            onFail?.invoke()
        }
        return result
    }


}
