/*
 * Wraps one file with a title and subtitle. At construction it decides once whether the file is a
 * video, and it carries a mutable selection flag and an optional thumbnail bitmap.
 */
package com.melrivan.teluguvideostatus.bean;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

public class Status implements Serializable {
    private final File file;
    private final String title;
    private final String subtitle;
    private final boolean isVideo;
    private final String MP4 = ".mp4";
    private boolean isSelected;
    /**
     * Marked transient, so Java serialization skips the bitmap and a deserialized Status has a
     * null thumbnail until setThumbnail runs again.
     */
    private transient Bitmap thumbnail;

    public Status(File file, String title, String subtitle) {
        this.file = file;
        this.title = title;
        this.subtitle = subtitle;
        // The match is case-sensitive: "clip.mp4" is a video, but "clip.MP4" is not. A null file
        // throws NullPointerException here.
        this.isVideo = file.getName().endsWith(MP4);
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public File getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
