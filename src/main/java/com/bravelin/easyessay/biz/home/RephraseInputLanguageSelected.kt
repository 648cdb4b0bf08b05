/*
 * Callback for a picked label: saves the matching language-list entry's second value as the
 * rephrase source language and shows the label.
 */
package com.bravelin.easyessay.biz.home

import android.widget.TextView
import com.bravelin.easyessay.base.UserPreferences

internal class RephraseInputLanguageSelected(
    private val mRephraseInputLanguageTv: TextView,
) :
    (String?) -> Unit {
    override fun invoke(label: String?) {
        UserPreferences.languageList().find {
            it.first == label
        }?.let {
            UserPreferences.rephraseSourceLanguage = it.second
            mRephraseInputLanguageTv.text = label
        }
    }
}
