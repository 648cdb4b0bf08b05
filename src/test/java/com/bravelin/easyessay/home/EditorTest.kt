/*
 * Drives the editor screen opened by home() through undo, redo, copy, restore on relaunch, the
 * side menu, the new-user banner and the sentence selection that algorithm results are applied
 * into. Each test types or sets text, acts on views in the binding, and lets queued work run
 * through AppDriver before it asserts. The select helper turns the editor's rich-text selection
 * into the list of sentences it walks, so the splitting rules can be checked as plain lists.
 */
package com.bravelin.easyessay.home

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.AlgoApiRepository
import com.bravelin.easyessay.biz.home.MainActivity
import com.bravelin.easyessay.biz.membership.MembershipUpgradeActivity
import com.bravelin.easyessay.widget.EasyEssayEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    /**
     * Reads the first item of the primary clip as text; the !! makes the test fail with an
     * exception rather than an assertion if nothing was ever copied.
     */
    private fun clipboard() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()

    /**
     * True only when the next activity recorded by Robolectric is the upgrade screen; reading it
     * also takes it off the record, so each call sees a later start.
     */
    private fun upgradeStarted() = MembershipUpgradeActivity::class.java.name ==
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun textIsSavedAndRestoredUndoneRedoneAndCopied() {
        val b = home().binding
        // Two separate inserts give two undo steps, so one undo removes only the second.
        type(b.mMainEt, "One cat.")
        type(b.mMainEt, " Two dogs.")
        b.mUndoBtn.performClick()
        assertEquals("One cat.", b.mMainEt.text.toString())
        b.mRedoBtn.performClick()
        assertEquals("One cat. Two dogs.", b.mMainEt.text.toString())
        b.mCopyBtn.performClick()
        assertEquals("One cat. Two dogs.", clipboard())

        val next = (AppDriver.launch() as MainActivity).binding.mMainEt
        assertEquals("One cat. Two dogs.", next.text.toString())
        // The cursor comes back too: "One cat." is 8 characters and " Two dogs." is 10, so 18 is
        // the end of the restored text.
        assertEquals(18, next.selectionStart)
    }

    @Test
    fun anEditAfterUndoDropsTheRedo() {
        val b = home().binding
        type(b.mMainEt, "One cat.")
        type(b.mMainEt, " Two dogs.")
        b.mUndoBtn.performClick()
        // After the undo the text is "One cat."; deleting 3 until 7 removes " cat" and leaves
        // "One.", and this fresh edit must clear the redo step, so the redo below changes nothing.
        b.mMainEt.text!!.delete(3, 7)
        AppDriver.idle()
        b.mRedoBtn.performClick()
        assertEquals("One.", b.mMainEt.text.toString())
    }

    @Test
    fun sideMenuShowsTheAccountAndCopiesTheInviteLink() {
        StubServer.freeWordTotal = 3000
        AppDriver.signIn()
        // Spends some free words before the menu is read, so the used-credits count below is above
        // zero.
        runBlocking { AlgoApiRepository().multiLanguageParaphrase("A few words to count here.", "AUTO", "AUTO") }
        val a = home()
        val b = a.binding
        // A refresh of the credits tells its caller when they have arrived.
        var refreshed = false
        a.viewModel.updateUserResourceInfo { refreshed = true }
        AppDriver.waitUntil { refreshed }
        // Changed only after the refresh has arrived, so the menu still shows the 3,000 total
        // fetched earlier.
        StubServer.freeWordTotal = 2000
        val m = b.mMenuLayout
        assertEquals("student@mail.example", m.mEmailTv.text.toString())
        assertEquals("Go premium", m.mPremiumTv.text.toString())
        assertEquals(View.GONE, m.mVipIv.visibility)
        // Only checks for a positive whole number with no leading zero.
        assertTrue(m.mCreditsUsedNumTv.text.matches(Regex("[1-9]\\d*")))
        // The total is expected with a grouping comma.
        assertEquals("3,000", m.mTotalCreditsNumTv.text.toString())

        m.mGetFreeCreditsTvLayout.performClick()
        assertEquals(View.VISIBLE, m.mInviteLayout.visibility)
        m.mCopyLinkBtn.performClick()
        // The copied text must be the sign-in link ending in an invite code of eight upper-case
        // hexadecimal characters.
        assertTrue(clipboard().matches(Regex("https://www\\.app-host\\.example/login\\?invite_code=[0-9A-F]{8}")))
        assertEquals("Referral link copied", m.mCopyLinkTv.text.toString())
        m.mPremiumLayout.performClick()
        assertTrue(upgradeStarted())
    }

    @Test
    fun newUserBannerOpensTheUpgradeScreenOnce() {
        val a = home()
        val banner = a.findViewById<View>(R.id.mHeadNotificationLayout)
        assertTrue(banner.isShown)
        banner.performClick()
        // Gives the tap's effects time to run before the upgrade start and the hidden banner are
        // checked.
        AppDriver.idle(500)
        assertTrue(upgradeStarted())
        assertFalse(banner.isShown)
        val next = AppDriver.launch()
        // Waits for the account data, as home() does, so the banner's absence is checked on a
        // loaded screen.
        AppDriver.waitUntil { (next as MainActivity).binding.mMenuLayout.mEmailTv.text.isNotEmpty() }
        // On a fresh launch the banner is not in the view tree at all, so "once" holds across
        // launches.
        assertNull(next.findViewById<View>(R.id.mHeadNotificationLayout))
    }

    /** The sentences the editor selects: the current one, then each reached by "next". */
    private fun select(et: EasyEssayEditText, start: Int, end: Int = start): List<String?> {
        // Leaves any earlier select mode first, so the new selection below starts a fresh walk.
        if (et.isInRichTextSelectMode()) et.exitRichTextSelect()
        AppDriver.idle()
        et.setSelection(start, end)
        et.enterRichTextSelect()
        // also returns the current sentence before selectNext moves on, so the list keeps the
        // order of the walk, over selectedSentenceNum steps.
        return (0 until et.selectedSentenceNum()).map { et.getCurrentSentence().also { _ -> et.selectNext() } }
    }

    @Test
    fun sentencesSplitAtTheirPunctuation() {
        val et = home().binding.mMainEt
        val text = "Hi. Yo! 3.5 is ok? 你好。再见；Line\nEnd"
        et.setText(text)
        // A dot between digits does not split, while the full-width 。 and ； do, and so does a line
        // break; the space after "Hi." stays with it, but the spaces after "Yo!" and "ok?" start
        // the next sentence.
        assertEquals(listOf("Hi. ", "Yo!", " 3.5 is ok?", " 你好。", "再见；", "Line\n", "End"), select(et, 0, text.length))
        // Index 5 lies inside "Yo!" (4 to 6); a cursor with no range selects only its sentence.
        assertEquals(listOf("Yo!"), select(et, 5))
        assertEquals(listOf("End"), select(et, text.length))
        // " 3.5 is ok?" spans 7 to 17 and " 你好。" spans 18 to 21, so the range 9 to 20 picks every
        // sentence it overlaps, even in part.
        assertEquals(listOf(" 3.5 is ok?", " 你好。"), select(et, 9, 20))
    }

    @Test
    fun anAppliedResultReplacesItsSentenceAndMovesOn() {
        val et = home().binding.mMainEt
        et.setText("One.\nTwo. Three.")
        et.setSelection(0, 16)
        et.enterRichTextSelect()
        // A blank result is ignored: the text below shows that "One." was not replaced and the
        // walk did not move.
        et.applyAlgoResult("   ")
        et.applyAlgoResult("Uno.")
        AppDriver.idle()
        // The line break after the sentence stays; the later sentences shift with the new length.
        assertEquals("Uno.\nTwo. Three.", et.text.toString())
        assertEquals("Two. ", et.getCurrentSentence())
        // The result's trailing space is kept, which gives "Dos dos. Tres." once the last sentence
        // follows.
        et.applyAlgoResult("Dos dos. ")
        AppDriver.idle()
        assertEquals("Three.", et.getCurrentSentence())
        et.applyAlgoResult("Tres.")
        AppDriver.idle()
        assertEquals("Uno.\nDos dos. Tres.", et.text.toString())
        // Replacing the last selected sentence ends select mode.
        assertFalse(et.isInRichTextSelectMode())
    }

    @Test
    fun aResultForARepeatedSentenceReplacesTheSelectedOne() {
        val et = home().binding.mMainEt
        et.setText("Same. Same.")
        et.setSelection(0, 11)
        et.enterRichTextSelect()
        // Moves to the second "Same.", so the result goes by position and not by the first match
        // of equal text.
        et.selectNext()
        AppDriver.idle()
        et.applyAlgoResult("Other.")
        AppDriver.idle()
        assertEquals("Same. Other.", et.text.toString())
        assertFalse(et.isInRichTextSelectMode())
    }
}
