/*
 * Recolours the send button whenever the input changes. Blank input gets a pale colour picked by
 * multiThemeString for the current theme, and any other input gets a fixed accent colour.
 */
package com.bravelin.easyessay.biz.home

import android.graphics.Color
import android.text.Editable
import com.bravelin.easyessay.base.util.extension.multiThemeString

/**
 * 输入框内容变化时更新发送按钮的颜色
 */
internal class SendButtonTintLambda(
    private val activity: MainActivity
) : (Editable) -> Unit {
    override fun invoke(editable: Editable) {
        activity.binding.mCommandAigcSendBtn.setColorFilter(
            if (editable.toString().trim().isBlank()) {
                Color.parseColor(multiThemeString("#FFDEDC", "#888888"))
            } else {
                Color.parseColor("#FE6F63")
            }
        )
    }
}
