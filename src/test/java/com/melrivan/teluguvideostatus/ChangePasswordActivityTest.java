/*
 * Tests the change-password screen against the backend. A valid change clears the fields and lets
 * only the new password sign in. The empty-field and mismatch checks report in order, and a wrong
 * current password leaves the old one working. submit fills all three fields and taps update, and
 * signInResult asks the backend directly whether a password works for the account.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordActivityTest extends BackendTestCase {

    private ChangePasswordActivity screen;

    private void submit(String current, String password, String confirm) {
        ((TextView) screen.findViewById(R.id.edt_current_password)).setText(current);
        ((TextView) screen.findViewById(R.id.edt_new_password)).setText(password);
        ((TextView) screen.findViewById(R.id.edt_confirm_password)).setText(confirm);
        screen.findViewById(R.id.btn_update).performClick();
    }

    private String signInResult(String password) throws Exception {
        // Uses the email that signIn builds from the name "ravi".
        return backend.call(URLs.LOGIN, "accountEmail", "ravi@example.org", "accountPassword", password).getString("result");
    }

    @Test
    public void changePasswordAppliesOnStandIn() throws Exception {
        signIn("ravi");
        screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        submit("secret", "newsecret", "newsecret");
        waitFor(() -> "Password changed successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change clears the current and new password fields.
        assertEquals("", ((TextView) screen.findViewById(R.id.edt_current_password)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.edt_new_password)).getText().toString());
        assertEquals("failure", signInResult("secret"));
        assertEquals("success", signInResult("newsecret"));
    }

    @Test
    public void checksInOrderThenStandInError() throws Exception {
        signIn("ravi");
        screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Each row holds the current, new and confirm text plus the expected toast. A single space
        // counts as empty. These toasts are read right after the click, without waitFor, so they
        // come from checks made on the screen.
        String[][] steps = {{" ", "new", "new", "Please enter the current password."}, {"secret", " ", " ", "Please enter the new password."},
                {"secret", "new", "other", "Password Mismatch.Please try again."}};
        for (String[] step : steps) {
            submit(step[0], step[1], step[2]);
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        submit("wrong", "newsecret", "newsecret");
        waitFor(() -> "Current password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("success", signInResult("secret"));
    }
}
