/*
 * Runs the app under Robolectric to test how a signed-in session ends: logging out from the side
 * menu, an access token the server expired being refreshed so the request still succeeds, and a
 * refused refresh sending the user back to sign-in. Each test signs in through signedIn, then
 * drives views by clicks and reads the session from UserCenter.
 */
package com.bravelin.easyessay.login

import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.biz.home.MainActivity
import com.bravelin.easyessay.biz.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    /**
     * The cast requires launching after AppDriver.signIn to land on the main screen. The wait
     * holds until this e-mail's profile is in UserCenter, so later steps see a loaded user.
     */
    private fun signedIn(email: String): MainActivity {
        AppDriver.signIn(email)
        val main = AppDriver.launch() as MainActivity
        AppDriver.waitUntil { UserCenter.getCurrentUserInfo()?.email == email }
        return main
    }

    @Test
    fun logOutFromSideMenu() {
        val main = signedIn("leaving@mail.example")
        main.binding.mUserHeadIconIv.performClick()
        main.binding.mMenuLayout.mLogoutBtn.performClick()
        assertFalse(UserCenter.isLogin())
        assertEquals("", UserCenter.refreshToken)
        assertTrue(AppDriver.next() is LoginActivity)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() {
        val email = "returning@mail.example"
        val main = signedIn(email)
        val token = UserCenter.token()
        // The account screen is opened only after the server expires the token. Its wait for the
        // e-mail passes only if the profile request got through with a fresh token, and that token
        // must differ from the one saved above.
        StubServer.expireToken(email)
        Screens.account(main, email)
        assertTrue(UserCenter.isLogin())
        assertNotEquals(token, UserCenter.token())
    }

    @Test
    fun refusedRefreshLogsOutToSignInWithItsMessage() {
        val email = "expired@mail.example"
        val main = signedIn(email)
        StubServer.expireToken(email)
        // The stand-in no longer knows this refresh token, as after it expired.
        UserCenter.refreshToken = "expired-refresh-token"
        main.binding.mMenuLayout.mAccountLayout.performClick()
        // Takes the account screen off the started screens, so the next call below returns the
        // sign-in screen that the logout starts.
        AppDriver.next()
        // The logout posts the sign-in screen to the main thread after it clears the token.
        AppDriver.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertFalse(UserCenter.isLogin())
        val login = AppDriver.next() as LoginActivity
        assertEquals(login.getString(R.string.login_expired_default_hint), ShadowToast.getTextOfLatestToast())
    }
}
