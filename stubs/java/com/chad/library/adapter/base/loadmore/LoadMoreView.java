/* Stand-in for the adapter library com.chad.library (2.x API), written from this app's calls. */
package com.chad.library.adapter.base.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * Describes the load-more row that a BaseQuickAdapter shows after its data: the row's layout and
 * the views in it that the adapter shows while loading and once there is nothing more to load.
 */
public abstract class LoadMoreView {
    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    public abstract int getLoadingViewId();

    @IdRes
    public abstract int getLoadEndViewId();
}
