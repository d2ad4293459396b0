/*
 * Abstract base for list items that fix an int view type at construction; the VIEW_TYPE constants
 * name text, picture and video.
 */
package com.melrivan.teluguvideostatus.bean;

public abstract class BaseItem {

    public static final int VIEW_TYPE_TEXT = 0;
    public static final int VIEW_TYPE_PICTURE = 1;
    public static final int VIEW_TYPE_VIDEO = 2;


    private final int mViewType;

    public BaseItem(int viewType) {
        this.mViewType = viewType;
    }

    public int getViewType() {
        return mViewType;
    }
}
