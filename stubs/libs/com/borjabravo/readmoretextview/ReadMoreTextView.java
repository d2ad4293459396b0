/* Stand-in for the expandable-text library's view (not served from Maven Central): a TextView that
 * shows the first trimLength characters and a "Read more" link; the link shows the whole text with
 * a "Read less" link, which trims it again. */
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ReadMoreTextView extends TextView {

    /**
     * Fixed at 150 and the attrs are ignored; the library's view reads its trim length and link
     * labels from XML.
     */
    private int trimLength = 150;
    private CharSequence fullText;
    private boolean expanded;

    public ReadMoreTextView(Context context) {
        super(context);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        expanded = false;
        // trimLength is still 0 while TextView's constructor sets the XML text.
        if (trimLength <= 0 || text == null || text.length() <= trimLength) {
            super.setText(text, type);
        } else {
            showText();
        }
    }

    private void showText() {
        SpannableStringBuilder shown = new SpannableStringBuilder(expanded ? fullText : fullText.subSequence(0, trimLength) + "...");
        int start = shown.length();
        shown.append(expanded ? " Read less" : " Read more");
        shown.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                showText();
            }
        }, start + 1, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(shown, BufferType.SPANNABLE);
        // Set after the spannable text, since setting it over plain text would set the text again.
        if (!(getMovementMethod() instanceof LinkMovementMethod)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
