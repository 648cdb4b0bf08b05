// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A row of title views from the adapter with the adapter's indicator drawn behind them. In adjust
 * mode the titles share the width equally, else each takes its own width. Page events move the
 * indicator and the titles' selection.
 */
public class CommonNavigator extends FrameLayout {

    private static final int SCROLL_STATE_IDLE = 0;

    private CommonNavigatorAdapter mAdapter;

    private boolean mAdjustMode;

    private LinearLayout mTitleContainer;

    private IPagerIndicator mIndicator;

    private int mSelectedPosition;

    private int mScrollState = SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    /**
     * This stub rebuilds the row at once. The library's navigator applies adjust mode only when it
     * is next attached to a MagicIndicator.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        rebuild();
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        rebuild();
    }

    /**
     * Titles sit in a plain LinearLayout here. When not in adjust mode, the library's
     * CommonNavigator puts them in a HorizontalScrollView and scrolls the selected tab into view.
     * In this stub, a row of titles wider than the navigator is cut off instead of scrolling.
     */
    private void rebuild() {
        removeAllViews();
        mTitleContainer = null;
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator != null) {
            // Added first, so it is drawn behind the titles.
            addView((View) mIndicator, match, match);
        }
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            mTitleContainer.addView(title, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, match, 1f)
                    : new LinearLayout.LayoutParams(wrap, match));
        }
        mTitleContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (mIndicator == null) {
                return;
            }
            List<Rect> bounds = new ArrayList<>();
            for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
                View title = mTitleContainer.getChildAt(i);
                bounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
            }
            mIndicator.onTitleBounds(bounds);
        });
        addView(mTitleContainer, match, match);
        showScroll(mSelectedPosition, 0f);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        showScroll(position, positionOffset);
    }

    public void onPageSelected(int position) {
        mSelectedPosition = position;
        if (mScrollState == SCROLL_STATE_IDLE) {
            showScroll(position, 0f);
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == SCROLL_STATE_IDLE) {
            showScroll(mSelectedPosition, 0f);
        }
    }

    private void showScroll(int position, float offset) {
        if (mTitleContainer == null) {
            return;
        }
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            float fraction = i == position ? 1f - offset : (i == position + 1 ? offset : 0f);
            // The page being left keeps its right part selected, the one coming keeps its left.
            ((IPagerTitleView) mTitleContainer.getChildAt(i)).onSelectionFraction(fraction, i != position);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, offset);
        }
    }
}
