/*
 * Clears the command input, puts the cursor at its start, focuses it and opens the soft keyboard.
 */
package com.bravelin.easyessay.biz.home

import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.delay

/**
 * 清空并聚焦输入框
 */
internal suspend fun MainActivity.clearCommandAigcInput() {
    // Suspends for 300 ms first, so this must be called from a coroutine.
    delay(300)
    binding.mCommandAigcEt.requestFocus()
    binding.mCommandAigcEt.setText("")
    binding.mCommandAigcEt.setSelection(0)
    KeyboardUtils.showSoftInput(binding.mCommandAigcEt)
}
