/*
 * Tests picking saved statuses on their own screen and copying them to the download folder. Files
 * are seeded in the status folder, and the screen is reached from the home strip's first tile. The
 * grid's checkboxes, select-all and download button are then driven to check the bottom bar and
 * the copied files.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrivan.teluguvideostatus.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class MyWhatsappStatusActivityTest extends BackendTestCase {

    /** The status and download folders are fixed in statics: each test starts and ends without files. */
    @Before
    @After
    public void clean() {
        // listFiles is null for a folder not yet created; the guard lets cleanup run before the
        // first test creates it.
        for (File folder : new File[]{Constants.STATUS_DIRECTORY, Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY}) {
            File[] files = folder.listFiles();
            for (int i = 0; files != null && i < files.length; i++) files[i].delete();
        }
    }

    private static void status(String name, int bytes, long modified) throws Exception {
        File file = new File(Constants.STATUS_DIRECTORY, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(modified);
    }

    @Test
    public void selectedStatusesAreDownloadedIntoTheDownloadFolder() throws Exception {
        Constants.STATUS_DIRECTORY.mkdirs();
        status("old.mp4", 2048, 1000000000000L);
        status("new.mp4", 2048, 1600000000000L);
        // Only new.mp4 and old.mp4 are full-size videos; the 100-byte video and the .txt file are
        // left out, so the grid shows two items.
        status("tiny.mp4", 100, 1700000000000L);
        status("note.txt", 2048, 1700000000000L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Taps.row(main.findViewById(R.id.rv_statuses), 300, 0, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWhatsappStatusActivity.class.getName(), next.getComponent().getClassName());
        MyWhatsappStatusActivity screen = Robolectric.buildActivity(MyWhatsappStatusActivity.class, next).setup().get();

        RecyclerView grid = screen.findViewById(R.id.rv_videos);
        assertEquals(2, grid.getAdapter().getItemCount());
        View bottom = screen.findViewById(R.id.rl_bottom);
        assertEquals(View.GONE, bottom.getVisibility());
        // Checking one box shows the bottom bar and unchecking it hides the bar again, so the bar
        // follows whether anything is selected.
        Taps.row(grid, 1920, 0, R.id.checkbox).performClick();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        Taps.row(grid, 1920, 0, R.id.checkbox).performClick();
        assertEquals(View.GONE, bottom.getVisibility());

        // With row 1 checked, select-all selects both rows. The download then copies each file
        // whole, 2048 bytes under its own name, and hides the bar.
        Taps.row(grid, 1920, 1, R.id.checkbox).performClick();
        screen.findViewById(R.id.checkbox_selectall).performClick();
        screen.findViewById(R.id.btn_download).performClick();
        assertEquals("File saved to gallery.", ShadowToast.getTextOfLatestToast());
        assertEquals(2048, new File(Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY, "new.mp4").length());
        assertEquals(2048, new File(Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY, "old.mp4").length());
        assertEquals(View.GONE, bottom.getVisibility());
    }
}
