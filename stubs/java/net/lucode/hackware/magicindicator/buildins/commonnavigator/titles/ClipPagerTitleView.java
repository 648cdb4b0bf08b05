// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title that draws its text in textColor, and the selected part of the text in clipColor,
 * so the color sweeps across the text as the pager moves.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String mText = "";

    private int mTextColor = Color.BLACK;

    private int mClipColor = Color.BLACK;

    private float mSelectedFraction;

    private boolean mFromLeft;

    public ClipPagerTitleView(Context context) {
        super(context);
        // The text size is fixed at 16sp. Unlike the library's ClipPagerTitleView, this stub has
        // no setTextSize to change it.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public int getClipColor() {
        return mClipColor;
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    @Override
    public void onSelectionFraction(float fraction, boolean fromLeft) {
        mSelectedFraction = fraction;
        mFromLeft = fromLeft;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int width = (int) Math.ceil(mPaint.measureText(mText)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float textWidth = mPaint.measureText(mText);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + (contentWidth - textWidth) / 2f;
        float baseline = getPaddingTop() + (contentHeight - fm.descent - fm.ascent) / 2f;
        float clipWidth = textWidth * mSelectedFraction;
        float clipLeft = mFromLeft ? x : x + textWidth - clipWidth;
        float clipRight = clipLeft + clipWidth;

        canvas.save();
        canvas.clipOutRect(clipLeft, 0, clipRight, getHeight());
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, baseline, mPaint);
        canvas.restore();

        if (clipWidth > 0) {
            canvas.save();
            canvas.clipRect(clipLeft, 0, clipRight, getHeight());
            mPaint.setColor(mClipColor);
            canvas.drawText(mText, x, baseline, mPaint);
            canvas.restore();
        }
    }
}
