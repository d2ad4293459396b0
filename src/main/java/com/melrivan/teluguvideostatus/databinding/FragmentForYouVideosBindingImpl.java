/*
 * Builds the concrete for-you-videos binding. A static table gives each view ID a slot,
 * mapBindings fills an eleven-slot array from the root, and the private constructor casts each
 * slot to the field type the abstract constructor expects. The constructor then tags the root and
 * calls invalidateAll(), which sets mDirtyFlags and requests a rebind. executeBindings() later
 * clears the flag under the same lock that hasPendingBindings() uses.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrivan.teluguvideostatus.R;

/**
 * Concrete binding for a layout with no variables. Its only state is one dirty bit, and executeBindings()
 * applies nothing beyond clearing it.
 */
public class FragmentForYouVideosBindingImpl extends FragmentForYouVideosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root FrameLayout, so IDs take slots 1 to 10 and mapBindings is
        // told 11; for example R.id.rv_videos lands in slot 2, which the constructor casts to
        // RecyclerView for rvVideos.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_videos, 2);
        sViewsWithIds.put(R.id.tv_no_more, 3);
        sViewsWithIds.put(R.id.ll_no_data_found1, 4);
        sViewsWithIds.put(R.id.tv_no_result_found1, 5);
        sViewsWithIds.put(R.id.btn_retry1, 6);
        sViewsWithIds.put(R.id.ll_no_data_found, 7);
        sViewsWithIds.put(R.id.tv_no_result_found, 8);
        sViewsWithIds.put(R.id.linearNetworkCheck, 9);
        sViewsWithIds.put(R.id.btnRetry, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentForYouVideosBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor so its array can feed super(); the 11
        // must stay one more than the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentForYouVideosBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's parameter order, not slot order: slot 10
        // becomes btnRetry and slot 6 becomes btnRetry1. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.melrivan.teluguvideostatus.views.ButtonFont) bindings[10]
            , (com.melrivan.teluguvideostatus.views.ButtonFont) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[3]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[8]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags has already run, since field initializers run
        // right after super(); this call replaces it with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Same lock as executeBindings(), so a concurrent clear is never seen half-written. 64-bit writes to a
        // non-volatile long are not guaranteed atomic.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and reports it as set, storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Uses the same monitor as invalidateAll(), so a concurrent invalidation either lands
        // before the clear and is consumed, or lands after and stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * This is only the initializer value; the constructor's invalidateAll() overwrites it with
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
