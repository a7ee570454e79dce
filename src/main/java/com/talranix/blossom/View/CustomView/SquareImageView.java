/*
 * Image view that always reports a square: the superclass measures it, then the height is replaced
 * by the measured width.
 */
package com.talranix.blossom.View.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height spec is ignored, so a view 300 pixels wide is 300 tall even if its parent
        // allowed less.
        int edge = getMeasuredWidth();
        setMeasuredDimension(edge, edge);
    }
}
