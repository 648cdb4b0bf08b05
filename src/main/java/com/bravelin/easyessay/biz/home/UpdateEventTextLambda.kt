/*
 * Redraws the editor on each streamed update. The whole buffer replaces the one character at
 * mCommandAigcDashStart in the pre-stream text, and the inserted range is highlighted. If auto
 * scroll is on, the editor scrolls to the end of that range. On any error, the code instead
 * appends the buffer plus four newlines to the pre-stream text.
 */
package com.bravelin.easyessay.biz.home

import android.graphics.Color
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.util.extension.getColorFromAttr

/**
 * 更新输入框中的文字内容
 * @param prevStr 之前文本内容，不包括拼接的流式内容
 */
internal class UpdateEventTextLambda(
    private val prevStr: String,
    private val activity: MainActivity,
    private val buffer: StringBuffer
) : () -> Unit {
    override fun invoke() {
        try {
            // Example: prevStr "ab-cd" with dash start 2 and buffer "xyz" gives "abxyzcd",
            // highlighted from 2 to 5. A start outside prevStr throws here and takes the fallback
            // path.
            val result = prevStr.replaceRange(
                activity.mCommandAigcDashStart,
                activity.mCommandAigcDashStart + 1,
                buffer.toString()
            ).toString()

            activity.binding.mMainEt.setCommandAigcTextWithHighlightRange(
                result,
                activity.mCommandAigcDashStart,
                activity.mCommandAigcDashStart + buffer.toString().length,
                Color.parseColor("#33FF9800"),
                activity.getColorFromAttr(R.attr.mainTextColor)
            )
            //滚动到新添加内容的位置
            if (activity.mCommandAigcShouldAutoScroll) {
                activity.scrollTo(activity.mCommandAigcDashStart + buffer.toString().length)
            }
        } catch (e: Throwable) {
            //输出自动添加换行
            val result = prevStr + buffer + "\n\n\n\n"
            activity.binding.mMainEt.setText(result)
            try {
                // Selects only the appended buffer and stops before the four newlines; a failure
                // here is ignored, so the scroll below still runs.
                activity.binding.mMainEt.setSelection(prevStr.length, result.length - 4)
            } catch (e1: Throwable) {
            }
            //滚动到新添加内容的位置
            if (activity.mCommandAigcShouldAutoScroll) {
                activity.scrollTo(result.length)
            }
        }
    }
}
