/*
 * Pairs a page id and title with the Fragment that shows that page, so a pager can get a page's
 * label and content from one object; all three values are mutable and unchecked.
 */
package com.melrivan.teluguvideostatus.bean;

import android.support.v4.app.Fragment;

public class ViewPagerBean {
    private String page_title;
    /**
     * Held as a direct reference to a support-library Fragment instance.
     */
    private Fragment fragment;
    private int page_id;

    public ViewPagerBean(int page_id, String page_title, Fragment fragment) {
        this.page_id = page_id;
        this.page_title = page_title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getPage_id() {
        return page_id;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }
}
