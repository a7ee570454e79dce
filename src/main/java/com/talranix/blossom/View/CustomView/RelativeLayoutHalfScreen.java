/*
 * Relative layout that lets the superclass measure it, then keeps the measured width and sets the
 * height to that width plus what GlobalFunction.dpToInt returns for 115.
 */
package com.talranix.blossom.View.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talranix.blossom.GlobalFunction;

public class RelativeLayoutHalfScreen extends RelativeLayout{

    public RelativeLayoutHalfScreen(Context context) {
        super(context);
    }

    public RelativeLayoutHalfScreen(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutHalfScreen(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RelativeLayoutHalfScreen(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call must come first so that getMeasuredWidth holds the width to reuse.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int edge = getMeasuredWidth();
        // setMeasuredDimension changes only this layout's own size. Its children keep the
        // measurements super gave them.
        setMeasuredDimension(edge, edge + GlobalFunction.dpToInt(getContext(), 115));
    }
}
