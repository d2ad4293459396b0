package com.melrivan.teluguvideostatus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.melrivan.teluguvideostatus.backend.BackendStandIn;
import com.melrivan.teluguvideostatus.utils.URLs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Runs the app under Robolectric against a fresh backend stand-in on a free local port. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.baseUrl());
        URLs.NVDOS_CONFIGURATION = backend.baseUrl() + "/config";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, where Volley delivers, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                fail("condition not reached in time");
            Thread.sleep(10);
        }
    }
}
