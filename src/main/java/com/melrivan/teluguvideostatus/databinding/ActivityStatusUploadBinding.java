/*
 * Gives typed access to the tabs, toolbar view and view pager of the activity_status_upload layout
 * and creates bindings for it. Every inflate overload ends in DataBindingUtil.inflate and every
 * bind overload in ViewDataBinding.bind, both with that layout id. Overloads lacking a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent(). The concrete subclass finds the
 * views and passes them to the protected constructor, which fixes the three final fields.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrivan.teluguvideostatus.views.CustomTabLayout;

public abstract class ActivityStatusUploadBinding extends ViewDataBinding {
    @NonNull
    public final CustomTabLayout tabs;
    @NonNull
    public final View toolBar;
    @NonNull
    public final ViewPager viewpager;
    /**
     * toolBar is typed as a plain View, so toolbar-specific calls need a cast by the caller.
     * localFieldCount is forwarded to ViewDataBinding.
     */
    protected ActivityStatusUploadBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , CustomTabLayout tabs, View toolBar, ViewPager viewpager) {
        super(bindingComponent, root_, localFieldCount);
        this.tabs = tabs;
        this.toolBar = toolBar;
        this.viewpager = viewpager;
    }
    /**
     * Uses the default component. root is the parent, and attachToRoot decides whether the result
     * is added to it.
     */
    @NonNull
    public static ActivityStatusUploadBinding inflate(@NonNull LayoutInflater inflater,
        @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStatusUploadBinding inflate(@NonNull LayoutInflater inflater,
        @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStatusUploadBinding>inflate(inflater, com.melrivan.teluguvideostatus.R.layout.activity_status_upload, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStatusUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStatusUploadBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the new root view comes back detached.
        return DataBindingUtil.<ActivityStatusUploadBinding>inflate(inflater, com.melrivan.teluguvideostatus.R.layout.activity_status_upload, null, false, bindingComponent);
    }
    public static ActivityStatusUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStatusUploadBinding bind(@NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Narrows the ViewDataBinding returned for an already inflated view of this layout.
        return (ActivityStatusUploadBinding)bind(bindingComponent, view, com.melrivan.teluguvideostatus.R.layout.activity_status_upload);
    }
}
