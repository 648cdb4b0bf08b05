/*
 * Tests the plagiarism check screen under Robolectric: checking the editor's text and buying
 * unpaid, a paid check whose report is listed and downloaded, the refusal of texts of 200 words or
 * fewer, accepting only Word files from the picker, and which product is sold to a member and to a
 * non-member. openCheck signs in, waits for the profile and billing, types the text on the main
 * screen and opens the check screen, returning once its price has loaded. The billing hook either
 * records the product and leaves the user unpaid, or returns a purchase. unpaid clears the hook
 * and the receipt check after each test because both are static.
 */
package com.bravelin.easyessay.plagiarism

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.GooglePaymentRepository
import com.bravelin.easyessay.api.UserApiRepository
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.service.CommonResult
import com.bravelin.easyessay.base.util.TimeUtil
import com.bravelin.easyessay.biz.membership.GoogleBillingHelper
import com.bravelin.easyessay.biz.plagiarismcheck.PlagiarismCheckActivity
import com.bravelin.easyessay.biz.plagiarismcheck.PlagiarismCheckReportActivity
import com.bravelin.easyessay.biz.plagiarismcheck.PlagiarismCheckReportAdapter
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
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class PlagiarismCheckTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Product ids of every billing flow started while recordPurchases is in force.
     */
    private val bought = mutableListOf<String>()

    @After
    fun unpaid() {
        BillingClient.testPurchaseHook = null
        StubServer.receiptCheck = { _, _ -> false }
    }

    /**
     * n numbered words, such as word1 word2 word3 for 3, so a text's word count is exact.
     */
    private fun words(n: Int) = (1..n).joinToString(" ") { "word$it" }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Billing records what it was asked to sell; the user does not pay. */
    private fun recordPurchases() {
        // Returning null ends each flow as canceled, so nothing becomes owned or is sent for
        // verification.
        BillingClient.testPurchaseHook = BillingClient.PurchaseHook { product, _, _ -> bought += product; null }
    }

    /** Signs in, opens the editor, types the text and taps the check button. */
    private fun openCheck(email: String, text: String): PlagiarismCheckActivity {
        AppDriver.signIn(email)
        val main = AppDriver.launch()
        AppDriver.waitUntil { UserCenter.getCurrentUserInfo()?.email == email && GoogleBillingHelper.isReady() }
        main.findViewById<EditText>(R.id.mMainEt).setText(text)
        main.click(R.id.mPlagiarismCheckBtn)
        // A price text starting with $ shows the prices have arrived, which the later price checks
        // rely on.
        return (AppDriver.next() as PlagiarismCheckActivity).also { check ->
            AppDriver.waitUntil { check.findViewById<TextView>(R.id.mPriceTv).text.startsWith("$") }
        }
    }

    /**
     * The server's report list for the signed-in user; the cast fails the test if the request did
     * not succeed.
     */
    private fun reports() = runBlocking { (UserApiRepository().getDuplicateCheckingReports() as CommonResult.Success).data }

    @Test
    fun checkTheEditorTextAndBuyUnpaid() {
        recordPurchases()
        // 201 words is one over the 200 words that textOfTwoHundredWordsOrFewerIsRefused shows are
        // refused.
        val text = words(201)
        val check = openCheck("checker@mail.example", text)
        // Buying waits until the editor text has a document id.
        AppDriver.waitUntil { check.viewModel.mCurrentOriginDocIdOfContent != null }
        assertTrue(check.findViewById<CheckBox>(R.id.mCurrentCb).isChecked)
        assertEquals(text, check.text(R.id.mPreviewTv))
        assertEquals("$4.99", check.text(R.id.mTotalPriceTv))

        check.click(R.id.mBuyBtn)
        AppDriver.waitUntil { bought.isNotEmpty() && !check.isShowingLoading() }
        assertEquals(listOf("plagiarism_check"), bought)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // An unpaid flow leaves no report on the server.
        assertTrue(reports().isEmpty())
    }

    @Test
    fun paidCheckShowsTheOrderAndItsReportDownloadsToDownloads() {
        // Only receipts starting with paid- pass, and the hook's tokens are paid- plus the order,
        // so every flow here is accepted.
        StubServer.receiptCheck = { _, receipt -> receipt.startsWith("paid-") }
        BillingClient.testPurchaseHook = BillingClient.PurchaseHook { product, order, user ->
            Purchase(product, "paid-$order", order, user, Purchase.PurchaseState.PURCHASED)
        }
        val check = openCheck("payer@mail.example", words(250))
        AppDriver.waitUntil { check.viewModel.mCurrentOriginDocIdOfContent != null }
        check.click(R.id.mBuyBtn)
        AppDriver.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.mOrderNumTv) != null }
        val success = ShadowDialog.getLatestDialog()
        val shown = listOf(R.id.mOrderNumTv, R.id.mAccountTv, R.id.mTotalTv).map { success.findViewById<TextView>(it).text.toString() }
        assertTrue(shown[0].startsWith("GP"))
        assertEquals(listOf("payer@mail.example", "$4.99"), shown.drop(1))

        success.findViewById<View>(R.id.mReportsBtn).performClick()
        // The reports button closes the check screen and opens the report list.
        assertTrue(check.isFinishing)
        val list = AppDriver.next() as PlagiarismCheckReportActivity
        val rv = list.findViewById<RecyclerView>(R.id.mListRv)
        AppDriver.waitUntil { rv.findViewById<View>(R.id.mDownloadBtn) != null }
        val report = reports().single()
        // The row shows the report's title and its creation time as formatted by
        // TimeUtil.seconds2String.
        assertTrue(AppDriver.texts(list).containsAll(listOf(report.title, TimeUtil.seconds2String(report.create_time_unix))))

        rv.findViewById<View>(R.id.mDownloadBtn).performClick()
        AppDriver.waitUntil { !list.isShowingLoading() && ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The last line of the dialog message is the saved file's path.
        val path = dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.lines().last()
        // The file lands in the app's external Downloads folder, named as title, underscore, then
        // the last part of the zip URL. For title T and a URL ending /r.zip, that is T_r.zip.
        assertEquals(File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "${report.title}_${report.zip_download_url!!.substringAfterLast('/')}").path, path)
        // The saved file must open as a zip with at least one entry.
        ZipFile(path).use { assertTrue(it.size() > 0) }
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming the dialog copies the path to the clipboard.
        assertEquals(path, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        // A report whose file the server no longer has (404) is not saved, and the download is reported failed.
        val gone = report.copy(zip_download_url = report.zip_download_url!!.replace(".zip", "-gone.zip"))
        (rv.adapter as PlagiarismCheckReportAdapter).setNewData(mutableListOf(gone))
        // The idle lets the list rebind, so the download button found next belongs to the replaced
        // row.
        AppDriver.idle()
        rv.findViewById<View>(R.id.mDownloadBtn).performClick()
        AppDriver.waitUntil { !list.isShowingLoading() }
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast())
        // Nothing exists under the name the failed download would have used.
        assertFalse(File(File(path).parentFile, "${gone.title}_${gone.zip_download_url!!.substringAfterLast('/')}").exists())
    }

    @Test
    fun textOfTwoHundredWordsOrFewerIsRefused() {
        recordPurchases()
        val check = openCheck("short@mail.example", words(200))
        // At 200 words the screen selects the browse option instead of the editor text.
        assertTrue(check.findViewById<CheckBox>(R.id.mBrowseCb).isChecked)
        check.findViewById<CheckBox>(R.id.mCurrentCb).performClick()
        val hint = app.getString(R.string.paper_check_source_text_short_hint)
        // Choosing the editor text anyway shows the short-text hint in brackets as the preview.
        // Buying then toasts the same hint and starts no billing flow.
        assertEquals("($hint)", check.text(R.id.mPreviewTv))
        check.click(R.id.mBuyBtn)
        AppDriver.idle(500)
        assertEquals(hint, ShadowToast.getTextOfLatestToast())
        assertTrue(bought.isEmpty())
    }

    @Test
    fun onlyWordFilesFromThePickerAreUploaded() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The editor text is empty, so only a picked file can be checked.
        val check = openCheck("filer@mail.example", "")
        fun pick(file: File) {
            check.click(R.id.mSelectLocalDocBtn)
            // Takes the picker request the tap started and answers it with a file URI, as the
            // picker would after a choice.
            val request = shadowOf(check).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            shadowOf(check).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            AppDriver.idle()
        }
        val dir = app.cacheDir
        // A plain text file is refused whatever its word count, and no preview is shown.
        pick(File(dir, "notes.txt").apply { writeText(words(300)) })
        assertEquals(app.getString(R.string.invalid_word_doc_paper_check_hint), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, check.findViewById<View>(R.id.mPreviewLayout).visibility)

        val docx = File(dir, "essay.docx")
        // A minimal .docx, a zip holding only word/document.xml with 300 words in one paragraph,
        // which the screen must accept as a Word file.
        ZipOutputStream(docx.outputStream()).use {
            it.putNextEntry(ZipEntry("word/document.xml"))
            it.write("<w:document><w:body><w:p><w:t>${words(300)}</w:t></w:p></w:body></w:document>".toByteArray())
        }
        pick(docx)
        AppDriver.waitUntil { check.viewModel.mCurrentOriginDocIdOfWordFile != null }
        // The preview shows the file name without its extension.
        assertEquals("essay", check.text(R.id.mPreviewTv))
        assertEquals(View.VISIBLE, check.findViewById<View>(R.id.mChangeDocTv).visibility)
    }

    @Test
    fun whichPackageIsBought() {
        recordPurchases()
        // 210 words, over the 200-word limit.
        val check = openCheck("member@mail.example", words(210))
        AppDriver.waitUntil { check.viewModel.mCurrentOriginDocIdOfContent != null }
        check.click(R.id.mSubscribeCb)
        // With the subscription ticked the total becomes $9.99, and the product sold is
        // monthly_vip rather than plagiarism_check.
        assertEquals("$9.99", check.text(R.id.mTotalPriceTv))
        check.click(R.id.mBuyBtn)
        AppDriver.waitUntil { bought.isNotEmpty() && !check.isShowingLoading() }
        assertEquals(listOf("monthly_vip"), bought)

        // Once the membership is paid on the server, the member gets the member's check and no subscription offer.
        StubServer.receiptCheck = { _, _ -> true }
        runBlocking {
            val payments = GooglePaymentRepository()
            // Creates a month_vip order and has the server verify a receipt for it, then reloads
            // the profile, so the user becomes a member with no billing flow.
            val order = (payments.createGooglePurchaseOrder("month_vip", null, {}, {}) as CommonResult.Success).data
            payments.googlePurchaseVerifyReceipt(order.order_no!!, "receipt", false, {}, {})
            UserApiRepository().getUserInfo()
        }
        bought.clear()
        val memberCheck = openCheck("member@mail.example", words(210))
        // For a member the subscription offer is hidden, and the check is sold as
        // plagiarism_check_for_vip.
        assertEquals(View.GONE, memberCheck.findViewById<View>(R.id.mSubscribeLayout).visibility)
        AppDriver.waitUntil { memberCheck.viewModel.mCurrentOriginDocIdOfContent != null }
        memberCheck.click(R.id.mBuyBtn)
        AppDriver.waitUntil { bought.isNotEmpty() && !memberCheck.isShowingLoading() }
        assertEquals(listOf("plagiarism_check_for_vip"), bought)
    }
}
