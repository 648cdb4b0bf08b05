/*
 * Refreshes the logged-in user's profile, subscription, resource, invite and credit data through a
 * user repository, and sends rephrase and paragraph-expansion requests through an algorithm
 * repository. Each refresh does nothing when the user is not logged in, and otherwise runs in a
 * coroutine started by launch. The two text requests share three fields that record the latest
 * request's type, content and start time. A repeat with the same type and content within five
 * seconds is dropped, and the record is cleared when that request succeeds or fails.
 */
package com.bravelin.easyessay.biz.home

import com.bravelin.easyessay.api.AlgoApiRepository
import com.bravelin.easyessay.api.UserApiRepository
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.base.UserPreferences
import com.bravelin.easyessay.base.common.UserCenter
import kotlinx.coroutines.launch
import kotlin.math.abs

class MainActivityViewModel : BaseViewModel() {
    private val mUserRepository: UserApiRepository by lazy { UserApiRepository() }
    private val mAlgoRepository: AlgoApiRepository by lazy { AlgoApiRepository() }
    /**
     * An empty type, empty content and a -1 timestamp mean no request is recorded.
     */
    private var mRequestingAlgoType = ""
    private var mRequestingContent = ""
    private var mRequestingTimeStamp = -1L

    fun updateUserInfo() {
        if (UserCenter.isLogin()) {
            launch {
                mUserRepository.getUserInfo()
            }
        }
    }

    fun updateSubscriptionInfo() {
        if (UserCenter.isLogin()) {
            launch {
                mUserRepository.getVipSubscriptions()
            }
        }
    }

    /**
     * onSuccess runs from the repository's callback; when logged out, nothing is called.
     */
    fun updateUserResourceInfo(onSuccess: (() -> Unit)? = null) {
        if (UserCenter.isLogin()) {
            launch {
                mUserRepository.getResourceInfo { onSuccess?.invoke() }
            }
        }
    }

    fun updateMyInviteInfo() {
        if (UserCenter.isLogin()) {
            launch {
                mUserRepository.getInviteInfo()
            }
        }
    }

    fun updateCreditsLimit() {
        if (UserCenter.isLogin()) {
            launch {
                mUserRepository.getCreditsLimit()
            }
        }
    }

    /**
     * Null, blank or duplicate content returns without calling either callback. The source and
     * target languages are read from UserPreferences at call time.
     */
    fun rephrase(content: String?, onSuccess: ((List<String>) -> Unit), onFail: (() -> Unit)) {
        val now = System.currentTimeMillis()
        if (!content.isNullOrBlank() && checkShouldRequesting(
                ALGO_TYPE_REPHRASE,
                content,
                now
            )
        ) {
            // Recorded before launch, so a second call made before the coroutine runs is already
            // treated as a duplicate.
            mRequestingAlgoType = ALGO_TYPE_REPHRASE
            mRequestingContent = content
            mRequestingTimeStamp = now
            launch {
                mAlgoRepository.multiLanguageParaphrase(
                    content, src_lang = UserPreferences.rephraseSourceLanguage,
                    tgt_lang = UserPreferences.rephraseTargetLanguage, onSuccess = {
                        resetRequesting(ALGO_TYPE_REPHRASE, content, now)
                        onSuccess(it)
                    }, onFail = {
                        resetRequesting(ALGO_TYPE_REPHRASE, content, now)
                        onFail()
                    })
            }
        }
    }

    /**
     * Works like rephrase, with its own type tag and language preferences. Because both share one
     * record, starting a paragraph request replaces a pending rephrase record.
     */
    fun paragraph(
        content: String?,
        onSuccess: ((List<String>) -> Unit),
        onFail: (() -> Unit)
    ) {
        val now = System.currentTimeMillis()
        if (!content.isNullOrBlank() && checkShouldRequesting(
                ALGO_TYPE_PARAGRAPH,
                content,
                now
            )
        ) {
            mRequestingAlgoType = ALGO_TYPE_PARAGRAPH
            mRequestingContent = content
            mRequestingTimeStamp = now
            launch {
                mAlgoRepository.multiLanguageExpand(
                    content, src_lang = UserPreferences.paragraphSourceLanguage,
                    tgt_lang = UserPreferences.paragraphTargetLanguage, onSuccess = {
                        resetRequesting(ALGO_TYPE_PARAGRAPH, content, now)
                        onSuccess(it)
                    }, onFail = {
                        resetRequesting(ALGO_TYPE_PARAGRAPH, content, now)
                        onFail()
                    })
            }
        }
    }

    // Skips a repeated request of the same type and content made within 5 seconds.
    private fun checkShouldRequesting(type: String, content: String, timeStamp: Long): Boolean {
        // Example: the same rephrase text at 1000 ms and then at 4000 ms is 3000 apart, not over
        // 5000, so it is dropped; at 7000 it passes. abs counts the gap in either direction.
        return type != mRequestingAlgoType
                || content != mRequestingContent
                || abs(timeStamp - mRequestingTimeStamp) > 5 * 1000L
    }

    private fun resetRequesting(type: String, content: String, timeStamp: Long) {
        // Clears the record only while it still matches, so a finished request leaves a newer
        // request with a different type or text recorded.
        if (mRequestingAlgoType == type && mRequestingContent == content) {
            mRequestingAlgoType = ""
            mRequestingContent = ""
            mRequestingTimeStamp = -1
        }
    }

    companion object {
        private const val ALGO_TYPE_REPHRASE = "rephrase"
        private const val ALGO_TYPE_PARAGRAPH = "paragraph"
    }
}
