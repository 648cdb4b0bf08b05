/*
 * Checks the hidden environment screen. A long press on the logo opens it only in a debuggable
 * build. The screen lists the base URL, the tokens and the account data from UserCenter. Switching
 * to the test environment stores the choice, restarts the main screen in a new task and kills the
 * process.
 */
package com.bravelin.easyessay.login

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Process
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.base.common.AppEnvironment
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.util.SharedPreferencesUtil
import com.bravelin.easyessay.biz.EnvironmentActivity
import com.bravelin.easyessay.biz.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class EnvironmentTest {
    @Test
    fun debugBuildShowsEnvironmentAndSwitchRestartsTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val login = Screens.signInScreen()
        // The build is not yet debuggable, so the long press starts nothing.
        login.binding.includeEmailInput.mLogoIv.performLongClick()
        assertNull(shadowOf(app).nextStartedActivity)

        // Test-side setup: the application is a debuggable build.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val email = "tester@mail.example"
        AppDriver.signIn(email)
        val main = AppDriver.launch() as MainActivity
        // Waits for both the user and resource info, since the screen prints them.
        AppDriver.waitUntil { UserCenter.getCurrentUserInfo() != null && UserCenter.currentResourceInfo != null }
        main.binding.mLogoIv.performLongClick()
        val env = AppDriver.next() as EnvironmentActivity
        val texts = AppDriver.texts(env)
        // The labels use a full-width colon, so the texts must match it exactly.
        assertTrue(texts.contains("BASE URL：${AppDriver.baseUrl}"))
        assertTrue(texts.contains("token：${UserCenter.token()}"))
        assertTrue(texts.contains("refresh token：${UserCenter.refreshToken}"))
        assertTrue(texts.any { it.contains(email) })
        assertTrue(texts.any { it.endsWith("：${UserCenter.currentSubscriptionInfo}") })
        assertTrue(texts.any { it.endsWith("：${UserCenter.currentResourceInfo}") })
        // The production choice is checked before any switch.
        assertTrue(env.binding.mProductEnvRb.isChecked)

        env.binding.mTestEnvRb.performClick()
        assertTrue(AppEnvironment.isTestEnv())
        // The choice is saved under APP_ENV in the common preferences as 1; the read falls back to
        // 0 if nothing is saved.
        assertEquals(1, SharedPreferencesUtil.commonPref()["APP_ENV", 0])
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // Masking keeps only these two flags, so other flags on the intent don't matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            restart.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // Robolectric records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
