/*
 * Holds typed, final references to ten views of the fragment_for_you_videos layout: two retry
 * buttons, three linear layouts, a RecyclerView, a SwipeRefreshLayout and three text views. A
 * concrete subclass finds the views and passes them through the protected constructor, so each
 * field is set once. The static inflate overloads build the layout through DataBindingUtil. The
 * bind overloads wrap a view that was already inflated from that layout. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;

/**
 * Abstract: a subclass resolves the views, and callers get instances from inflate or bind.
 */
public abstract class FragmentForYouVideosBinding extends ViewDataBinding {
    @NonNull
    public final ButtonFont btnRetry;

    @NonNull
    public final ButtonFont btnRetry1;

    @NonNull
    public final LinearLayout linearNetworkCheck;

    @NonNull
    public final LinearLayout llNoDataFound;

    @NonNull
    public final LinearLayout llNoDataFound1;

    @NonNull
    public final RecyclerView rvVideos;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextViewFont tvNoMore;

    @NonNull
    public final TextViewFont tvNoResultFound;

    @NonNull
    public final TextViewFont tvNoResultFound1;

    /**
     * Three parameters are LinearLayout and three are TextViewFont, so swapped arguments would
     * still compile but bind the wrong view; the order must match the subclass's call.
     */
    protected FragmentForYouVideosBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ButtonFont btnRetry, ButtonFont btnRetry1,
        LinearLayout linearNetworkCheck, LinearLayout llNoDataFound, LinearLayout llNoDataFound1,
        RecyclerView rvVideos, SwipeRefreshLayout swipeRefreshLayout, TextViewFont tvNoMore,
        TextViewFont tvNoResultFound, TextViewFont tvNoResultFound1) {
        // The third argument is the number of observable fields the binding tracks, and the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetry = btnRetry;
        this.btnRetry1 = btnRetry1;
        this.linearNetworkCheck = linearNetworkCheck;
        this.llNoDataFound = llNoDataFound;
        this.llNoDataFound1 = llNoDataFound1;
        this.rvVideos = rvVideos;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvNoMore = tvNoMore;
        this.tvNoResultFound = tvNoResultFound;
        this.tvNoResultFound1 = tvNoResultFound1;
    }

    @NonNull
    public static FragmentForYouVideosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentForYouVideosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return DataBindingUtil.<FragmentForYouVideosBinding>inflate(inflater, R.layout.fragment_for_you_videos, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentForYouVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentForYouVideosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // No parent is given, so the returned root view is detached and the caller must add it to
        // a container.
        return DataBindingUtil.<FragmentForYouVideosBinding>inflate(inflater, R.layout.fragment_for_you_videos, null, false, component);
    }

    public static FragmentForYouVideosBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForYouVideosBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // The cast assumes view is the root of a fragment_for_you_videos layout.
        return (FragmentForYouVideosBinding)bind(component, view, R.layout.fragment_for_you_videos);
    }
}
