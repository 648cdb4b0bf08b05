/*
 * Holds the login session: the access token, refresh token and cached UserInfo, each mirrored in
 * userPref. Subscription, resource and credit data and a pending login message live in memory
 * only. The token and user info are loaded when the object initializes. updateLocalTokens is the
 * single path that swaps tokens: it drops the cached user, stores the tokens and posts
 * LoginSuccessEvent only for a non-blank token. userLogout reuses that path with empty strings and
 * then opens the login screen.
 */
package com.bravelin.easyessay.base.common

import com.google.gson.Gson
import com.bravelin.easyessay.BaseApplication
import com.bravelin.easyessay.base.UserPreferences
import com.bravelin.easyessay.base.util.SharedPreferencesUtil
import com.bravelin.easyessay.entity.event.LoginSuccessEvent
import com.bravelin.easyessay.entity.login.CreditsLimit
import com.bravelin.easyessay.entity.login.UserInfo
import com.bravelin.easyessay.entity.login.UserResourceInfo
import com.bravelin.easyessay.entity.login.VipSubscription
import org.greenrobot.eventbus.EventBus

object UserCenter {
    private const val USER_TOKEN = "USER_TOKEN"
    private const val USER_REFRESH_TOKEN = "USER_REFRESH_TOKEN"
    private const val USER_INFO = "USER_INFO"

    private var token: String =
        SharedPreferencesUtil.userPref().getString(USER_TOKEN, "") ?: ""
    /**
     * The getter always reads the store and never the backing field, so the field assignment in
     * the setter has no effect on reads.
     */
    var refreshToken: String = ""
        get() = SharedPreferencesUtil.userPref().getString(USER_REFRESH_TOKEN, "") ?: ""
        set(value) {
            field = value
            SharedPreferencesUtil.userPref().put(USER_REFRESH_TOKEN, value)
        }

    /**
     * Gson returns null for both "" and "null", so this is null when nothing, or a cleared user,
     * was saved.
     */
    private var currentUserInfo: UserInfo? = Gson().fromJson(SharedPreferencesUtil.userPref().getString(USER_INFO, ""), UserInfo::class.java)

    fun setCurrentUserInfo(userInfo: UserInfo?) {
        currentUserInfo = userInfo
        // Passing null stores the JSON text "null", which parses back to null at the next start.
        SharedPreferencesUtil.userPref().put(USER_INFO, Gson().toJson(userInfo))
    }

    fun getCurrentUserInfo() : UserInfo? {
        return currentUserInfo
    }

    var currentSubscriptionInfo: VipSubscription? = null
    var currentResourceInfo: UserResourceInfo? = null
    var creditsLimit: CreditsLimit? = null
    var mJumpLoginMsg: String? = null
    /**
     * Copied once at initialization, so a later UserPreferences.saveMyInviteCode is not reflected
     * here unless this is assigned again.
     */
    var inviteCode: String? = UserPreferences.myInviteCode

    fun token(): String {
        if (token.isBlank()) {
            token = SharedPreferencesUtil.userPref().getString(USER_TOKEN, "") ?: ""
        }
        return token
    }

    fun updateLocalTokens(newToken: String?, newRefreshToken: String?) {
        setCurrentUserInfo(null)
        // Overwrites the "null" just written with "". Both forms read back as no user.
        SharedPreferencesUtil.userPref().putByCommit(USER_INFO, "")
        updateLocalToken(newToken)
        updateLocalRefreshToken(newRefreshToken)
        if (!newToken.isNullOrBlank()) {
            EventBus.getDefault().post(LoginSuccessEvent())
        }
    }

    private fun updateLocalToken(newToken: String?) {
        // Only null skips the write. An empty string is stored, which is how userLogout clears the
        // session so that isLogin returns false.
        if (newToken == null) {
            return
        }
        token = newToken
        SharedPreferencesUtil.userPref().putByCommit(USER_TOKEN, newToken)
    }

    private fun updateLocalRefreshToken(newToken: String?) {
        if (newToken == null) {
            return
        }
        refreshToken = newToken
        SharedPreferencesUtil.userPref().putByCommit(USER_REFRESH_TOKEN, newToken)
    }

    // Keeps an already pending login message instead of overwriting it.
    fun userLogout(loginMsg: String? = null) {
        token = ""
        updateLocalTokens("", "")
        if (mJumpLoginMsg.isNullOrBlank()) {
            mJumpLoginMsg = loginMsg
        }
        BaseApplication.sApplication.gotoLoginActivity()
    }

    fun isLogin(): Boolean {
        // Goes through token(), which re-reads the store whenever the cached token is blank.
        return token().isNotBlank()
    }

    fun isVip(): Boolean {
        // Depends only on the cached UserInfo, which is null after every updateLocalTokens until
        // setCurrentUserInfo supplies a new one.
        val userInfo = currentUserInfo
        return userInfo != null && userInfo.is_vip
    }

    fun isSubscribing(): Boolean {
        return currentSubscriptionInfo != null
    }
}
