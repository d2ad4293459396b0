/* Stand-in for the support library's KeyEventCompat, which support 28 no longer has: the served
 * vertical pager (fr.castorflex...VerticalViewPager) calls these two on a Tab key press. */
package android.support.v4.view;

import android.view.KeyEvent;

public final class KeyEventCompat {

    private KeyEventCompat() {
    }

    public static boolean hasNoModifiers(KeyEvent event) {
        return event.hasNoModifiers();
    }

    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return event.hasModifiers(modifiers);
    }
}
