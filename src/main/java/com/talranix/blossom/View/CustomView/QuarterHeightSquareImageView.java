/*
 * Square image view whose edge is the width the superclass measured, divided by 1.4 and rounded;
 * both width and height are set to that edge.
 */
package com.talranix.blossom.View.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class QuarterHeightSquareImageView extends AppCompatImageView {

    public QuarterHeightSquareImageView(Context context) {
        super(context);
    }

    public QuarterHeightSquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuarterHeightSquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Log.d("width", String.valueOf(getMeasuredWidth()));
        // The division is done in double and then rounded. For example, a measured width of 700
        // gives 700 / 1.4 = 500, so the view reports 500 by 500.
        int edge = (int) Math.round(getMeasuredWidth()/1.4);
        setMeasuredDimension(edge, edge);
    }
}
