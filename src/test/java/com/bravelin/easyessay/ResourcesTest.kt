/*
 * Checks that the linked resource table resolves the app's ids: R.string.app_name maps back to
 * type "string" and entry "app_name" with a non-blank value, and the dark theme defines
 * mainTextColor.
 */
package com.bravelin.easyessay

import android.app.Application
import android.util.TypedValue
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun linkedResourcesKeepTheCommittedIds() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("string", context.resources.getResourceTypeName(R.string.app_name))
        assertEquals("app_name", context.resources.getResourceEntryName(R.string.app_name))
        assertTrue(context.getString(R.string.app_name).isNotBlank())
        // resolveAttribute returns false when the theme chain holds no value for the attribute, so
        // this fails if Theme_AppThemeDark stops defining mainTextColor.
        val themed = ContextThemeWrapper(context, R.style.Theme_AppThemeDark)
        val value = TypedValue()
        assertTrue(themed.theme.resolveAttribute(R.attr.mainTextColor, value, true))
    }
}
