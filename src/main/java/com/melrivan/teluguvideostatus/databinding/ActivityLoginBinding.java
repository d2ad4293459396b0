/*
 * Typed handle over the activity_login layout: the abstract class holds final references to a
 * LoginButton and five TextViewFont views, and its static inflate and bind overloads create or
 * attach an instance through DataBindingUtil. Overloads that take no DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Every path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.activity_login. A concrete
 * subclass supplies the views through the protected constructor.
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
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.facebook.login.widget.LoginButton;

@SuppressWarnings("unchecked")
public abstract class ActivityLoginBinding extends ViewDataBinding {

  /**
   * Each view field is set once in the constructor and never reassigned, so callers may cache
   * these references for the life of the binding.
   */
  @NonNull
  public final LoginButton loginButton;
  @NonNull
  public final TextViewFont tvLoginWithEmail;
  @NonNull
  public final TextViewFont tvLoginWithFacebook;
  @NonNull
  public final TextViewFont tvLoginWithMobileNo;
  @NonNull
  public final TextViewFont tvLoginWithNvdos;
  @NonNull
  public final TextViewFont tvTermsAndConditions;

  /**
   * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it; the view arguments arrive already cast by the subclass.
   */
  protected ActivityLoginBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, LoginButton loginButton, TextViewFont tvLoginWithEmail,
      TextViewFont tvLoginWithFacebook, TextViewFont tvLoginWithMobileNo,
      TextViewFont tvLoginWithNvdos, TextViewFont tvTermsAndConditions) {
    super(bindingComponent, root_, localFieldCount);
    this.loginButton = loginButton;
    this.tvLoginWithEmail = tvLoginWithEmail;
    this.tvLoginWithFacebook = tvLoginWithFacebook;
    this.tvLoginWithMobileNo = tvLoginWithMobileNo;
    this.tvLoginWithNvdos = tvLoginWithNvdos;
    this.tvTermsAndConditions = tvTermsAndConditions;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on each call, so a component set later through DataBindingUtil
    // affects only later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the root gets layout parameters from root but is not added to it;
    // with true it is added, and the binding is returned either way.
    return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent, the root's layout_ attributes are not resolved against any container
    // until the caller adds it somewhere.
    return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must already come from activity_login for the cast to this type to hold.
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
