/*
 * Keeps the user's theme choice (light, dark or follow system), persisted in shared preferences,
 * and applies it to activities. The three setters store the mode and post a "recreate" event on
 * EventBus. Each activity is expected to call handleTheme as it is created, which sets its theme
 * resource, bar colours, icon style and full-screen flags. isDarkTheme decides from the stored
 * mode or, when following the system, from the uiMode captured when this object was first used.
 */
package com.bravelin.easyessay.base.util

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.bravelin.easyessay.BaseApplication
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.util.extension.getColorFromAttr
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.entity.event.BaseDefaultEvent

import org.greenrobot.eventbus.EventBus

object AppTheme {

    private const val THEME_MODE = "THEME_MODE"
    const val THEME_MODE_LIGHT = 0
    const val THEME_MODE_DARK = 1
    const val THEME_MODE_FOLLOW_SYSTEM = 2

    /**
     * Typed Any? because it comes from a generic preference read. A value matching no constant
     * shows the follow-system label in getCurrentTheme but counts as not dark in isDarkTheme.
     */
    var mAppThemeMode: Any? = SharedPreferencesUtil.commonPref()[THEME_MODE, THEME_MODE_FOLLOW_SYSTEM]

    /**
     * A snapshot taken at first access; nothing in this object refreshes it.
     */
    var mAppUiMode =
        BaseApplication.sApplication.resources.configuration.uiMode

    fun getCurrentTheme(): String =
        when (mAppThemeMode) {
            THEME_MODE_DARK -> getString(R.string.dark_theme)
            THEME_MODE_LIGHT -> getString(R.string.light_theme)
            else -> getString(R.string.follow_system)
        }

    fun isDarkTheme(): Boolean =
        when (mAppThemeMode) {
            THEME_MODE_DARK -> true
            THEME_MODE_LIGHT -> false
            // 33 = UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
            THEME_MODE_FOLLOW_SYSTEM -> mAppUiMode == 33
            else -> false
        }


    /**
     * Any value other than dark or light is stored as follow-system, so this path never writes an
     * unknown mode. The field and the preference are both set before the event goes out, so
     * receivers read the new mode.
     */
    private fun setTheme(themeMode: Int) {
        when (themeMode) {
            THEME_MODE_DARK -> {
                mAppThemeMode = THEME_MODE_DARK
                SharedPreferencesUtil.commonPref().putByCommit(THEME_MODE, THEME_MODE_DARK)
            }

            THEME_MODE_LIGHT -> {
                mAppThemeMode = THEME_MODE_LIGHT
                SharedPreferencesUtil.commonPref().putByCommit(THEME_MODE, THEME_MODE_LIGHT)

            }

            else -> {
                mAppThemeMode = THEME_MODE_FOLLOW_SYSTEM
                SharedPreferencesUtil.commonPref().putByCommit(THEME_MODE, THEME_MODE_FOLLOW_SYSTEM)
            }
        }
        EventBus.getDefault().post(BaseDefaultEvent("recreate"))
    }

    fun setLightTheme() {
        setTheme(THEME_MODE_LIGHT)
    }

    fun setDarkTheme() {
        setTheme(THEME_MODE_DARK)
    }

    fun setFollowSystemTheme() {
        setTheme(THEME_MODE_FOLLOW_SYSTEM)
    }

    /**
     * A null activity does nothing. The theme is set first so that the colour attributes below
     * resolve against it.
     */
    fun handleTheme(activity: BaseActivity<*, *>?) {
        activity?.let {
            it.setTheme(it.getThemeResId())
            if (isDarkTheme()) {
                // The bar colours are only applied from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.window.statusBarColor =
                        it.getColorFromAttr(R.attr.contentBackgroundColor)
                    it.window.navigationBarColor =
                        it.getColorFromAttr(R.attr.contentBackgroundColor)
                    // Assigning here clears all earlier flags, so the dark bars keep light icons.
                    // The full-screen branch below overwrites this value again.
                    it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.window.statusBarColor =
                        it.getColorFromAttr(R.attr.contentBackgroundColor)
                    it.window.navigationBarColor =
                        it.getColorFromAttr(R.attr.contentBackgroundColor)
                    // Light status bar gives dark icons on the light background.
                    it.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
            // requestWindowFeature only takes effect before the content view is set, so this must
            // run before setContentView. The flag assignment at the end replaces the
            // light-status-bar value set above.
            if (it.isFullScreen) {
                it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                it.window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                it.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                // Display cutout mode exists from API 28; short edges lets content draw into the
                // cutout area.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    it.window.attributes =
                        it.window.attributes.apply { layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES }
                it.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }
}
