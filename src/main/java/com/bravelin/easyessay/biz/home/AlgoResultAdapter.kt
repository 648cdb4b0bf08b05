/*
 * Highlights, in each list row, the text that the row's string adds compared with a shared
 * baseline string. convert diffs mOriginContent against the row's string, collects the inserted
 * parts as index ranges in the row's string, widens each range over English words it touches, and
 * colors those ranges. mOriginContent is read on every bind.
 */
package com.bravelin.easyessay.biz.home

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.util.extension.getCompatColor
import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch

class AlgoResultAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_algo_result){
    /**
     * Baseline every row is compared with; null counts as empty, so the whole row is then
     * highlighted.
     */
    var mOriginContent: String? = null

    override fun convert(holder: BaseViewHolder, item: String?) {
        val origin = mOriginContent ?: ""
        val target = item ?: ""
        val diffMatchPatch = DiffMatchPatch()
        val diffs = diffMatchPatch.diffMain(origin, target)
        // Semantic cleanup merges small scattered edits into larger chunks, giving fewer,
        // word-sized ranges.
        diffMatchPatch.diffCleanupSemantic(diffs)
        val range = mutableListOf<Pair<Int, Int>>()
        // Offset into target: EQUAL and INSERT text appear in target and advance it, DELETE text
        // exists only in origin and is skipped. For origin "cat" and target "cats", the diff is
        // EQUAL "cat" then INSERT "s", so the range is 3 to 4.
        var start = 0
        diffs.forEach {
            when (it.operation) {
                DiffMatchPatch.Operation.EQUAL -> {
                    start += it.text.length
                }
                DiffMatchPatch.Operation.INSERT -> {
                    range.add(Pair(start, start + it.text.length))
                    start += it.text.length
                }
                else -> {
                }
            }
        }
        val view = holder.getView<TextView>(R.id.mTv)
        val ss = SpannableString(target)
        range.forEach {
            var rangeStart = it.first
            var rangeEnd = it.second
            // Widen the highlighted range to cover whole English words
            try {
                // Steps left while this and the previous char are letters; reading index -1 throws
                // and the catch ends the walk, so "cats" goes from 3 to 0.
                while (isEnChar(target[rangeStart]) && isEnChar(target[rangeStart-1])) {
                    rangeStart--
                }
            } catch (e: Throwable) {
            }
            try {
                // Steps right the same way; reading past the end throws and ends the walk.
                while (isEnChar(target[rangeEnd]) && isEnChar(target[rangeEnd + 1])) {
                    rangeEnd++
                }
            } catch (e: Throwable) {
            }
            // Only a letter at the end is part of the widened word; a space or punctuation after the
            // insertion stays out.
            if (isEnChar(target.getOrNull(rangeEnd))) rangeEnd++
            if (rangeStart < 0) {
                rangeStart = 0
            }
            // setSpan rejects bounds beyond the text length.
            if (rangeEnd > target.length) {
                rangeEnd = target.length
            }
            ss.setSpan(
                ForegroundColorSpan(mContext.getCompatColor(R.color.main_color)),
                rangeStart,
                rangeEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        view.text = ss
    }

    /**
     * Only ASCII letters count, and null gives false, so a position past the end never widens a
     * range.
     */
    private fun isEnChar(character: Char?) = character in 'a'..'z' || character in 'A'..'Z'

}
