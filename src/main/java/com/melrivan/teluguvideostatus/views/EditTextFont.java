package com.melrivan.teluguvideostatus.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's edit text, inflated from layouts; it uses the default typeface.
 */
public class EditTextFont extends AppCompatEditText {
    public EditTextFont(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor; without it this view cannot be inflated
     * from XML.
     */
    public EditTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
