/*
 * Holds final references to the retry button, a LinearLayout and the RecyclerView of the
 * fragment_select_lang layout, which a subclass sets once through the protected constructor. The
 * static inflate overloads build that layout through DataBindingUtil, and the bind overloads wrap
 * a view that is already inflated. Overloads that take no component use DataBindingUtil's default
 * one.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.ButtonFont;

/**
 * Abstract: a subclass resolves the views, and callers get instances from inflate or bind.
 */
public abstract class FragmentSelectLangBinding extends ViewDataBinding {
    @NonNull
    public final ButtonFont btnRetry;

    @NonNull
    public final LinearLayout linearNetworkCheck;

    @NonNull
    public final RecyclerView rvLanguages;

    protected FragmentSelectLangBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ButtonFont btnRetry, LinearLayout linearNetworkCheck,
        RecyclerView rvLanguages) {
        // The local field count comes from the subclass, which passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetry = btnRetry;
        this.linearNetworkCheck = linearNetworkCheck;
        this.rvLanguages = rvLanguages;
    }

    @NonNull
    public static FragmentSelectLangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSelectLangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return DataBindingUtil.<FragmentSelectLangBinding>inflate(inflater, R.layout.fragment_select_lang, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSelectLangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSelectLangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // No parent is given, so the caller must add the returned root view to a container.
        return DataBindingUtil.<FragmentSelectLangBinding>inflate(inflater, R.layout.fragment_select_lang, null, false, component);
    }

    public static FragmentSelectLangBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSelectLangBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // The cast assumes view is the root of a fragment_select_lang layout.
        return (FragmentSelectLangBinding)bind(component, view, R.layout.fragment_select_lang);
    }
}
