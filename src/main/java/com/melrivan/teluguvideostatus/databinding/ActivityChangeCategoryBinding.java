/*
 * Abstract binding for the activity_change_category layout, holding its save button, content frame
 * and toolbar view as final fields. Callers get it through the static factories. The inflate
 * overloads without a component pass DataBindingUtil's default component and end in
 * DataBindingUtil.inflate, while bind attaches to a tree inflated elsewhere. A generated subclass
 * finds the three views and hands them to the protected constructor, which only assigns them.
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
import com.melrivan.teluguvideostatus.views.ButtonFont;

public abstract class ActivityChangeCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont btnSave;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View toolBar;

  /**
   * toolBar is typed as plain View, so whatever view carries that id is accepted without a cast to
   * a toolbar class.
   */
  protected ActivityChangeCategoryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ButtonFont btnSave, FrameLayout contentFrame, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.contentFrame = contentFrame;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityChangeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil looks up the binding class by layout id. The cast fails with
    // ClassCastException if that class does not extend this one.
    return (ActivityChangeCategoryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_change_category, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityChangeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the returned root has no parent until the caller adds it.
    return (ActivityChangeCategoryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_change_category, null, false, bindingComponent);
  }

  public static ActivityChangeCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChangeCategoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // binds an already inflated view to this layout
    return (ActivityChangeCategoryBinding)bind(bindingComponent, view, R.layout.activity_change_category);
  }
}
