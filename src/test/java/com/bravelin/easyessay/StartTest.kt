/*
 * Checks the start path with no signed-in user: the launcher shows MainActivity, and the next
 * activity it starts is LoginActivity.
 */
package com.bravelin.easyessay

import com.bravelin.easyessay.biz.home.MainActivity
import com.bravelin.easyessay.biz.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherWithoutTokenOpensSignIn() {
        assertTrue(AppDriver.launch() is MainActivity)
        assertTrue(AppDriver.next() is LoginActivity)
    }
}
