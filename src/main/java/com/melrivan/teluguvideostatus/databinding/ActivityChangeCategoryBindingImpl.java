package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.ButtonFont;

/**
 * This layout has no variables and no observed fields, so its only state is the dirty flag.
 */
public class ActivityChangeCategoryBindingImpl extends ActivityChangeCategoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots 1 to 3; slot 0 is the root layout. Slots must match the casts in the
    // private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.content_frame, 2);
    sViewsWithIds.put(R.id.btn_save, 3);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * The array size 4 must stay above the highest slot used, 3.
   */
  public ActivityChangeCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // collects the layout's views into the bindings array
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityChangeCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order: btnSave is slot 3 but comes first.
    super(bindingComponent, root, 0
            , (ButtonFont) bindings[3]
            , (FrameLayout) bindings[2]
            , (View) bindings[1]
            );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // tags the root view with this binding
    setRootTag(root);
    // Runs last, after every field is set, so the first rebind sees a complete binding.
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
    boolean variableSet = true;
      // Nothing is stored; every variable id is reported as set.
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
