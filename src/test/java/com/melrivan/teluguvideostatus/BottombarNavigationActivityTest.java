/*
 * Drives BottombarNavigationActivity under Robolectric against the test backend. It covers the
 * category tabs and their titles, paging of a tab's video list, the sort sheet and its stored
 * choice, sort and type changes made before categories load, and the offline retry path. open()
 * starts the screen with the extras the home screen's Videos button sends. rows() reads each list
 * row by binding it through the adapter, and openSort() finds the sheet by its tag. Every wait
 * goes through waitFor, which idles the main looper where responses are delivered.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melrivan.teluguvideostatus.fragments.SortByFragment;
import com.melrivan.teluguvideostatus.fragments.VideosFragment;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottombarNavigationActivityTest extends BackendTestCase {

    /** Opened as the home screen's Videos button does. */
    private ActivityController<BottombarNavigationActivity> open() throws Exception {
        ActivityController<BottombarNavigationActivity> controller = Robolectric.buildActivity(BottombarNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottombarNavigationActivity.class).putExtra("type", 1)
                        .putExtra("color_code", String.valueOf(R.color.colorGreenDark))).setup();
        // Waits until the categories have arrived and the first tab's fragment has inflated its
        // binding; without this, tab() and rows() would see an empty tabBeans list or a null
        // binding.
        waitFor(() -> controller.get().tabBeans.size() > 0 && tab(controller.get(), 0).fragmentForYouVideosBinding != null);
        return controller;
    }

    private static VideosFragment tab(BottombarNavigationActivity screen, int position) {
        return (VideosFragment) screen.tabBeans.get(position).getFragment();
    }

    /** What each row of the tab's list shows: its title, or "-" for the end-of-list row. */
    private static List<String> rows(VideosFragment tab) {
        RecyclerView list = tab.fragmentForYouVideosBinding.rvVideos;
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a fresh holder for each position instead of reading laid-out
            // children, so rows are counted even when the list is unmeasured; a row type without
            // txtVideoTitle is read as the end-of-list row.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView title = row.itemView.findViewById(R.id.txtVideoTitle);
            rows.add(title == null ? "-" : title.getText().toString());
        }
        return rows;
    }

    private static SortByFragment openSort(BottombarNavigationActivity screen) throws Exception {
        screen.findViewById(R.id.linearSortBy).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("SortByFragment") != null);
        return (SortByFragment) screen.getSupportFragmentManager().findFragmentByTag("SortByFragment");
    }

    @Test
    public void categoryTabsListVideosByPageAndSort() throws Exception {
        String me = signIn("ravi");
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= 12; i++)
            ids.add(postVideo(me, "love" + i, 1, "https://cdn.example/love" + i + ".mp4"));
        // ids.get(2) is marked twice and ids.get(6) once, so love3 gets two views and love7 one;
        // the views sort below expects love3 first and love7 second.
        for (int views : new int[]{2, 2, 6})
            backend.call(URLs.UPDATE_VIDEO_STATUS, "contentid", ids.get(views), "statusType", "1");
        ActivityController<BottombarNavigationActivity> controller = open();
        BottombarNavigationActivity screen = controller.get();
        TabLayout tabs = screen.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("Love", "Sad", "Friendship", "Devotional", "Comedy"), titles);

        VideosFragment love = tab(screen, 0);
        // The first page holds ten videos, newest first, so love12 leads.
        waitFor(() -> rows(love).size() == 10);
        assertEquals("love12", rows(love).get(0));
        View root = screen.getWindow().getDecorView();
        // Measures and lays out the window at 1080×1920 so the list has real children and the
        // scroll can reach its end; the next page appears only after this scroll.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = love.fragmentForYouVideosBinding.rvVideos;
        list.scrollBy(0, list.computeVerticalScrollRange());
        waitFor(() -> rows(love).size() == 13);
        // The second page brings the last two videos, followed by the end-of-list row shown as
        // "-".
        assertEquals(Arrays.asList("love2", "love1", "-"), rows(love).subList(10, 13));
        // No video was posted to the second category, so the Sad tab shows its no-result text.
        waitFor(() -> tab(screen, 1).fragmentForYouVideosBinding.tvNoResultFound.getVisibility() == View.VISIBLE);

        SortByFragment sheet = openSort(screen);
        sheet.getView().findViewById(R.id.rbViews).performClick();
        waitFor(() -> rows(love).size() == 10 && rows(love).get(0).equals("love3"));
        assertEquals("love7", rows(love).get(1));
        PreferenceManager prefs = PreferenceManager.getInstance(screen);
        // Choosing views stores sort value 1.
        assertEquals(1, prefs.getVideoSortBy());
        sheet.getView().findViewById(R.id.linearSortClose).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("SortByFragment") == null);
        // Reopening the sheet shows the stored choice still checked.
        assertTrue(((RadioButton) openSort(screen).getView().findViewById(R.id.rbViews)).isChecked());

        controller.pause().stop().destroy();
        // Destroying the screen sets the stored sort back to 5.
        assertEquals(5, prefs.getVideoSortBy());
    }

    @Test
    public void sortAndTypeBeforeTheCategoriesArrive() throws Exception {
        // With the backend stopped, no categories arrive; choosing a sort and changing the video
        // type must still leave tabBeans empty without throwing.
        backend.stop();
        BottombarNavigationActivity screen = Robolectric.buildActivity(BottombarNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottombarNavigationActivity.class).putExtra("type", 1)
                        .putExtra("color_code", String.valueOf(R.color.colorGreenDark))).setup().get();
        openSort(screen).getView().findViewById(R.id.rbViews).performClick();
        screen.videoTypeChange(1);
        assertEquals(0, screen.tabBeans.size());
    }

    @Test
    public void offlineTabOffersRetry() throws Exception {
        postVideo(signIn("ravi"), "love1", 1, "https://cdn.example/love1.mp4");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the first tab show its network-check panel; the saved
        // NetworkInfo is put back before retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BottombarNavigationActivity screen = open().get();
        VideosFragment love = tab(screen, 0);
        assertEquals(View.VISIBLE, love.fragmentForYouVideosBinding.linearNetworkCheck.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        love.fragmentForYouVideosBinding.btnRetry.performClick();
        waitFor(() -> rows(love).size() == 2);
        assertEquals(Arrays.asList("love1", "-"), rows(love));
        assertEquals(View.GONE, love.fragmentForYouVideosBinding.linearNetworkCheck.getVisibility());
    }
}
