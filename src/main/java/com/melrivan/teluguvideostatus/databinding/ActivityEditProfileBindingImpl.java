/*
 * Concrete binding for the edit-profile layout. Its constructor runs mapBindings over the root,
 * which fills a 14-slot array by placing each view with an id in sViewsWithIds at its index. The
 * constructor then casts those slots into the parent's typed fields. No variables or observed
 * fields are handled: setVariable reports success for any id, onFieldChange reports no change, and
 * executeBindings only clears the flags. mDirtyFlags is the one piece of mutable state, and
 * invalidateAll, hasPendingBindings and executeBindings each use it under the instance lock.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.EditTextFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots 1 to 13; slot 0 is the root layout, found by its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.profile_image, 2);
    sViewsWithIds.put(R.id.img_edit_profile, 3);
    sViewsWithIds.put(R.id.edt_user_id, 4);
    sViewsWithIds.put(R.id.imageViewEdit, 5);
    sViewsWithIds.put(R.id.edt_user_id_count, 6);
    sViewsWithIds.put(R.id.edt_user_name, 7);
    sViewsWithIds.put(R.id.edt_user_name_count, 8);
    sViewsWithIds.put(R.id.edt_bio, 9);
    sViewsWithIds.put(R.id.edt_bio_count, 10);
    sViewsWithIds.put(R.id.edt_gender, 11);
    sViewsWithIds.put(R.id.edt_birthday, 12);
    sViewsWithIds.put(R.id.btn_submit, 13);
  }
  @NonNull
  private final ScrollView mboundView0;

  public ActivityEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the slot count: the root at 0 plus the 13 ids mapped above. sIncludes is null, so no
    // included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed local fields. Slots are passed in the parent constructor's parameter
    // order, not slot order, so the button in slot 13 comes first.
    super(bindingComponent, root, 0
            , (ButtonFont) bindings[13]
            , (EditTextFont) bindings[9]
            , (TextViewFont) bindings[10]
            , (EditTextFont) bindings[12]
            , (EditTextFont) bindings[11]
            , (EditTextFont) bindings[4]
            , (TextViewFont) bindings[6]
            , (EditTextFont) bindings[7]
            , (TextViewFont) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (CircleImageView) bindings[2]
            );
    this.mboundView0 = (ScrollView) bindings[0];
    // The root's tag is cleared, and setRootTag then stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag so the first rebind pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces every bit with the single bit 0x1, overwriting the all-ones value the field
      // starts with.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
      // Reading and clearing in one locked step keeps an invalidateAll from another thread from
      // being lost between the two.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
