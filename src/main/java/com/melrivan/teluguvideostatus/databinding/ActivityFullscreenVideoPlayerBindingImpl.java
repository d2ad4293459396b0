/*
 * Concrete binding for activity_fullscreen_video_player. mapBindings fills five slots, the
 * RelativeLayout root at 0 and the four views with ids at 1 to 4, and the private constructor
 * passes them to the parent. No data is bound, so setVariable always returns true, onFieldChange
 * returns false and executeBindings just clears mDirtyFlags. invalidateAll and hasPendingBindings
 * set and test the same field under the instance lock.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.ButtonFont;

public class ActivityFullscreenVideoPlayerBindingImpl extends ActivityFullscreenVideoPlayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots 1 to 4; slot 0 is the root layout, found by its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.videoView, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.cb_post, 3);
    sViewsWithIds.put(R.id.btn_submit, 4);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityFullscreenVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityFullscreenVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed in the parent's order, btnSubmit through videoView, which runs from slot 4 down to
    // slot 1.
    super(bindingComponent, root, 0
            , (ButtonFont) bindings[4]
            , (CheckBox) bindings[3]
            , (ImageView) bindings[2]
            , (VideoView) bindings[1]
            );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves one dirty bit set, which the first rebind clears.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True until executeBindings has run after the last invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing here is what makes hasPendingBindings return false afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
