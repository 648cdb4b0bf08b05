/*
 * Tests the e-mail code sign-in screen under Robolectric: a full sign-in with the code the server
 * sent, refusal of a malformed address, an empty code and a wrong code, and the sixty-second wait
 * before a new code may be sent. Each test starts signed out from Screens.signInScreen and types
 * into the screen's bound views. It reads the codes the server issued through StubServer.lastCode,
 * and waits with AppDriver until each asynchronous step has landed.
 */
package com.bravelin.easyessay.login

import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.biz.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun signInByEmailCode() {
        val email = "student@mail.example"
        val login = Screens.signInScreen()
        login.binding.includeEmailInput.mEmailInputEt.setText(email)
        login.binding.includeEmailInput.mContinueBtn.performClick()
        // Half a second of idle time lets the screen switch from the e-mail input to the code
        // input before isShown is read.
        AppDriver.idle(500)
        assertTrue(login.binding.includeEmailVerify.mVerifyLayout.isShown)
        AppDriver.waitUntil { StubServer.lastCode(email) != null }
        login.binding.includeEmailVerify.mVerifyCodeEt.setText(StubServer.lastCode(email))
        login.binding.includeEmailVerify.mVerifyBtn.performClick()
        // The sign-in screen finishing marks the code as accepted; the session and the next screen
        // are checked only after that.
        AppDriver.waitUntil { login.isFinishing }
        assertTrue(UserCenter.isLogin())
        assertNotEquals("", UserCenter.refreshToken)
        assertTrue(AppDriver.next() is MainActivity)
    }

    @Test
    fun malformedEmailEmptyCodeAndWrongCodeAreRefused() {
        val login = Screens.signInScreen()
        val input = login.binding.includeEmailInput
        val verify = login.binding.includeEmailVerify
        // Without an @ the address is refused by the screen itself: the toast is the app's own
        // string and the code layout stays hidden.
        input.mEmailInputEt.setText("reader.mail.example")
        input.mContinueBtn.performClick()
        AppDriver.idle(500)
        assertEquals(login.getString(R.string.invalid_mail_hint), ShadowToast.getTextOfLatestToast())
        assertFalse(verify.mVerifyLayout.isShown)

        input.mEmailInputEt.setText("reader@mail.example")
        input.mContinueBtn.performClick()
        AppDriver.waitUntil { StubServer.lastCode("reader@mail.example") != null }
        // Tapped with the code field still empty, and checked with no wait, so this refusal
        // happens before any request.
        verify.mVerifyBtn.performClick()
        assertEquals(login.getString(R.string.input_the_verify_code), ShadowToast.getTextOfLatestToast())

        verify.mVerifyCodeEt.setText("000000")
        verify.mVerifyBtn.performClick()
        // Matched as literal text rather than an app string resource. After it the user must still
        // be signed out and the screen still open.
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "The verification code is wrong or has expired" }
        assertFalse(UserCenter.isLogin())
        assertFalse(login.isFinishing)
    }

    @Test
    fun newCodeOnlyAfterSixtySeconds() {
        val email = "writer@mail.example"
        val login = Screens.signInScreen()
        login.binding.includeEmailInput.mEmailInputEt.setText(email)
        login.binding.includeEmailInput.mContinueBtn.performClick()
        val resend = login.binding.includeEmailVerify.mResendTv
        // A resend right after continue falls inside the wait, so it only warns.
        resend.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please wait"))
        AppDriver.waitUntil { StubServer.lastCode(email) != null }
        val first = StubServer.lastCode(email)

        AppDriver.idle(30_000)
        resend.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please wait"))

        // 30 000 ms plus 31 000 ms puts the clock 61 seconds after the first code, past the
        // 60-second wait, whereas at 30 seconds the resend above was still refused.
        AppDriver.idle(31_000)
        resend.performClick()
        assertEquals(login.getString(R.string.new_code_sent), ShadowToast.getTextOfLatestToast())
        // The code must change from the first one, so a second code was really issued.
        AppDriver.waitUntil { StubServer.lastCode(email) != first }
    }
}
