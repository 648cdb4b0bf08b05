/*
 * Returns the command panel to its idle layout after a request. It clears the requesting flag,
 * hides the input row and stop button, shows the button row, send button and icon, and makes the
 * progress bar and loading text invisible.
 */
package com.bravelin.easyessay.biz.home

import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.base.util.extension.invisible
import com.bravelin.easyessay.base.util.extension.visible

/**
 * 重置页面
 */
internal class ResetCommandAigcViewsLambda(
    private val activity: MainActivity,
    private val updateEventText: () -> Unit
) : () -> Unit {
    override fun invoke() {
        activity.mIsCommandAigcRequesting = false
        activity.binding.mCommandAigcInputLayout.gone()
        activity.binding.mCommandAigcBtnsLayout.visible()
        activity.binding.mCommandAigcSendBtn.visible()
        activity.binding.mCommandAigcProgressBar.invisible()
        activity.binding.mCommandAigcLoadingTv.invisible()
        activity.binding.mCommandAigcIv.visible()
        activity.binding.mCommandAigcStopBtn.gone()
        // Clears the main editor's text-change blocking flag before the final text refresh runs.
        activity.binding.mMainEt.mIsBlockingTextChange = false
        updateEventText()
    }
}
