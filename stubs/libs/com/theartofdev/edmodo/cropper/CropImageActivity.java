/* Stand-in for the image cropper library's activity (not served from Maven Central), with no UI:
 * it decodes the source image (sampled to at most 2048 px a side), crops nothing since the app asks
 * for no aspect, writes it as a JPEG in the cache directory and finishes with RESULT_OK and the
 * file's Uri; if the image cannot be read or written it finishes with RESULT_CANCELED and no
 * result. */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            File output = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            Bitmap bitmap = decode(getIntent().getData());
            OutputStream out = new FileOutputStream(output);
            try {
                if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("Cannot crop " + getIntent().getData());
                }
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                    new CropImage.ActivityResult(Uri.fromFile(output))));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // The library reports a failed crop with its own error result code and the error; this
            // stub returns RESULT_CANCELED with nothing attached.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap decode(Uri source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(source);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > MAX_SIDE || options.outHeight / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = getContentResolver().openInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
