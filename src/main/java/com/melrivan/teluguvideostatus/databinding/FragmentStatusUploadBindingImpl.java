/*
 * Binds the status upload fragment layout to its views. The static table gives each view id a
 * slot, the public constructor has the views found into a 14-slot array, and the private
 * constructor casts each slot to its field type in the superclass. The layout declares no
 * variables or expressions, so the dirty flag only records that a rebind was requested, and
 * executeBindings has nothing to apply.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrivan.teluguvideostatus.R;

public class FragmentStatusUploadBindingImpl extends FragmentStatusUploadBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // maps view ids to their index in the bindings array
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so a binding counts as pending before its first pass.
     * invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spinner_category, 1);
        sViewsWithIds.put(R.id.spinner_language, 2);
        sViewsWithIds.put(R.id.edt_content_title, 3);
        sViewsWithIds.put(R.id.edt_upload_content, 4);
        sViewsWithIds.put(R.id.rl_thumbnail, 5);
        sViewsWithIds.put(R.id.iv_thumbnail, 6);
        sViewsWithIds.put(R.id.iv_play, 7);
        sViewsWithIds.put(R.id.tv_upload_content, 8);
        sViewsWithIds.put(R.id.flow_layout, 9);
        sViewsWithIds.put(R.id.iv_addhashtag, 10);
        sViewsWithIds.put(R.id.spinner_post_type, 11);
        sViewsWithIds.put(R.id.edt_tag, 12);
        sViewsWithIds.put(R.id.btn_submit, 13);
    }

    public FragmentStatusUploadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots hold the thirteen id-mapped views (slots 1 to 13) plus slot 0, which
        // holds the root NestedScrollView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentStatusUploadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.melrivan.teluguvideostatus.views.ButtonFont) bindings[13]
                , (com.melrivan.teluguvideostatus.views.EditTextFont) bindings[3]
                , (com.melrivan.teluguvideostatus.views.EditTextFont) bindings[12]
                , (com.melrivan.teluguvideostatus.views.EditTextFont) bindings[4]
                , (com.nex3z.flowlayout.FlowLayout) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.support.v4.widget.NestedScrollView) bindings[0]
                , (android.widget.RelativeLayout) bindings[5]
                , (com.jaredrummler.materialspinner.MaterialSpinner) bindings[1]
                , (com.jaredrummler.materialspinner.MaterialSpinner) bindings[2]
                , (com.jaredrummler.materialspinner.MaterialSpinner) bindings[11]
                , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[8]
        );
        // Clears the root's own tag before setRootTag stores this binding on the root view, so the
        // binding can be found from that view.
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x1 is the only flag this layout uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means executeBindings has not yet consumed the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variables exist in this layout, so every id is reported as set and the value is not
        // stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under the lock means an invalidateAll that races with
            // this pass sets the flag again and requests another rebind instead of being lost. The
            // copied flags go unused because there are no expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
