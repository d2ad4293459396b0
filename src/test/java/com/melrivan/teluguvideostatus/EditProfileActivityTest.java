/*
 * Robolectric tests for the profile editing screen, run against the backend from BackendTestCase.
 * Each test signs a user in, sometimes seeds the profile through backend.call, opens the screen
 * with open, and drives its views and dialogs. It then checks both the screen and the profile read
 * back with GET_USER_PROFILE_STATUS. Tests and activity share the same PreferenceManager
 * singleton, so values set on it before open, such as the identity change time, decide what the
 * screen allows. Photo tests pass a file through the gallery chooser and then the cropper by hand,
 * feeding each started activity's result back into the screen.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.imageio.ImageIO;

public class EditProfileActivityTest extends BackendTestCase {

    /**
     * Starts the screen with the isnewuser extra and waits until the user id field is filled. The
     * profile arrives asynchronously, so without the wait, assertions on other fields would read
     * empty text. With 1, firstTimeProfileGoesOnToHome shows the close button hidden and the user
     * sent on to home after saving.
     */
    private EditProfileActivity open(int isNewUser) throws Exception {
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class,
                new Intent().putExtra("isnewuser", isNewUser)).setup().get();
        waitFor(() -> !text(activity, R.id.edt_user_id).isEmpty());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the stored profile fresh on each call, so assertions see what the save wrote rather
     * than what the screen shows.
     */
    private JSONObject profile(String userId) throws Exception {
        return backend.call(URLs.GET_USER_PROFILE_STATUS, "userid", userId).getJSONObject("listDetails");
    }

    /**
     * Waits until the newest toast has exactly this text. It is used where the toast follows a
     * network reply; immediate validation toasts are asserted directly.
     */
    private static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the file in the gallery the avatar opens. */
    private static void pick(EditProfileActivity activity, File file) {
        // Grants storage permissions first so that tapping the avatar goes straight to the chooser
        // instead of a permission request. The chosen file comes back as the result's data URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.profile_image).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void loadAndSaveProfile() throws Exception {
        String asha = signIn("asha");
        // Seeds every field the screen loads, so each assertion below checks one mapping from the
        // stored profile to a view.
        backend.call(URLs.UPDATE_USER_PROFILE, "userid", asha, "firstName", "Asha", "gender", "Female", "dob", "1990-05-01", "biodata", "Hello");
        EditProfileActivity activity = open(0);
        assertEquals("asha", text(activity, R.id.edt_user_id));
        assertEquals("Asha", text(activity, R.id.edt_user_name));
        assertEquals("Female", text(activity, R.id.edt_gender));
        assertEquals("1990-05-01", text(activity, R.id.edt_birthday));
        assertEquals("Hello", text(activity, R.id.edt_bio));

        activity.findViewById(R.id.edt_gender).performClick();
        // Gender is chosen from a dialog; tapping the txt_secret entry stores "Secret", as the
        // final profile check shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_secret).performClick();
        type(activity, R.id.edt_bio, "Hi there");
        activity.findViewById(R.id.edt_birthday).performClick();
        // The date picker is a fragment added through a transaction, so pending transactions must
        // run before it can be found by its tag.
        activity.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("DatePickerDialog");
        Calendar latest = Calendar.getInstance();
        // The latest allowed birthday lies 13 years back. Only the year is compared, so the test
        // does not depend on the current day.
        latest.add(Calendar.YEAR, -13);
        assertEquals(latest.get(Calendar.YEAR), picker.getMaxDate().get(Calendar.YEAR));
        // Months are zero-based here: month 2 becomes March, giving "2001-03-07" in the field.
        picker.onDayOfMonthSelected(2001, 2, 7);
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        assertEquals("2001-03-07", text(activity, R.id.edt_birthday));
        activity.findViewById(R.id.btn_submit).performClick();
        toast("User profile updated successfully.");
        assertEquals("2001-03-07", profile(asha).getString("dob"));
        assertEquals("Secret", profile(asha).getString("gender"));
        assertEquals("Hi there", profile(asha).getString("biodata"));
        // An existing user stays on this screen after saving; nothing else is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nameChecks() throws Exception {
        signIn("asha");
        EditProfileActivity activity = open(0);
        // Submitting before any edit is refused, and so is submitting an empty name. Both toasts
        // appear at once, without a network round trip.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("You have made no changes.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edt_user_name, "");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter the username", ShadowToast.getTextOfLatestToast());
        // The name field drops the "!", so typed text is filtered as it is entered.
        type(activity, R.id.edt_user_name, "Asha!");
        assertEquals("Asha", text(activity, R.id.edt_user_name));
    }

    @Test
    public void firstTimeProfileGoesOnToHome() throws Exception {
        String asha = signIn("asha");
        // Clearing the first name puts the account in the state a new user has before setup.
        backend.call(URLs.UPDATE_USER_PROFILE, "userid", asha, "firstName", "");
        EditProfileActivity activity = open(1);
        // On first-time setup the close button is hidden, so the user cannot leave without saving
        // a name.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_close).getVisibility());
        type(activity, R.id.edt_user_name, "Asha");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Asha", profile(asha).getString("accountName"));
        // Saving the name also records in preferences that a user name exists.
        assertTrue(PreferenceManager.getInstance(activity).isUserNameExists());
    }

    /**
     * Opens the identity dialog from the pencil icon, enters the new identity and submits. A
     * non-empty identity then asks for confirmation, and its positive button is pressed. An empty
     * one is refused before any confirmation dialog appears.
     */
    private void changeIdentity(EditProfileActivity activity, String identity) {
        activity.findViewById(R.id.imageViewEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_user_name)).setText(identity);
        dialog.findViewById(R.id.btn_submit).performClick();
        if (!identity.isEmpty())
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void changeUserIdentity() throws Exception {
        String asha = signIn("asha");
        PreferenceManager prefs = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        // Resets the last change time so the 30-day lock does not block the change.
        prefs.setUserIDChangedTime(0);
        EditProfileActivity activity = open(0);
        changeIdentity(activity, "asha_k");
        toast("User Identification name updated successfully.");
        assertEquals("asha_k", text(activity, R.id.edt_user_id));
        // A successful change is written to preferences as well as to the backend.
        assertEquals("asha_k", prefs.getKeyAccountIdentifier());
        assertEquals("asha_k", profile(asha).getString("accountIdentifier"));
    }

    @Test
    public void identityChangeRefusedWhenEmptyTakenOrLocked() throws Exception {
        // Ravi signs in first only so that "ravi" exists as a taken identity; asha, signed in
        // last, is the user on screen.
        signIn("ravi");
        signIn("asha");
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setUserIDChangedTime(0);
        EditProfileActivity activity = open(0);
        changeIdentity(activity, "");
        assertEquals("Please enter the user identificatin name", ShadowToast.getTextOfLatestToast());
        changeIdentity(activity, "ravi");
        toast("This user identification name is already taken.");
        // After a refusal the screen keeps the old identity.
        assertEquals("asha", text(activity, R.id.edt_user_id));

        // A change one day ago (86400000 ms) falls inside the 30-day lock, so the pencil refuses
        // before any dialog opens.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setUserIDChangedTime(System.currentTimeMillis() - 86400000L);
        activity.findViewById(R.id.imageViewEdit).performClick();
        assertEquals("User identification name can be changed only once in 30 days.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeProfilePhoto() throws Exception {
        String asha = signIn("asha");
        EditProfileActivity activity = open(0);
        File png = new File(activity.getCacheDir(), "me.png");
        // Writes a real 64 by 48 PNG so the screen accepts the file as an image and starts the
        // cropper.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        pick(activity, png);

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        // Robolectric records started activities instead of running them, so the cropper is built
        // from the request intent and its result is passed back by hand.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        toast("Profile image updated successfully.");
        String image = profile(asha).getString("accountProfileImage");
        // The uploaded image URL is built from the ProfileImages folder, the user id and an
        // underscore. The message argument shows the actual value on failure.
        assertTrue(image, image.startsWith("https://cdn.example/ProfileImages/" + asha + "_"));
    }

    @Test
    public void photoOtherThanImageRefused() throws Exception {
        signIn("asha");
        EditProfileActivity activity = open(0);
        File text = new File(activity.getCacheDir(), "notes.txt");
        // An empty text file is refused as an image, and no cropper is started.
        text.createNewFile();
        pick(activity, text);
        assertEquals("Invalid image format.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
