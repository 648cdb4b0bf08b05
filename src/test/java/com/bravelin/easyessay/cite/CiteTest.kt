/*
 * Tests CiteActivity in a tall window: keyword entry, paged search, reference styles, copying, and
 * inserting a citation into the editor. Each test types keywords and calls search, which taps
 * Search and waits for the result container; rows are found by climbing from each shown Apply
 * button up to its RecyclerView item. The expected quotes, references and page sizes are fixed by
 * what the server in the test run returns for the typed keywords. The out-of-words test sets
 * StubServer.freeWordTotal to 0, restores it in finally, and listens on EventBus for the
 * membership event.
 */
package com.bravelin.easyessay.cite

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.R
import com.bravelin.easyessay.biz.cite.CiteActivity
import com.bravelin.easyessay.biz.cite.CiteAdapter
import com.bravelin.easyessay.biz.home.MainActivity
import com.bravelin.easyessay.biz.membership.MembershipUpgradeActivity
import com.bravelin.easyessay.entity.event.JumpToMembershipActivityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Searching papers and citing one from the editor's Cite button, and the rules the screen keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class CiteTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun citeFromEditorButtonInsertsParaphraseWithNumberedReference() {
        AppDriver.signIn()
        val main = AppDriver.launch() as MainActivity
        // The editor already holds citation [1] and its reference. The cursor sits right after
        // "Cities get hotter. " (19 characters), which is where the new text goes.
        val editor = main.findViewById<EditText>(R.id.mMainEt).apply { setText("Cities get hotter. [1]x\n\n[1]Old ref") }
        editor.setSelection("Cities get hotter. ".length)
        main.findViewById<View>(R.id.mCiteBtn).performClick()
        val cite = AppDriver.next() as CiteActivity
        cite.findViewById<EditText>(R.id.mEditText).apply {
            setText("street trees")
            // Enter in the field turns the typed text into a keyword tag before the search.
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        }
        search(cite)
        val row = rows(cite)[0]
        val quote = row.findViewById<TextView>(R.id.mContentTv).text as Spanned
        // The shown quote starts with a zero-width joiner, which is removed before comparing with
        // the paper's text.
        assertEquals(paper1Text, quote.toString().removePrefix("\u200D"))
        // the keyword is highlighted where the server marked it
        assertEquals(listOf("Street trees"), quote.getSpans(0, quote.length, ForegroundColorSpan::class.java)
            .map { quote.substring(quote.getSpanStart(it), quote.getSpanEnd(it)) })
        // MLA is the reference style in use here; the references test shows the other styles.
        val ref = row.findViewById<TextView>(R.id.mReferenceTv).text.toString()
        assertEquals("Hartwig, M. Lena, et al. \"Urban Heat Islands and Street Trees in Mid-Sized Cities\". " +
            "Journal of Urban Climate Studies(2019).", ref)
        row.findViewById<View>(R.id.mApplyBtn).performClick()
        AppDriver.waitUntil { editor.text.contains("[2]") }

        val text = editor.text.toString()
        // The inserted text is left selected, so the selection bounds give exactly what Apply
        // added.
        val inserted = text.substring(editor.selectionStart, editor.selectionEnd)
        // the quote is paraphrased ("problem" becomes "issue") and takes the next free number
        assertTrue(inserted, inserted.endsWith("a growing health issue. [2]"))
        // The new text goes in at the cursor, before the old "[1]x". It takes [2] because [1] is
        // already used, and its reference is added after the existing list as a blank line, "[2]"
        // and the row's reference.
        assertEquals("Cities get hotter. $inserted[1]x\n\n[1]Old ref\n\n[2]$ref", text)
    }

    @Test
    fun keywordsSplitOnCommasAndNewLinesAndSearchNeedsOne() {
        val cite = open()
        val input = cite.findViewById<EditText>(R.id.mEditText)
        // Search with no keyword shows the required hint and no results.
        cite.findViewById<View>(R.id.mSearchBtn).performClick()
        assertTrue(cite.findViewById<View>(R.id.mRequiredTv).isShown)
        assertFalse(cite.findViewById<View>(R.id.mResultContainer).isShown)

        // ASCII commas, full-width commas and newlines all split the input; each part is trimmed
        // and empty parts are dropped, so this input gives four tags and clears the field.
        input.setText("heat, trees，crop yield\n sleep ,, ")
        cite.findViewById<View>(R.id.mAddKeywordBtn).performClick()
        assertEquals(listOf("heat", "trees", "crop yield", "sleep"), tags(cite))
        assertEquals("", input.text.toString())
        assertFalse(cite.findViewById<View>(R.id.mRequiredTv).isShown)
        input.setText("soil")
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertEquals(listOf("heat", "trees", "crop yield", "sleep", "soil"), tags(cite))
        // Taps the container two levels above the second tag's word, which removes "trees".
        find<View>(cite.findViewById(R.id.mTagsList), R.id.mWordText)[1].let { it.parent.parent as View }.performClick()
        assertEquals(listOf("heat", "crop yield", "sleep", "soil"), tags(cite))
    }

    @Test
    fun moreLoadsTheNextPageAndANewSearchStartsAgain() {
        AppDriver.signIn()
        val cite = open()
        // These five keywords match twelve papers, and the first page shows ten.
        cite.findViewById<EditText>(R.id.mEditText).setText("energy, learning, sleep, media, climate")
        search(cite)
        assertEquals(10, titles(cite).size)
        // single() fails unless exactly one More footer is shown.
        val footer = find<View>(cite.findViewById(R.id.mListRv), R.id.mMoreBtn).single()
        footer.performClick()
        AppDriver.waitUntil { titles(cite).size == 12 }
        // twelve papers match: the second page holds the last two, and the footer says there are no more
        assertEquals(12, titles(cite).toSet().size)
        assertTrue(find<View>(cite.findViewById(R.id.mListRv), R.id.mTv).single().isShown)
        assertTrue(find<View>(cite.findViewById(R.id.mListRv), R.id.mMoreBtn).isEmpty())

        // Back returns to the search form; searching again starts over at page one with ten
        // results, not twelve.
        cite.findViewById<View>(R.id.mBackBtn).performClick()
        assertTrue(cite.findViewById<View>(R.id.mSearchContainer).isShown)
        search(cite)
        assertEquals(10, titles(cite).size)
    }

    @Test
    fun referenceStyleMenuChangesTheReferencesAndLongPressCopies() {
        AppDriver.signIn()
        val cite = open()
        cite.findViewById<EditText>(R.id.mEditText).setText("teenagers")
        search(cite)
        // mapOf keeps insertion order, so the styles are picked in this order; each pick must
        // change both the style label and the single row's reference.
        val expected = mapOf(
            "APA" to "Lindqvist, M., Osei, D., & Tanabe, Y., (2020). Social Media Use and Well-Being among Teenagers.  Adolescent Studies Quarterly.",
            "Chicago" to "Lindqvist Maria, Osei Daniel, and Tanabe Yuki, \"Social Media Use and Well-Being among Teenagers.\" Adolescent Studies Quarterly(2020).",
            "Harvard" to "Lindqvist, M., Osei, D., and Tanabe, Y., 2020. Social Media Use and Well-Being among Teenagers. Adolescent Studies Quarterly.",
            "Vancouver" to "Lindqvist M, Osei D, Tanabe Y, Social Media Use and Well-Being among Teenagers. Adolescent Studies Quarterly. 2020.",
            "MLA" to "Lindqvist, Maria, et al. \"Social Media Use and Well-Being among Teenagers\". Adolescent Studies Quarterly(2020).",
        )
        expected.forEach { (style, ref) ->
            cite.findViewById<View>(R.id.mCiteRefTypeLayout).performClick()
            pick(style)
            assertEquals(style, cite.findViewById<TextView>(R.id.mCiteRefTypeTv).text.toString())
            assertEquals(ref, rows(cite).single().findViewById<TextView>(R.id.mReferenceTv).text.toString())
        }
        // A long press copies the quote, not the reference.
        rows(cite).single().performLongClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.startsWith("Heavy social media use was associated"))
    }

    @Test
    fun outOfWordsOnTheCiteScreenOpensMembership() {
        AppDriver.signIn()
        val main = AppDriver.launch() as MainActivity
        main.findViewById<View>(R.id.mCiteBtn).performClick()
        val cite = AppDriver.next() as CiteActivity
        cite.findViewById<EditText>(R.id.mEditText).setText("battery")
        search(cite)
        // Zeroes the server's free word count so Apply is refused; finally restores it and
        // unregisters the listener even if the wait times out, so later tests see the old state.
        val words = StubServer.freeWordTotal
        StubServer.freeWordTotal = 0
        val seen = Seen().also { EventBus.getDefault().register(it) }
        try {
            rows(cite)[0].findViewById<View>(R.id.mApplyBtn).performClick()
            // Waits until the app has started some activity, then checks which one it was.
            AppDriver.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        } finally {
            StubServer.freeWordTotal = words
            EventBus.getDefault().unregister(seen)
        }
        assertTrue(seen.event != null)
        assertEquals(MembershipUpgradeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // A refused Apply must leave the editor without any citation number.
        assertFalse(main.findViewById<EditText>(R.id.mMainEt).text.contains("[1]"))
    }

    /**
     * EventBus subscriber that keeps the last JumpToMembershipActivityEvent it receives.
     */
    class Seen {
        var event: JumpToMembershipActivityEvent? = null
        @Subscribe fun on(e: JumpToMembershipActivityEvent) { event = e }
    }

    /**
     * Body of the first paper found for "street trees"; the first test compares the shown quote
     * with it.
     */
    private val paper1Text = "Street trees lower surface temperatures in dense neighbourhoods. We measured air and surface " +
        "temperature in twelve districts over two summers. Districts with more tree canopy were on average two degrees " +
        "cooler at noon, and the cooling effect of trees was strongest where buildings stood close together. Climate " +
        "change will make urban heat a growing health problem."

    private fun open() = AppDriver.start(Intent(app, CiteActivity::class.java)) as CiteActivity

    private fun search(cite: Activity) {
        cite.findViewById<View>(R.id.mSearchBtn).performClick()
        AppDriver.waitUntil { cite.findViewById<View>(R.id.mResultContainer).isShown }
    }

    private fun rows(cite: Activity): List<View> {
        AppDriver.idle()
        // Climbs from each shown Apply button to the RecyclerView's direct child, giving one row
        // per result on screen.
        return find<View>(cite.findViewById(R.id.mListRv), R.id.mApplyBtn).map { var v = it; while (v.parent !is RecyclerView) v = v.parent as View; v }
    }

    /**
     * Reads titles from CiteAdapter's data, so rows not laid out still count.
     */
    private fun titles(cite: Activity) = (cite.findViewById<RecyclerView>(R.id.mListRv).adapter as CiteAdapter).data.map { it.title }

    private fun tags(cite: Activity) = find<TextView>(cite.findViewById(R.id.mTagsList), R.id.mWordText).map { it.text.toString() }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(v: View, id: Int): List<T> =
        (if (v.id == id && v.isShown) listOf(v as T) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find<T>(g.getChildAt(it), id) } } ?: emptyList())

    /** Chooses a label in the latest bottom-sheet menu. */
    private fun pick(label: String) {
        AppDriver.idle()
        // Matches the literal menu text, such as "APA", rather than a string resource.
        var row: View = find<TextView>(ShadowDialog.getLatestDialog().window!!.decorView, R.id.mTypeTv).first { it.text == label }
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick(); AppDriver.idle()
    }
}
