// Stand-in for the FlowLayout library (com.zhy.view.flowlayout), written from this app's calls.
package com.zhy.view.flowlayout;

import android.view.View;
import java.util.List;

/**
 * Gives a TagFlowLayout one view per item of the list. The list is kept by reference, so after
 * changing it the caller calls notifyDataChanged and the layout builds its tags again.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    /** Set by the TagFlowLayout that shows this adapter. */
    Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
