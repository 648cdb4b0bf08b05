/* Stand-in for the adapter library com.chad.library (2.x API), written from this app's calls. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shows a list of T, each row inflated from one layout and bound through convert(holder, item).
 * Rows, in order: the header views, the data, the footer views, then a load-more row. When the
 * data is empty and an empty view is set, the empty view is the only row.
 * Positions given to listeners and to remove() are indexes in the data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    // View types of the rows that are not data; data rows use 0 or their item's type.
    static final int TYPE_HEADER = -100;
    static final int TYPE_FOOTER = -101;
    static final int TYPE_EMPTY = -102;
    static final int TYPE_LOAD_MORE = -103;

    private static final int LOAD_MORE_IDLE = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_END = 2;

    /** Context of the RecyclerView; set when the first row is created. */
    protected Context mContext;

    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private LoadMoreView mLoadMoreView;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private int mLoadMoreState = LOAD_MORE_IDLE;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** The list is kept, not copied, so the caller's list and getData() are the same. */
    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K holder, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyDataAdded(1);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataAdded(newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            // The empty view or the dropped load-more row changes more than one row.
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(getHeaderLayoutCount() + position);
        }
    }

    private void notifyDataAdded(int count) {
        if (mData.size() == count) {
            // The list was empty: the header, footer and load-more rows come back as well.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - count, count);
        }
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(header.getContext());
        }
        addToRowLayout(mHeaderLayout, header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer.getContext());
        }
        addToRowLayout(mFooterLayout, footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (mFooterLayout == null) return;
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** All header views share one row, and all footer views another. */
    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void addToRowLayout(LinearLayout layout, View view) {
        if (view.getLayoutParams() == null) {
            // A view inflated without a parent has no size of its own: full width.
            layout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layout.addView(view);
        }
    }

    public void setEmptyView(View emptyView) {
        if (emptyView.getLayoutParams() == null) {
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    /**
     * With a load-more view set, a load-more row follows the data; when that row is shown the
     * listener is called (posted on recyclerView) and the row shows the loading view until
     * loadMoreComplete() or loadMoreEnd().
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
    }

    /** The page has arrived; the next time the load-more row is shown, the next page is asked for. */
    public void loadMoreComplete() {
        setLoadMoreState(LOAD_MORE_IDLE);
    }

    /** There is nothing more to load: the load-more row shows the end view and asks for nothing. */
    public void loadMoreEnd() {
        setLoadMoreState(LOAD_MORE_END);
    }

    private void setLoadMoreState(int state) {
        mLoadMoreState = state;
        if (getLoadMoreCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private boolean isShowingEmptyView() {
        return mEmptyView != null && mData.isEmpty();
    }

    int getHeaderLayoutCount() {
        return !isShowingEmptyView() && mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterLayoutCount() {
        return !isShowingEmptyView() && mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getLoadMoreCount() {
        return mLoadMoreView != null && mRequestLoadMoreListener != null && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (isShowingEmptyView()) return 1;
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowingEmptyView()) return TYPE_EMPTY;
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition < 0) return TYPE_HEADER;
        if (dataPosition < mData.size()) return getDataItemViewType(dataPosition);
        return dataPosition - mData.size() < getFooterLayoutCount() ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    /** View type of the data row at dataPosition; one layout means one type. */
    protected int getDataItemViewType(int dataPosition) {
        return 0;
    }

    /** Layout of the data rows of viewType. */
    protected int getLayoutIdOfType(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_HEADER:
                return newHolder(mHeaderLayout);
            case TYPE_FOOTER:
                return newHolder(mFooterLayout);
            case TYPE_EMPTY:
                return newHolder(mEmptyView);
            case TYPE_LOAD_MORE:
                return newHolder(inflater.inflate(mLoadMoreView.getLayoutId(), parent, false));
            default:
                K holder = newHolder(inflater.inflate(getLayoutIdOfType(viewType), parent, false));
                // Listeners set before the rows are created; a view with a listener takes the touch.
                if (mOnItemClickListener != null) {
                    holder.itemView.setOnClickListener(v -> {
                        int position = holder.getBindingAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                    });
                }
                if (mOnItemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(v -> {
                        int position = holder.getBindingAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return false;
                        return mOnItemLongClickListener.onItemLongClick(this, v, position - getHeaderLayoutCount());
                    });
                }
                return holder;
        }
    }

    @SuppressWarnings("unchecked")
    private K newHolder(View view) {
        // Every adapter of the app uses BaseViewHolder itself as K.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
            case TYPE_FOOTER:
            case TYPE_EMPTY:
                return;
            case TYPE_LOAD_MORE:
                bindLoadMore(holder);
                return;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    private void bindLoadMore(K holder) {
        if (mLoadMoreState == LOAD_MORE_IDLE) {
            // Asked once; the state stays loading until loadMoreComplete() or loadMoreEnd().
            mLoadMoreState = LOAD_MORE_LOADING;
            // Posted: the listener may change the data, which must not happen during a layout pass.
            mRecyclerView.post(mRequestLoadMoreListener::onLoadMoreRequested);
        }
        holder.getView(mLoadMoreView.getLoadingViewId())
                .setVisibility(mLoadMoreState == LOAD_MORE_LOADING ? View.VISIBLE : View.GONE);
        holder.getView(mLoadMoreView.getLoadEndViewId())
                .setVisibility(mLoadMoreState == LOAD_MORE_END ? View.VISIBLE : View.GONE);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
