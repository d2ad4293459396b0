/*
 * Holds final references to fourteen views of the fragment_status_upload layout: three text
 * inputs, three MaterialSpinner dropdowns, a FlowLayout, three image views, a RelativeLayout, a
 * NestedScrollView, a submit button and a text view. A subclass resolves the views and passes them
 * through the protected constructor, so each field is assigned once. The static inflate overloads
 * create the layout through DataBindingUtil, and the bind overloads wrap a view already inflated
 * from it. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.EditTextFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Abstract: a subclass supplies the views, and callers get instances from inflate or bind.
 */
public abstract class FragmentStatusUploadBinding extends ViewDataBinding {
    /**
     * The fields are public and final, so callers read the views directly but cannot replace them
     * after construction.
     */
    @NonNull
    public final ButtonFont btnSubmit;

    @NonNull
    public final EditTextFont edtContentTitle;

    @NonNull
    public final EditTextFont edtTag;

    @NonNull
    public final EditTextFont edtUploadContent;

    @NonNull
    public final FlowLayout flowLayout;

    @NonNull
    public final ImageView ivAddhashtag;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RelativeLayout rlThumbnail;

    /**
     * The three spinners come from the com.jaredrummler.materialspinner library rather than the
     * platform Spinner, so their API follows that library.
     */
    @NonNull
    public final MaterialSpinner spinnerCategory;

    @NonNull
    public final MaterialSpinner spinnerLanguage;

    @NonNull
    public final MaterialSpinner spinnerPostType;

    @NonNull
    public final TextViewFont tvUploadContent;

    /**
     * Several parameters share a type, such as the three EditTextFont inputs, the three ImageViews
     * and the three spinners, so swapped arguments would compile but bind the wrong view; the
     * order must match the subclass's call.
     */
    protected FragmentStatusUploadBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ButtonFont btnSubmit, EditTextFont edtContentTitle,
        EditTextFont edtTag, EditTextFont edtUploadContent, FlowLayout flowLayout,
        ImageView ivAddhashtag, ImageView ivPlay, ImageView ivThumbnail, NestedScrollView nestedScrollView,
        RelativeLayout rlThumbnail, MaterialSpinner spinnerCategory, MaterialSpinner spinnerLanguage,
        MaterialSpinner spinnerPostType, TextViewFont tvUploadContent) {
        // The local field count is the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.edtContentTitle = edtContentTitle;
        this.edtTag = edtTag;
        this.edtUploadContent = edtUploadContent;
        this.flowLayout = flowLayout;
        this.ivAddhashtag = ivAddhashtag;
        this.ivPlay = ivPlay;
        this.ivThumbnail = ivThumbnail;
        this.nestedScrollView = nestedScrollView;
        this.rlThumbnail = rlThumbnail;
        this.spinnerCategory = spinnerCategory;
        this.spinnerLanguage = spinnerLanguage;
        this.spinnerPostType = spinnerPostType;
        this.tvUploadContent = tvUploadContent;
    }

    @NonNull
    public static FragmentStatusUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStatusUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only lends layout parameters and the inflated view is not
        // added to it.
        return DataBindingUtil.<FragmentStatusUploadBinding>inflate(inflater, R.layout.fragment_status_upload, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStatusUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStatusUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the returned root view is detached and the caller must add
        // it to a container.
        return DataBindingUtil.<FragmentStatusUploadBinding>inflate(inflater, R.layout.fragment_status_upload, null, false, component);
    }

    public static FragmentStatusUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStatusUploadBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // The cast assumes view is the root of a fragment_status_upload layout.
        return (FragmentStatusUploadBinding)bind(component, view, R.layout.fragment_status_upload);
    }
}
