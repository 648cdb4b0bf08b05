/*
 * Holds the app's chosen language code and applies it to a context's resources. The code is read
 * from shared preferences when the object is first used, with English as the default.
 * setAppLanguage stores a new code and pushes the locale into the resources configuration.
 * refreshLanguage replays the stored code against the application context.
 */
package com.bravelin.easyessay.base.util

import android.content.Context
import android.content.res.Resources
import android.os.LocaleList

import com.bravelin.easyessay.BaseApplication

import java.util.Locale

object AppLanguage {
    val SP_LANGUAGE = "SP_LANGUAGE"
    val ENGLISH = "en"
    val CHINESE = "zh"
    /**
     * Read once, on first access of the object; after that it changes only through setAppLanguage.
     */
    var mCurrentChosenLanguage: String =
        SharedPreferencesUtil.commonPref().getString(SP_LANGUAGE, ENGLISH).toString()

    fun isZhApp() = mCurrentChosenLanguage == CHINESE
    fun isEnApp() = mCurrentChosenLanguage == ENGLISH
    /**
     * Any code other than CHINESE maps to Locale.ENGLISH.
     */
    private fun getLocale(language: String): Locale =
        if (language == CHINESE)
            Locale.CHINESE
        else
            Locale.ENGLISH

    fun getSystemLanguage(): String = Resources.getSystem().configuration.locale.language

    fun setAppLanguage(context: Context, locale: Locale) {
        val resources = context.resources
        val dm = resources.displayMetrics
        val config = resources.configuration
        // Only Locale.CHINESE and Locale.CHINA are stored as "zh". Any other locale, such as
        // Locale.FRENCH, is stored as English, yet the configuration below still receives the
        // given locale.
        mCurrentChosenLanguage = if (locale == Locale.CHINESE || locale == Locale.CHINA) {
            SharedPreferencesUtil.commonPref().putByCommit(SP_LANGUAGE, CHINESE)
            CHINESE
        } else {
            SharedPreferencesUtil.commonPref().putByCommit(SP_LANGUAGE, ENGLISH)
            ENGLISH
        }
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        context.createConfigurationContext(config)
        // Updates the resources object in place, so later string lookups through it use the new
        // locale.
        resources.updateConfiguration(config, dm)
    }

    fun getAppLocale(context: Context): Locale {
        val configuration = context.resources.configuration
        // Index 0 is the highest-priority locale in the list.
        return configuration.locales[0]
    }

    fun refreshLanguage() {
        setAppLanguage(BaseApplication.sApplication, getLocale(mCurrentChosenLanguage))
    }

}
