/*
 * Builds a RecyclerView decoration that leaves a fixed-width gap to the right of each item and
 * paints that gap in one colour. The Builder turns a dimension resource into pixels and passes the
 * colour and size to the private constructor. getItemOffsets reserves the gap, and onDraw fills it
 * for each attached child.
 */
package com.melrivan.teluguvideostatus.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for a horizontal list: a gap of the given size right of each item, filled with the
 * given colour.
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    private VerticalDividerItemDecoration(int color, int size) {
        paint.setColor(color);
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right edge is offset, so every item gets a gap after it, the last item
        // included.
        outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The left edge starts past the child's right margin so the rectangle lands on the
            // reserved gap and not over the margin; it spans the child's full height.
            int left = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;
            c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private int size;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder sizeResId(int sizeResId) {
            this.size = context.getResources().getDimensionPixelSize(sizeResId);
            return this;
        }

        /**
         * If color or sizeResId is never called, both values stay 0, which gives a transparent
         * divider with no width.
         */
        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(color, size);
        }
    }
}
