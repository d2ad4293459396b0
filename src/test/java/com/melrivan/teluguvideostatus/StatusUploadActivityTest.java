/*
 * Tests the video upload form end to end against the backend. Before each test, a Telugu language
 * row is inserted, storage permissions are granted, and the aws.store.dir system property is
 * pointed at a temporary folder, where uploaded objects are later looked up under example-bucket;
 * the property is cleared afterwards so it does not carry into other tests. The helpers follow the
 * order the screen needs: open waits for the category data, pickAndTrim passes gallery and trimmer
 * results back through receiveResult, fill sets the three spinners and the title, and pickTags
 * goes through the hashtag picker. The tests cover a full post, a cancelled trim, a failed upload,
 * a denied storage permission and repeated tag picking.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.googlecode.mp4parser.MemoryDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.melrivan.teluguvideostatus.bean.LanguageBean;
import com.melrivan.teluguvideostatus.database.AppDatabase;
import com.melrivan.teluguvideostatus.utils.URLs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class StatusUploadActivityTest extends BackendTestCase {

    /**
     * TemporaryFolder makes a fresh root for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder store = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void languagesStorageAndUploads() {
        // Language code "te" is what the success test later filters the posted list by, and
        // "Telugu" is the text chosen in the language spinner.
        AppDatabase.getDatabase(app).languageModel().insert(new LanguageBean(1, "Telugu", false, "te", 1));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Uploads are written under this folder, and the success test reads the stored object back
        // from it.
        System.setProperty("aws.store.dir", store.getRoot().getPath());
    }

    @After
    public void clearStore() {
        System.clearProperty("aws.store.dir");
    }

    /** Writes an MP4 of about this many seconds: one AAC track of 8 kHz frames (1024 samples each). */
    static File movie(File file, int seconds) throws IOException {
        ByteArrayOutputStream adts = new ByteArrayOutputStream();
        // The bound is inclusive and uses integer division: for 40 seconds, 320000 / 1024 = 312,
        // so 313 frames are written, about 40.06 s; for 5 seconds, 40 frames, about 5.12 s.
        for (int i = 0; i <= seconds * 8000 / 1024; i++)
            adts.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x6C, 0x40, 0x01, 0x1F, (byte) 0xFC, 0}, 0, 8);
        Movie movie = new Movie();
        // AACTrackImpl parses the in-memory frame stream, and DefaultMp4Builder wraps that single
        // track in an MP4 container.
        movie.addTrack(new AACTrackImpl(new MemoryDataSourceImpl(adts.toByteArray())));
        try (FileOutputStream out = new FileOutputStream(file)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
        return file;
    }

    private static double seconds(File movie) throws IOException {
        Track track = MovieCreator.build(movie.getPath()).getTracks().get(0);
        // Duration is in timescale units, so dividing by the timescale gives seconds; for example,
        // 240000 units at a timescale of 8000 is 30.0 s.
        return track.getDuration() / (double) track.getTrackMetaData().getTimescale();
    }

    private StatusUploadActivity open() throws Exception {
        StatusUploadActivity upload = Robolectric.buildActivity(StatusUploadActivity.class,
                new Intent(app, StatusUploadActivity.class).putExtra("active_tab", 0)).setup().get();
        MaterialSpinner category = upload.findViewById(R.id.spinner_category);
        // Category items load asynchronously, and the form is not used until they are present.
        waitFor(() -> category.getItems() != null);
        // Clearing the recorded starts ensures that later getNextStartedActivity calls see only
        // intents caused by the test's own clicks.
        shadowOf(upload).clearNextStartedActivities();
        return upload;
    }

    /** Picks the video in the gallery, then saves or cancels in the trimmer; returns the file the form holds. */
    private static String pickAndTrim(StatusUploadActivity upload, File video, boolean save) throws Exception {
        upload.findViewById(R.id.tv_upload_content).performClick();
        Intent gallery = shadowOf(upload).getNextStartedActivity();
        // The gallery result carries the file as a Uri, and the form reacts by starting the
        // trimmer, whose intent is the next one recorded.
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent trim = shadowOf(upload).getNextStartedActivity();
        TrimmerActivity trimmer = Robolectric.buildActivity(TrimmerActivity.class, trim).setup().get();
        // The save and cancel controls are found by their tags inside the timeline view.
        trimmer.findViewById(R.id.timeLine).findViewWithTag(save ? "save" : "cancel").performClick();
        // The trimmer finishes asynchronously, so its result code and intent are read only after
        // it is finishing.
        waitFor(trimmer::isFinishing);
        shadowOf(upload).receiveResult(trim, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        // The field shows the chosen file's path, or an empty string after a cancelled trim.
        return ((TextView) upload.findViewById(R.id.tv_upload_content)).getText().toString();
    }

    /** Chooses the row with this text in the spinner's list. */
    private static void pick(StatusUploadActivity upload, int spinnerId, String text) {
        MaterialSpinner spinner = upload.findViewById(spinnerId);
        ListView list = spinner.getListView();
        // Every row with matching text is clicked; if none matches, the assertion below fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i).toString().equals(text))
                list.performItemClick(null, i, i);
        assertEquals(text, spinner.getText().toString());
    }

    private static void fill(StatusUploadActivity upload, String category, String language, String postType, String title) {
        pick(upload, R.id.spinner_category, category);
        pick(upload, R.id.spinner_language, language);
        pick(upload, R.id.spinner_post_type, postType);
        ((EditText) upload.findViewById(R.id.edt_content_title)).setText(title);
    }

    /** Opens the hashtag screen from the form, taps these tags and comes back. */
    private static void pickTags(StatusUploadActivity upload, String... names) throws Exception {
        upload.findViewById(R.id.iv_addhashtag).performClick();
        Intent select = shadowOf(upload).getNextStartedActivity();
        SelectHashtagActivity screen = Robolectric.buildActivity(SelectHashtagActivity.class, select).setup().get();
        ViewGroup chips = screen.findViewById(R.id.flow_layout);
        waitFor(() -> chips.getChildCount() > 0);
        for (String name : names)
            SelectHashtagActivityTest.tap(chips, name);
        screen.findViewById(R.id.action_up_btn).performClick();
        shadowOf(upload).receiveResult(select, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void postAVideo() throws Exception {
        String me = signIn("asha");
        String dance = backend.call(URLs.ADD_HASHTAGS, "userid", me, "hashtagname", "dance").getString("hashtagid");
        StatusUploadActivity upload = open();
        File trimmed = new File(pickAndTrim(upload, movie(new File(app.getFilesDir(), "clip.mp4"), 40), true));
        // A 40-second clip comes back trimmed to 30 s, within 0.2 s.
        assertEquals(30, seconds(trimmed), 0.2);
        assertEquals(View.VISIBLE, upload.findViewById(R.id.rl_thumbnail).getVisibility());
        fill(upload, "Love", "Telugu", "Status", "Evening dance");
        pickTags(upload, "dance");

        upload.findViewById(R.id.btn_submit).performClick();
        // After a successful post the form finishes itself, which is what the wait detects.
        waitFor(upload::isFinishing);
        assertEquals("Status updated successfully.", ShadowToast.getTextOfLatestToast());
        // The listing is queried for category 1 and language "te"; the post made under "Love" and
        // "Telugu" is expected as its first entry.
        JSONObject posted = backend.call(URLs.GET_STATUS_CONTENT_LIST, "categoryId", "1", "languagecode", "te", "contentType", "2")
                .getJSONArray("listDetails").getJSONObject(0);
        assertEquals("Evening dance", posted.getString("statusTitle"));
        assertEquals(me, posted.getString("userid"));
        assertEquals(dance, posted.getString("tag"));
        // Removing the host prefix leaves the storage key, whose path includes the category name
        // and starts with the poster's id.
        String key = posted.getString("videoURL").replace("https://cdn.example/", "");
        assertTrue(key.startsWith("statusdbModule/Love/Videos/" + me + "_"));
        // The stored object must be exactly as large as the trimmed file, which shows that the
        // trimmed file, not the original, was uploaded.
        assertEquals(trimmed.length(), new File(store.getRoot(), "example-bucket/" + key).length());
    }

    @Test
    public void postWithTheTrimCancelledAsksForTheVideo() throws Exception {
        signIn("asha");
        StatusUploadActivity upload = open();
        // A cancelled trim leaves the content field empty, so submitting must stop at validation.
        assertEquals("", pickAndTrim(upload, movie(new File(app.getFilesDir(), "clip.mp4"), 5), false));
        fill(upload, "Love", "Telugu", "Performance", "");
        upload.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please upload the content.", ShadowToast.getTextOfLatestToast());
        // Validation stops before the upload dialog fragment is ever added.
        assertNull(upload.getSupportFragmentManager().findFragmentByTag("File Upload"));
    }

    @Test
    public void failedUploadPostsNothing() throws Exception {
        signIn("asha");
        StatusUploadActivity upload = open();
        // Deleting the trimmed file after the form has accepted it makes the upload fail at submit
        // time.
        assertTrue(new File(pickAndTrim(upload, movie(new File(app.getFilesDir(), "clip.mp4"), 5), true)).delete());
        fill(upload, "Sad", "Telugu", "Performance", "");
        upload.findViewById(R.id.btn_submit).performClick();
        // The failure toast appears asynchronously, and the form stays open.
        waitFor(() -> "Failed to upload attachments.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isFinishing());
        // The listing for category 2 answers with result "0", which the test takes to mean that
        // nothing was posted.
        assertEquals("0", backend.call(URLs.GET_STATUS_CONTENT_LIST, "categoryId", "2").getString("result"));
    }

    @Test
    public void pickingAVideoNeedsStoragePermission() throws Exception {
        // Only the write permission is denied (read is still granted in setup), yet the gallery
        // must not be started.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StatusUploadActivity upload = open();
        upload.findViewById(R.id.tv_upload_content).performClick();
        assertNull(shadowOf(upload).getNextStartedActivity());
    }

    @Test
    public void tagsPickedEarlierAppearOnce() throws Exception {
        String me = signIn("asha");
        for (String name : new String[]{"dance", "love"})
            backend.call(URLs.ADD_HASHTAGS, "userid", me, "hashtagname", name);
        StatusUploadActivity upload = open();
        pickTags(upload, "dance");
        // Each call opens a fresh picker and returns its result to the form.
        pickTags(upload, "love");
        // Two separate pick rounds leave each tag exactly once in the form's row, in the order
        // they were picked.
        assertEquals(Arrays.asList("#dance", "#love"), SelectHashtagActivityTest.names(upload.findViewById(R.id.flow_layout)));
    }
}
