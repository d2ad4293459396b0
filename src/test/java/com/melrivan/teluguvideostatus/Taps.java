package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;

/** Opening a screen the way the home screen does, and reaching rows of a list. */
final class Taps {

    /** Taps the view on a fresh home screen and starts the screen it opens, which must be of this class. */
    static <T extends Activity> T openFromHome(int viewId, Class<T> screen) {
        // Each call builds a new home screen, so state from an earlier tap does not carry over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(viewId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Drops what home started before (its permission request), so later checks see only the screen's own starts.
        shadowOf(main).clearNextStartedActivities();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the intent home sent, so it gets the same extras a real tap
        // would give it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Lays the list out at this height so its rows exist, and returns the view id of row position. */
    static View row(RecyclerView list, int height, int position, int id) {
        // Only rows inside the laid-out height get a view holder, so a position below the height
        // gives null here and this line throws.
        View row = layout(list, height).findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 returns the row itself.
        return id == 0 ? row : row.findViewById(id);
    }

    /** Waits until the list shows count rows and returns it laid out at this height. */
    static RecyclerView rows(RecyclerView list, int count, int height) throws Exception {
        // Waits for the count before the layout, because a layout with fewer items binds only
        // those rows.
        BackendTestCase.waitFor(() -> list.getAdapter().getItemCount() == count);
        return layout(list, height);
    }

    private static RecyclerView layout(RecyclerView list, int height) {
        // Both sizes are EXACTLY, so the list takes a 1080 px width and the given height without a
        // parent.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }
}
