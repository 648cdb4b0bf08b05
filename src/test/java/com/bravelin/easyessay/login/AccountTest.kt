/*
 * Covers the account screen for free and paid users, account deletion, and the pages that links
 * open. Tests sign in through AppDriver, reach the account screen through Screens, and call the
 * repositories directly for setup, such as buying a plan. StubServer.receiptCheck decides which
 * receipts count as paid; it and UserCenter's subscription info are shared across tests, so
 * @Before and @After reset them. While a subscription runs, cancelling shows a dialog and opens no
 * screen.
 */
package com.bravelin.easyessay.login

import android.app.Dialog
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.api.GooglePaymentRepository
import com.bravelin.easyessay.api.UserApiRepository
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.service.CommonResult
import com.bravelin.easyessay.biz.home.MainActivity
import com.bravelin.easyessay.biz.login.CancelAccountActivity
import com.bravelin.easyessay.biz.login.LoginActivity
import com.bravelin.easyessay.biz.membership.MembershipUpgradeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshUser() {
        // Subscription info outlives a session in the app; tests of one class share it.
        UserCenter.currentSubscriptionInfo = null
    }

    @After
    fun refuseReceipts() {
        // Rejects every receipt after each test, so a paid plan set up in one test is not accepted
        // in the next.
        StubServer.receiptCheck = { _, _ -> false }
    }

    /**
     * Signs in with this e-mail and starts the main screen.
     */
    private fun signedIn(email: String): MainActivity {
        AppDriver.signIn(email)
        return AppDriver.launch() as MainActivity
    }

    @Test
    fun accountScreenShowsFreePlanAndUpgrade() {
        val account = Screens.account(signedIn("free@mail.example"), "free@mail.example")
        assertEquals("Free plan", account.binding.mVipTypeTv.text.toString())
        // Free users see no plan description.
        assertFalse(account.binding.mVipDescTv.isShown)
        account.binding.mUpgradeBtn.performClick()
        assertEquals(MembershipUpgradeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun premiumShowsRenewalAndCannotCancelWhileSubscribing() {
        val email = "premium@mail.example"
        AppDriver.signIn(email)
        // Test-side only: the stand-in accepts this receipt, so the month plan is paid.
        StubServer.receiptCheck = { _, receipt -> receipt == "paid-receipt" }
        runBlocking {
            val repository = GooglePaymentRepository()
            // The cast fails the test if the order was not created; the order number is then
            // verified with the accepted receipt.
            val order = (repository.createGooglePurchaseOrder("month_vip", null, {}, {}) as CommonResult.Success).data.order_no!!
            repository.googlePurchaseVerifyReceipt(order, "paid-receipt", onSuccess = {}, onFail = {})
        }
        val account = Screens.account(AppDriver.launch() as MainActivity, email)
        // The plan details load after the screen opens, so the test waits for the renewal text.
        AppDriver.waitUntil { account.binding.mVipDescTv.text.startsWith("Billing cycle renews in") }
        assertEquals("Premium plan", account.binding.mVipTypeTv.text.toString())
        assertTrue(account.binding.mVipActiveTv.isShown)
        assertFalse(account.binding.mUpgradeBtn.isShown)

        account.binding.mCancelAccountTv.performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // Instead of opening the cancel screen, a dialog names the store where the subscription is
        // managed.
        assertTrue(AppDriver.texts(dialog.window!!.decorView).any { it.contains("Google Play Store") })
        // No screen was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun cancelAccountDeletesItAndOpensSignIn() {
        val email = "closing@mail.example"
        val account = Screens.account(signedIn(email), email)
        // Kept so the test can show below that a new account replaces this one.
        val id = UserCenter.getCurrentUserInfo()!!.id
        account.binding.mCancelAccountTv.performClick()
        val cancel = AppDriver.next() as CancelAccountActivity
        // Choices 1 and 4 are ticked, 4 with its own text, and the black button is tapped after
        // the reasons and again after the suggestion, before the red one.
        cancel.binding.run {
            mChoiceLayout1.performClick()
            mChoiceLayout4.performClick()
            mChoiceEditText4.setText("My course has ended")
            mBlackBtn.performClick()
            mSuggestionEditText.setText("Keep my archives for a month")
            mBlackBtn.performClick()
            mRedBtn.performClick()
        }
        // The screen finishes only once deletion is done, so the test waits for that.
        AppDriver.waitUntil { cancel.isFinishing }
        assertFalse(UserCenter.isLogin())
        assertTrue(AppDriver.next() is LoginActivity)
        // The stand-in deleted the account: the same e-mail now signs up a new one.
        AppDriver.signIn(email)
        val again = runBlocking { UserApiRepository().getUserInfo() } as CommonResult.Success
        // A different id shows that the old account is gone.
        assertNotEquals(id, again.data.id)
    }

    @Test
    fun webPagesLoadTheirUrls() {
        val login = Screens.signInScreen()
        // Screens.tapLink taps the link with this label inside the policy text.
        Screens.tapLink(login.binding.includeEmailInput.mPolicyTv, "Terms of Service")
        assertEquals("https://www.site.example/terms-service.html", Screens.openedUrl())
        Screens.tapLink(login.binding.includeEmailInput.mPolicyTv, "Privacy Policy")
        assertEquals("https://www.site.example/privacy-policy.html", Screens.openedUrl())

        val main = signedIn("reader@mail.example")
        // Opens the side menu first, where the FAQ button is.
        main.binding.mUserHeadIconIv.performClick()
        main.binding.mMenuLayout.mFaqBtn.performClick()
        assertEquals("https://www.app-host.example/FAQ.html", Screens.openedUrl())
        val account = Screens.account(main, "reader@mail.example")
        account.binding.mPrivacyBtn.performClick()
        assertEquals("https://www.sample-site.example/privacy-policy.html", Screens.openedUrl())
        account.binding.mTermsBtn.performClick()
        assertEquals("https://www.sample-site.example/terms-service.html", Screens.openedUrl())
    }
}
