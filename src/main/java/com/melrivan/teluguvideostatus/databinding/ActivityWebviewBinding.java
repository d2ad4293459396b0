/*
 * Gives typed access to the toolbar view and WebView of the activity_webview layout and creates
 * bindings for it. Each inflate overload ends in DataBindingUtil.inflate and each bind overload in
 * ViewDataBinding.bind, both with that layout id. Overloads lacking a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds both views and passes them to
 * the protected constructor, which fixes the two final fields.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
    @NonNull
    public final View toolBar;
    @NonNull
    public final WebView webview;
    /**
     * toolBar is a plain View, so toolbar-specific calls need a cast. localFieldCount is passed on
     * to ViewDataBinding.
     */
    protected ActivityWebviewBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , View toolBar, WebView webview) {
        super(bindingComponent, root_, localFieldCount);
        this.toolBar = toolBar;
        this.webview = webview;
    }
    /**
     * Uses the default component, and attachToRoot decides whether the inflated views join root.
     */
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWebviewBinding>inflate(inflater, com.melrivan.teluguvideostatus.R.layout.activity_webview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, leaving the returned root detached.
     */
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWebviewBinding>inflate(inflater, com.melrivan.teluguvideostatus.R.layout.activity_webview, null, false, bindingComponent);
    }
    public static ActivityWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated view of this layout and narrows the returned ViewDataBinding.
     */
    public static ActivityWebviewBinding bind(@NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return (ActivityWebviewBinding)bind(bindingComponent, view, com.melrivan.teluguvideostatus.R.layout.activity_webview);
    }
}
