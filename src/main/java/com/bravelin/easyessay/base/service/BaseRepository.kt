/*
 * Base for repositories that runs suspend API calls and wraps each outcome in a CommonResult
 * instead of throwing. Failures go through ExceptionHandler.handleException, which turns them into
 * a ResponseThrowable. The failure can also show a toast and may open the membership upgrade flow.
 * Helpers build multipart file and plain-text parts for upload calls.
 */
package com.bravelin.easyessay.base.service

import android.accounts.NetworkErrorException
import android.content.Intent
import android.util.Log
import com.bravelin.easyessay.BaseApplication
import com.bravelin.easyessay.base.util.FileUtil
import com.bravelin.easyessay.base.util.NetWorkUtils
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.biz.cite.CiteActivity
import com.bravelin.easyessay.biz.membership.MembershipUpgradeActivity
import com.bravelin.easyessay.entity.event.JumpToMembershipActivityEvent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import java.io.File

open class BaseRepository {
    open suspend fun <T : Any> safeApiCall(showErrorMsg: Boolean = true, call: suspend () -> T): CommonResult<T> {
        return try {
            // When the network is unavailable, call is never invoked and an Error with
            // NETWORK_ERROR is returned at once.
            if (!NetWorkUtils.isNetworkAvailable()) {
                CommonResult.Error(
                    ResponseThrowable(
                        NetworkErrorException(),
                        ExceptionHandler.ERROR.NETWORK_ERROR, "Network unavailable."
                    )
                )
            } else {
                CommonResult.Success(call.invoke())
            }
        } catch (e: Exception) {
            Log.e("BaseRepository", "BaseRepository safeApiCall error.")
            // handleException may also set UserCenter.mJumpLoginMsg as a side effect.
            val res = ExceptionHandler.handleException(e)
            Log.e("BaseRepository", "BaseRepository safeApiCall error:$e, ${res.code}, ${e.message}")
            if (showErrorMsg) {
                ToastUtil.showToast(res.message)
            }
            // res.code here comes from the error body's code field, through the 400 branch of
            // handleDataException. For example, HTTP 400 with body code 1001 opens the membership
            // flow.
            if (e is HttpException && e.code() == ExceptionHandler.CLIENT_PARAMS_ERROR && res.code == 1001) {
                val topActivity = BaseApplication.sApplication.currentActivity
                if (topActivity != null) {
                    // CiteActivity gets an EventBus event instead of a started activity. With no
                    // current activity, nothing is opened.
                    if (topActivity is CiteActivity) {
                        EventBus.getDefault().post(JumpToMembershipActivityEvent())
                    } else {
                        topActivity.startActivity(Intent(topActivity, MembershipUpgradeActivity::class.java))
                    }
                }
            }
            CommonResult.Error(res)
        }
    }

    /**
     * The media type comes from FileUtil.getMIMEType. The part is sent under partName and carries
     * the file's own name as its filename.
     */
    protected fun prepareFilePart(partName: String, file: File): MultipartBody.Part {
        val requestFile = file.asRequestBody(
            FileUtil.getMIMEType(file).toMediaType()
        )
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    protected fun createTextPart(param: String): RequestBody {
        return param.toRequestBody(
            "text/plain".toMediaType()
        )
    }
}
