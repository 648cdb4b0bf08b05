/*
 * Drives the archive screen through its UI. Each test signs in, seeds or types text, opens
 * ArchiveActivity from the editor's star, and reads the RecyclerView of the "manually" tab. Saves
 * and deletes are checked both on screen and through AlgoApiRepository.queryArchives, so a change
 * counts only once the repository agrees. The last test binds ArchiveAdapter rows directly to
 * check the description built from a record's type and age.
 */
package com.bravelin.easyessay.archive

import android.content.ClipboardManager
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.AlgoApiRepository
import com.bravelin.easyessay.base.service.CommonResult
import com.bravelin.easyessay.base.util.TimeUtil
import com.bravelin.easyessay.biz.archive.ArchiveActivity
import com.bravelin.easyessay.biz.archive.ArchiveAdapter
import com.bravelin.easyessay.biz.archive.ArchiveSubFragment
import com.bravelin.easyessay.entity.algo.ArchiveRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ArchiveTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val repository = AlgoApiRepository()

    /** Signs in, types the text into the editor and taps the editor's star. */
    private fun openFromStar(email: String, text: String): ArchiveActivity {
        AppDriver.signIn(email)
        val main = AppDriver.launch()
        main.findViewById<EditText>(R.id.mMainEt).setText(text)
        main.findViewById<View>(R.id.mSaveStarIv).performClick()
        return AppDriver.next() as ArchiveActivity
    }

    /** The list of the "manually" tab. */
    private fun list(activity: ArchiveActivity): RecyclerView {
        // The lambda looks the tab up again on each call because the fragment or its view may not
        // exist yet; waitUntil polls it, and only then is requireView sure to succeed.
        val tab = { activity.supportFragmentManager.fragments.filterIsInstance<ArchiveSubFragment>().firstOrNull { it.mType == "manually" } }
        AppDriver.waitUntil { tab()?.view != null }
        return tab()!!.requireView().findViewById(R.id.mListRv)
    }

    /**
     * Reads the adapter's backing data rather than the laid-out rows, so records scrolled off
     * screen still count.
     */
    private fun data(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<*, *>).data.map { (it as ArchiveRecord).text }

    /**
     * Asks for page 1 of the "manually" archives straight from the repository; the cast throws
     * ClassCastException, failing the test, if the call returns anything other than Success.
     */
    private fun serverTexts() = runBlocking {
        (repository.queryArchives("manually", 1) as CommonResult.Success).data.map { it.text }
    }

    @Test
    fun saveListCopyAndDeleteFromTheEditorStar() {
        val text = "Archived essay draft about rivers."
        val activity = openFromStar("saver@mail.example", text)
        val rv = list(activity)
        // Before anything is saved, the header row shows the editor text that came in with the
        // star.
        AppDriver.waitUntil { rv.findViewById<TextView>(R.id.mContentTv)?.text == text }
        rv.findViewById<View>(R.id.mSaveBtn).performClick()
        AppDriver.waitUntil { data(rv) == listOf(text) }
        assertEquals(app.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, rv.findViewById<View>(R.id.mCurrentVersionLayout).visibility)
        assertEquals(listOf(text), serverTexts())

        // Idles so the list is laid out again; position 0 is taken by the header view even while
        // it is GONE, so the first saved record sits at position 1.
        AppDriver.idle()
        val row = rv.findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        assertEquals(text, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        // A long press opens a dialog menu whose first entry deletes the record; the test waits
        // for the repository list to empty before checking the adapter.
        row.performLongClick()
        AppDriver.idle()
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.mTypeList)
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.waitUntil { serverTexts().isEmpty() }
        assertTrue(data(rv).isEmpty())
    }

    @Test
    fun emptyEditorHidesTheSaveHeaderAndTheListPagesTenAtATime() {
        AppDriver.signIn("pager@mail.example")
        // Seeds twelve records for the same account before the screen opens; the list shows newest
        // first, so "note 12" leads and "note 1" ends it.
        runBlocking { (1..12).forEach { repository.saveArchive("note $it") } }
        val activity = openFromStar("pager@mail.example", "")
        val rv = list(activity)
        // The first page holds ten records; scrolling to the last item loads the other two, and a
        // second scroll to the end then shows the load-end footer.
        AppDriver.waitUntil { data(rv).size == 10 }
        assertEquals(View.GONE, rv.findViewById<View>(R.id.mCurrentVersionLayout).visibility)
        assertEquals("note 12", data(rv).first())

        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        AppDriver.waitUntil { data(rv).size == 12 }
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        AppDriver.idle()
        assertTrue(rv.findViewById<View>(R.id.load_more_load_end_view).isShown)
        assertEquals("note 1", data(rv).last())
    }

    @Test
    fun rowsShowTheTypeNameAndTheAge() {
        // Times are in seconds. Worked cases: 5 s back gives "just now", 150 s gives "2 minutes
        // ago", 3 h 1 min gives "3 hours ago", 1 day 1 min gives "1 day ago", 2 days 1 min gives
        // "2 days ago", and the record at 1_600_000_000 is shown through TimeUtil.seconds2String.
        val now = (System.currentTimeMillis() / 1000).toInt()
        val records = listOf(
            ArchiveRecord(1, "a", now - 5, "manually", null, null),
            ArchiveRecord(2, "b", now - 150, "rephrase", null, null),
            ArchiveRecord(3, "c", now - 3 * 3600 - 60, "research_paper_body", null, null),
            ArchiveRecord(4, "d", now - 86400 - 60, "expand", "段落", "Paragraph mode"),
            ArchiveRecord(5, "e", now - 2 * 86400 - 60, "unknown_algo", null, null),
            ArchiveRecord(6, "f", 1_600_000_000, "cite", null, null),
        )
        val adapter = ArchiveAdapter().apply { setNewData(records.toMutableList()) }
        // Rows are inflated under a parent themed with Theme_AppTheme rather than under the bare
        // application context.
        val parent = FrameLayout(ContextThemeWrapper(app, R.style.Theme_AppTheme))
        val shown = records.indices.map { i ->
            val holder = adapter.createViewHolder(parent, 0)
            adapter.bindViewHolder(holder, i)
            holder.getView<TextView>(R.id.mDescTv).text.toString()
        }
        // Expected texts: a "manually" record shows only its age; other known types show their
        // string resource and two spaces before the age; the "expand" record shows its last field
        // instead; an unknown type leaves the name empty, so the text starts with two spaces.
        assertEquals(
            listOf(
                "just now",
                "${app.getString(R.string.rephrase)}  2 minutes ago",
                "${app.getString(R.string.generate_article)}  3 hours ago",
                "Paragraph mode  1 day ago",
                "  2 days ago",
                "${app.getString(R.string.cite)}  ${TimeUtil.seconds2String(1_600_000_000)}",
            ),
            shown
        )
    }
}
