/*
 * Tags arbitrary data with a row type, returned by getItemType, so a multi-type list adapter picks
 * each row's layout.
 */
package com.bravelin.easyessay.biz.article

import com.chad.library.adapter.base.entity.MultiItemEntity

class GenerateArticleItem(val type: Int, var data: Any?) : MultiItemEntity {
    override fun getItemType() = type

    companion object {
        const val HEADER_PROGRESS = 1
        const val DESCRIBE_TOPIC = 2
        const val OUTLINES = 3
        const val SETTINGS = 4
    }
}
