/*
 * Concrete binding for activity_comments. The static tables tell mapBindings which ids to collect,
 * the private constructor hands each collected view to the superclass by slot, and the dirty-flag
 * methods take part in the rebind cycle. The layout has no variables or expressions: setVariable
 * returns true for any id without storing it, onFieldChange reports no change, and executeBindings
 * only clears the flags.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.EditTextFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;

public class ActivityCommentsBindingImpl extends ActivityCommentsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The layout has no included layouts.
    sIncludes = null;
    // Maps view ids to slots 1 to 7; slot 0 is the root layout, found by its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyView, 1);
    sViewsWithIds.put(R.id.tv_total, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.txtNotFound, 4);
    sViewsWithIds.put(R.id.rv_comments, 5);
    sViewsWithIds.put(R.id.chat_bottom_message_edittext, 6);
    sViewsWithIds.put(R.id.iv_send, 7);
  }

  public ActivityCommentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the slot count: the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityCommentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, since nothing is observed. Each cast must match the view type at its slot;
    // for example, slot 6 is the message EditTextFont.
    super(bindingComponent, root, 0
            , (EditTextFont) bindings[6]
            , (View) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (TextViewFont) bindings[2]
            , (TextViewFont) bindings[4]
            );
    // The root is found through its layout tag. Clearing that tag and then calling setRootTag
    // links the root view to this binding.
    this.rootView.setTag(null);
    setRootTag(root);
    // Marks the single flag dirty and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit suffices because there are no variables to track.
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
      dirtyFlags = mDirtyFlags;
      // Reads and clears the flags under the lock. Nothing is bound afterwards because the layout
      // has no expressions.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
