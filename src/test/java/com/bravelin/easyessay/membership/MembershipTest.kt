/*
 * Tests buying the premium membership through Play Billing under Robolectric: the package list, an
 * unpaid flow, a paid one that the server verifies and the store acknowledges, a purchase that
 * names another user, which products get consumed, and billing that is not ready at first. billing
 * installs a hook on BillingClient that plays the user in each flow and records what it returned.
 * It also sets the server's receipt check to record and accept every receipt. unpaid puts both
 * back after each test, since both are static and outlive it. openMain then openUpgrade bring the
 * user to the upgrade screen with both packages shown.
 */
package com.bravelin.easyessay.membership

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.AlgoApiRepository
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.util.HighLightUtil
import com.bravelin.easyessay.biz.membership.GoogleBillingHelper
import com.bravelin.easyessay.biz.membership.MembershipUpgradeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MembershipTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each value the billing hook returned, with null for a flow the user did not pay; filled only
     * after billing is called.
     */
    private val bought = mutableListOf<Purchase?>()
    /**
     * Purchase tokens shown to the server's receipt check, in order.
     */
    private val receipts = mutableListOf<String>()

    @After
    fun unpaid() {
        BillingClient.testPurchaseHook = null
        StubServer.receiptCheck = { _, _ -> false }
        // Resets the free word total to 2000 for the tests that follow, since one test sets it to
        // zero.
        StubServer.freeWordTotal = 2000
    }

    /** Billing delivers what pay() makes of each flow; the server accepts any receipt it is shown. */
    private fun billing(pay: (product: String, order: String, user: String) -> Purchase?) {
        // BillingClient runs the hook from a step posted to the main looper, so bought fills only
        // once the looper is idled.
        BillingClient.testPurchaseHook = BillingClient.PurchaseHook { p, o, u -> pay(p, o, u).also { bought += it } }
        StubServer.receiptCheck = { _, receipt -> receipts += receipt; true }
    }

    /**
     * The token is the order with a token- prefix, so each order gives its own token for receipts
     * to be matched against.
     */
    private fun paid(product: String, order: String, user: String) =
        Purchase(product, "token-$order", order, user, Purchase.PurchaseState.PURCHASED)

    private fun openMain(email: String): Activity {
        AppDriver.signIn(email)
        val main = AppDriver.launch()
        // A purchase needs both the loaded profile and a connected billing helper, so the wait
        // covers both.
        AppDriver.waitUntil { UserCenter.getCurrentUserInfo()?.email == email && GoogleBillingHelper.isReady() }
        return main
    }

    private fun openUpgrade(main: Activity): MembershipUpgradeActivity {
        main.click(R.id.mUpgradeBtn)
        val upgrade = AppDriver.next() as MembershipUpgradeActivity
        // Two rendered rows mean both packages, monthly and annual, have loaded.
        AppDriver.waitUntil { upgrade.findViewById<RecyclerView>(R.id.mVipPackageRv).childCount == 2 }
        return upgrade
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Twenty-five rounds of 20 ms sleep plus 20 ms idle, about a second, let background work that
     * has no visible end post its results. Without this, the negative checks after it could pass
     * only because that work had not finished yet.
     */
    private fun settle() = repeat(25) { Thread.sleep(20); AppDriver.idle(20) }

    @Test
    fun highlightedWordsAreMatchedAsWritten() {
        val tv = TextView(app).apply { text = "Plan 105 or 1.5 (yearly)" }
        // The spans must cover exactly these words. So 1.5 is not used as a pattern, where its dot
        // would also match 105, and the unclosed parenthesis of (yearly is taken as written.
        HighLightUtil.highLightWordsForTextView(tv, arrayOf("1.5", "(yearly"), extraSpanStyles = arrayListOf("bold_style"))
        val s = tv.text as Spanned
        assertEquals(listOf("1.5", "(yearly"), s.getSpans(0, s.length, ForegroundColorSpan::class.java).map { s.substring(s.getSpanStart(it), s.getSpanEnd(it)) })
    }

    @Test
    fun upgradeFromTheEditorUnpaid() {
        billing { _, _, _ -> null }
        val upgrade = openUpgrade(openMain("visitor@mail.example"))
        val texts = AppDriver.texts(upgrade)
        assertTrue(texts.containsAll(listOf("Monthly Premium", "9.99 USD", "Annual Premium", "Save 50%", "5.0 USD")))
        assertFalse(texts.contains("Save 0%"))
        assertEquals("month_vip", upgrade.viewModel.mCurrentSelectedPackage?.identifier)
        upgrade.findViewById<RecyclerView>(R.id.mVipPackageRv).getChildAt(1).performClick()
        // Monthly is selected before any tap; tapping the second row switches the selection to
        // annual.
        assertEquals("year_vip", upgrade.viewModel.mCurrentSelectedPackage?.identifier)

        upgrade.click(R.id.mUpgradeBtn)
        // An unpaid flow puts a null into bought. Waiting for the loading view to close as well
        // means the app has finished handling the cancel.
        AppDriver.waitUntil { bought.isNotEmpty() && !upgrade.isShowingLoading() }
        settle()
        // An unpaid flow leaves no dialog open, sends no receipt and grants no membership.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(receipts.isEmpty())
        assertFalse(UserCenter.isVip())
    }

    @Test
    fun paidUpgradeIsVerifiedAcknowledgedAndShowsTheMember() {
        billing(::paid)
        val main = openMain("buyer@mail.example")
        val upgrade = openUpgrade(main)
        upgrade.click(R.id.mUpgradeBtn)
        // A MaterialDialog showing once loading has ended is the success dialog, so the purchase
        // is checked only then.
        AppDriver.waitUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true && !upgrade.isShowingLoading() }
        val purchase = bought.single()!!
        // The billing product is monthly_vip, while the screen's package identifier is month_vip.
        assertEquals("monthly_vip", purchase.products.single())
        // The purchase only becomes acknowledged through acknowledgePurchase with its token, after
        // its receipt reached the server.
        assertTrue(purchase.isAcknowledged)
        assertEquals(listOf(purchase.purchaseToken), receipts)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val message = dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text
        // The order number shown is the account id that the app passed to the billing flow and
        // that came back on the purchase.
        assertTrue(message.contains("Account: buyer@mail.example") && message.endsWith("Order Number: ${purchase.accountIdentifiers!!.obfuscatedAccountId}"))

        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming closes the upgrade screen, and the main screen then switches to the member
        // state.
        assertTrue(upgrade.isFinishing)
        AppDriver.waitUntil { UserCenter.isVip() && main.findViewById<View>(R.id.mUpgradeBtn).visibility == View.GONE }
        assertEquals(app.getString(R.string.premium_account), main.findViewById<TextView>(R.id.mPremiumTv).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mVipIv).visibility)

        // A member who reaches the screen again is told so, and billing is not started.
        val again = AppDriver.start(Intent(app, MembershipUpgradeActivity::class.java))
        again.click(R.id.mUpgradeBtn)
        assertEquals(app.getString(R.string.already_vip_hint), ShadowToast.getTextOfLatestToast())
        // There is still one purchase: the second tap stopped at the member check before any
        // billing flow.
        assertEquals(1, bought.size)
    }

    @Test
    fun theSideMenuAndAnyAnswer1001OpenTheUpgradeScreen() {
        val main = openMain("newcomer@mail.example")
        // nextStartedActivity takes the intent off Robolectric's list, so each call sees only
        // screens started since the one before.
        fun opened() = shadowOf(app).nextStartedActivity?.component?.className == MembershipUpgradeActivity::class.java.name
        main.click(R.id.mPremiumLayout)
        assertTrue(opened())
        // With the free word total at zero, a paraphrase request made straight through the
        // repository, outside any screen, must still start the upgrade screen.
        StubServer.freeWordTotal = 0
        runBlocking { AlgoApiRepository().multiLanguageParaphrase("One sentence to rephrase.", "AUTO", "AUTO") }
        assertTrue(opened())
    }

    @Test
    fun aPurchaseOfAnotherUserIsNotVerified() {
        // The purchase comes back with 999 as its profile id instead of the one the app passed for
        // this user.
        billing { product, order, _ -> paid(product, order, "999") }
        val upgrade = openUpgrade(openMain("other@mail.example"))
        upgrade.click(R.id.mUpgradeBtn)
        AppDriver.waitUntil { bought.isNotEmpty() }
        settle()
        assertTrue(receipts.isEmpty())
        assertFalse(bought.single()!!.isAcknowledged)
        assertFalse(UserCenter.isVip())
    }

    @Test
    fun onlyPlagiarismChecksAreConsumed() {
        billing(::paid)
        val upgrade = openUpgrade(openMain("consumer@mail.example"))
        // A plagiarism check is bought first and the membership second; both receipts reach the
        // server and both purchases are acknowledged.
        GoogleBillingHelper.purchaseDupCheck(upgrade, "normal_duplicate_check", "plagiarism_check")
        AppDriver.waitUntil { receipts.size == 1 && !upgrade.isShowingLoading() }
        upgrade.click(R.id.mUpgradeBtn)
        AppDriver.waitUntil { receipts.size == 2 && bought.all { it!!.isAcknowledged } }
        settle()
        // What the store still owns of this test's purchases.
        val client = BillingClient.newBuilder(app).setListener { _, _ -> }.build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })
        AppDriver.idle()
        val owned = mutableListOf<String>()
        // Each query answers on the main thread, hence the idle before owned is read. Only this
        // test's purchases are kept, since purchases from earlier tests stay owned in the same
        // process.
        listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS).forEach { type ->
            client.queryPurchasesAsync(type) { _, list -> owned += list.filter { it in bought }.flatMap { it.products } }
        }
        AppDriver.idle()
        // The plagiarism check is no longer owned, which only consuming does, while the membership
        // is still owned.
        assertEquals(listOf("monthly_vip"), owned)
    }

    @Test
    fun billingNotReadyIsReportedAndRetried() {
        billing { _, _, _ -> null }
        val main = openMain("waiter@mail.example")
        // Past the helper's own 3-second reconnect check, so only the screen's retry reconnects.
        Thread.sleep(3200)
        AppDriver.idle()
        // With the helper cleared after its own check has passed, the upgrade screen finds billing
        // not ready. The toast is then reset, so the next one is known to come from the tap.
        GoogleBillingHelper.clear()
        val upgrade = openUpgrade(main)
        assertEquals(app.getString(R.string.google_play_not_right), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        upgrade.click(R.id.mUpgradeBtn)
        assertEquals(app.getString(R.string.google_play_not_right), ShadowToast.getTextOfLatestToast())
        assertTrue(bought.isEmpty())
        // Only after the screen's retry has reconnected does a tap start a billing flow.
        AppDriver.waitUntil { GoogleBillingHelper.isReady() }
        upgrade.click(R.id.mUpgradeBtn)
        AppDriver.waitUntil { bought.isNotEmpty() }
    }
}
