/*
 * View model for email login. A verification-code request is refused while a countdown job is
 * active; otherwise it starts a 60-second countdown, fetches a server key and then requests the
 * email code with that key. The countdown re-launches itself each second, and the latest job is
 * kept in mCountDownJob. Login forwards the caller's success and failure callbacks to the
 * repository.
 */
package com.bravelin.easyessay.biz.login

import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.UserApiRepository
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.base.util.AppLanguage
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.base.util.extension.getString
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {

    val mUserRepository by lazy { UserApiRepository() }

    fun requestVerifyCode(email: String?, showToast: Boolean = false) {
        // A null or blank email returns silently, so no toast is shown and no countdown starts.
        if (email.isNullOrBlank()) return
        // While a countdown runs, a new code is refused until it has returned to 60.
        if (mCountDownJob?.isActive == true) {
            if (showToast) {
                ToastUtil.show(if (AppLanguage.isZhApp()) {
                    "请在${mCountDownTime}秒后再请求验证码"
                } else {
                    "Please wait $mCountDownTime seconds before requesting a new verify code"
                })
            }
            return
        }
        // The toast and countdown happen before any network call, so they do not depend on the
        // request succeeding.
        ToastUtil.show(getString(R.string.new_code_sent))
        startCountDown()
        launch {
            // The code request runs only once the server key has been passed to this callback.
            mUserRepository.getServerKey {
                launch {
                    mUserRepository.reqEmailVerifyCode(
                        email,
                        it
                    )
                }
            }
        }
    }


    fun emailLogin(
        email: String?,
        verifyCode: String?,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        // If either value is missing, neither callback is ever invoked.
        if (email.isNullOrBlank() || verifyCode.isNullOrBlank()) return
        launch {
            mUserRepository.emailLogin(
                email,
                verifyCode,
                onSuccess = { onSuccess() },
                onFail = { onFail() })
        }
    }

    var mCountDownJob: Job? = null
    /**
     * Remaining seconds; it holds 60 whenever no countdown is running.
     */
    var mCountDownTime: Int = 60

    // Ticks once per second until the countdown runs out, then resets it
    private fun startCountDown() {
        // Each tick replaces the stored job with a new one, so isActive reflects the latest tick.
        // Starting from 60, the count reaches 0 after about 60 seconds.
        mCountDownJob = launch {
            delay(1000)
            mCountDownTime--
            if (mCountDownTime <= 0) {
                mCountDownJob?.cancel()
                mCountDownTime = 60
            } else {
                startCountDown()
            }
        }
    }

    fun fastLoginMyEmail(onSuccess: () -> Unit, onFail: () -> Unit) {
        // Logs in with a fixed email and code instead of user input.
        launch {
            mUserRepository.emailLogin(
                "tester@mail.example",
                "123456",
                true,
                onSuccess = { onSuccess() },
                onFail = { onFail() })
        }
    }

}
