/*
 * Binds citation search results to list rows. Each row shows the item's highlighted text, a
 * reference string in the current citation style, and an apply button that passes the item text
 * and that reference to onApplyText. The style starts from UserPreferences.citeRefType.
 * updateCiteRefType swaps the style and redraws all rows, so convert rebuilds each reference
 * through getRefStr on the next bind. getRefStr puts the authors, title, journal and year into a
 * StringBuffer in a different order for each style, then trims the result.
 */
package com.bravelin.easyessay.biz.cite

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.UserPreferences
import com.bravelin.easyessay.base.util.HighLightUtil
import com.bravelin.easyessay.entity.algo.Author
import com.bravelin.easyessay.entity.algo.CiteItem

/**
 * These are the style names that getRefStr matches exactly, case included.
 */
val REF_TYPES = arrayListOf("MLA", "APA", "Chicago", "Harvard","Vancouver")

class CiteAdapter :
    BaseQuickAdapter<CiteItem, BaseViewHolder>(R.layout.item_cite_result)  {

    // Read once when the adapter is built; later changes go through updateCiteRefType.
    var currentRefType = UserPreferences.citeRefType

    // Receives the item's raw text, which may be null, and the formatted reference shown in that
    // row.
    var onApplyText: ((String?,String) -> Unit) ? = null

    override fun convert(holder: BaseViewHolder, item: CiteItem?) {
        if (item == null) return

        // A null red_text becomes an empty string before highlighting, so the row is never left
        // with stale text from a recycled view.
        holder.getView<TextView>(R.id.mContentTv).text = HighLightUtil.highLightWordByTag(mContext,item.red_text?.trim()?:"")

        // Computed once, so the button hands over exactly the string the row displays.
        val refStr = getRefStr(item)
        holder.getView<TextView>(R.id.mReferenceTv).text = refStr

        holder.getView<View>(R.id.mApplyBtn).setOnClickListener {
            onApplyText?.invoke(item.text,refStr)
        }
    }

    fun updateCiteRefType(type: String?){
        // A null or blank type keeps the current style and skips the redraw.
        if (type.isNullOrBlank()) return
        currentRefType = type
        // A full refresh is needed because every visible reference depends on currentRefType.
        notifyDataSetChanged()
    }

    private fun getRefStr(item:CiteItem?) : String{
        if (item == null) return ""

        // Each branch returns its own trimmed buffer; any style not listed here falls through to
        // the empty string at the end.
        when(currentRefType){
            "MLA" -> {
                val buffer = StringBuffer("")

                //姓名
                if (item.authors?.firstOrNull() != null){
                    // Only the first author is used, as "last, middles suffix first, ", and "et
                    // al." is added even for a lone or missing author. Example: Smith/John, title
                    // X, journal J, year 2020 gives `Smith, John, et al. "X". J(2020).`
                    val author = item.authors?.firstOrNull()!!
                    buffer.append("${author.last?.trim()}, ")
                    author.middle?.forEach {
                        buffer.append("${it.trim()} ")
                    }
                    author.suffix?.let { buffer.append("${it.trim()} ") }
                    buffer.append("${author.first?.trim()}, ")
                }
                buffer.append("et al.")

                //文章名
                item.title?.let {
                    if (it.isNotBlank()){
                        buffer.append(" \"${it.trim()}\".")
                    }
                }

                //杂志名
                item.journal?.let {
                    if (it.isNotBlank()){
                        buffer.append(" ${it.trim()}")
                    }
                }

                //年份
                if (item.year > 0){
                    buffer.append("(${item.year}).")
                }

                return buffer.toString().trim()
            }
            "Chicago" -> {
                val buffer = StringBuffer("")

                //姓名
                item.authors?.forEachIndexed { index: Int, author: Author ->
                    if (index == item.authors?.size?.minus(1) && item.authors?.size ?: 0 > 1){
                        //最后一位
                        buffer.append("and ${author.last?.trim()} ")
                        // With two or more authors, the last one gets an "and " prefix and ends
                        // with ", ".
                        buffer.append("${author.first?.trim()}, ")
                    }else{
                        // Example: authors Smith/John and Doe/Jane give "Smith John, and Doe Jane,
                        // ". A single author gives "Smith John. ".
                        buffer.append("${author.last?.trim()} ")
                        buffer.append(author.first?.trim())
                        buffer.append(if (item.authors?.size ?: 0 > 1) ", " else ". ")
                    }
                }
                //文章名
                item.title?.let {
                    if (it.isNotBlank()){
                        buffer.append("\"${it.trim()}.\"")
                    }
                }

                //杂志名
                item.journal?.let {
                    if (it.isNotBlank()){
                        buffer.append(" ${it.trim()}")
                    }
                }

                //年份
                if (item.year > 0){
                    buffer.append("(${item.year}).")
                }

                return buffer.toString().trim()
            }
            "Harvard" -> {
                val buffer = StringBuffer("")

                //姓名
                item.authors?.forEachIndexed { index: Int, author: Author ->
                    if (index == item.authors?.size?.minus(1) && item.authors?.size ?: 0 > 1){
                        //最后一位
                        buffer.append("and ${author.last?.trim()}, ")
                        author.first?.let {
                            if (it.isNotBlank()){
                                // Only the first character of the first name is kept, followed by
                                // "., ".
                                buffer.append("${it[0]}., ")
                            }
                        }
                    }else{
                        buffer.append("${author.last?.trim()}, ")
                        author.first?.let {
                            if (it.isNotBlank()){
                                buffer.append("${it[0]}")
                            }
                        }
                        // A single author's initial ends with ". ", so Smith/John, year 2020,
                        // title X, journal J gives "Smith, J. 2020. X. J.".
                        buffer.append(if (item.authors?.size ?: 0 > 1) "., " else ". ")
                    }
                }

                //年份
                if (item.year > 0){
                    buffer.append("${item.year}. ")
                }

                //文章名
                item.title?.let {
                    if (it.isNotBlank()){
                        buffer.append("${it.trim()}.")
                    }
                }

                //杂志名
                item.journal?.let {
                    if (it.isNotBlank()){
                        buffer.append(" ${it.trim()}.")
                    }
                }

                // The trim drops the trailing space left after the author or year when later parts
                // are missing.
                return buffer.toString().trim()
            }
            "APA" -> {
                val buffer = StringBuffer("")

                //姓名
                item.authors?.forEachIndexed { index: Int, author: Author ->
                    if (index == item.authors?.size?.minus(1) && item.authors?.size ?: 0 > 1){
                        //最后一位
                        buffer.append("& ${author.last?.trim()}, ")
                        author.first?.let {
                            if (it.isNotBlank()){
                                // APA follows Harvard's initials, but the last of several authors
                                // is joined with "& " instead of "and ".
                                buffer.append("${it[0]}., ")
                            }
                        }
                    }else{
                        buffer.append("${author.last?.trim()}, ")
                        author.first?.let {
                            if (it.isNotBlank()){
                                buffer.append("${it[0]}")
                            }
                        }
                        buffer.append(if (item.authors?.size ?: 0 > 1) "., " else ". ")
                    }
                }


                //年份
                if (item.year > 0){
                    // The year goes in parentheses right after the authors, for example "Smith, J.
                    // (2020). ".
                    buffer.append("(${item.year}). ")
                }

                //文章名
                item.title?.let {
                    if (it.isNotBlank()){
                        buffer.append("${it.trim()}. ")
                    }
                }

                //杂志名
                item.journal?.let {
                    if (it.isNotBlank()){
                        buffer.append(" ${it.trim()}.")
                    }
                }

                return buffer.toString().trim()
            }
            "Vancouver" -> {
                val buffer = StringBuffer("")

                //姓名
                item.authors?.forEach { author: Author ->
                    buffer.append("${author.last?.trim()} ")
                    // Every author, including the last, is written "last initial, " with no
                    // joining word and no period after the initial.
                    author.first?.let {
                        if (it.isNotBlank()){
                            buffer.append("${it[0]}, ")
                        }
                    }
                }

                //文章名
                item.title?.let {
                    if (it.isNotBlank()){
                        buffer.append("${it.trim()}.")
                    }
                }

                //杂志名
                item.journal?.let {
                    if (it.isNotBlank()){
                        // The trailing space keeps the journal apart from the year. Example:
                        // Smith/John, title X, journal J, year 2020 gives "Smith J, X. J. 2020.".
                        buffer.append(" ${it.trim()}. ")
                    }
                }

                //年份
                if (item.year > 0){
                    buffer.append("${item.year}.")
                }

                return buffer.toString().trim()
            }
        }

        // Reached only when currentRefType matches none of the five style names.
        return ""
    }
}
