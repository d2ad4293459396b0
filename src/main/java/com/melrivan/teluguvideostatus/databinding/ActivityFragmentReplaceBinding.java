/*
 * Abstract binding for activity_fragment_replace that exposes the toolbar and the content frame as
 * final fields. Every static factory ends in DataBindingUtil with this layout id and casts the
 * result to this type. Where no DataBindingComponent is passed, the default one is used. The
 * subclass that DataBindingUtil returns fills the fields through the protected constructor.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrivan.teluguvideostatus.R;

/**
 * Holds the two views of activity_fragment_replace: the toolbar and the fragment container.
 */
public abstract class ActivityFragmentReplaceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View toolBar;

  protected ActivityFragmentReplaceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentFrame, View toolBar) {
    // _localFieldCount sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityFragmentReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFragmentReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return (ActivityFragmentReplaceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_fragment_replace, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFragmentReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFragmentReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the layout's root layout params are not applied.
    return (ActivityFragmentReplaceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_fragment_replace, null, false, bindingComponent);
  }

  public static ActivityFragmentReplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFragmentReplaceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view already inflated from this layout; the layout id tells DataBindingUtil which
    // binding class to build.
    return (ActivityFragmentReplaceBinding)bind(bindingComponent, view, R.layout.activity_fragment_replace);
  }
}
