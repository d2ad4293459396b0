/*
 * Checks the language and category chooser that the splash screen leads to. A chosen language and
 * category are stored in preferences and the database, and the upload screen then offers them.
 * Going offline shows a retry panel, and a missing language keeps the user on the screen.
 * openFromSplash runs the splash's two-second delay on the main looper and builds the chooser from
 * the intent the splash started.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.melrivan.teluguvideostatus.database.AppDatabase;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class CatLangSelectionActivityTest extends BackendTestCase {

    private CatLangSelectionActivity openFromSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advances the paused main looper by two seconds so the splash's delayed start fires; the
        // assert next fails if the splash targets another screen.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CatLangSelectionActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CatLangSelectionActivity.class, next).setup().get();
    }

    @Test
    public void chosenLanguageAndCategoryAreStoredAndOfferedOnThePostScreen() throws Exception {
        CatLangSelectionActivity screen = openFromSplash();
        RecyclerView languages = screen.findViewById(R.id.rv_languages), categories = screen.findViewById(R.id.rv_category);
        waitFor(() -> languages.getAdapter().getItemCount() == 3 && categories.getAdapter().getItemCount() == 5);
        // Taps a language row; the language stored from this tap is checked below as "hi".
        Taps.row(languages, 1920, 1, 0).performClick();
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        // A tap while the list waits for its next layout has no position and changes nothing.
        View sad = Taps.row(categories, 1920, 1, 0);
        categories.getAdapter().notifyDataSetChanged();
        sad.performClick();
        // The tap on a freshly laid-out row is the one that counts, so only category 2 is stored.
        Taps.row(categories, 1920, 1, 0).performClick();
        screen.findViewById(R.id.btn_next).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        PreferenceManager prefs = PreferenceManager.getInstance(screen);
        assertEquals("hi", prefs.getLanguages());
        assertEquals("2", prefs.getFavInterestIDs());
        // The database's first category is Sad, the one chosen.
        assertEquals("Sad", AppDatabase.getDatabase(screen).categoryModel().getCategoryList().get(0).getCategoryTitle());

        StatusUploadActivity post = Robolectric.buildActivity(StatusUploadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialSpinner spinner = post.findViewById(R.id.spinner_language);
        // The upload screen's language spinner offers only the stored language after its
        // placeholder.
        assertEquals("[Select Language, Hindi]", spinner.getItems().toString());
    }

    @Test
    public void offlineShowsRetryAndNoLanguageKeepsTheScreen() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CatLangSelectionActivity screen = openFromSplash();
        RecyclerView languages = screen.findViewById(R.id.rv_languages);
        View languagePage = (View) languages.getParent();
        // The retry panel lives in the language list's parent page, so it is looked up from there.
        assertEquals(View.VISIBLE, languagePage.findViewById(R.id.linearNetworkCheck).getVisibility());

        screen.findViewById(R.id.btn_build_now).performClick();
        assertEquals("Please select the language.", ShadowToast.getTextOfLatestToast());
        // With no language chosen, a toast appears and no screen is started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        languagePage.findViewById(R.id.btnRetry).performClick();
        // Once the network is restored, retry loads all three languages.
        waitFor(() -> languages.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, languages.getVisibility());
    }
}
