/*
 * Concrete binding for fragment_setting: it finds each view that has an id once, passes them to
 * the abstract parent's constructor, and tracks rebinding in one dirty-flag word. Construction
 * runs mapBindings over the inflated tree using sViewsWithIds, which gives each id a slot in a
 * 25-entry array whose slot 0 is the root layout. The private constructor then casts each slot to
 * the type of its field. No expressions or observed fields are evaluated here, so executeBindings
 * only clears the flag that invalidateAll sets.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.top_title_tv, 2);
        sViewsWithIds.put(R.id.logo_iv, 3);
        sViewsWithIds.put(R.id.app_name_iv, 4);
        sViewsWithIds.put(R.id.version_tv, 5);
        sViewsWithIds.put(R.id.about_tv, 6);
        sViewsWithIds.put(R.id.customer_service_tv, 7);
        sViewsWithIds.put(R.id.build_date_tv, 8);
        sViewsWithIds.put(R.id.user_agreement_btn, 9);
        sViewsWithIds.put(R.id.privacy_agreement_btn, 10);
        sViewsWithIds.put(R.id.score_card, 11);
        sViewsWithIds.put(R.id.score_switch_rg, 12);
        sViewsWithIds.put(R.id.score_open_rbtn, 13);
        sViewsWithIds.put(R.id.score_close_rbtn, 14);
        sViewsWithIds.put(R.id.img_quality_card, 15);
        sViewsWithIds.put(R.id.img_quality_switch_rg, 16);
        sViewsWithIds.put(R.id.standard_definition_rbtn, 17);
        sViewsWithIds.put(R.id.high_definition_rbtn, 18);
        sViewsWithIds.put(R.id.record_card, 19);
        sViewsWithIds.put(R.id.record_mode_tv, 20);
        sViewsWithIds.put(R.id.record_mode_content, 21);
        sViewsWithIds.put(R.id.record_switch_rg, 22);
        sViewsWithIds.put(R.id.record_open_rbtn, 23);
        sViewsWithIds.put(R.id.record_close_rbtn, 24);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    /**
     * 25 is the array length: slot 0 for the root, plus slots 1 to 24 for the ids in
     * sViewsWithIds.
     */
    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioButton) bindings[18]
            , (android.view.View) bindings[15]
            , (com.tencent.karaokecar.layout.PercentRadioGroup) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.view.View) bindings[19]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RadioButton) bindings[23]
            , (com.tencent.karaokecar.layout.PercentRadioGroup) bindings[22]
            , (android.view.View) bindings[11]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[13]
            , (com.tencent.karaokecar.layout.PercentRadioGroup) bindings[12]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 holds the root of the layout, which is kept here in addition to the 24 views
        // passed to the parent.
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Clears the tag the layout left on the root view once mapBindings has used it to find
        // bound views.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that later lookups of the binding from that
        // view return this instance.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags take the instance lock, so an invalidation from one
        // thread is not lost by a rebind running on another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding, so this is true from construction until
            // executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only resets the flags;
        // hasPendingBindings is false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
