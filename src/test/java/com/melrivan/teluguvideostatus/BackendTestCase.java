package com.melrivan.teluguvideostatus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import com.melrivan.teluguvideostatus.backend.BackendStandIn;
import com.melrivan.teluguvideostatus.database.AppDatabase;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Runs the app under Robolectric against a fresh backend stand-in on a free local port. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, so tests never clash on a fixed one.
        backend = BackendStandIn.start(0);
        // Both URL settings must be in place before any screen builds a request, or it would
        // target the real server.
        System.setProperty("api.base.url", backend.baseUrl());
        // The configuration URL is a static field, so it is assigned directly instead of through
        // the property.
        URLs.NVDOS_CONFIGURATION = backend.baseUrl() + "/config";
        // The app keeps its preferences and database in static fields: start each test from none.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        // The getInstance call above has to run first so this static field holds an instance to
        // clear.
        Field preferences = PreferenceManager.class.getDeclaredField("sharedPreferences");
        preferences.setAccessible(true);
        ((SharedPreferences) preferences.get(null)).edit().clear().commit();
        // Drops the cached database so rows from an earlier test never show up.
        AppDatabase.destroyInstance();
        // A fixed device id keeps what the app derives from it the same in every test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Registers an account with a saved profile on the backend and stores it as signed in, as LoginActivity does. */
    protected String signIn(String name) throws Exception {
        // Registration answers with a userDetails array; its first entry is the new account.
        JSONObject user = backend.call(URLs.REGISTRATION, "accountFirstname", name, "accountEmail", name + "@example.org",
                "accountPassword", "secret", "accountConfPassword", "secret").getJSONArray("userDetails").getJSONObject(0);
        String id = user.getString("accountId");
        backend.call(URLs.UPDATE_USER_PROFILE, "userid", id, "firstName", name);
        PreferenceManager prefs = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUserDetails(id, user.getString("accountEmail"), name, "", user.getString("accountIdentifier"));
        prefs.setUserNameExists(true);
        return id;
    }

    /** Posts a Telugu video in the category on the backend, as the upload screen does, and returns its id. */
    protected String postVideo(String userId, String title, int categoryId, String url) throws Exception {
        return backend.call(URLs.ADD_STATUS_VIDEO, "userid", userId, "categoryId", String.valueOf(categoryId), "languageId", "1",
                "statusType", "1", "contentType", "2", "statusTitle", title, "contentURL", url, "videoName", title + ".mp4")
                .getString("contentid");
    }

    /** Runs the main looper, where Volley delivers, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Deadline of 10 000 ms from now.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Queued main-thread work, such as Volley's responses, runs before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            // The deadline is checked after the condition, so a condition that holds on the last
            // pass still succeeds.
            if (System.currentTimeMillis() > end)
                fail("condition not reached in time");
            // The short sleep gives the network threads time to answer.
            Thread.sleep(10);
        }
    }
}
