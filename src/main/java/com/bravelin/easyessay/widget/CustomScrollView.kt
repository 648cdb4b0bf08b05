/*
 * A scroll view that can scroll at a chosen speed. An animator runs a fraction from 0 to 1, and
 * each frame scrolls to the matching point between start and target.
 */
package com.bravelin.easyessay.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class CustomScrollView : ScrollView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    private var mScrollAnimator: ValueAnimator? = null

    /**
     * Scrolls to (x, y) over durationMs, slower than smoothScrollTo. A new call replaces a running
     * one; scrollTo keeps the position inside the content.
     */
    fun smoothScrollToSlow(x: Int, y: Int, durationMs: Int) {
        mScrollAnimator?.cancel()
        // The start is read at call time, so a replacing call continues from wherever the
        // cancelled animation stopped.
        val startX = scrollX
        val startY = scrollY
        mScrollAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs.toLong()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                // For example, scrolling from y 0 to 1000 at fraction 0.25 goes to y 250; toInt
                // truncates toward zero.
                scrollTo(
                    startX + ((x - startX) * fraction).toInt(),
                    startY + ((y - startY) * fraction).toInt()
                )
            }
            start()
        }
    }
}
