/*
 * Abstract binding for the activity_change_password layout, exposing the update button, three
 * password fields and the toolbar view as final fields. The static inflate overloads fill in the
 * component through DataBindingUtil and inflate the layout by id, while bind wraps an existing
 * view tree. Either way, a subclass finds the views and calls the protected constructor, which
 * assigns them as given.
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

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.EditTextFont;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont btnUpdate;

  @NonNull
  public final EditTextFont edtConfirmPassword;

  @NonNull
  public final EditTextFont edtCurrentPassword;

  @NonNull
  public final EditTextFont edtNewPassword;

  @NonNull
  public final View toolBar;

  /**
   * Parameters follow field-name order, not screen order: confirm, then current, then new. All
   * three are EditTextFont, so a caller that mixes them up still compiles and binds the wrong
   * field.
   */
  protected ActivityChangePasswordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ButtonFont btnUpdate, EditTextFont edtConfirmPassword,
      EditTextFont edtCurrentPassword, EditTextFont edtNewPassword, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtCurrentPassword = edtCurrentPassword;
    this.edtNewPassword = edtNewPassword;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated tree is added to root. With false, root, which may be
    // null, only supplies layout parameters for the returned view.
    return (ActivityChangePasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_change_password, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root is unattached and gets no layout parameters from a
    // parent.
    return (ActivityChangePasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_change_password, null, false, bindingComponent);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // binds an already inflated view to this layout
    return (ActivityChangePasswordBinding)bind(bindingComponent, view, R.layout.activity_change_password);
  }
}
