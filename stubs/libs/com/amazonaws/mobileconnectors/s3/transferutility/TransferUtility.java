/* Stand-in for the cloud SDK's transfer helper (not rebuilt), written from the app's calls: upload
 * copies the file on a background thread into the S3 client stand-in's local store under
 * <bucket>/<key>, and reports IN_PROGRESS, byte counts and then COMPLETED (or onError and FAILED)
 * to the observer's listener on the main thread, always after upload has returned. */
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final AmazonS3Client s3;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored; the SDK's helper needs it for its stored transfer records.
     */
    public TransferUtility(AmazonS3Client s3, Context context) {
        this.s3 = s3;
    }

    /**
     * cannedAcl is ignored here; the SDK applies it to the uploaded object.
     */
    public TransferObserver upload(String bucket, String key, final File file, CannedAccessControlList cannedAcl) {
        // Ids come from an in-memory counter, so they restart at 1 each run; the SDK's ids persist
        // with its records.
        final TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement(), file.getAbsolutePath(), file.length());
        final File target = s3.getStoreFile(bucket, key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(TransferState.IN_PROGRESS, 0, null);
                long done = 0;
                try {
                    target.getParentFile().mkdirs();
                    try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[64 * 1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            post(null, done, null);
                        }
                    }
                    post(TransferState.COMPLETED, done, null);
                } catch (IOException e) {
                    target.delete();
                    post(null, done, e);
                }
            }

            private void post(final TransferState state, final long done, final Exception error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            observer.fail(error);
                        } else if (state != null) {
                            observer.changeState(state);
                        } else {
                            observer.changeProgress(done, observer.getBytesTotal());
                        }
                    }
                });
            }
        }, "transfer-" + key).start();
        return observer;
    }
}
