/*
 * Checks what the splash screen stores and where it routes. Each test sets up one state (nothing
 * stored, a language row in the local database, or a signed-in user with blank profile fields),
 * builds the splash, and then reads the first activity it started after the main looper is
 * advanced two seconds. The first test also waits for the configuration fetched from the backend
 * to be written to PreferenceManager before checking the share texts and the feedback address.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melrivan.teluguvideostatus.bean.LanguageBean;
import com.melrivan.teluguvideostatus.database.AppDatabase;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

public class SplashScreenActivityTest extends BackendTestCase {

    private Intent routeAfterSplash(SplashScreenActivity splash) {
        // idleFor moves the paused main looper two seconds ahead and runs the delayed posts that
        // fall due, so the splash's timed navigation happens without real waiting. A delay longer
        // than two seconds would leave nothing started, and the call below would return null.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void storesConfigurationAndOpensSelectionWhileNoLanguageIsStored() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        PreferenceManager prefs = PreferenceManager.getInstance(splash);
        // A non-empty share text marks the configuration response as stored; the other keys are
        // read right afterwards, so they must be written no later than this one.
        waitFor(() -> !prefs.getStringValue(PreferenceManager.KEY_SHARE_THE_APP).isEmpty());
        assertEquals("Get the app to watch and share status videos.", prefs.getStringValue(PreferenceManager.KEY_SHARE_THE_APP));
        assertEquals("feedback@example.org", prefs.getStringValue("feedback_email"));
        assertEquals("Follow me, ########, for more status videos.", prefs.getStringValue(PreferenceManager.KEY_SHARE_OWN_PROFILE));
        assertEquals("Have a look at ########'s profile.", prefs.getStringValue(PreferenceManager.KEY_SHARE_USER_PROFILE));
        assertEquals(CatLangSelectionActivity.class.getName(), routeAfterSplash(splash).getComponent().getClassName());
    }

    @Test
    public void opensHomeWhenSignedOutOnceALanguageIsStored() {
        // A stored language is the only difference from the first test, and it sends a signed-out
        // start to the home screen instead of language selection.
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).languageModel().insert(new LanguageBean(1, "Telugu", true, "te", 1));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), routeAfterSplash(splash).getComponent().getClassName());
    }

    @Test
    public void signedInUserWithoutNameCompletesProfileFirst() {
        // A user id is set but the name fields are blank, which must route to profile editing
        // first.
        PreferenceManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setUserDetails("5", "a@b.c", "", "", "");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = routeAfterSplash(splash);
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 in getIntExtra makes a missing extra fail this check.
        assertEquals(1, next.getIntExtra("isnewuser", 0));
    }
}
