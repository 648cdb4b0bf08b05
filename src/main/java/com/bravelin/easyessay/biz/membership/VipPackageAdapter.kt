/*
 * Binds each VipPackage to a card row showing its name, an optional description, a discount badge
 * and the monthly price, and tracks one highlighted row by its position. The badge is worked out
 * from price against origin_price. The badge text is localised. highlightPosition stores the new
 * index and redraws every row, so the old row loses its highlight.
 */
package com.bravelin.easyessay.biz.membership

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.util.AppLanguage
import com.bravelin.easyessay.base.util.AppTheme
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.entity.login.VipPackage

import kotlin.math.roundToInt

class VipPackageAdapter(data: List<VipPackage>) :
    BaseQuickAdapter<VipPackage, BaseViewHolder>(R.layout.item_vip_package, data) {

    /**
     * Index of the selected row; it starts at 0, so the first row is highlighted before
     * highlightPosition is ever called.
     */
    var mHighlightPos = 0

    override fun convert(holder: BaseViewHolder, item: VipPackage?) {
        item ?: return
        // The card colour is set on every bind, because recycled rows may carry the colour of the
        // other theme.
        if (AppTheme.isDarkTheme()) {
            holder.getView<CardView>(R.id.mSubscribeLayout)
                .setCardBackgroundColor(Color.parseColor("#3a3a3a"))
        } else {
            holder.getView<CardView>(R.id.mSubscribeLayout)
                .setCardBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        holder.getView<TextView>(R.id.mNameTv).text = item.name()
        holder.getView<TextView>(R.id.mDescTv).apply {
            gone(item.desc().isNullOrBlank())
            text = item.desc()
        }
        // Price as a percentage of the original price, for example price 6.0 and origin_price 10.0
        // give 60.0; Chinese builds then show 6.0 followed by the discount character, and other
        // builds show "Save 40%".
        val pricePercent = item.price / item.origin_price * 100
        holder.getView<TextView>(R.id.mSavePercentTv).apply {
            // When there is no discount the badge is hidden, but its text is still set.
            gone(item.price == item.origin_price)
            text = if (AppLanguage.isZhApp()) {
                "${(pricePercent.roundToInt()) / 10f}\u6298"
            } else {
                "Save ${100 - pricePercent.roundToInt()}%"
            }
        }
        holder.getView<TextView>(R.id.mPriceTv).text =
            "${item.price_per_month} ${holder.getString(R.string.usd)}"

        // Both branches set the border and the check icon, so a recycled row never keeps a
        // highlight from an earlier bind.
        if (mHighlightPos == holder.layoutPosition) {
            holder.getView<View>(R.id.mContainer).background =
                ContextCompat.getDrawable(mContext, R.drawable.shape_main_color_stroke_radius_16)
            holder.getView<ImageView>(R.id.mCheckIv).setImageResource(R.drawable.ic_check_filled)
        } else {
            holder.getView<View>(R.id.mContainer).background = null
            holder.getView<ImageView>(R.id.mCheckIv).setImageResource(R.drawable.ic_check_empty)
        }
    }

    /**
     * A full refresh is needed because both the old and the new highlighted rows must be bound
     * again.
     */
    fun highlightPosition(pos: Int) {
        mHighlightPos = pos
        notifyDataSetChanged()
    }
}
