/*
 * Pages through a supplied list of VideoPlayerFragment instances. It records each fragment the
 * pager instantiates by position, so callers can get the live one. updateVideoList swaps in a new
 * list and notifies the pager.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.melrivan.teluguvideostatus.fragments.VideoPlayerFragment;

import java.util.ArrayList;

public class VideoPlayerAdapter extends FragmentStatePagerAdapter  {

	ArrayList<VideoPlayerFragment> fragments;
	/**
	 * Reflects only pages currently attached; instantiateItem adds entries and destroyItem removes
	 * them.
	 */
	private SparseArray<Fragment> registeredFragments = new SparseArray<>();
	private Context context;

	public VideoPlayerAdapter(FragmentManager fm, Context context, ArrayList<VideoPlayerFragment> fragments) {
		super(fm);
		this.context = context;
		this.fragments = fragments;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		registeredFragments.remove(position);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	public Fragment getRegisteredFragment(int position) {
		return registeredFragments.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// May return a fragment restored from state rather than the one in the list, so the
		// registered entry is the one actually displayed.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		registeredFragments.put(position, fragment);
		return fragment;
	}

	/**
	 * synchronized serialises calls to this method on the same adapter instance only.
	 */
	public synchronized void updateVideoList(Context context, ArrayList<VideoPlayerFragment> fragments) {
		this.fragments = fragments;

		// getItemPosition is not overridden, so the base returns POSITION_UNCHANGED and already
		// created pages stay in place; only the page count and pages created later pick up the new
		// list.
		notifyDataSetChanged();

	}
}
