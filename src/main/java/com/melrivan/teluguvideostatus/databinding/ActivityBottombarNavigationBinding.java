/*
 * Abstract binding for the activity_bottombar_navigation layout, holding the app bar, custom tab
 * layout, toolbar view and view pager as final fields. It also offers static factories that
 * produce the binding. Each inflate overload without a component passes DataBindingUtil's default
 * component to the overload that does the inflating, and bind wraps a view tree that already
 * exists. The concrete subclass finds the views and passes them to the protected constructor,
 * which only stores them.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.CustomTabLayout;

public abstract class ActivityBottombarNavigationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final View toolBar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only subclasses can call this. _localFieldCount goes to ViewDataBinding unchanged, and the
   * subclass shown passes 0 because nothing in the layout is observed.
   */
  protected ActivityBottombarNavigationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CustomTabLayout tabs, View toolBar,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.tabs = tabs;
    this.toolBar = toolBar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityBottombarNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBottombarNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil picks the binding class from the layout id, so this cast holds only if that
    // id maps to a subclass of this type. attachToRoot decides whether the inflated tree is added
    // to root.
    return (ActivityBottombarNavigationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_bottombar_navigation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBottombarNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBottombarNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root is left unattached, so the
    // caller must add getRoot() to a view hierarchy itself.
    return (ActivityBottombarNavigationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_bottombar_navigation, null, false, bindingComponent);
  }

  public static ActivityBottombarNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBottombarNavigationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // binds an already inflated view to this layout
    return (ActivityBottombarNavigationBinding)bind(bindingComponent, view, R.layout.activity_bottombar_navigation);
  }
}
