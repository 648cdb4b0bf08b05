package com.bravelin.easyessay.home

import android.view.View
import com.bravelin.easyessay.BaseApplication
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.util.AppTheme
import com.bravelin.easyessay.base.util.extension.getColorFromAttr
import com.bravelin.easyessay.biz.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    /** Picks a theme in the side menu; returns the screen made again for it and its text colour. */
    private fun choose(a: MainActivity, theme: String): Pair<MainActivity, Int> {
        a.binding.mMenuLayout.mThemeBtn.performClick()
        pick(theme)
        val again = BaseApplication.sApplication.currentActivity as MainActivity
        assertNotSame(a, again)
        assertEquals(theme, AppTheme.getCurrentTheme())
        return again to again.getColorFromAttr(R.attr.mainTextColor)
    }

    @Test
    fun themeMenuRemakesTheScreensInTheChosenTheme() {
        val start = home()
        assertEquals(0xFF232323.toInt(), start.getColorFromAttr(R.attr.mainTextColor))
        val (dark, darkText) = choose(start, "Dark theme")
        assertEquals(0xFFFFFFFF.toInt(), darkText)
        // The dark bars keep light icons: no light-bar flag asks for dark ones.
        assertEquals(0, dark.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        val (light, lightText) = choose(dark, "Light theme")
        assertEquals(0xFF232323.toInt(), lightText)
        // Following the system gives light here, where the system is not in night mode.
        val (_, systemText) = choose(light, "Follow system")
        assertEquals(0xFF232323.toInt(), systemText)
    }
}
