/*
 * Abstract binding for the activity_cat_lang_selection layout, exposing its title text,
 * non-swipeable view pager, button row, two font buttons and circle indicator as final fields. The
 * static inflate and bind factories resolve to DataBindingUtil with either the given component or
 * the default one. The generated subclass supplies the views to the protected constructor, which
 * stores them as given.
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
import android.widget.RelativeLayout;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.utils.NonSwipeableViewPager;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;

import me.relex.circleindicator.CircleIndicator;

public abstract class ActivityCatLangSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont btnBuildNow;

  @NonNull
  public final ButtonFont btnNext;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RelativeLayout rlButtons;

  @NonNull
  public final TextViewFont tvTitle;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  /**
   * Both ButtonFont parameters share a type, so a subclass that passes them in swapped order still
   * compiles and runs, but btnNext would then hold the build-now button.
   */
  protected ActivityCatLangSelectionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ButtonFont btnBuildNow, ButtonFont btnNext, CircleIndicator indicator,
      RelativeLayout rlButtons, TextViewFont tvTitle, NonSwipeableViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuildNow = btnBuildNow;
    this.btnNext = btnNext;
    this.indicator = indicator;
    this.rlButtons = rlButtons;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityCatLangSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCatLangSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil choosing the binding class by layout id. It throws
    // ClassCastException if that id maps to a different binding.
    return (ActivityCatLangSelectionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_cat_lang_selection, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCatLangSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCatLangSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent and not attached, so the caller must add the root view to a
    // hierarchy.
    return (ActivityCatLangSelectionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_cat_lang_selection, null, false, bindingComponent);
  }

  public static ActivityCatLangSelectionBinding bind(@NonNull View view) {
    // The work happens in ViewDataBinding's bind(component, view, layoutId); this overload only
    // supplies the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCatLangSelectionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // binds an already inflated view to this layout
    return (ActivityCatLangSelectionBinding)bind(bindingComponent, view, R.layout.activity_cat_lang_selection);
  }
}
