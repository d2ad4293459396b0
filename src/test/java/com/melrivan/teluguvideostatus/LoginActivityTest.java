/*
 * Robolectric tests for the sign-in screen and its chain of popups: user id and password,
 * registration, and forgot password, plus the guest, Facebook and Account Kit entry points.
 * Accounts are created directly on the backend. The screen is driven through the popup field,
 * which refers to the dialog opened last. Results are checked in the toasts, in the user id saved
 * in PreferenceManager, and in the activity started next. Whether an account has a saved profile
 * decides whether sign-in leads home or on to EditProfileActivity.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends BackendTestCase {

    /**
     * The dialog currently being filled in. type and click act on it, and open replaces it when a
     * link leads to another popup.
     */
    private Dialog popup;

    /** An account on the backend with a password, its profile saved unless new; returns its id. */
    private String account(String name, boolean saved) throws Exception {
        String id = backend.call(URLs.REGISTRATION, "accountFirstname", name, "accountEmail", name + "@example.org",
                "accountPassword", "secret", "accountConfPassword", "secret").getJSONArray("userDetails").getJSONObject(0).getString("accountId");
        // Saving a first name marks the profile as complete; without it, sign-in treats the
        // account as new.
        if (saved) backend.call(URLs.UPDATE_USER_PROFILE, "userid", id, "firstName", name);
        return id;
    }

    /** The sign-in screen as opened after logout (no extra), with its user id / password popup open. */
    private LoginActivity signInPopup(Intent intent) {
        // A null intent matches how the screen opens after logout; the drawer passes its own
        // request intent instead.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.tv_login_with_nvdos).performClick();
        popup = ShadowDialog.getLatestDialog();
        return login;
    }

    /** Taps a link in the popup that opens the next popup. */
    private void open(int id) {
        click(id);
        popup = ShadowDialog.getLatestDialog();
    }

    private void type(int id, String text) {
        ((TextView) popup.findViewById(id)).setText(text);
    }

    private void click(int id) {
        popup.findViewById(id).performClick();
        // Idles the main looper after the click so that work posted by it, such as a new dialog or
        // toast, is done before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String userId() {
        // An empty id means nobody is signed in, which the failure tests assert after a refused
        // attempt.
        return PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getUserId();
    }

    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void submitLogin(String userId, String password) {
        type(R.id.edt_user_id, userId);
        type(R.id.edt_password, password);
        click(R.id.btn_submit);
    }

    @Test
    public void signInFromDrawerStoresUserAndReturnsHome() throws Exception {
        String id = account("ravi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_login).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The drawer starts sign-in for a result with request code 3, and that result later
        // refreshes the drawer.
        assertEquals(3, request.requestCode);
        LoginActivity login = signInPopup(request.intent);
        submitLogin("ravi", "secret");
        waitFor(login::isFinishing);
        assertEquals("Logged in Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(id, userId());
        assertEquals("ravi@example.org", PreferenceManager.getInstance(login).getStringValue("accountEmail"));
        assertTrue(PreferenceManager.getInstance(login).isUserNameExists());
        // Returning the login result to the home screen updates the drawer: it shows the id and
        // hides the login button.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("ID : " + id, ((TextView) main.findViewById(R.id.tv_id)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void signInGoesOnToHomeOrToProfileSetup() throws Exception {
        account("ravi", true);
        account("sita", false);
        LoginActivity login = signInPopup(null);
        submitLogin("ravi", "secret");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        login = signInPopup(null);
        // The unsaved account signs in by email, showing that both identifiers work. It lands on
        // profile setup with isnewuser 1.
        submitLogin("sita@example.org", "secret");
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("isnewuser", 0));
    }

    @Test
    public void standInErrorsAreShownAndNobodyIsSignedIn() throws Exception {
        account("ravi", true);
        LoginActivity login = signInPopup(null);
        submitLogin("ravi", "wrong");
        // A wrong password leaves the popup open and shows a toast. The forgot password popup then
        // rejects an unknown email the same way.
        waitFor(() -> "Invalid email or password.".equals(ShadowToast.getTextOfLatestToast()));
        open(R.id.tv_forgot_password);
        type(R.id.edt_user_id, "nobody@example.org");
        click(R.id.btn_submit);
        waitFor(() -> "No account is registered with this email.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", userId());
    }

    @Test
    public void guestSignInOpensHome() throws Exception {
        LoginActivity login = signInPopup(null);
        // Guest sign-in still stores a user id, and the backend returns result "1" for that id.
        click(R.id.btn_login_as_guest);
        waitFor(login::isFinishing);
        assertEquals("Logged in Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertEquals("1", backend.call(URLs.GET_USER_PROFILE_STATUS, "userid", userId()).getString("result"));
    }

    @Test
    public void registerThenSignInWithTheNewAccount() throws Exception {
        LoginActivity login = signInPopup(null);
        open(R.id.tv_register_now);
        type(R.id.edt_username, "Ravi");
        // "ravi@example" has no domain ending and is refused before any network call.
        type(R.id.edt_email_id, "ravi@example");
        type(R.id.edt_password, "secret");
        type(R.id.edt_confirm_password, "secret");
        click(R.id.btn_submit);
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_email_id, "ravi@example.org");
        click(R.id.btn_submit);
        waitFor(login::isFinishing);
        assertEquals("Successfully registered.", ShadowToast.getTextOfLatestToast());
        assertEquals(EditProfileActivity.class.getName(), nextScreen(login));
        // The new account signs in with the registered password, and the stored id matches its
        // account id, so registration also signs the user in.
        assertEquals("success", backend.call(URLs.LOGIN, "accountEmail", "ravi@example.org", "accountPassword", "secret").getString("result"));
        assertEquals(userId(), backend.call(URLs.LOGIN, "accountEmail", "ravi@example.org", "accountPassword", "secret")
                .getJSONArray("userDetails").getJSONObject(0).getString("accountId"));
    }

    @Test
    public void registrationChecksInOrderThenStandInError() throws Exception {
        account("ravi", true);
        LoginActivity login = signInPopup(null);
        open(R.id.tv_register_now);
        // Each step fills one more field and submits, checking the first rule still broken. The
        // order is: empty name, empty email, email "ravi" without a domain, empty password, then a
        // password with an empty confirmation.
        int[] fields = {R.id.edt_username, R.id.edt_username, R.id.edt_email_id, R.id.edt_email_id, R.id.edt_password};
        String[] texts = {"", "Ravi", "ravi", "ravi@example.org", "secret"};
        String[] toasts = {"Please enter the username.", "Please enter a valid email address.", "Please enter a valid email address.",
                "Please enter the password.", "Password and confirm password do not match."};
        for (int i = 0; i < fields.length; i++) {
            type(fields[i], texts[i]);
            click(R.id.btn_submit);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        type(R.id.edt_confirm_password, "secret");
        click(R.id.btn_submit);
        waitFor(() -> "This email is already registered.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", userId());
    }

    @Test
    public void forgotPasswordShowsStandInMessage() throws Exception {
        account("ravi", true);
        signInPopup(null);
        // The user id typed into the sign-in popup is carried over into the forgot password popup.
        type(R.id.edt_user_id, "ravi");
        open(R.id.tv_forgot_password);
        assertEquals("ravi", ((TextView) popup.findViewById(R.id.edt_user_id)).getText().toString());
        click(R.id.btn_submit);
        waitFor(() -> "Password reset instructions have been sent to ravi@example.org.".equals(ShadowToast.getTextOfLatestToast()));
        // The reply names the account's email, and the popup closes after it.
        assertFalse(popup.isShowing());
    }

    @Test
    public void facebookAndAccountKitCancelKeepSignInScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The Facebook tap must start no activity; otherwise the loop's first
        // getNextStartedActivity would return it instead of the Account Kit request.
        login.findViewById(R.id.tv_login_with_facebook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.tv_login_with_email, R.id.tv_login_with_mobile_no}) {
            login.findViewById(id).performClick();
            Intent request = shadowOf(login).getNextStartedActivity();
            assertEquals(AccountKitActivity.class.getName(), request.getComponent().getClassName());
            // Account Kit is built from the request with no input, and the result it reports is
            // handed back. The sign-in screen stays open, shows no toast and stores no user.
            AccountKitActivity kit = Robolectric.buildActivity(AccountKitActivity.class, request).setup().get();
            shadowOf(login).receiveResult(request, shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", userId());
    }
}
