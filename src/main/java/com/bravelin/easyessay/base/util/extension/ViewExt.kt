/*
 * Extension functions that let callers configure views in one call: text and page listeners
 * through a builder block, visibility with optional fade, Coil image loading, layout-param sizing,
 * paint styling, and detaching from a parent or clearing watchers. Each listener helper runs the
 * caller's block on a fresh holder object and then registers an anonymous platform listener that
 * forwards to whichever holder callbacks were set. The sizing helpers all edit the view's current
 * layout params in place and reassign them so the new size takes effect on the next layout. None
 * of the functions keep shared state.
 */
package com.bravelin.easyessay.base.util.extension

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.blankj.utilcode.util.ConvertUtils
import com.bravelin.easyessay.base.util.LLLog

/**
 * This overload is chosen over the platform one because its argument is a lambda, not a
 * TextWatcher. The block fills the holder before the watcher is registered, and callbacks left
 * unset are null and skipped.
 */
inline fun TextView.addTextChangedListener(action: TextWatcherImpl.() -> Unit) {
    val listener = TextWatcherImpl()
    listener.action()
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // A null sequence suppresses the callback entirely rather than passing null on;
            // afterTextChanged below receives a non-null Editable and always forwards.
            s?.let {
                listener.beforeTextChanged?.invoke(it, start, count, after)
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                listener.onTextChanged?.invoke(it, start, before, count)
            }
        }

        override fun afterTextChanged(s: Editable) {
            listener.afterTextChanged?.invoke(s)
        }

    })
}

/**
 * Works like the TextView helper: the block fills the holder once, and each page event is
 * forwarded only if the matching function was assigned.
 */
inline fun ViewPager.addOnPageChangeListener(crossinline action: PageChangeListenerImpl.() -> Unit) {
    val listener = PageChangeListenerImpl()
    listener.action()
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            listener.onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            listener.onPageSelected?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            listener.onPageScrollStateChanged?.invoke(state)
        }
    })
}

/**
 * With the default true the view becomes GONE; passing false shows it, so gone(false) behaves like
 * visible().
 */
fun View.gone(gone: Boolean = true) {
    this.visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.invisible(invisible: Boolean = true) {
    this.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/**
 * Note the false branch hides with GONE, not INVISIBLE.
 */
fun View.visible(visible: Boolean = true) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The view stays VISIBLE while the alpha runs from 1 to 0, and GONE is applied only in
 * onAnimationEnd; a view that is not currently visible skips the animation and is set GONE at
 * once.
 */
fun View.goneAlphaAnimation(durationMillis: Long = 300L) {
    if (this.visibility == View.VISIBLE) {
        AlphaAnimation(1.0f, 0.0f).run {
            duration = durationMillis
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    visibility = View.GONE
                }
            })
            // Inside run, this is the AlphaAnimation, while startAnimation resolves to the
            // receiving View.
            startAnimation(this)
        }
    } else {
        this.visibility = View.GONE
    }
}

fun View.invisibleAlphaAnimation(durationMillis: Long = 300L) {
    if (this.visibility == View.VISIBLE) {
        AlphaAnimation(1.0f, 0.0f).run {
            duration = durationMillis
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    visibility = View.INVISIBLE
                }
            })
            startAnimation(this)
        }
    } else {
        this.visibility = View.INVISIBLE
    }
}

/**
 * Returns early when already visible; otherwise the view keeps its current hidden state until
 * onAnimationEnd sets VISIBLE.
 */
fun View.visibleAlphaAnimation(durationMillis: Long = 300L) {
    if (this.visibility == View.VISIBLE) return
    AlphaAnimation(0.0f, 1.0f).run {
        duration = durationMillis
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                visibility = View.VISIBLE
            }
        })
        startAnimation(this)
    }
}

/**
 * Makes the view visible before the request so the placeholder or result can show; the placeholder
 * is applied only when a resource id is given.
 */
fun ImageView.loadFromUrl(url: String?, placeholder: Int? = null) {
    this.visible()
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this).apply {
            placeholder?.let { placeholder(it) }
        }
        .build()
    loader.enqueue(request)
}

/**
 * Same as loadFromUrl but crops to a circle and scales with FILL.
 */
fun ImageView.loadRoundFromUrl(url: String?, placeholder: Int? = null) {
    this.visible()
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .transformations(CircleCropTransformation())
        .apply {
            placeholder?.let { placeholder(it) }
            scale(Scale.FILL)
        }
        .build()
    loader.enqueue(request)
}

/**
 * Passes the resource id itself as the request data.
 */
fun ImageView.loadRound(res: Int? = null, placeholder: Int? = null) {
    this.visible()
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(res)
        .target(this)
        .transformations(CircleCropTransformation())
        .apply {
            placeholder?.let { placeholder(it) }
            scale(Scale.FILL)
        }
        .build()
    loader.enqueue(request)
}

/**
 * Zeroes the current bounds, then schedules a new measure and layout pass.
 */
fun View.relayoutView() {
    layout(0, 0, 0, 0)
    requestLayout()
}

/**
 * Besides the height, this always forces the width to MATCH_PARENT.
 */
fun View.changeHeight(h: Int) {
    layoutParams.let {
        it.width = ViewGroup.LayoutParams.MATCH_PARENT
        it.height = h
        layoutParams = it
    }
}

/**
 * The view must already have layout params; dp values are converted to pixels before being
 * written.
 */
fun View.updateLayoutByDp(width: Float, height: Float) {
    val lp = layoutParams
    lp.width = ConvertUtils.dp2px(width)
    lp.height = ConvertUtils.dp2px(height)
    layoutParams = lp
}

fun View.updateLayoutByPx(width: Int, height: Int) {
    val lp = layoutParams
    lp.width = width
    lp.height = height
    layoutParams = lp
}

fun View.updateWidthByPx(width: Int) {
    val lp = layoutParams
    lp.width = width
    layoutParams = lp
}

fun View.updateHeightByPx(height: Int) {
    val lp = layoutParams
    lp.height = height
    layoutParams = lp
}

fun View.changeWidthMatchParent() {
    val lp = layoutParams
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
    layoutParams = lp
}

fun View.changeWidthWrapContent() {
    val lp = layoutParams
    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
    layoutParams = lp
}

/**
 * Replaces all paint flags rather than adding one, so calling toUnderLine afterwards drops the
 * strike-through.
 */
fun TextView.toStrikeThru() {
    paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.toUnderLine() {
    paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * A parent that is not a ViewGroup is left untouched, and any exception is only reported through
 * LLLog.e.
 */
fun View.removeFromParent() {
    try {
        val viewParent = this.parent
        if (viewParent != null) {
            val group = viewParent as? ViewGroup
            group?.removeView(this)
        }
    } catch (e: Throwable) {
        LLLog.e("View.removeFromParent error.")
    }
}

fun TextView.toBoldStyle() {
    this.paint.isFakeBoldText = true
}

fun TextView.cancelBoldStyle() {
    this.paint.isFakeBoldText = false
}

/**
 * The gradient spans from the origin to the measured text width and text size, e.g. 120 px wide
 * text at size 40 runs diagonally to (120, 40), with CLAMP holding the end colour beyond; call
 * again after the text changes.
 */
fun TextView.setLinearGradientColor(startColor: Int, endColor: Int) {
    val width = paint.measureText(text.toString())
    val height = paint.textSize
    val gradient = LinearGradient(0f, 0f, width, height, startColor, endColor, Shader.TileMode.CLAMP)
    paint.shader = gradient
    invalidate()
}

/**
 * Affects every watcher on the view, including those added by addTextChangedListener above; only
 * the three listed exceptions are caught and printed.
 */
fun EditText.removeAllTextChangedListener() {
    try {
        val textViewClass = Class.forName("android.widget.TextView")
        val mListeners = textViewClass.getDeclaredField("mListeners")
        mListeners.isAccessible = true//设置为private只是代表着我们不能直接访问,但是通过反射这一招我们依旧可以拿到它的引用,
        // 将 TextView 保存的 TextWatcher 列表置空
        mListeners.set(this, null)
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    }
}
