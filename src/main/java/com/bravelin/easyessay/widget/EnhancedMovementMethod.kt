package com.bravelin.easyessay.widget

import android.text.method.ArrowKeyMovementMethod
import android.widget.TextView

/**
 * Movement method that forwards taps on [android.text.style.ClickableSpan]s and notifies
 * [EasyEssayEditText] of touch-down and click events.
 */
class EnhancedMovementMethod : ArrowKeyMovementMethod() {
    /**
     * Only ACTION_DOWN and ACTION_UP are examined for links; every other action goes straight to
     * the superclass.
     */
    override fun onTouchEvent(widget: TextView, buffer: android.text.Spannable, event: android.view.MotionEvent): Boolean {
        when (event.action) {
            android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP -> {
                // Converts view coordinates to layout coordinates: a touch at x 120 with 20 px
                // left padding and scrollX 30 maps to 130.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val offset = widget.layout.getOffsetForHorizontal(widget.layout.getLineForVertical(y), x.toFloat())
                // A zero-length range returns every ClickableSpan covering that character offset,
                // and only the first one found is used.
                val spans = buffer.getSpans(offset, offset, android.text.style.ClickableSpan::class.java)
                when (event.action) {
                    // A tap on a link triggers it; otherwise the edit text is notified of the click
                    android.view.MotionEvent.ACTION_UP -> if (spans.isNotEmpty()) {
                        spans[0].onClick(widget)
                        // Returning here skips the superclass handling, so a link tap is consumed
                        // entirely.
                        return true
                    } else {
                        if (widget is EasyEssayEditText) {
                            widget.onClick()
                        }
                    }

                    // Pressing on a link selects its text range
                    android.view.MotionEvent.ACTION_DOWN -> {
                        if (spans.isNotEmpty()) {
                            android.text.Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]))
                        }
                        if (widget is EasyEssayEditText) {
                            widget.onTouchActionDown()
                        }
                    }
                }
            }
        }
        // ACTION_DOWN always reaches this call, as does an ACTION_UP with no link, so normal
        // cursor and selection handling still runs.
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private var sInstance: EnhancedMovementMethod? = null
        /**
         * Lazily creates one shared instance and returns that same object on every later call.
         */
        fun getInstance(): android.text.method.MovementMethod? {
            if (sInstance == null) {
                sInstance = EnhancedMovementMethod()
            }
            return sInstance
        }
    }
}
