package com.bravelin.easyessay.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Base edit text. Subclasses that keep their own edit history report it through canUndo() and
 * canRedo().
 */
open class CustomEditText : AppCompatEditText {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    open fun canUndo(): Boolean = false

    open fun canRedo(): Boolean = false
}
