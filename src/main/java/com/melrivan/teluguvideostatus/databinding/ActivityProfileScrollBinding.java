/*
 * Gives typed access to the views of the activity_profile_scroll layout and creates bindings for
 * it. Every inflate overload ends in DataBindingUtil.inflate with that layout id, and every bind
 * overload ends in ViewDataBinding.bind with the same id. Overloads without a DataBindingComponent
 * pass DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and hands them
 * to the protected constructor here, so each public final view field is set once and keeps the
 * same view for the binding's life.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.melrivan.teluguvideostatus.views.TextViewFont;

import info.hoang8f.android.segmented.SegmentedGroup;

public abstract class ActivityProfileScrollBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout linearProfileParent;
    @NonNull
    public final RelativeLayout llHeader;
    @NonNull
    public final RadioButton rbImages;
    @NonNull
    public final RadioButton rbQuotes;
    @NonNull
    public final RadioButton rbVideos;
    @NonNull
    public final RecyclerView recyclerViewProfile;
    @NonNull
    public final SegmentedGroup segmentGroup1;
    @NonNull
    public final TextViewFont tvNoMore;
    @NonNull
    public final TextViewFont tvNoResultFound;
    /**
     * Stores each view exactly as passed. localFieldCount goes to ViewDataBinding, which sizes its
     * tracking of observable fields from it.
     */
    protected ActivityProfileScrollBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView ivBack, ImageView ivShare, LinearLayout linearProfileParent, RelativeLayout llHeader
        , RadioButton rbImages, RadioButton rbQuotes, RadioButton rbVideos, RecyclerView recyclerViewProfile
        , SegmentedGroup segmentGroup1, TextViewFont tvNoMore, TextViewFont tvNoResultFound) {
        super(bindingComponent, root_, localFieldCount);
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.linearProfileParent = linearProfileParent;
        this.llHeader = llHeader;
        this.rbImages = rbImages;
        this.rbQuotes = rbQuotes;
        this.rbVideos = rbVideos;
        this.recyclerViewProfile = recyclerViewProfile;
        this.segmentGroup1 = segmentGroup1;
        this.tvNoMore = tvNoMore;
        this.tvNoResultFound = tvNoResultFound;
    }
    /**
     * Uses the default component. When attachToRoot is true the new hierarchy is added to root;
     * when it is false, root, if given, only supplies layout parameters.
     */
    @NonNull
    public static ActivityProfileScrollBinding inflate(@NonNull LayoutInflater inflater,
        @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The three-argument overload funnels into this one. The layout id is fixed, so only the
     * parent, the attach choice and the component vary.
     */
    @NonNull
    public static ActivityProfileScrollBinding inflate(@NonNull LayoutInflater inflater,
        @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityProfileScrollBinding>inflate(inflater, com.melrivan.teluguvideostatus.R.layout.activity_profile_scroll, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProfileScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileScrollBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityProfileScrollBinding>inflate(inflater, com.melrivan.teluguvideostatus.R.layout.activity_profile_scroll, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityProfileScrollBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProfileScrollBinding bind(@NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // The library returns a ViewDataBinding, and the cast narrows it to this type.
        return (ActivityProfileScrollBinding)bind(bindingComponent, view, com.melrivan.teluguvideostatus.R.layout.activity_profile_scroll);
    }
}
