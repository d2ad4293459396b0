/*
 * Concrete binding for the status upload layout. Three ids map to slots 1 to 3, and mapBindings
 * fills a 4-slot array from the root. The constructor casts the slots into the parent's fields and
 * keeps slot 0, the RelativeLayout root, in a field of its own. The dirty flags go from all ones
 * to 0x1 in the constructor and to 0 in executeBindings(), and no view is updated.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.melrivan.teluguvideostatus.R;

public class ActivityStatusUploadBindingImpl extends ActivityStatusUploadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }
    /**
     * Holds the root view, for which the parent class has no field.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityStatusUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityStatusUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects tabs, toolBar, viewpager, so slots 2, 1 and 3 are read in that order.
        super(bindingComponent, root, 0
            , (com.melrivan.teluguvideostatus.views.CustomTabLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag(root) records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Runs after super(...) returns and before the body, so the body's invalidateAll() overwrites
     * it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
            long dirtyFlags = 0;
        // Resets the flags under the lock, so hasPendingBindings() returns false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock under which invalidateAll() and executeBindings() write the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 is the only flag. It is set under the lock before requestRebind() is called.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }   @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }
}
