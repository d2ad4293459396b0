/*
 * Feeds a tabbed pager from a list of ViewPagerBean entries, each giving a page's fragment and
 * title, and keeps a map from position to the fragment now attached so callers can reach a live
 * page. instantiateItem fills the map and destroyItem empties it, so it holds only pages the pager
 * has alive.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.melrivan.teluguvideostatus.bean.ViewPagerBean;

import java.util.ArrayList;

public class CatLangAdapter extends FragmentStatePagerAdapter {
    private ArrayList<ViewPagerBean> tabs;
    private Context context;
    private int iconColorResId;
    private int textColorResId;
    /**
     * Position to live fragment; getRegisteredFragment returns null for any position not currently
     * attached.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public CatLangAdapter(FragmentManager fm, ArrayList<ViewPagerBean> tabs, Context context) {
        super(fm);
        this.tabs = tabs;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the superclass removes the fragment, so
        // getRegisteredFragment never hands back a destroyed page.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);

    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int i) {
        return tabs.get(i).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getPage_title();
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment it already holds without calling getItem, so the
        // returned fragment is the one recorded.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        registeredFragments.put(position, fragment);
        return fragment;
    }

    public void setIconColor(int iconColorResId) {
        this.iconColorResId = iconColorResId;
    }

    public void setTextColor(int textColorResId) {
        this.textColorResId = textColorResId;
    }
}
