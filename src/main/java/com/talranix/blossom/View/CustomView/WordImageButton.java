package com.talranix.blossom.View.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An icon button that writes its word (android:text, in android:textSize and android:textColor)
 * under its icon, so the plain placeholder icons still say what each button does. The word is part
 * of the button: it hides with it and a tap on it is a tap on the button.
 */
public class WordImageButton extends AppCompatImageButton {

    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence word;

    public WordImageButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // obtainStyledAttributes needs the attribute ids in ascending order.
        TypedArray values = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text});
        wordPaint.setTextSize(values.getDimension(0, 10 * getResources().getDisplayMetrics().scaledDensity));
        wordPaint.setColor(values.getColor(1, Color.WHITE));
        word = values.getText(2);
        values.recycle();
        wordPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (word != null) {
            canvas.drawText(word, 0, word.length(), getWidth() / 2f, getHeight() - wordPaint.descent() - wordPaint.getTextSize() / 4, wordPaint);
        }
    }
}
