/*
 * A singleton callback that passes each given text unchanged to UserPreferences.saveMyText.
 */
package com.bravelin.easyessay.biz.home

import com.bravelin.easyessay.base.UserPreferences

internal object SaveTextLambda : (String) -> Unit {
    override fun invoke(text: String) {
        UserPreferences.saveMyText(text)
    }
}
