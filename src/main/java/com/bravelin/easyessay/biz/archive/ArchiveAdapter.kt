/*
 * Binds ArchiveRecord items to item_archive rows for a BaseQuickAdapter list, with
 * CustomLoadingMoreView as the load-more footer. Each row shows the record text, a description
 * line and a copy button that puts the text on the clipboard. Records of type "manually" get only
 * the elapsed-time string. Other records get a label from getAlgoName, two spaces, then that time
 * string.
 */
package com.bravelin.easyessay.biz.archive

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.util.AppUtil
import com.bravelin.easyessay.base.util.TimeUtil
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.base.util.extension.multiLanguageString
import com.bravelin.easyessay.entity.algo.ArchiveRecord
import com.bravelin.easyessay.widget.CustomLoadingMoreView

@Suppress("DEPRECATION")
class ArchiveAdapter : BaseQuickAdapter<ArchiveRecord, BaseViewHolder>(R.layout.item_archive) {

    init {
        setLoadMoreView(CustomLoadingMoreView())
    }

    override fun convert(holder: BaseViewHolder, item: ArchiveRecord?) {
        // A null item leaves the row unbound.
        item ?: return

        holder.getView<TextView>(R.id.mContentTv).text = item.text

        holder.getView<TextView>(R.id.mDescTv).text = if (item.type == "manually") {
            TimeUtil.getTimeDurationStr(item.time_stamp)
        } else {
            "${getAlgoName(item)}  ${TimeUtil.getTimeDurationStr(item.time_stamp)}"
        }


        holder.getView<View>(R.id.mCopyBtn).setOnClickListener {
            AppUtil.copyToClipboard(mContext, item.text)
        }
    }

    /**
     * Prefers a non-blank showType(); otherwise it maps the type to a localised label. For
     * example, "rephrase" gives the rephrase string, while an unknown or null type gives an empty
     * label, so the description then starts with the two spaces.
     */
    private fun getAlgoName(item: ArchiveRecord?): String {
        return when {
            !item?.showType().isNullOrBlank() -> item?.showType().toString()
            else -> when (item?.type) {
                "inspiration_command" -> multiLanguageString("灵感指令", "Inspiration Command")
                "expand" -> getString(R.string.paragraph)
                "research_paper_body" -> getString(R.string.generate_article)
                "rephrase" -> getString(R.string.rephrase)
                "cite" -> getString(R.string.cite)
                "research_paper_outline" -> getString(R.string.generate_outline)
                else -> ""
            }
        }
    }
}
