/*
 * Checks the language sheet. Picking an output or input language for each function stores its code
 * and reaches the server, whose answers carry the language tag. Picking an app language stores it
 * and rebuilds the main screen in Chinese. pick taps rows by exact label in the newest dialog, so
 * each row click must open its menu first.
 */
package com.bravelin.easyessay.home

import android.view.View
import android.widget.TextView
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.BaseApplication
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.UserPreferences
import com.bravelin.easyessay.base.util.AppLanguage
import com.bravelin.easyessay.biz.home.AlgoResultAdapter
import com.bravelin.easyessay.biz.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun languageSheetSetsTheAppAndEachFunctionsLanguage() {
        val a = home()
        val b = a.binding
        b.mLanguageBtn.performClick()
        AppDriver.idle(100)
        val sheet = ShadowDialog.getLatestDialog()
        // Each row opens a menu sheet, and pick then taps the label in it.
        for ((row, label) in listOf(R.id.mRephraseOutputLanguageLayout to "English",
            R.id.mParagraphOutputLanguageLayout to "Chinese", R.id.mArticleInputLanguageLayout to "Chinese")) {
            sheet.findViewById<View>(row).performClick()
            pick(label)
        }
        assertEquals("English", sheet.findViewById<TextView>(R.id.mRephraseOutputLanguageTv).text.toString())
        // The labels are stored as codes: English as "en" and Chinese as "zh-cn".
        assertEquals(listOf("en", "zh-cn", "zh-cn"), listOf(UserPreferences.rephraseTargetLanguage,
            UserPreferences.paragraphTargetLanguage, UserPreferences.articleSourceLanguage))
        sheet.findViewById<View>(R.id.mCloseBtn).performClick()

        // Each request carries its output language, which the server marks on what it returns.
        type(b.mMainEt, "The cat sat on the mat.")
        b.mRephraseBtn.performClick()
        val adapter = b.mListRv.adapter as AlgoResultAdapter
        AppDriver.waitUntil { adapter.data.isNotEmpty() }
        assertTrue(adapter.data.all { it.startsWith("[en] ") })
        b.mParagraphBtn.performClick()
        AppDriver.waitUntil { adapter.data.isNotEmpty() }
        // The paragraph answer starts with its tag and then repeats the sentence it expands.
        assertTrue(adapter.data[0].startsWith("[zh-cn] The cat sat on the mat."))

        // Chinese as the app language: stored, applied, and the screen is made again in it.
        b.mExitBtn.performClick()
        b.mLanguageBtn.performClick()
        AppDriver.idle(100)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mSystemLanguageLayout).performClick()
        // pick compares text by equality, so the label must match the row exactly, flag characters
        // included.
        pick("\uD83C\uDDE8\uD83C\uDDF3 简体中文")
        val again = BaseApplication.sApplication.currentActivity as MainActivity
        // A different instance means the activity was rebuilt for the new language.
        assertNotSame(a, again)
        assertTrue(AppLanguage.isZhApp())
        assertEquals("zh", a.application.resources.configuration.locales[0].language)
        // Rebuilding happens through queued work, so the test waits for a menu string in Chinese.
        AppDriver.waitUntil { again.binding.mMenuLayout.mEarnedTv.text.startsWith("累计获赠字数") }
    }
}
