/*
 * Draws a four-bar loading mark centred in the view. An infinite linear animator moves a progress
 * value from 0 to 1 each cycle, and onDraw turns the whole mark by that fraction of a full turn
 * while scaling the bars. start begins the loop only when none is running, and reset cancels it
 * and redraws the still pose.
 */
package com.bravelin.easyessay.widget.slackloadingview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.util.extension.getColorFromAttr
import kotlin.math.PI
import kotlin.math.sin

/**
 * Loading indicator: four rounded bars in a "#" that turn and pulse while running. Bar length
 * comes from the lineLength attribute, colour from the theme's loadingBarColor.
 */
class SlackLoadingView : View {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The property initializers below run before this body, so mPaint already exists when its
     * colour and stroke width are set.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlackLoadingView)
        // With the 24 dp default at density 2, the bars are 48 px long and 12 px thick.
        mLineLength = typedArray.getDimension(
            R.styleable.SlackLoadingView_lineLength,
            DEFAULT_LINE_LENGTH_DP * resources.displayMetrics.density
        )
        typedArray.recycle()
        mPaint.color = context.getColorFromAttr(R.attr.loadingBarColor)
        mPaint.strokeWidth = mLineLength / 4
    }

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private var mLineLength = 0f

    // Position in the current turn, 0 to 1.
    private var mProgress = 0f

    private var mAnimator: ValueAnimator? = null

    fun start() {
        if (mAnimator?.isRunning == true) return
        mAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = CYCLE_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                mProgress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * Stops the animation and returns to the still pose.
     */
    fun reset() {
        mAnimator?.cancel()
        mAnimator = null
        mProgress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // Bars shrink to half length and back twice per turn.
        val half = mLineLength / 2 * (0.75f + 0.25f * sin(mProgress * 4 * PI).toFloat())
        // Parallel bars are two gaps apart, which is half a bar length: 24 px for 48 px bars.
        val gap = mLineLength / 4
        canvas.save()
        // Rotating about the centre turns all four bars together, once per 1200 ms cycle; restore
        // undoes the rotation afterwards.
        canvas.rotate(mProgress * 360f, cx, cy)
        // Two vertical and two horizontal bars.
        canvas.drawLine(cx - gap, cy - half, cx - gap, cy + half, mPaint)
        canvas.drawLine(cx + gap, cy - half, cx + gap, cy + half, mPaint)
        canvas.drawLine(cx - half, cy - gap, cx + half, cy - gap, mPaint)
        canvas.drawLine(cx - half, cy + gap, cx + half, cy + gap, mPaint)
        canvas.restore()
    }

    companion object {
        private const val DEFAULT_LINE_LENGTH_DP = 24f
        private const val CYCLE_MS = 1200L
    }
}
