/*
 * Looks up the picked label in UserPreferences.languageList(), saves its paired value as the
 * article source language and shows the label; a label with no match changes nothing.
 */
package com.bravelin.easyessay.biz.home

import android.widget.TextView
import com.bravelin.easyessay.base.UserPreferences

internal class ArticleInputLanguageSelectLambda(private val view: TextView) : (String) -> Unit {
    override fun invoke(label: String) {
        val language = UserPreferences.languageList().find { it.first == label }
        language?.let {
            UserPreferences.articleSourceLanguage = it.second
            view.text = label
        }
    }
}
