/*
 * Concrete binding for the change-password layout. mapBindings fills a six-slot array from the
 * view tree, and the private constructor casts slots 1 to 5 into the parent's fields and keeps
 * slot 0, the root LinearLayout. There are no variables or observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under
 * synchronized(this).
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.EditTextFont;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the layout: toolbar 1, current password 2, new password 3, confirm password 4,
    // update button 5. The constructor below must read the same indices.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.edt_current_password, 2);
    sViewsWithIds.put(R.id.edt_new_password, 3);
    sViewsWithIds.put(R.id.edt_confirm_password, 4);
    sViewsWithIds.put(R.id.btn_update, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // collects the layout's views into the bindings array
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, edtConfirmPassword is the second field parameter but reads bindings[4]. Slots 2
    // to 4 are all EditTextFont, so a wrong index binds the wrong field with no cast error.
    super(bindingComponent, root, 0
            , (ButtonFont) bindings[5]
            , (EditTextFont) bindings[4]
            , (EditTextFont) bindings[2]
            , (EditTextFont) bindings[3]
            , (View) bindings[1]
            );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // tags the root view with this binding
    setRootTag(root);
    // This is the last step, so the rebind it requests runs against a binding whose fields are all
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value means a rebind is pending; executeBindings() clears it under the same lock.
      mDirtyFlags = 0x1L;
    }
    // schedules a rebind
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
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  // field change callback; this layout observes no fields
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // executes pending bindings; there is nothing to bind
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
