/* Stand-in for the adapter library com.chad.library (2.x API), written from this app's calls. */
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told about a row drag of a BaseItemDraggableAdapter. Positions are indexes in the adapter's data.
 */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
