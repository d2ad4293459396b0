/*
 * Concrete binding for activity_login. Its static table maps six view ids to slots in the array
 * that mapBindings fills from the inflated tree, and the private constructor hands those slots,
 * typed, to the base class. State is a single dirty flag guarded by this object's lock. The layout
 * has no variables or observed fields, so executeBindings only consumes that flag, and
 * invalidateAll and hasPendingBindings set and read it.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrivan.teluguvideostatus.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the ids listed below are resolved.
        sIncludes = null;
        // Slot numbers must match the bindings[] indices read in the private constructor; for
        // example, login_button is put at 3, and bindings[3] becomes loginButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_with_email, 1);
        sViewsWithIds.put(R.id.tv_login_with_mobile_no, 2);
        sViewsWithIds.put(R.id.login_button, 3);
        sViewsWithIds.put(R.id.tv_login_with_facebook, 4);
        sViewsWithIds.put(R.id.tv_login_with_nvdos, 5);
        sViewsWithIds.put(R.id.tv_terms_and_conditions, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: slot 0 for the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (com.facebook.login.widget.LoginButton) bindings[3]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[1]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[4]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[2]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[5]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view so a later
        // lookup on that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pass pending after construction, so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the one bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it now; that later
        // pass consumes the flag set above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock executeBindings() uses. A plain long is not guaranteed to be read
            // atomically otherwise.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true is returned whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under one lock means an invalidateAll that runs at the same
            // time sets the flag again for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
