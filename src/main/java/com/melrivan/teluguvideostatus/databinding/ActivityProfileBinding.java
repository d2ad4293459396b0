/*
 * Typed handle over the activity_profile layout, holding final references to 22 views. These are
 * an AppBarLayout, three ButtonFont buttons, a CardView, an ImageView, a CircleImageView, three
 * RadioButtons, a SegmentedGroup, four RelativeLayouts, four TextViewFont labels, a
 * CustomTabLayout, a LinearLayout and a ViewPager. A subclass fills them through the protected
 * constructor, whose parameters follow the alphabetical order of field names rather than layout
 * order. The static inflate and bind overloads choose a DataBindingComponent, defaulting to
 * DataBindingUtil.getDefaultComponent(). All of them reach DataBindingUtil or ViewDataBinding.bind
 * with R.layout.activity_profile.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.CustomTabLayout;
import com.melrivan.teluguvideostatus.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

import info.hoang8f.android.segmented.SegmentedGroup;

@SuppressWarnings("unchecked")
public abstract class ActivityProfileBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final ButtonFont btnChangePassword;
  @NonNull
  public final ButtonFont btnEdit;
  @NonNull
  public final ButtonFont btnFollow;
  @NonNull
  public final CardView cardView;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final RelativeLayout llHeader;
  /**
   * Comes from the circleimageview library, which draws the image clipped to a circle.
   */
  @NonNull
  public final CircleImageView profileImage;
  @NonNull
  public final RadioButton rbImages;
  @NonNull
  public final RadioButton rbQuotes;
  @NonNull
  public final RadioButton rbVideos;
  @NonNull
  public final RelativeLayout rlFollowers;
  @NonNull
  public final RelativeLayout rlFollowing;
  @NonNull
  public final RelativeLayout rlLikes;
  @NonNull
  public final SegmentedGroup segmentGroup1;
  @NonNull
  public final CustomTabLayout tabs;
  @NonNull
  public final TextViewFont tvFollowersCount;
  @NonNull
  public final TextViewFont tvFollowingCount;
  @NonNull
  public final TextViewFont tvLikesCount;
  @NonNull
  public final TextViewFont tvUsername;
  @NonNull
  public final LinearLayout viewContainer;
  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters run in alphabetical order of field names, appBar first and viewpager last, not in
   * layout order. A subclass must pass each view in the matching position; many neighbouring
   * parameters share a type, so a swap would still compile and go unnoticed.
   */
  protected ActivityProfileBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, AppBarLayout appBar, ButtonFont btnChangePassword, ButtonFont btnEdit,
      ButtonFont btnFollow, CardView cardView, ImageView ivBack, RelativeLayout llHeader,
      CircleImageView profileImage, RadioButton rbImages, RadioButton rbQuotes, RadioButton rbVideos,
      RelativeLayout rlFollowers, RelativeLayout rlFollowing, RelativeLayout rlLikes,
      SegmentedGroup segmentGroup1, CustomTabLayout tabs, TextViewFont tvFollowersCount,
      TextViewFont tvFollowingCount, TextViewFont tvLikesCount, TextViewFont tvUsername,
      LinearLayout viewContainer, ViewPager viewpager) {
    // localFieldCount sizes ViewDataBinding's observer table; the subclass shown passes 0.
    super(bindingComponent, root_, localFieldCount);
    this.appBar = appBar;
    this.btnChangePassword = btnChangePassword;
    this.btnEdit = btnEdit;
    this.btnFollow = btnFollow;
    this.cardView = cardView;
    this.ivBack = ivBack;
    this.llHeader = llHeader;
    this.profileImage = profileImage;
    this.rbImages = rbImages;
    this.rbQuotes = rbQuotes;
    this.rbVideos = rbVideos;
    this.rlFollowers = rlFollowers;
    this.rlFollowing = rlFollowing;
    this.rlLikes = rlLikes;
    this.segmentGroup1 = segmentGroup1;
    this.tabs = tabs;
    this.tvFollowersCount = tvFollowersCount;
    this.tvFollowingCount = tvFollowingCount;
    this.tvLikesCount = tvLikesCount;
    this.tvUsername = tvUsername;
    this.viewContainer = viewContainer;
    // Every field is final and assigned exactly once here, so later code can cache these
    // references.
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate returns the binding for the inflated root; attachToRoot only decides
    // whether that root is added to root.
    return DataBindingUtil.<ActivityProfileBinding>inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root stays detached, and its layout_ attributes wait until it is
    // added to a container.
    return DataBindingUtil.<ActivityProfileBinding>inflate(inflater, R.layout.activity_profile, null, false, bindingComponent);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityProfileBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for a view inflated from activity_profile.
    return (ActivityProfileBinding)bind(bindingComponent, view, R.layout.activity_profile);
  }
}
