/*
 * Concrete binding for fragment_select_cat. A static table gives three view IDs slots 1 to 3,
 * mapBindings fills a four-slot array from the root, and the private constructor casts each slot
 * into the field the abstract constructor expects. After tagging the root, the constructor calls
 * invalidateAll(). Its single dirty bit is cleared by executeBindings() under the lock that
 * hasPendingBindings() shares.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrivan.teluguvideostatus.R;

/**
 * Concrete binding with no variables. executeBindings() only clears the single dirty bit.
 */
public class FragmentSelectCatBindingImpl extends FragmentSelectCatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root FrameLayout; R.id.btnRetry in slot 3 becomes btnRetry in the
        // constructor.
        sViewsWithIds.put(R.id.rv_category, 1);
        sViewsWithIds.put(R.id.linearNetworkCheck, 2);
        sViewsWithIds.put(R.id.btnRetry, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSelectCatBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is one more than the highest slot in the table and must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSelectCatBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's order, so slot 3 comes first; the 0 means no
        // observable fields.
        super(bindingComponent, root, 0
            , (com.melrivan.teluguvideostatus.views.ButtonFont) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the all-ones field initializer and overwrites it with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked like executeBindings(), since a plain long write is not guaranteed atomic.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Same monitor as invalidateAll(), so a concurrent invalidation is either consumed
            // here or left pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
