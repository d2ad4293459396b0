/*
 * Abstract binding for activity_fullscreen_video_player that exposes the submit button, the post
 * checkbox, the back image and the video view as final fields. The static inflate and bind
 * factories all delegate to DataBindingUtil with this layout id and cast the result. Where no
 * DataBindingComponent is given, they fill in the default one. The concrete subclass sets the
 * fields through the protected constructor.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.VideoView;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.ButtonFont;

/**
 * Holds the views of activity_fullscreen_video_player.
 */
public abstract class ActivityFullscreenVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont btnSubmit;

  @NonNull
  public final CheckBox cbPost;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final VideoView videoView;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its table of observed fields; the views
   * are stored as given.
   */
  protected ActivityFullscreenVideoPlayerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ButtonFont btnSubmit, CheckBox cbPost, ImageView ivBack,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cbPost = cbPost;
    this.ivBack = ivBack;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityFullscreenVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFullscreenVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root may be null. With attachToRoot true the new view is added to root; otherwise root only
    // supplies layout params.
    return (ActivityFullscreenVideoPlayerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_fullscreen_video_player, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFullscreenVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFullscreenVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the result is detached and its root layout params are not
    // applied.
    return (ActivityFullscreenVideoPlayerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_fullscreen_video_player, null, false, bindingComponent);
  }

  public static ActivityFullscreenVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFullscreenVideoPlayerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must come from this layout, since the layout id decides which binding is built.
    return (ActivityFullscreenVideoPlayerBinding)bind(bindingComponent, view, R.layout.activity_fullscreen_video_player);
  }
}
