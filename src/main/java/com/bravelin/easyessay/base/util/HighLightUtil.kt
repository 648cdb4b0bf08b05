/*
 * Applies color and other spans to a TextView's current text, or builds a styled Spanned from
 * tagged HTML. Each TextView function copies the text into a SpannableString and adds
 * ForegroundColorSpan ranges. It writes the copy back only at the end, so an early return leaves
 * the view unchanged. Matching is by keyword regex, by the first character equal to a string, or
 * by explicit character positions, while highLightWordByTag renames a markup tag and leaves its
 * styling to HighlightTagHandler.
 */
package com.bravelin.easyessay.base.util

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import java.util.regex.Pattern

const val UNDERLINE = "underline"

/**
 * Value recognised in extraSpanStyles; adds a StrikethroughSpan over each match.
 */
const val STRIKE_THROUGH = "strike_through"

/**
 * Value recognised in extraSpanStyles; adds a bold StyleSpan over each match.
 */
const val BOLD_STYLE = "bold_style"

object HighLightUtil {
    fun highLightWordsForTextView(
        tv: TextView?,
        keywords: Array<String>?,
        ignoreCase: Boolean = false,
        isWholeWord: Boolean = false,
        extraSpanStyles: MutableList<String>? = null,
        highlightColor: Int = Color.parseColor("#FE6F63"),
        onHighLightClick: ((str: String) -> Unit)? = null
    ) {
        if (tv == null) return
        if (tv.text.isNullOrBlank()) return
        if (keywords.isNullOrEmpty()) return
        // Clickable spans receive taps only with LinkMovementMethod; the transparent highlight
        // color hides the pressed-state background.
        if (onHighLightClick != null) {
            tv.highlightColor = Color.TRANSPARENT
            tv.setLinkTextColor(highlightColor)
            tv.movementMethod = LinkMovementMethod.getInstance()
        }
        val span = SpannableString(tv.text)
        for (str in keywords) {
            var flags = 0
            if (ignoreCase) flags = flags or Pattern.CASE_INSENSITIVE
            // Each keyword is quoted, so metacharacters in it are matched literally. Whole-word
            // mode wraps it in \b.
            val pattern = if (isWholeWord) Pattern.compile("\\b${Pattern.quote(str)}\\b", flags)
            else Pattern.compile(Pattern.quote(str), flags)
            // Every keyword searches the same span, so matches of different keywords can overlap
            // and their spans stack.
            val matcher = pattern.matcher(span)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                //调整前景色
                span.setSpan(
                    ForegroundColorSpan(highlightColor),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Only STRIKE_THROUGH and BOLD_STYLE yield a span; any Throwable in this loop is
                // swallowed, and the color span already set for the match is kept.
                if (!extraSpanStyles.isNullOrEmpty()) {
                    try {
                        //增加样式
                        for (extraStyle in extraSpanStyles) {
                            span.setSpan(
                                when (extraStyle) {
                                    STRIKE_THROUGH -> StrikethroughSpan()
                                    BOLD_STYLE -> StyleSpan(android.graphics.Typeface.BOLD)
                                    else -> null
                                },
                                start,
                                end,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    } catch (_: Throwable) {

                    }
                }
                //增加点击事件
                if (onHighLightClick != null) {
                    span.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // The callback gets the keyword, not the matched text: with
                                // ignoreCase, a match on "Cat" for keyword "cat" reports "cat".
                                onHighLightClick.invoke(str)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                // Only underline is switched off, and super is not called, so this
                                // span does not apply the link color; the ForegroundColorSpan
                                // supplies the color.
                                ds.isUnderlineText = false
                            }
                        },
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        tv.text = span
    }

    fun highLightCharFirstFind(
        tv: TextView?,
        str: String?,
        highlightColor: Int = Color.parseColor("#eb3471")
    ) {
        if (tv == null) return
        if (tv.text.isNullOrBlank()) return
        if (str.isNullOrEmpty()) return
        var start = -1
        val textLength = tv.text.length
        // Each character is compared as a one-character string, so only a str of length one can
        // match and longer strings leave start at -1. For text "banana" and str "n", start is 2
        // and the span covers [2, 3).
        for (i: Int in 0..<textLength) {
            if (tv.text[i].toString() == str) {
                start = i
                break
            }
        }
        // No match: the text is left as it is.
        if (start < 0) return
        val span = SpannableString(tv.text)
        //调整前景色
        span.setSpan(
            ForegroundColorSpan(highlightColor),
            start,
            start + 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        tv.text = span
    }

    fun highLightByPosition(
        tv: TextView?,
        posList: List<Int>?,
        highlightColor: Int = Color.parseColor("#eb3471"),
    ) {
        if (tv == null) return
        if (tv.text.isNullOrBlank()) return
        if (posList.isNullOrEmpty()) return
        val span = SpannableString(tv.text)
        // Each position colors one character, [i, i+1), and must be below the text length, or
        // setSpan throws.
        for (i in posList) {
            // Spans added for earlier positions are lost as well, because the view's text is
            // replaced only after the loop.
            if (i < 0) return//出现无效位置时整体不高亮
            //调整前景色
            span.setSpan(
                ForegroundColorSpan(highlightColor),
                i,
                i + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        tv.text = span
    }

    fun highLightWordByTag(
        context: Context,
        content: String,
        tag: String = "em",
        highlightColor: Int = Color.parseColor("#FE6F63"),
        isBold: Boolean = false,
        isBigger: Boolean = false
    ): Spanned {
        val htmlText = "&zwj;" + content
        // Replacement is case-sensitive and matches only "<tag>" without attributes. Html.fromHtml
        // passes the unknown SNHighlight tag to HighlightTagHandler along with the color and the
        // bold and size flags. For tag "em", "a <em>b</em>" is parsed as "&zwj;a
        // <SNHighlight>b</SNHighlight>".
        return Html.fromHtml(
            htmlText.replace("<$tag>", "<SNHighlight>")
                .replace("</$tag>", "</SNHighlight>"),
            null,
            HighlightTagHandler(context, highlightColor, isBold, isBigger)
        )
    }
}
