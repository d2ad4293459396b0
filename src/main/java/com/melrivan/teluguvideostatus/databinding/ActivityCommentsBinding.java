/*
 * Abstract binding for activity_comments. It exposes each view with an id as a final field, set
 * once by the constructor, and offers static inflate and bind factories. Every factory ends in
 * DataBindingUtil, either inflating the layout by its resource id or binding a view tree already
 * inflated from it. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent() and cast the result to this type.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.EditTextFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;

/**
 * Holds the views of activity_comments. The root is the LinearLayout root_view.
 */
public abstract class ActivityCommentsBinding extends ViewDataBinding {
  @NonNull
  public final EditTextFont chatBottomMessageEdittext;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextViewFont tvTotal;

  @NonNull
  public final TextViewFont txtNotFound;

  /**
   * _localFieldCount is the number of observed fields passed to ViewDataBinding; the rest are the
   * views in field order.
   */
  protected ActivityCommentsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditTextFont chatBottomMessageEdittext, View emptyView,
      ImageView ivClose, ImageView ivSend, LinearLayout rootView, RecyclerView rvComments,
      TextViewFont tvTotal, TextViewFont txtNotFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBottomMessageEdittext = chatBottomMessageEdittext;
    this.emptyView = emptyView;
    this.ivClose = ivClose;
    this.ivSend = ivSend;
    this.rootView = rootView;
    this.rvComments = rvComments;
    this.tvTotal = tvTotal;
    this.txtNotFound = txtNotFound;
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the tree is not added to it.
    return (ActivityCommentsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_comments, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment.
    return (ActivityCommentsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_comments, null, false, bindingComponent);
  }

  public static ActivityCommentsBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommentsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a tree already inflated from activity_comments instead of inflating a new one.
    return (ActivityCommentsBinding)bind(bindingComponent, view, R.layout.activity_comments);
  }
}
