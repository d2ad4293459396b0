/*
 * Abstract binding for activity_edit_profile, holding thirteen final view fields set once by the
 * constructor. They are input fields such as edtBio and edtUserName with TextViewFont counters,
 * the submit button, three ImageViews and a CircleImageView for the photo. The static inflate
 * overloads go through DataBindingUtil with this layout's resource id, and bind wraps a view
 * already inflated from it. The forms without a DataBindingComponent pass the default one.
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
import android.widget.ImageView;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.EditTextFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of activity_edit_profile.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont btnSubmit;

  @NonNull
  public final EditTextFont edtBio;

  /**
   * Despite the edt prefix, the count views are TextViewFont, not input fields.
   */
  @NonNull
  public final TextViewFont edtBioCount;

  /**
   * Birthday and gender are EditTextFont fields, like the other inputs.
   */
  @NonNull
  public final EditTextFont edtBirthday;

  @NonNull
  public final EditTextFont edtGender;

  @NonNull
  public final EditTextFont edtUserId;

  @NonNull
  public final TextViewFont edtUserIdCount;

  @NonNull
  public final EditTextFont edtUserName;

  @NonNull
  public final TextViewFont edtUserNameCount;

  @NonNull
  public final ImageView imageViewEdit;

  @NonNull
  public final ImageView imgEditProfile;

  @NonNull
  public final ImageView ivClose;

  /**
   * The photo uses the circular ImageView from the de.hdodenhof library.
   */
  @NonNull
  public final CircleImageView profileImage;

  /**
   * Parameters follow field order. Several share a type, such as the five EditTextFont inputs, so
   * a subclass that swaps two of them still compiles but binds the wrong views.
   */
  protected ActivityEditProfileBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ButtonFont btnSubmit, EditTextFont edtBio, TextViewFont edtBioCount,
      EditTextFont edtBirthday, EditTextFont edtGender, EditTextFont edtUserId,
      TextViewFont edtUserIdCount, EditTextFont edtUserName, TextViewFont edtUserNameCount,
      ImageView imageViewEdit, ImageView imgEditProfile, ImageView ivClose,
      CircleImageView profileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edtBio = edtBio;
    this.edtBioCount = edtBioCount;
    this.edtBirthday = edtBirthday;
    this.edtGender = edtGender;
    this.edtUserId = edtUserId;
    this.edtUserIdCount = edtUserIdCount;
    this.edtUserName = edtUserName;
    this.edtUserNameCount = edtUserNameCount;
    this.imageViewEdit = imageViewEdit;
    this.imgEditProfile = imgEditProfile;
    this.ivClose = ivClose;
    this.profileImage = profileImage;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the tree is not added to it.
    return (ActivityEditProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_edit_profile, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment.
    return (ActivityEditProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_edit_profile, null, false, bindingComponent);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEditProfileBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a tree already inflated from activity_edit_profile instead of inflating a new one.
    return (ActivityEditProfileBinding)bind(bindingComponent, view, R.layout.activity_edit_profile);
  }
}
