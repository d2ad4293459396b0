/*
 * An image view that lays itself out as a square whose side is the measured width, replacing
 * whatever height the parent allowed.
 */
package com.melrivan.teluguvideostatus.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call runs first so the measured width already reflects the spec and the
        // drawable before the height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();

        int height = width; // keep the view square
        setMeasuredDimension(width, height);
    }
}
