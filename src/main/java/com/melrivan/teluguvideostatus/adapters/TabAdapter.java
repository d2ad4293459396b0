/*
 * Backs a ViewPager with one fragment and title per TabsBean. It records each fragment the pager
 * actually instantiates in a SparseArray keyed by position, so callers can reach the live
 * fragment. It builds custom tab views with an optional icon and text color. setOnSelectView and
 * setUnSelectView recolor a tab's title and icon white or grey. Those two methods expect the tab's
 * custom view to come from getTabView, since they look up the same view IDs.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.bean.TabsBean;
import com.melrivan.teluguvideostatus.views.TextViewFont;

import java.util.ArrayList;

public class TabAdapter extends FragmentStatePagerAdapter {
	private Context context;
	/**
	 * Holds only fragments currently attached by the pager; entries are removed in destroyItem.
	 */
	private SparseArray<Fragment> registeredFragments = new SparseArray<>();
	private int textColorResId;
	private int iconColorResId;

	private ArrayList<TabsBean> tabs;

	public TabAdapter(FragmentManager fm, ArrayList<TabsBean> tabs, Context context) {
		super(fm);
		this.tabs = tabs;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Dropping the entry first means getRegisteredFragment returns null for a page the pager
		// has torn down.
		registeredFragments.remove(position);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		return tabs.get(position).getFragment();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabs.get(position).getTitle();
	}

	public Fragment getRegisteredFragment(int position) {
		return registeredFragments.get(position);
	}

	public View getTabView(int position) {

		// Inflating with a null parent means the layout's root layout parameters are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
		TextViewFont tv = view.findViewById(R.id.title);
		AppCompatImageView appCompatImageView = view.findViewById(R.id.iv_icon);
		TabsBean tabsBean = tabs.get(position);
		// A resource ID of 0 or less is treated as no icon, and the icon view is hidden.
		if(tabsBean.getIconResId() > 0) {
			appCompatImageView.setVisibility(View.VISIBLE);
			appCompatImageView.setImageResource(tabsBean.getIconResId());
		}else {
			appCompatImageView.setVisibility(View.GONE);
		}

		// Applied only if setTextColor was called before this tab view was built, because the
		// stored value is read here at inflation time.
		if(textColorResId > 0)
			tv.setTextColor(ContextCompat.getColor(context,textColorResId));

		tv.setText(tabsBean.getTitle());

		return view;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The superclass may return a fragment restored from saved state instead of calling
		// getItem, so registering the result here tracks the fragment actually shown.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		registeredFragments.put(position, fragment);
		return fragment;
	}

	public void setIconColor(int iconColorResId){
		this.iconColorResId = iconColorResId;
	}

	public void setOnSelectView(TabLayout tabLayout, int position) {
		// getTabAt and getCustomView must both return non-null, so call this only after tabs have
		// custom views from getTabView.
		View selectedTabView = tabLayout.getTabAt(position).getCustomView();
		final TextView tv = selectedTabView.findViewById(R.id.title);
		// SRC_IN on the icon keeps the image's shape and replaces its color with the tint.
		tv.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));

		AppCompatImageView icon = selectedTabView.findViewById(R.id.iv_icon);
		icon.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
	}

	public void setTextColor(int textColorResId){
		this.textColorResId = textColorResId;
	}

	public void setUnSelectView(TabLayout tabLayout, int position) {
		View unSelectedTabView = tabLayout.getTabAt(position).getCustomView();
		final TextView tv = unSelectedTabView.findViewById(R.id.title);
		tv.setTextColor(ContextCompat.getColor(context, R.color.colorGreyBE));

		AppCompatImageView icon = unSelectedTabView.findViewById(R.id.iv_icon);
		icon.setColorFilter(ContextCompat.getColor(context, R.color.colorGreyBE), PorterDuff.Mode.SRC_IN);
	}
}
