/*
 * Concrete binding for the bottom-bar navigation layout. The public constructor has mapBindings
 * fill a five-slot array from the view tree, and the private constructor casts those slots into
 * the parent's fields. The layout has no variables or observed fields, so the binding cycle only
 * toggles mDirtyFlags. invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under synchronized(this).
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.CustomTabLayout;

public class ActivityBottombarNavigationBindingImpl extends ActivityBottombarNavigationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slot 1, the app
    // bar, is not listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 2);
    sViewsWithIds.put(R.id.tabs, 3);
    sViewsWithIds.put(R.id.viewpager, 4);
  }
  @NonNull
  private final CoordinatorLayout mboundView0;

  public ActivityBottombarNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // collects the layout's views into the bindings array
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityBottombarNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are not in parameter order: tabs comes from slot 3 and toolBar from slot 2. Editing
    // the id map above means editing these casts too, or a ClassCastException is thrown or views
    // end up in the wrong fields.
    super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (CustomTabLayout) bindings[3]
            , (View) bindings[2]
            , (ViewPager) bindings[4]
            );
    this.appbar.setTag(null);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // tags the root view with this binding
    setRootTag(root);
    // Called last, after every field is assigned, so the rebind it requests works on a fully built
    // binding.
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
      // Stays true from construction until executeBindings resets the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable id and stores nothing.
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
