/* Stand-in for the adapter library com.chad.library (2.x API), written from this app's calls. */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows take their view type from the item's getItemType(), each type
 * with the layout given to addItemType.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDataItemViewType(int dataPosition) {
        return getData().get(dataPosition).getItemType();
    }

    @Override
    protected int getLayoutIdOfType(int viewType) {
        return mLayouts.get(viewType);
    }
}
