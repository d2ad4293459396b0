/* Stand-in for the watermark library's text settings (not served from Maven Central), written from
 * the app's calls: the text, its place as fractions of the image width and height (top left of the
 * text), its colour, alpha (0-255) and size in hundredths of the image width. draw puts it on a
 * canvas. */
package com.watermark.androidwm.bean;

import android.graphics.Canvas;
import android.graphics.Paint;

public class WatermarkText {

    private final String text;
    private double positionX;
    private double positionY;
    private int textColor;
    private int textAlpha = 255;
    private double textSize;

    public WatermarkText(String text) {
        this.text = text;
    }

    public WatermarkText setPositionX(double positionX) {
        this.positionX = positionX;
        return this;
    }

    public WatermarkText setPositionY(double positionY) {
        this.positionY = positionY;
        return this;
    }

    public WatermarkText setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public WatermarkText setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    public WatermarkText setTextSize(double textSize) {
        this.textSize = textSize;
        return this;
    }

    public void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setAlpha(textAlpha);
        paint.setTextSize((float) (textSize * canvas.getWidth() / 100));
        float x = (float) (positionX * canvas.getWidth());
        float y = (float) (positionY * canvas.getHeight()) - paint.ascent();
        canvas.drawText(text, x, y, paint);
    }
}
