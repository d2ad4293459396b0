/* Stand-in for the watermark library's result (not served from Maven Central): the image with the
 * text drawn on it. */
package com.watermark.androidwm;

import android.graphics.Bitmap;

public class Watermark {

    private final Bitmap outputImage;

    Watermark(Bitmap outputImage) {
        this.outputImage = outputImage;
    }

    public Bitmap getOutputImage() {
        return outputImage;
    }
}
