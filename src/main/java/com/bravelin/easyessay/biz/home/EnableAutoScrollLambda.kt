/*
 * Sets the activity flag that UpdateEventTextLambda checks before scrolling to newly streamed
 * text.
 */
package com.bravelin.easyessay.biz.home

/**
 * 将自动滚动设置为开启
 */
internal class EnableAutoScrollLambda(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.mCommandAigcShouldAutoScroll = true
    }
}
