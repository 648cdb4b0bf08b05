/*
 * Html.fromHtml passes unknown tags to this handler. It records where a highlight tag opens and,
 * at the close, spans the text written since then.
 */
package com.bravelin.easyessay.base.util

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import org.xml.sax.XMLReader

/**
 * Styles the text inside <SNHighlight>…</SNHighlight> with the colour, and optionally bold and a
 * larger size.
 */
class HighlightTagHandler(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val mHighlightColor: Int,
    private val mIsBold: Boolean,
    private val mIsBigger: Boolean
) : Html.TagHandler {

    // Where the open tag's text starts in the output; -1 outside a tag.
    private var mStart = -1

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!tag.equals(TAG, ignoreCase = true)) return
        // A close pairs only with the latest opening, so in
        // <SNHighlight>a<SNHighlight>b</SNHighlight>c</SNHighlight> only b is styled: the inner
        // close clears mStart and the outer close finds -1.
        if (opening) {
            mStart = output.length
            return
        }
        val start = mStart
        val end = output.length
        mStart = -1
        // A close with no matching opening, or an empty tag where start equals end, adds no span.
        if (start < 0 || start >= end) return
        // Exclusive spans do not grow when text is typed at either edge.
        output.setSpan(ForegroundColorSpan(mHighlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (mIsBold) {
            output.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (mIsBigger) {
            output.setSpan(RelativeSizeSpan(1.2f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        private const val TAG = "SNHighlight"
    }
}
