/*
 * Concrete binding for activity_profile. mapBindings walks the inflated tree and fills a 23-slot
 * array: slot 0 with the root RelativeLayout, and slots 1 to 22 with the views listed in
 * sViewsWithIds. The private constructor casts those slots into the base class's alphabetically
 * ordered parameters. A single dirty flag, read and written only under this object's lock, records
 * whether a binding pass is pending; with no variables or observed fields, executeBindings only
 * clears it.
 */
package com.melrivan.teluguvideostatus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrivan.teluguvideostatus.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the ids listed below are resolved.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the bindings[] indices read in the constructor. Changing one here
        // without changing the matching cast below would hand the wrong view, or throw a
        // ClassCastException, in the base class.
        sViewsWithIds.put(R.id.ll_header, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.segment_group1, 3);
        sViewsWithIds.put(R.id.rb_videos, 4);
        sViewsWithIds.put(R.id.rb_images, 5);
        sViewsWithIds.put(R.id.rb_quotes, 6);
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.view_container, 8);
        sViewsWithIds.put(R.id.profile_image, 9);
        sViewsWithIds.put(R.id.tv_username, 10);
        sViewsWithIds.put(R.id.rl_following, 11);
        sViewsWithIds.put(R.id.tv_following_count, 12);
        sViewsWithIds.put(R.id.rl_likes, 13);
        sViewsWithIds.put(R.id.tv_likes_count, 14);
        sViewsWithIds.put(R.id.rl_followers, 15);
        sViewsWithIds.put(R.id.tv_followers_count, 16);
        sViewsWithIds.put(R.id.btn_edit, 17);
        sViewsWithIds.put(R.id.btn_change_password, 18);
        sViewsWithIds.put(R.id.btn_follow, 19);
        sViewsWithIds.put(R.id.card_view, 20);
        sViewsWithIds.put(R.id.tabs, 21);
        // The highest slot is 22, one less than the array size passed to mapBindings.
        sViewsWithIds.put(R.id.viewpager, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 = root slot 0 plus the 22 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: app_bar is slot 7 and appBar is the first parameter, so bindings[7]
        // comes first. btn_change_password is 18 and btn_edit is 17, so they appear as 18 then 17
        // to keep alphabetical order.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[7]
            , (com.melrivan.teluguvideostatus.views.ButtonFont) bindings[18]
            , (com.melrivan.teluguvideostatus.views.ButtonFont) bindings[17]
            , (com.melrivan.teluguvideostatus.views.ButtonFont) bindings[19]
            , (android.support.v7.widget.CardView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[3]
            , (com.melrivan.teluguvideostatus.views.CustomTabLayout) bindings[21]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[16]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[12]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[14]
            , (com.melrivan.teluguvideostatus.views.TextViewFont) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.support.v4.view.ViewPager) bindings[22]
            );
        // Slot 0 is the root, cast to RelativeLayout, so the layout's top element must be of that
        // type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on it, so a later lookup on
        // the view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this binding uses, in place of the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with executeBindings(). Unsynchronised reads of a long may be torn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored for any id; true is returned regardless.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside one lock means an invalidateAll racing with this pass is
            // either covered now or leaves the flag set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
