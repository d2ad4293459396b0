/*
 * Concrete binding for the video player layout. Four ids map to slots 1 to 4, mapBindings fills a
 * 5-slot array from the root, and the constructor casts the slots into the parent's fields. Slot
 * 0, the FrameLayout root, is kept privately. The dirty flags go from all ones to 0x1 in the
 * constructor and to 0 in executeBindings(), and no view is changed there.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.melrivan.teluguvideostatus.R;

public class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 has no entry because it is the root, so four ids give mapBindings a count of 5.
        sViewsWithIds.put(R.id.verticalviewpager, 1);
        sViewsWithIds.put(R.id.linearVideoType, 2);
        sViewsWithIds.put(R.id.videoTypeSpinner, 3);
        sViewsWithIds.put(R.id.imgSinner, 4);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order: imgSinner is slot 4,
        // linearVideoType 2, verticalviewpager 1 and videoTypeSpinner 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (fr.castorflex.android.verticalviewpager.VerticalViewPager) bindings[1]
            , (android.widget.Spinner) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's tag before setRootTag(root) stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Assigned once super(...) returns and before the constructor body, so the body's
     * invalidateAll() narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
            long dirtyFlags = 0;
        // Zeroes the flags under the lock, after which hasPendingBindings() reports false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        // Only bit 0x1 is used. It is set under the lock before requestRebind() runs.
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
        // Keeps no value and reports success for any variableId.
        boolean variableSet = true;
            return variableSet;
    }
}
