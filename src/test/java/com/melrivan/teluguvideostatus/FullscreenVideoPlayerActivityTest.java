/*
 * Robolectric tests for the full-screen status player. A status video is written into
 * Constants.STATUS_DIRECTORY and its path is passed as video_path. The tests drive playback
 * through ShadowVideoView and touch events, and advance the main looper so that timed UI changes
 * run. Saving must copy the file byte for byte into STATUS_DOWNLOAD_DIRECTORY, or, with cb_post
 * ticked, hand the path to StatusUploadActivity.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.melrivan.teluguvideostatus.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class FullscreenVideoPlayerActivityTest extends BackendTestCase {

    /** A status file in the WhatsApp statuses folder, where the home strip finds them. */
    private static File status() throws Exception {
        Constants.STATUS_DIRECTORY.mkdirs();
        // Fills the file with 2048 bytes so the copy check compares real content, not an empty
        // file.
        return Files.write(new File(Constants.STATUS_DIRECTORY, "status1.mp4").toPath(), new byte[2048]).toFile();
    }

    /** Opened as the home statuses strip does. */
    private static FullscreenVideoPlayerActivity open(File status) {
        return Robolectric.buildActivity(FullscreenVideoPlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FullscreenVideoPlayerActivity.class).putExtra("video_path", status.getAbsolutePath())).setup().get();
    }

    private static void tap(View view) {
        // Sends only a down event; that is enough for the player's touch handling to toggle
        // playback.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void playPauseOnTapAndSave() throws Exception {
        File status = status();
        FullscreenVideoPlayerActivity player = open(status);
        VideoView video = player.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(status.getAbsolutePath(), shadow.getVideoPath());
        assertTrue(video.isPlaying());
        video.seekTo(4000);
        // Firing completion by hand shows that the player loops: the position returns to 0 and
        // playback continues.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(0, video.getCurrentPosition());
        assertTrue(video.isPlaying());

        tap(video);
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_back).getVisibility());
        // A second tap right after the first leaves playback paused. Only after 100 ms of looper
        // time does a tap resume it.
        tap(video);
        assertFalse(video.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(video);
        assertTrue(video.isPlaying());
        // Five seconds after resuming, the back arrow hides again, so the controls time out on
        // their own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, player.findViewById(R.id.iv_back).getVisibility());

        player.findViewById(R.id.btn_submit).performClick();
        assertEquals("File saved to gallery.", ShadowToast.getTextOfLatestToast());
        // The saved copy keeps the file name and matches the source byte for byte.
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(new File(Constants.STATUS_DOWNLOAD_DIRECTORY, "status1.mp4").toPath()));
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void saveWithPostTickedOpensThePostScreenWithTheFile() throws Exception {
        File status = status();
        FullscreenVideoPlayerActivity player = open(status);
        player.findViewById(R.id.cb_post).performClick();
        player.findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(StatusUploadActivity.class.getName(), next.getComponent().getClassName());

        StatusUploadActivity upload = Robolectric.buildActivity(StatusUploadActivity.class, next).setup().get();
        // The upload screen fills its views asynchronously, so the test waits for the content view
        // before reading it.
        waitFor(() -> upload.findViewById(R.id.tv_upload_content) != null);
        assertEquals(status.getAbsolutePath(), ((TextView) upload.findViewById(R.id.tv_upload_content)).getText().toString());
        // The thumbnail area is shown for the file handed over from the player.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.rl_thumbnail).getVisibility());
    }
}
