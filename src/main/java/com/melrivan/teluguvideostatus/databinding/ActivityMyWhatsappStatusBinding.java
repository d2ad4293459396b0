/*
 * Typed handle over the activity_my_whatsapp_status layout. It holds final references to a
 * download ButtonFont, a select-all CheckBox, a RelativeLayout, a RecyclerView and a plain View,
 * which a subclass fills through the protected constructor. The static inflate and bind overloads
 * pick a DataBindingComponent, falling back to DataBindingUtil.getDefaultComponent() when none is
 * given. They then delegate to DataBindingUtil or ViewDataBinding.bind with that layout id.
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.ButtonFont;

@SuppressWarnings("unchecked")
public abstract class ActivityMyWhatsappStatusBinding extends ViewDataBinding {

  @NonNull
  public final ButtonFont btnDownload;
  @NonNull
  public final CheckBox checkboxSelectall;
  @NonNull
  public final RelativeLayout rlBottom;
  @NonNull
  public final RecyclerView rvVideos;
  /**
   * Typed only as View, so any subclass-specific method needs a cast.
   */
  @NonNull
  public final View toolBar;

  /**
   * Each view argument is stored unchanged, in the order in which the subclass passes its
   * bindings[] slots.
   */
  protected ActivityMyWhatsappStatusBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, ButtonFont btnDownload, CheckBox checkboxSelectall,
      RelativeLayout rlBottom, RecyclerView rvVideos, View toolBar) {
    super(bindingComponent, root_, localFieldCount);
    this.btnDownload = btnDownload;
    this.checkboxSelectall = checkboxSelectall;
    this.rlBottom = rlBottom;
    this.rvVideos = rvVideos;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityMyWhatsappStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up at call time, not cached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyWhatsappStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The returned binding's root is the inflated view, whether or not attachToRoot added it to
    // root.
    return DataBindingUtil.<ActivityMyWhatsappStatusBinding>inflate(inflater, R.layout.activity_my_whatsapp_status, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMyWhatsappStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyWhatsappStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return DataBindingUtil.<ActivityMyWhatsappStatusBinding>inflate(inflater, R.layout.activity_my_whatsapp_status, null, false, bindingComponent);
  }

  public static ActivityMyWhatsappStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyWhatsappStatusBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must already hold the activity_my_whatsapp_status layout for the cast to hold.
    return (ActivityMyWhatsappStatusBinding)bind(bindingComponent, view, R.layout.activity_my_whatsapp_status);
  }
}
