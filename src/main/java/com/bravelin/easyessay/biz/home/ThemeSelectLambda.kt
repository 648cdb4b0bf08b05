/*
 * Applies the theme whose localized label was picked. It returns early when that label already
 * equals AppTheme.getCurrentTheme(), and otherwise calls the matching AppTheme setter for light,
 * dark or follow-system.
 */
package com.bravelin.easyessay.biz.home

import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.util.AppTheme
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.databinding.LayoutMyAppSlideMenuBinding

internal class ThemeSelectLambda(private val binding: LayoutMyAppSlideMenuBinding) :
    (String) -> Unit {
    override fun invoke(theme: String) {
        if (theme == AppTheme.getCurrentTheme()) return
        // Each label is compared with its string resource when the lambda is called; a label
        // matching none of them falls through and changes nothing.
        when (theme) {
            binding.getString(R.string.light_theme) -> {
                AppTheme.setLightTheme()
            }

            binding.getString(R.string.dark_theme) -> {
                AppTheme.setDarkTheme()
            }

            binding.getString(R.string.follow_system) -> {
                AppTheme.setFollowSystemTheme()
            }
        }
    }
}
