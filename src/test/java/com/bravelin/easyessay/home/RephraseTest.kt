/*
 * Exercises rephrase and paragraph on the editor: selecting text, walking its sentences with next
 * and previous, applying a candidate, and exiting. Results reach AlgoResultAdapter, whose data and
 * mOriginContent (the sentence asked about) the tests poll, since answers arrive from StubServer
 * asynchronously. Other tests hold the server's lock to make an answer late and check that it is
 * dropped, run out of free words to reach the empty view and its retry, and send one request twice
 * to see that only one answer comes back.
 */
package com.bravelin.easyessay.home

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.R
import com.bravelin.easyessay.biz.home.AlgoResultAdapter
import com.bravelin.easyessay.biz.membership.MembershipUpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RephraseTest {
    /**
     * Three sentences: the first is 24 characters with its space, the second 25 and the last 10,
     * 59 in all.
     */
    private val text = "The cat sat on the mat. The dog ran in the park. It rained."

    @Test
    fun rephraseListsCandidatesPerSentenceAndAppliesOne() {
        val b = home().binding
        type(b.mMainEt, text)
        b.mMainEt.setSelection(0, text.length)
        b.mRephraseBtn.performClick()
        val adapter = b.mListRv.adapter as AlgoResultAdapter
        AppDriver.waitUntil { adapter.data.isNotEmpty() }
        AppDriver.idle(100)
        // The selection is lit, its first sentence in orange, and that sentence's candidates listed.
        assertEquals(listOf(Triple(0, 59, 0x33FF9800), Triple(0, 24, 0xFFFE6F63.toInt())), highlights(b.mMainEt))
        // The first of three sentences is shown.
        assertEquals("1/3 Sentences", b.mBottomHintTv.text.toString())
        val row = b.mListRv.getChildAt(0).findViewById<TextView>(R.id.mTv)
        assertEquals("In other words, the cat sat on the mat. ", row.text.toString())
        val diff = (row.text as Spanned).let { s -> s.getSpans(0, s.length, ForegroundColorSpan::class.java).map { s.getSpanStart(it) to s.getSpanEnd(it) } }
        // The changed part of the candidate is coloured: "In other words, " is 16 characters, and
        // the lower-case "the" ends at 19, where the text matches the original again.
        assertEquals(listOf(0 to 19), diff)

        b.mNextBtn.performClick()
        // Both conditions are checked so that the old sentence's candidates cannot satisfy the
        // wait.
        AppDriver.waitUntil { adapter.mOriginContent == "The dog ran in the park. " && adapter.data.isNotEmpty() }
        assertEquals("2/3 Sentences", b.mBottomHintTv.text.toString())
        b.mPrevBtn.performClick()
        AppDriver.waitUntil { adapter.mOriginContent == "The cat sat on the mat. " && adapter.data.isNotEmpty() }
        AppDriver.idle(100)

        // A tap puts the candidate in place of the sentence and moves on to the next one.
        b.mListRv.getChildAt(0).performClick()
        AppDriver.idle(100)
        assertEquals("In other words, the cat sat on the mat. The dog ran in the park. It rained.", b.mMainEt.text.toString())
        // The walk has moved on to the second sentence.
        assertEquals("The dog ran in the park. ", b.mMainEt.getCurrentSentence())

        b.mExitBtn.performClick()
        AppDriver.idle(100)
        assertFalse(b.mMainEt.isInRichTextSelectMode())
        assertFalse(b.mAlgoResultLayout.isShown)
        assertTrue(b.mBottomContainer.isShown)
    }

    @Test
    fun paragraphExpandsTheSentenceAtTheCursor() {
        val b = home().binding
        type(b.mMainEt, text)
        // A cursor with no range selects only the sentence around it.
        b.mMainEt.setSelection(text.indexOf("dog"))
        b.mParagraphBtn.performClick()
        val adapter = b.mListRv.adapter as AlgoResultAdapter
        AppDriver.waitUntil { adapter.data.isNotEmpty() }
        AppDriver.idle(100)
        assertEquals("Paragraph", b.mAlgoResultTypeTv.text.toString())
        assertEquals("The dog ran in the park. ", adapter.mOriginContent)
        val expansion = adapter.data[0]
        assertTrue(expansion.startsWith("The dog ran in the park. To see why"))

        b.mListRv.getChildAt(0).performClick()
        AppDriver.idle(100)
        // The only selected sentence is replaced, which ends the selection.
        assertEquals("The cat sat on the mat. " + expansion + "It rained.", b.mMainEt.text.toString())
        assertFalse(b.mMainEt.isInRichTextSelectMode())
    }

    @Test
    fun aLateAnswerForTheSentenceLeftBehindIsDropped() {
        val b = home().binding
        type(b.mMainEt, text)
        val adapter = b.mListRv.adapter as AlgoResultAdapter
        val shown = mutableListOf<String>()
        // Records the data at each onChanged call, which only a whole-data-set notice triggers.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { shown += adapter.data }
        })
        // While the test holds the stand-in server's lock, it answers nothing.
        val server = StubServer::class.java.getDeclaredField("mLock").apply { isAccessible = true }.get(null)!!
        for (button in listOf(b.mRephraseBtn, b.mParagraphBtn)) {
            b.mMainEt.setSelection(0, text.length)
            // The first sentence's answer comes in after the user has moved on to the next one.
            synchronized(server) {
                button.performClick()
                AppDriver.idle()
                b.mNextBtn.performClick()
                AppDriver.idle()
            }
            AppDriver.waitUntil { adapter.mOriginContent == "The dog ran in the park. " && adapter.data.isNotEmpty() }
            // Leaves time for the held-back answer to arrive and be handled before the checks.
            Thread.sleep(300)
            AppDriver.idle()
            // The late answer must never have been shown, not even for a moment.
            assertTrue(shown.none { "cat" in it })
            assertTrue(adapter.data.all { "dog" in it })
            // Exiting resets the screen before the loop tries the other button.
            b.mExitBtn.performClick()
            AppDriver.idle(100)
        }
    }

    @Test
    fun emptyEditorIsRefusedAndAFailedRequestOffersRetry() {
        val b = home().binding
        b.mRephraseBtn.performClick()
        // With an empty editor nothing is sent.
        assertEquals("Write more words before using Rephrase.", ShadowToast.getTextOfLatestToast())
        assertFalse(b.mAlgoResultLayout.isShown)

        // With no words left the server refuses: the empty view with retry, and the upgrade screen.
        type(b.mMainEt, text)
        StubServer.freeWordTotal = 0
        b.mRephraseBtn.performClick()
        val adapter = b.mListRv.adapter as AlgoResultAdapter
        val empty = adapter.emptyView
        AppDriver.waitUntil { empty.findViewById<android.view.View>(R.id.mEmptyLayout).isShown }
        assertTrue(empty.findViewById<android.view.View>(R.id.mRetryBtn).isShown)
        // The refusal also opens the upgrade screen.
        assertEquals(MembershipUpgradeActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        StubServer.freeWordTotal = 2000
        empty.findViewById<android.view.View>(R.id.mRetryBtn).performClick()
        AppDriver.waitUntil { adapter.data.isNotEmpty() }
        // type left the cursor at the end, so the request covers the sentence there, "It rained.".
        assertEquals("It rained.", adapter.mOriginContent)
    }

    @Test
    fun aRepeatOfTheSameRequestIsDroppedWhileItRuns() {
        val viewModel = home().viewModel
        var answers = 0
        // Two identical calls are made while the first is still running.
        repeat(2) { viewModel.rephrase("The same sentence.", { answers++ }, {}) }
        AppDriver.waitUntil { answers == 1 }
        Thread.sleep(300)
        // Gives a second answer, if one were sent, time to arrive.
        AppDriver.idle(300)
        assertEquals(1, answers)
        // Once answered, the same text may be asked again.
        viewModel.rephrase("The same sentence.", { answers++ }, {})
        AppDriver.waitUntil { answers == 2 }
    }
}
