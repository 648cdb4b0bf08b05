package com.bravelin.easyessay.base.util.extension

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The colour a theme attribute points to; transparent if the theme does not set it to a colour.
 */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    if (!theme.resolveAttribute(attr, typedValue, true)) return Color.TRANSPARENT
    return when {
        typedValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT -> typedValue.data
        // A reference to a colour resource, e.g. a colour state list: its default colour.
        typedValue.resourceId != 0 -> ContextCompat.getColor(this, typedValue.resourceId)
        else -> Color.TRANSPARENT
    }
}

fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getCompatDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/**
 * The context's own scope when it has one (every BaseActivity does), otherwise a new main scope.
 */
val Context.coroutinesScope: CoroutineScope
    get() = this as? CoroutineScope ?: MainScope()
