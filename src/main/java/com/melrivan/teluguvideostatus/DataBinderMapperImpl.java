/*
 * Maps the 19 data-bound layouts of this app to their binding classes for Android's data binding
 * library. A layout resource id is first turned into a dense internal number from 1 to 19 through
 * INTERNAL_LAYOUT_ID_LOOKUP; getDataBinder then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching BindingImpl. getLayoutId goes the other
 * way, from tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString names binding
 * variable ids through InnerBrLookup. Layouts or tags it does not know give null or 0 instead of
 * an exception.
 */
package com.melrivan.teluguvideostatus;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.melrivan.teluguvideostatus.databinding.ActivityBottombarNavigationBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityCatLangSelectionBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityChangeCategoryBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityChangePasswordBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityCommentsBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityEditProfileBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityFragmentReplaceBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityFullscreenVideoPlayerBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityLoginBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityMyWhatsappStatusBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityProfileBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityProfileScrollBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityStatusUploadBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityVideoPlayerBindingImpl;
import com.melrivan.teluguvideostatus.databinding.ActivityWebviewBindingImpl;
import com.melrivan.teluguvideostatus.databinding.FragmentForYouVideosBindingImpl;
import com.melrivan.teluguvideostatus.databinding.FragmentSelectCatBindingImpl;
import com.melrivan.teluguvideostatus.databinding.FragmentSelectLangBindingImpl;
import com.melrivan.teluguvideostatus.databinding.FragmentStatusUploadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each method answers one lookup that DataBinderMapper defines, all driven by the static tables
 * below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * stand for any layout outside this list.
   */
  private static final int LAYOUT_ACTIVITYBOTTOMBARNAVIGATION = 1;

  private static final int LAYOUT_ACTIVITYCATLANGSELECTION = 2;

  private static final int LAYOUT_ACTIVITYCHANGECATEGORY = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 4;

  /**
   * CommentsActivity's DataBindingUtil.setContentView with R.layout.activity_comments resolves to
   * this number 5 and so to ActivityCommentsBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYCOMMENTS = 5;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 6;

  private static final int LAYOUT_ACTIVITYFRAGMENTREPLACE = 7;

  private static final int LAYOUT_ACTIVITYFULLSCREENVIDEOPLAYER = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYMYWHATSAPPSTATUS = 10;

  private static final int LAYOUT_ACTIVITYPROFILE = 11;

  private static final int LAYOUT_ACTIVITYPROFILESCROLL = 12;

  private static final int LAYOUT_ACTIVITYSTATUSUPLOAD = 13;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 14;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 15;

  private static final int LAYOUT_FRAGMENTFORYOUVIDEOS = 16;

  private static final int LAYOUT_FRAGMENTSELECTCAT = 17;

  private static final int LAYOUT_FRAGMENTSELECTLANG = 18;

  /**
   * Adding a layout means a new constant here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in
   * getDataBinder and a tag in InnerLayoutIdLookup, all kept in step.
   */
  private static final int LAYOUT_FRAGMENTSTATUSUPLOAD = 19;

  /**
   * Sized for the 19 entries put into it; SparseIntArray grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Runs once when the class is first loaded, so the table is full before any getDataBinder
    // call.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bottombar_navigation, LAYOUT_ACTIVITYBOTTOMBARNAVIGATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cat_lang_selection, LAYOUT_ACTIVITYCATLANGSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_category, LAYOUT_ACTIVITYCHANGECATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comments, LAYOUT_ACTIVITYCOMMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_replace, LAYOUT_ACTIVITYFRAGMENTREPLACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fullscreen_video_player, LAYOUT_ACTIVITYFULLSCREENVIDEOPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_whatsapp_status, LAYOUT_ACTIVITYMYWHATSAPPSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_scroll, LAYOUT_ACTIVITYPROFILESCROLL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_status_upload, LAYOUT_ACTIVITYSTATUSUPLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_for_you_videos, LAYOUT_FRAGMENTFORYOUVIDEOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_cat, LAYOUT_FRAGMENTSELECTCAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_lang, LAYOUT_FRAGMENTSELECTLANG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_status_upload, LAYOUT_FRAGMENTSTATUSUPLOAD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a fresh one-element list on each call, holding a new mapper from the library's
    // baseAdapters package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.activity_login gives 9; a resource id not in the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check and reach the null return at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is refused with a RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOTTOMBARNAVIGATION: {
          // The match is exact, "_0" suffix included; equals on the constant string means a tag of
          // any other type compares false and reaches the throw.
          if ("layout/activity_bottombar_navigation_0".equals(tag)) {
            return new ActivityBottombarNavigationBindingImpl(bindingComponent, view);
          }
          // The message carries the received tag so a mismatched layout can be told apart from a
          // missing one.
          throw new IllegalArgumentException("The tag for activity_bottombar_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATLANGSELECTION: {
          if ("layout/activity_cat_lang_selection_0".equals(tag)) {
            return new ActivityCatLangSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cat_lang_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGECATEGORY: {
          if ("layout/activity_change_category_0".equals(tag)) {
            return new ActivityChangeCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        // The activity_comments case: the root tag must be exactly "layout/activity_comments_0"
        // for CommentsActivity's binding to be built.
        case  LAYOUT_ACTIVITYCOMMENTS: {
          if ("layout/activity_comments_0".equals(tag)) {
            return new ActivityCommentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTREPLACE: {
          if ("layout/activity_fragment_replace_0".equals(tag)) {
            return new ActivityFragmentReplaceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_replace is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENVIDEOPLAYER: {
          if ("layout/activity_fullscreen_video_player_0".equals(tag)) {
            return new ActivityFullscreenVideoPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWHATSAPPSTATUS: {
          if ("layout/activity_my_whatsapp_status_0".equals(tag)) {
            return new ActivityMyWhatsappStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_whatsapp_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILESCROLL: {
          if ("layout/activity_profile_scroll_0".equals(tag)) {
            return new ActivityProfileScrollBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_scroll is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATUSUPLOAD: {
          if ("layout/activity_status_upload_0".equals(tag)) {
            return new ActivityStatusUploadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_status_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // Fragment layouts are handled in the same way as activity layouts; only the tag and
        // binding class differ.
        case  LAYOUT_FRAGMENTFORYOUVIDEOS: {
          if ("layout/fragment_for_you_videos_0".equals(tag)) {
            return new FragmentForYouVideosBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_for_you_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCAT: {
          if ("layout/fragment_select_cat_0".equals(tag)) {
            return new FragmentSelectCatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_cat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTLANG: {
          if ("layout/fragment_select_lang_0".equals(tag)) {
            return new FragmentSelectLangBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_lang is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATUSUPLOAD: {
          if ("layout/fragment_status_upload_0".equals(tag)) {
            return new FragmentStatusUploadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status_upload is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the 19 known layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null without any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases, so once the tag check passes every call ends in the null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_login_0" gives R.layout.activity_login; any tag not in the map
    // gives null, returned as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; SparseArray.get returns null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 2 leaves room beyond the single entry put into it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * As a nested static class it is initialised on the first getLayoutId call, not when the outer
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // The keys are the same tag strings getDataBinder compares against, so a tag changed in one
      // place must change in the other.
      sKeys.put("layout/activity_bottombar_navigation_0", R.layout.activity_bottombar_navigation);
      sKeys.put("layout/activity_cat_lang_selection_0", R.layout.activity_cat_lang_selection);
      sKeys.put("layout/activity_change_category_0", R.layout.activity_change_category);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_comments_0", R.layout.activity_comments);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_fragment_replace_0", R.layout.activity_fragment_replace);
      sKeys.put("layout/activity_fullscreen_video_player_0", R.layout.activity_fullscreen_video_player);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_my_whatsapp_status_0", R.layout.activity_my_whatsapp_status);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_profile_scroll_0", R.layout.activity_profile_scroll);
      sKeys.put("layout/activity_status_upload_0", R.layout.activity_status_upload);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/fragment_for_you_videos_0", R.layout.fragment_for_you_videos);
      sKeys.put("layout/fragment_select_cat_0", R.layout.fragment_select_cat);
      sKeys.put("layout/fragment_select_lang_0", R.layout.fragment_select_lang);
      // 19 entries, one per internal constant, each mapping back to the same layout the constant
      // stands for.
      sKeys.put("layout/fragment_status_upload_0", R.layout.fragment_status_upload);
    }
  }
}
