/*
 * Holds one color value as a string, with a getter and a setter; the string's format is left to
 * callers.
 */
package com.melrivan.teluguvideostatus.bean;

public class ColorPicker {
    private String colorPicker;

    public ColorPicker(String colorPicker) {
        this.colorPicker = colorPicker;
    }

    public String getColorPicker() {
        return colorPicker;
    }

    public void setColorPicker(String colorPicker) {
        this.colorPicker = colorPicker;
    }
}
