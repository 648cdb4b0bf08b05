/*
 * Tests GenerateArticleActivity in a very tall window so every outline card and button is laid
 * out. The helpers walk the decor view tree and keep only shown views, so one and views see what a
 * user sees, and every click or typing step is followed by AppDriver.idle so posted UI work has
 * run before the next check. The tests cover the round trip from the editor's Article button back
 * into the editor, the topic limit, outline generation and selection, language changes, the
 * hand-entered outline and a row drag on TestActivity.
 */
package com.bravelin.easyessay.article

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.R
import com.bravelin.easyessay.biz.article.GenerateArticleActivity
import com.bravelin.easyessay.biz.article.TestActivity
import com.bravelin.easyessay.biz.home.MainActivity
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
import org.robolectric.shadows.ShadowToast

/** Generating an article from the editor's Article button, and the rules the screen keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class GenerateArticleTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun articleFromEditorButtonLandsInEditorSelected() {
        AppDriver.signIn()
        val main = AppDriver.launch() as MainActivity
        val editor = main.findViewById<EditText>(R.id.mMainEt).apply { setText("Notes.") }
        main.findViewById<View>(R.id.mArticleBtn).performClick()
        val act = AppDriver.next() as GenerateArticleActivity
        type(act, "Street trees in cities")
        click(act, R.id.mInputLanguageBtn); pick(R.string.english)
        click(act, R.id.mOutputLanguageBtn); pick(R.string.french)
        click(act, R.id.mRightBtn)
        // The first request gives three outlines; Generate More adds three more, for six.
        AppDriver.waitUntil { outlines(act).size == 3 }
        click(act, R.id.mGenerateMoreBtn)
        AppDriver.waitUntil { outlines(act).size == 6 }
        // Chooses the fifth outline (index 4) and keeps its rows, so the written article can be
        // checked against them.
        views<View>(act, R.id.mSelectLayout)[4].performClick(); AppDriver.idle()
        val rows = outlines(act)[4]
        // With French as the output language, every row comes back prefixed "[fr] ".
        assertTrue(rows.all { it.startsWith("[fr] ") })
        click(act, R.id.mRightBtn)
        click(act, R.id.mQualityBtn); pick(R.string.good)
        click(act, R.id.mRightBtn)
        // The activity finishes itself once the article has been written into the editor.
        AppDriver.waitUntil { act.isFinishing }

        val text = editor.text.toString()
        // Blocks are split on blank lines; trimEnd removes trailing newlines so no empty last
        // block appears. For a five-row outline that makes 2 + 5 × 3 = 17 blocks.
        val blocks = text.trimEnd().split("\n\n")
        // the editor's text, the title, then per row of the chosen outline a numbered title and two paragraphs
        assertEquals(listOf("Notes.", "[fr] Street trees in cities"), blocks.take(2))
        assertEquals(2 + rows.size * 3, blocks.size)
        rows.forEachIndexed { i, row -> assertEquals("${i + 1}. [fr] $row", blocks[2 + i * 3]) }
        // The inserted part stays selected, from the end of "Notes." (index 6) to the end of the
        // text.
        assertEquals("Notes.".length to text.length, editor.selectionStart to editor.selectionEnd)
    }

    @Test
    fun emptyTopicIsRefusedAndTopicIsCutAt200() {
        val act = open()
        // Next with an empty topic shows the required hint, starts no request and stays on the
        // topic step, where the hand-entry button is still shown.
        click(act, R.id.mRightBtn)
        assertTrue(one<View>(act, R.id.mRequiredTv).isShown)
        assertFalse(act.mIsRequesting)
        assertTrue(one<View>(act, R.id.mLeftBtn).isShown)

        // 250 characters are cut to 200 in both the field and the adapter's topic; the counter
        // reads 200/200, a toast reports the limit, and the required hint goes away.
        type(act, "x".repeat(250))
        assertEquals(200, one<EditText>(act, R.id.mTopicEditText).text.length)
        assertEquals(200, act.mAdapter.getArticleTopic()!!.length)
        assertEquals("200/200", one<TextView>(act, R.id.mLimitTv).text.toString())
        assertEquals(app.getString(R.string.input_limit_reached), ShadowToast.getTextOfLatestToast())
        assertFalse(one<View>(act, R.id.mRequiredTv).isShown)
    }

    @Test
    fun generateMoreKeepsOneSelectionAndTheOutputLanguageIsSent() {
        AppDriver.signIn()
        val act = open()
        type(act, "Sleep and memory")
        click(act, R.id.mInputLanguageBtn); pick(R.string.english)
        click(act, R.id.mRightBtn)
        AppDriver.waitUntil { outlines(act).size == 3 }
        // the output language stayed Auto: no row is marked for another language
        assertTrue(outlines(act).flatten().none { it.startsWith("[") })
        // The first outline is selected by default, and generating more keeps that selection.
        assertEquals(listOf(0), selected(act))
        click(act, R.id.mGenerateMoreBtn)
        AppDriver.waitUntil { outlines(act).size == 6 }
        // Only one Generate More button is shown after the second batch, not one per batch.
        assertEquals(1, views<View>(act, R.id.mGenerateMoreBtn).size)
        assertEquals(listOf(0), selected(act))
        // Tapping another outline moves the single selection to it.
        views<View>(act, R.id.mSelectLayout)[3].performClick(); AppDriver.idle()
        assertEquals(listOf(3), selected(act))
    }

    @Test
    fun anotherLanguageDropsTheOutlinesShown() {
        AppDriver.signIn()
        val act = open()
        type(act, "Sleep and memory")
        val list = one<RecyclerView>(act, R.id.mListRv)
        // Runs once for each language button: generate, step back, then change the language.
        // Afterwards the RecyclerView must have exactly as many child views as the adapter has
        // items, so no views from the earlier outlines stay laid out.
        for ((button, language) in listOf(R.id.mInputLanguageBtn to R.string.english, R.id.mOutputLanguageBtn to R.string.french)) {
            click(act, R.id.mRightBtn)
            AppDriver.waitUntil { outlines(act).size == 3 }
            click(act, R.id.mBackBtn)
            click(act, button); pick(language)
            assertEquals(act.mAdapter.itemCount, list.childCount)
        }
    }

    @Test
    fun handEnteredOutlineHasAtMostTenRowsAndBackStepsBack() {
        val act = open()
        type(act, "Bees")
        click(act, R.id.mLeftBtn)
        // Hand entry starts with three rows, whose shown text is the placeholder "Topic sentence
        // of paragraph N".
        assertEquals(listOf(List(3) { "Topic sentence of paragraph ${it + 1}" }), outlines(act))
        // blank rows only: Next is refused
        click(act, R.id.mRightBtn)
        assertTrue(one<View>(act, R.id.mRequiredTv, inOutline = true).isShown)
        // The right button still reads Next, so the step did not advance.
        assertEquals(app.getString(R.string.next), one<TextView>(act, R.id.mRightBtnTv).text)

        // Tapping a row opens a sheet for editing it; the sent text is trimmed, so "  Pollination
        // " is stored as "Pollination".
        views<View>(act, R.id.mContentTv)[1].performClick(); AppDriver.idle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.mCommentEt).setText("  Pollination ")
        sheet.findViewById<View>(R.id.mSendBtn).performClick(); AppDriver.idle()
        // Three rows plus nine Add taps would make twelve; the count stays at ten, so Add stops at
        // the limit.
        repeat(9) { click(act, R.id.mAddBtn) }
        val rows = outlines(act)[0]
        assertEquals(10, rows.size)
        assertEquals("Pollination", rows[1])

        // Back returns to the topic step, where the hand-entry button shows again and Back is
        // hidden.
        click(act, R.id.mBackBtn)
        assertTrue(one<View>(act, R.id.mLeftBtn).isShown)
        assertFalse(one<View>(act, R.id.mBackBtn).isShown)
        click(act, R.id.mLeftBtn)
        // leaving the step dropped the blank rows
        assertEquals(listOf(listOf("Pollination")), outlines(act))
        click(act, R.id.mRightBtn)
        // With one filled row, Next moves on and the right button now reads the generate-article
        // label.
        assertEquals(app.getString(R.string.generate_article), one<TextView>(act, R.id.mRightBtnTv).text)
        // the outline to send keeps only the filled row
        assertEquals(listOf(listOf("Pollination")), outlines(act))
        // Close finishes the activity straight from the outline step.
        click(act, R.id.mCloseBtn)
        assertTrue(act.isFinishing)
    }

    @Test
    fun testActivityOpensByExplicitIntentAndRowsAreDragged() {
        // Opens TestActivity by an explicit intent and drags its first row down by 6 × ¼ = 1.5 row
        // heights; the activity then reports the new order in a toast.
        val act = AppDriver.start(Intent(app, TestActivity::class.java))
        val rv = one<RecyclerView>(act, R.id.mListRv)
        val first = rv.getChildAt(0)
        val x = first.width / 2f
        var y = first.top + first.height / 2f
        val down = SystemClock.uptimeMillis()
        // Every event reuses the same down time and the current y, so the moves form one
        // continuous gesture.
        fun touch(action: Int) = rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        AppDriver.idle(1000)   // long press starts the drag
        repeat(6) { y += first.height / 4f; touch(MotionEvent.ACTION_MOVE); AppDriver.idle(20) }
        touch(MotionEvent.ACTION_UP)
        AppDriver.idle(1000)
        // Only the first two rows swapped places; the rest keep their order.
        assertEquals("[bbbbbbbbb, aaaaaaaaa, ccccccccc, dddd, eeeeeee, fffffffffff]", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Starts the article screen directly, with no editor text behind it.
     */
    private fun open() = AppDriver.start(Intent(app, GenerateArticleActivity::class.java)) as GenerateArticleActivity

    private fun <T : View> views(a: Activity, id: Int): List<T> = find(a.window.decorView, id)

    /**
     * Depth-first walk that returns, in layout order, each view with the given id that is
     * currently shown; hidden subtrees are still walked, but their views fail isShown and are left
     * out.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(v: View, id: Int): List<T> =
        (if (v.id == id && v.isShown) listOf(v as T) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find<T>(g.getChildAt(it), id) } } ?: emptyList())

    /**
     * With inOutline set, searches only the first shown outline card. When nothing shown matches,
     * it falls back to findViewById, so hidden views can still be asserted as not shown.
     */
    private fun <T : View> one(a: Activity, id: Int, inOutline: Boolean = false): T =
        (if (inOutline) find<T>(views<View>(a, R.id.mOutlineLayout)[0], id) else views<T>(a, id)).firstOrNull()
            ?: a.findViewById(id)

    private fun click(a: Activity, id: Int) {
        one<View>(a, id).performClick(); AppDriver.idle()
    }

    private fun type(a: Activity, text: String) {
        one<EditText>(a, R.id.mTopicEditText).setText(text); AppDriver.idle()
    }

    /** Chooses a label in the latest bottom-sheet menu. */
    private fun pick(label: Int) {
        AppDriver.idle()
        val tv = find<TextView>(ShadowDialog.getLatestDialog().window!!.decorView, R.id.mTypeTv)
            .first { it.text == app.getString(label) }
        var row: View = tv
        // Climbs from the label up to the RecyclerView's direct child, so the click goes to the
        // row's item view and not to the label.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick(); AppDriver.idle()
    }

    /** The rows of each outline shown, in order. */
    private fun outlines(a: Activity): List<List<String>> {
        // Idles first so pending adapter updates are laid out before the texts are read.
        AppDriver.idle()
        return views<View>(a, R.id.mOutlineLayout).map { o -> find<TextView>(o, R.id.mContentTv).map { it.text.toString() } }
    }

    /**
     * Reads the selection from which indicators Robolectric's drawable shadow reports as created
     * from ic_circle_filled; the indices count only shown indicators.
     */
    private fun selected(a: Activity): List<Int> = views<ImageView>(a, R.id.mSelectedIv).withIndex()
        .filter { shadowOf(it.value.drawable).createdFromResId == R.drawable.ic_circle_filled }.map { it.index }
}
