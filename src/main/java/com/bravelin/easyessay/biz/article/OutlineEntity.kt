/*
 * One outline option: its type, editable topic list, selection flag and attached view and adapter.
 */
package com.bravelin.easyessay.biz.article

import android.view.View

data class OutlineEntity(
    val type: String?,
    var data: List<String>?,
    var isSelected: Boolean = false,
    var view: View? = null,
    var adapter: OutlineTopicAdapter? = null,
)
