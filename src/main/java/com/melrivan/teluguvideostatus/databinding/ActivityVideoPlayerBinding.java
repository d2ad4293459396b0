/*
 * Gives typed access to four views of the activity_video_player layout: a VerticalViewPager, a
 * FrameLayout, a Spinner and an ImageView. It also creates bindings for that layout. Every inflate
 * overload ends in DataBindingUtil.inflate and every bind overload in ViewDataBinding.bind, both
 * with that layout id. Overloads without a DataBindingComponent fall back to
 * DataBindingUtil.getDefaultComponent(). The concrete subclass locates the views and passes them
 * to the protected constructor, which sets the final fields once.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgSinner;
    @NonNull
    public final FrameLayout linearVideoType;
    @NonNull
    public final VerticalViewPager verticalviewpager;
    @NonNull
    public final Spinner videoTypeSpinner;
    /**
     * Assigns each view as passed, in parameter order. localFieldCount is handed to
     * ViewDataBinding.
     */
    protected ActivityVideoPlayerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView imgSinner, FrameLayout linearVideoType, VerticalViewPager verticalviewpager
        , Spinner videoTypeSpinner) {
        super(bindingComponent, root_, localFieldCount);
        this.imgSinner = imgSinner;
        this.linearVideoType = linearVideoType;
        this.verticalviewpager = verticalviewpager;
        this.videoTypeSpinner = videoTypeSpinner;
    }
    /**
     * Uses the default component. With attachToRoot false, root only lends layout parameters, and
     * with true the inflated views are added to it.
     */
    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityVideoPlayerBinding>inflate(inflater, com.melrivan.teluguvideostatus.R.layout.activity_video_player, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and without attaching, so the caller places the returned root
     * itself.
     */
    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityVideoPlayerBinding>inflate(inflater, com.melrivan.teluguvideostatus.R.layout.activity_video_player, null, false, bindingComponent);
    }
    public static ActivityVideoPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that was already inflated from activity_video_player and narrows the returned
     * ViewDataBinding to this type.
     */
    public static ActivityVideoPlayerBinding bind(@NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return (ActivityVideoPlayerBinding)bind(bindingComponent, view, com.melrivan.teluguvideostatus.R.layout.activity_video_player);
    }
}
