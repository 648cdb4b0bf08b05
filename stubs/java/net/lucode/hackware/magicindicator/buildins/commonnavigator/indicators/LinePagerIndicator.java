// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import java.util.Collections;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A rounded line at the bottom of the tab row, as wide as the selected title. While the pager
 * moves, the line slides and its color blends towards the next title's.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    private float mLineHeight;

    private float mRoundRadius;

    private int[] mColors = {Color.BLACK};

    private List<Rect> mTitleBounds = Collections.emptyList();

    private int mPosition;

    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /** One color per title, repeated when there are more titles than colors. */
    public void setColors(int... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onTitleBounds(List<Rect> bounds) {
        mTitleBounds = bounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mTitleBounds.size();
        if (count == 0 || mColors.length == 0) {
            return;
        }
        int current = Math.max(0, Math.min(mPosition, count - 1));
        int next = Math.min(current + 1, count - 1);
        Rect from = mTitleBounds.get(current);
        Rect to = mTitleBounds.get(next);
        // The line always spans the title's full bounds, with no line mode, fixed width or x and y
        // offsets. The library's LinePagerIndicator can also size the line to the title's text or
        // to a fixed width.
        float left = from.left + (to.left - from.left) * mPositionOffset;
        float right = from.right + (to.right - from.right) * mPositionOffset;
        float bottom = getHeight();
        mPaint.setColor((Integer) mArgbEvaluator.evaluate(mPositionOffset,
                mColors[current % mColors.length], mColors[next % mColors.length]));
        canvas.drawRoundRect(left, bottom - mLineHeight, right, bottom, mRoundRadius, mRoundRadius, mPaint);
    }
}
