/*
 * Concrete binding for activity_my_whatsapp_status. The static id table assigns five views to
 * slots 1 to 5 of the array built by mapBindings, and slot 0 holds the root RelativeLayout. The
 * private constructor passes the typed slots to the base class. A single dirty flag guarded by
 * this object's lock tracks pending work; with no variables or observed fields, executeBindings
 * only consumes it.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrivan.teluguvideostatus.R;

public class ActivityMyWhatsappStatusBindingImpl extends ActivityMyWhatsappStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot values pair with the constructor's indices: tool_bar goes to 1, so bindings[1]
        // becomes toolBar.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.rv_videos, 2);
        sViewsWithIds.put(R.id.rl_bottom, 3);
        sViewsWithIds.put(R.id.checkbox_selectall, 4);
        sViewsWithIds.put(R.id.btn_download, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyWhatsappStatusBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at index 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMyWhatsappStatusBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melrivan.teluguvideostatus.views.ButtonFont) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces one pending pass after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used here; it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later; it does not run here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with executeBindings() and invalidateAll(), so the 64-bit value is
            // never seen half-written.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id, stores nothing, and reports true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always false, because with zero local fields nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared together, so a concurrent invalidateAll is either covered by this
            // pass or leaves the flag set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
