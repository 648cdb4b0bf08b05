/*
 * Supplies the app's selectable language and quality options as pairs of localized label and
 * request code, and persists per-feature choices through SharedPreferencesUtil. The setters that
 * take strings ignore null or blank input, so they can only replace a stored choice, never clear
 * it. Every getter reads the store on each access, with no in-memory copy. Getter defaults line up
 * with the list codes: "AUTO" is the first language entry and "premium" the first quality entry.
 */
package com.bravelin.easyessay.base

import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.util.SharedPreferencesUtil
import com.bravelin.easyessay.base.util.extension.getString

object UserPreferences {
    /**
     * Builds a new list on every call and resolves each label through getString at call time, so
     * labels follow the resources in effect then. The second element of each pair is the code that
     * the language getters below store and return.
     */
    fun languageList(): ArrayList<Pair<String, String>> {
        val languageList = arrayListOf<Pair<String, String>>()
        languageList.add(Pair(getString(R.string.auto), "AUTO"))
        languageList.add(Pair(getString(R.string.english), "en"))
        languageList.add(Pair(getString(R.string.chinese), "zh-cn"))
        languageList.add(Pair(getString(R.string.dutch), "nl"))
        languageList.add(Pair(getString(R.string.french), "fr"))
        languageList.add(Pair(getString(R.string.german), "de"))
        languageList.add(Pair(getString(R.string.indonesian), "id"))
        languageList.add(Pair(getString(R.string.italian), "it"))
        languageList.add(Pair(getString(R.string.japanese), "ja"))
        languageList.add(Pair(getString(R.string.korean), "ko"))
        languageList.add(Pair(getString(R.string.portuguese), "pt"))
        languageList.add(Pair(getString(R.string.russian), "ru"))
        languageList.add(Pair(getString(R.string.spanish), "es"))
        languageList.add(Pair(getString(R.string.turkish), "tr"))
        languageList.add(Pair(getString(R.string.ukrainian), "uk"))
        languageList.add(Pair(getString(R.string.vietnamese), "vi"))
        return languageList
    }

    /**
     * The codes here are the values articleQuality stores, and "premium" doubles as its default.
     */
    fun qualityList(): ArrayList<Pair<String, String>> {
        val qualityList = arrayListOf<Pair<String, String>>()
        qualityList.add(Pair(getString(R.string.premium), "premium"))
        qualityList.add(Pair(getString(R.string.good), "good"))
        qualityList.add(Pair(getString(R.string.economy), "economy"))
        return qualityList
    }

    /**
     * A null or blank code returns early, so an invite code already saved stays in place.
     */
    fun saveMyInviteCode(code: String?) {
        if (code.isNullOrBlank()) {
            return
        }
        SharedPreferencesUtil.userPref().put("my_invite_code", code)
    }

    /**
     * Read fresh on every access, but UserCenter.inviteCode copies it only once, when UserCenter
     * is initialized.
     */
    val myInviteCode: String?
        get() = SharedPreferencesUtil.userPref().getString("my_invite_code", "")


    /**
     * For example, assigning "" or null leaves the previous language in place. With nothing
     * stored, "AUTO" is passed as the default, matching the first code in languageList.
     */
    var rephraseSourceLanguage: String?
        set(value) {
            if (value.isNullOrBlank()) {
                return
            }
            SharedPreferencesUtil.userPref().put("rephrase_source_language", value)
        }
        get() =
            SharedPreferencesUtil.userPref().getString("rephrase_source_language", "AUTO")

    var rephraseTargetLanguage: String?
        set(value) {
            if (value.isNullOrBlank()) {
                return
            }
            SharedPreferencesUtil.userPref().put("rephrase_target_language", value)
        }
        get() =
            SharedPreferencesUtil.userPref().getString("rephrase_target_language", "AUTO")

    var paragraphSourceLanguage: String?
        set(value) {
            if (value.isNullOrBlank()) {
                return
            }
            SharedPreferencesUtil.userPref().put("paragraph_source_language", value)
        }
        get() =
            SharedPreferencesUtil.userPref().getString("paragraph_source_language", "AUTO")

    var paragraphTargetLanguage: String?
        set(value) {
            if (value.isNullOrBlank()) {
                return
            }
            SharedPreferencesUtil.userPref().put("paragraph_target_language", value)
        }
        get() =
            SharedPreferencesUtil.userPref().getString("paragraph_target_language", "AUTO")


    /**
     * Every feature uses its own key string. Renaming a key would leave choices saved under the
     * old key unreachable.
     */
    var articleSourceLanguage: String?
        set(value) {
            if (value.isNullOrBlank()) {
                return
            }
            SharedPreferencesUtil.userPref().put("article_source_language", value)
        }
        get() = SharedPreferencesUtil.userPref().getString("article_source_language", "AUTO")

    var articleTargetLanguage: String?
        set(value) {
            if (value.isNullOrBlank()) {
                return
            }
            SharedPreferencesUtil.userPref().put("article_target_language", value)
        }
        get() = SharedPreferencesUtil.userPref().getString("article_target_language", "AUTO")

    /**
     * The default "premium" applies until a non-blank value is saved.
     */
    var articleQuality: String?
        set(value) {
            if (value.isNullOrBlank()) {
                return
            }
            SharedPreferencesUtil.userPref().put("article_quality", value)
        }
        get() = SharedPreferencesUtil.userPref().getString("article_quality", "premium")

    /**
     * No option list for this setting appears here, so "MLA" is just the default code passed to
     * getString.
     */
    var citeRefType: String?
        set(value) {
            if (value.isNullOrBlank()) {
                return
            }
            SharedPreferencesUtil.userPref().put("cite_ref_type", value)
        }
        get() = SharedPreferencesUtil.userPref().getString("cite_ref_type", "MLA")

    /**
     * Unlike the other setters, null is stored as "" here, so saveMyText(null) clears the text. It
     * writes to bizPref rather than userPref.
     */
    fun saveMyText(s: String?) {
        SharedPreferencesUtil.bizPref().put("my_text", s ?: "")
    }

    val myText: String?
        get() = SharedPreferencesUtil.bizPref().getString("my_text", "")


    /**
     * Both true and false are written as given. Reads default to false until something is stored.
     */
    var hasShow7Day: Boolean
        set(value) {
            SharedPreferencesUtil.userPref().put("has_show_7_day", value)
        }
        get() = SharedPreferencesUtil.userPref()
            .getBoolean("has_show_7_day", false)
}
