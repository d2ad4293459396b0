package com.melrivan.teluguvideostatus.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.melrivan.teluguvideostatus.utils.SquareImageView;

/**
 * An image view whose height follows its width times the drawable's aspect ratio. It extends
 * SquareImageView because one layout's view is cast to both classes; with no drawable it stays
 * square.
 */
public class ProportionalImageView extends SquareImageView {
    public ProportionalImageView(Context context) {
        super(context);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure runs first so the measured width is known; with no usable drawable
        // its square result is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        // A drawable with no intrinsic size reports -1, and a zero width would divide by zero, so
        // both are excluded.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = getMeasuredWidth();
            // Height is width times the drawable's aspect ratio, truncated: width 1080 with a
            // 640x360 drawable gives 1080 * 360 / 640 = 607.
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
    }
}
