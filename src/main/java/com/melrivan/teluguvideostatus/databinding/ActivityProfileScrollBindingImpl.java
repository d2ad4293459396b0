/*
 * Concrete binding for the profile layout. A static table gives each view with an id a slot,
 * mapBindings walks the root once to fill an 11-slot array, and the constructor casts the slots
 * into the parent's view fields. The dirty-flag long starts with all bits set, becomes 0x1 through
 * invalidateAll() in the constructor, and becomes 0 when executeBindings() runs. No variable or
 * observed field is bound, so the rebind pass changes no view.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrivan.teluguvideostatus.R;

public class ActivityProfileScrollBindingImpl extends ActivityProfileScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. The ten ids take slots 1 to 10, and slot 0 has no entry
        // and holds the root, which is why mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.segment_group1, 3);
        sViewsWithIds.put(R.id.rb_videos, 4);
        sViewsWithIds.put(R.id.rb_images, 5);
        sViewsWithIds.put(R.id.rb_quotes, 6);
        sViewsWithIds.put(R.id.iv_share, 7);
        sViewsWithIds.put(R.id.recyclerViewProfile, 8);
        sViewsWithIds.put(R.id.tv_no_result_found, 9);
        sViewsWithIds.put(R.id.tv_no_more, 10);
    }

    public ActivityProfileScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order, not slot order: ivBack comes from slot 2,
     * ivShare from 7, rbImages from 5 and rbVideos from 4. A new view therefore needs both a map
     * entry and a cast in the matching position.
     */
    private ActivityProfileScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[3]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[10]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[9]
            );
        // Clears the tag on the slot-0 view before setRootTag(root) and invalidateAll() run.
        this.linearProfileParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * This initializer runs once super(...) returns and before the constructor body, so the body's
     * invalidateAll() then replaces all-ones with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
            long dirtyFlags = 0;
        // Sets the flags to 0 under the lock, which ends the pending state. No view is written
        // here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        // Only bit 0x1 is used. It is set under the lock before requestRebind(), so hasPendingBindings() is
        // already true when requestRebind() runs.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings() clears the flags.
     */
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
        // Keeps no value and returns true for any variableId, null included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no field is observed, so this reports that no change calls for a
        // rebind.
        return false;
    }
}
