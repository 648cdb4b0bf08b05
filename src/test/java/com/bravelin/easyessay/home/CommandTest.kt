/*
 * Tests the editor's inline command flow on MainActivity. Typing "/" or tapping the command button
 * opens the command panel; the sent command streams generated text into the editor where the slash
 * stood, and Apply, Discard, Regenerate and Stop then act on that text. Tests read state through
 * the activity's binding and its mIsCommandAigcRequesting flag, and use AppDriver.idle or
 * waitUntil to let the panel animation and the stream move on. While a command streams, the other
 * editor functions are refused with a toast.
 */
package com.bravelin.easyessay.home

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.biz.article.GenerateArticleActivity
import com.bravelin.easyessay.biz.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CommandTest {
    /**
     * The generated text begins with generated and ends with ending; checks use the two ends.
     */
    private val generated = "Here is a short text on climate and change."
    private val ending = "leaves room for your own view."

    /** Types "Intro. " and then a single "/", which opens the panel; sends the command. */
    private fun send(a: MainActivity) {
        type(a.binding.mMainEt, "Intro. ")
        type(a.binding.mMainEt, "/")
        // Idles 400 ms so the panel has finished opening; its height is 0 while closed.
        AppDriver.idle(400)
        assertTrue(a.binding.mCommandAigcLayout.height > 0)
        a.binding.mCommandAigcEt.setText("write about climate change")
        a.binding.mCommandAigcSendBtn.performClick()
    }

    @Test
    fun commandStreamsIntoTheEditorInPlaceOfTheSlashAndIsApplied() {
        val a = home()
        val b = a.binding
        send(a)
        assertTrue(b.mCommandAigcStopBtn.isShown)
        AppDriver.waitUntil { !a.mIsCommandAigcRequesting }
        val text = b.mMainEt.text.toString()
        assertTrue(text.startsWith("Intro. $generated") && text.endsWith(ending))
        // Exactly one highlight covers the generated part, from index 7 (the length of "Intro. ",
        // where the "/" stood) to the end of the text, with value 0x33FF9800.
        assertEquals(listOf(Triple(7, text.length, 0x33FF9800)), highlights(b.mMainEt))
        assertTrue(b.mCommandAigcApplyBtn.isShown && b.mCommandAigcDiscardBtn.isShown && b.mCommandAigcRegenerateBtn.isShown)

        b.mCommandAigcApplyBtn.performClick()
        AppDriver.idle(400)
        // Apply keeps the text, removes the highlight, clears the command field and closes the
        // panel.
        assertEquals(text, b.mMainEt.text.toString())
        assertEquals(emptyList<Any>(), highlights(b.mMainEt))
        assertEquals("", b.mCommandAigcEt.text.toString())
        assertEquals(0, b.mCommandAigcLayout.height)
    }

    @Test
    fun stopCancelsTheStream() {
        val a = home()
        val b = a.binding
        // The command button puts the "/" at the cursor and opens the panel.
        type(b.mMainEt, "Intro. ")
        b.mCommandAigcBtn.performClick()
        AppDriver.idle(400)
        assertEquals("Intro. /", b.mMainEt.text.toString())
        b.mCommandAigcEt.setText("write about climate change")
        b.mCommandAigcSendBtn.performClick()
        // Steps until the stream has started replacing the slash, then stops it part way through.
        stepUntil { b.mMainEt.text!!.startsWith("Intro. Here") }
        assertTrue(b.mCommandAigcStopBtn.isShown)
        b.mCommandAigcStopBtn.performClick()
        assertFalse(b.mCommandAigcStopBtn.isShown)
        // Real-time sleeps between the two reads give a stream still running time to add text;
        // equal reads show that it stopped.
        Thread.sleep(300)
        AppDriver.idle(300)
        val stopped = b.mMainEt.text.toString()
        Thread.sleep(700)
        AppDriver.idle(300)
        assertEquals(stopped, b.mMainEt.text.toString())
        assertFalse(stopped.endsWith(ending))
        assertFalse(a.mIsCommandAigcRequesting)
        assertTrue(b.mCommandAigcRegenerateBtn.isShown)
    }

    @Test
    fun discardRemovesTheResultAndRegenerateAsksAgain() {
        val a = home()
        val b = a.binding
        send(a)
        AppDriver.waitUntil { !a.mIsCommandAigcRequesting }
        b.mCommandAigcRegenerateBtn.performClick()
        // Regenerate starts a new request at once; afterwards the generated text appears exactly
        // once, so the earlier result was replaced rather than added to.
        assertTrue(a.mIsCommandAigcRequesting)
        AppDriver.waitUntil { !a.mIsCommandAigcRequesting }
        val text = b.mMainEt.text.toString()
        assertTrue(text.startsWith("Intro. $generated"))
        assertEquals(1, text.split(generated).size - 1)

        // A second command after the first one. Discard asks for confirmation, and its positive
        // button removes only this result, leaving the text from before this command.
        type(b.mMainEt, "/")
        AppDriver.idle(400)
        b.mCommandAigcEt.setText("write about climate change")
        b.mCommandAigcSendBtn.performClick()
        AppDriver.waitUntil { !a.mIsCommandAigcRequesting }
        b.mCommandAigcDiscardBtn.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        AppDriver.idle(400)
        assertEquals(text, b.mMainEt.text.toString())
        assertEquals(0, b.mCommandAigcLayout.height)
    }

    @Test
    fun otherFunctionsAreRefusedWhileACommandStreams() {
        val a = home()
        val b = a.binding
        send(a)
        stepUntil { b.mMainEt.text!!.startsWith("Intro. Here") }
        for (button in listOf(b.mRephraseBtn, b.mParagraphBtn, b.mArticleBtn, b.mCiteBtn)) {
            // Resetting first makes the latest toast come from this click alone.
            ShadowToast.reset()
            button.performClick()
            assertEquals("Command generation is running...", ShadowToast.getTextOfLatestToast())
        }
        // None of the refused buttons opened the result layout or started an activity.
        assertFalse(b.mAlgoResultLayout.isShown)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertNull(app.nextStartedActivity)
        // Once the stream ends, the Article button opens GenerateArticleActivity again.
        AppDriver.waitUntil { !a.mIsCommandAigcRequesting }
        b.mArticleBtn.performClick()
        assertEquals(GenerateArticleActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
