/*
 * Binds a drag-reorderable list of outline topic sentences, one numbered row per string. Two
 * shared flags drive every row: isShowRedHint marks the first row as required, and isEditable
 * switches between editable and read-only styling and gates tapping and the drag handle. Tapping a
 * row opens an input dialog whose result is written back into the adapter's list, clears the
 * required hint and redraws all rows.
 */
package com.bravelin.easyessay.biz.article

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.util.AppLanguage
import com.bravelin.easyessay.base.util.DialogUtil
import com.bravelin.easyessay.base.util.extension.coroutinesScope
import com.bravelin.easyessay.base.util.extension.getColorFromAttr
import com.bravelin.easyessay.base.util.extension.getCompatDrawable
import com.bravelin.easyessay.base.util.extension.visible

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OutlineTopicAdapter(dataSet: List<String>) :
    BaseItemDraggableAdapter<String, BaseViewHolder>(R.layout.item_outline_topic, dataSet) {

    // 是否显示必填提示
    var isShowRedHint = false

    // 大纲是否处于可编辑状态
    var isEditable = true


    override fun convert(holder: BaseViewHolder, item: String?) {
        // Rows are numbered from 1, so position 0 shows "1" and position 2 shows "3".
        val index: Int = holder.layoutPosition + 1
        holder.getView<TextView>(R.id.mIndexTv).text = "${index}"

        // background
        holder.getView<TextView>(R.id.mContentTv).also {
            // The red outline is used only for row 0 while the hint is on; otherwise editability
            // picks between the two gray styles.
            it.background =
                if (holder.layoutPosition == 0 && isShowRedHint) mContext.getCompatDrawable(R.drawable.shape_red_stroke_bg_radius_12)
                else {
                    if (isEditable) {
                        mContext.getCompatDrawable(R.drawable.shape_gray_stroke_bg_radius_12)
                    } else {
                        mContext.getCompatDrawable(R.drawable.shape_gray_stroke_light_green_bg_radius_12)
                    }
                }
        }

        // show content
        holder.getView<TextView>(R.id.mContentTv).also {
            val content = item
            // Blank or null items are drawn in the lighter text color, together with the
            // placeholder below.
            it.setTextColor(
                mContext.getColorFromAttr(
                    if (content.isNullOrBlank()) R.attr.mainTextColorLight1 else R.attr.mainTextColor
                )
            )
            // A blank item shows the localized placeholder plus its number, e.g. "Topic sentence
            // of paragraph 2" for position 1 in English.
            it.text = if (content.isNullOrBlank()) {
                "${if (AppLanguage.isZhApp()) "大纲要点" else "Topic sentence of paragraph "}${index}"
            } else {
                content
            }

            it.setOnClickListener {
                if (!isEditable) return@setOnClickListener

                DialogUtil.showInputDialog(
                    mContext,
                    if (content.isNullOrBlank()) "" else content,
                    true,
                    "${if (AppLanguage.isZhApp()) "大纲要点" else "Topic sentence of paragraph "}${index}",
                    {
                        mContext.coroutinesScope.launch(Dispatchers.Main) {
                            KeyboardUtils.hideSoftInput(mContext as? Activity)
                        }
                    }
                ) {
                    // Don't show required any more since it has been changed
                    isShowRedHint = false

                    // Writes the edited text over this row's entry; a full refresh is needed so
                    // row 0 drops its red outline and required label, not just the tapped row.
                    data[holder.layoutPosition] = it
                    notifyDataSetChanged()
                }
            }
        }

        // handle icon
        holder.getView<View>(R.id.mHandleIv).also { handleIv ->
            handleIv.visible(isEditable)
        }

        // show required tv
        holder.getView<View>(R.id.mRequiredTv).also {
            // Same condition as the red background, so the label and the outline appear together.
            val shouldShow = holder.layoutPosition == 0 && isShowRedHint
            it.visible(shouldShow)
        }
    }

    fun getItemTouchHelper(): ItemTouchHelper? {
        return mItemTouchHelper
    }
}
