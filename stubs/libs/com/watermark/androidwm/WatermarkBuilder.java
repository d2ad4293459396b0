/* Stand-in for the watermark library's builder (not served from Maven Central), written from the
 * app's calls: draws each loaded text onto a mutable ARGB copy of the background with Canvas; the
 * background itself is left as it was. */
package com.watermark.androidwm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.watermark.androidwm.bean.WatermarkText;

import java.util.ArrayList;
import java.util.List;

public class WatermarkBuilder {

    private final Bitmap background;
    private final List<WatermarkText> texts = new ArrayList<>();

    private WatermarkBuilder(Bitmap background) {
        this.background = background;
    }

    public static WatermarkBuilder create(Context context, Bitmap background) {
        return new WatermarkBuilder(background);
    }

    public WatermarkBuilder loadWatermarkText(WatermarkText watermarkText) {
        texts.add(watermarkText);
        return this;
    }

    public Watermark getWatermark() {
        Bitmap output = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        for (WatermarkText text : texts) {
            text.draw(canvas);
        }
        return new Watermark(output);
    }
}
