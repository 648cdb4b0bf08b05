package com.bravelin.easyessay.base.util

/**
 * Style names accepted in extraSpanStyles of highLightWordsForTextView.
 */
const val UNDERLINE = "underline"

const val STRIKE_THROUGH = "strike_through"

const val BOLD_STYLE = "bold_style"
