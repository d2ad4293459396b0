/*
 * Pairs a fragment with its tab title and an optional icon resource id.
 */
package com.melrivan.teluguvideostatus.bean;

import android.support.v4.app.Fragment;

public class TabsBean {
    private Fragment fragment;
    private String title;
    private int iconResId;


    public TabsBean(Fragment fragment, String title, int iconResId) {
        this.fragment = fragment;
        this.title = title;
        this.iconResId = iconResId;
    }

    /**
     * Leaves iconResId at its default of 0, so getIconResId() returns 0 for tabs built this way.
     */
    public TabsBean(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;

    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
