package com.melrivan.teluguvideostatus.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view, inflated from layouts; it uses the default typeface.
 */
public class TextViewFont extends AppCompatTextView {
    public TextViewFont(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor; without it the view cannot be inflated from XML.
     */
    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
