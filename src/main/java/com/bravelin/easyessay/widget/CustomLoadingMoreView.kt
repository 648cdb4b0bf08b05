package com.bravelin.easyessay.widget

import com.bravelin.easyessay.R
import com.chad.library.adapter.base.loadmore.LoadMoreView

/**
 * Load-more row of the archive list, drawn from view_custom_load_more.
 */
class CustomLoadingMoreView : LoadMoreView() {
    override fun getLayoutId(): Int = R.layout.view_custom_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
