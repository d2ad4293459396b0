/*
 * Hosts a video trimmer view for the file named by the EXTRA_VIDEO_PATH extra, with 30 passed as
 * the maximum duration, and reports back through the OnTrimVideoListener callbacks. getResult
 * returns the trimmed video's Uri as RESULT_OK. cancelAction releases the trimmer without setting
 * a result, so the caller receives RESULT_CANCELED.
 */
package com.melrivan.teluguvideostatus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

public class TrimmerActivity extends AppCompatActivity implements OnTrimVideoListener {

    private K4LVideoTrimmer mVideoTrimmer;

    @Override
    public void cancelAction() {
        mVideoTrimmer.destroy();
        finish();
    }

    @Override
    public void getResult(Uri uri) {
        Intent returnIntent = new Intent(Intent.ACTION_VIEW,uri);
        // setDataAndType is used because setType alone would clear the Uri set by the constructor.
        returnIntent.setDataAndType(uri, "video/mp4");
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);

        Intent extraIntent = getIntent();
        String path = "";

        if (extraIntent != null) {
            path = extraIntent.getStringExtra("EXTRA_VIDEO_PATH");
        }

        mVideoTrimmer = findViewById(R.id.timeLine);
        if (mVideoTrimmer != null) {
            mVideoTrimmer.setMaxDuration(30);
            mVideoTrimmer.setOnTrimVideoListener(this);
            mVideoTrimmer.setVideoURI(Uri.parse(path));
        }
    }
}
