/*
 * Concrete binding for fragment_setting_e245, built the same way as the fragment_setting one but
 * with a 24-entry slot array. mapBindings fills slot 0 with the root layout and slots 1 to 23 with
 * the views whose ids appear in sViewsWithIds. The private constructor then casts each slot to the
 * type of its parent field. A single dirty-flag word records whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it, and nothing else is bound.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

public class FragmentSettingE245BindingImpl extends FragmentSettingE245Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each index here must match the bindings[] index read in the constructor below. For
        // example, R.id.title_tv is at 2 and becomes titleTv, and R.id.score_cb is at 12 and
        // becomes scoreCb.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.logo_iv, 3);
        sViewsWithIds.put(R.id.app_name_iv, 4);
        sViewsWithIds.put(R.id.version_tv, 5);
        sViewsWithIds.put(R.id.about_tv, 6);
        sViewsWithIds.put(R.id.customer_service_tv, 7);
        sViewsWithIds.put(R.id.build_date_tv, 8);
        sViewsWithIds.put(R.id.user_agreement_btn, 9);
        sViewsWithIds.put(R.id.privacy_agreement_btn, 10);
        sViewsWithIds.put(R.id.score_card, 11);
        sViewsWithIds.put(R.id.score_cb, 12);
        sViewsWithIds.put(R.id.img_quality_card, 13);
        sViewsWithIds.put(R.id.img_quality_switch_rg, 14);
        sViewsWithIds.put(R.id.standard_definition_rbtn, 15);
        sViewsWithIds.put(R.id.high_definition_rbtn, 16);
        sViewsWithIds.put(R.id.cache_card, 17);
        sViewsWithIds.put(R.id.cache_mode_tv, 18);
        sViewsWithIds.put(R.id.cache_mode_content, 19);
        sViewsWithIds.put(R.id.clear_cache_btn, 20);
        sViewsWithIds.put(R.id.record_card, 21);
        sViewsWithIds.put(R.id.record_cb, 22);
        sViewsWithIds.put(R.id.logout_btn, 23);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public FragmentSettingE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root at 0 plus the 23 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSettingE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot order. For example, the
        // fifth argument, cacheCard, comes from bindings[17].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioButton) bindings[16]
            , (android.view.View) bindings[13]
            , (com.tencent.karaokecar.layout.PercentRadioGroup) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[10]
            , (android.view.View) bindings[21]
            , (android.widget.CheckBox) bindings[22]
            , (android.view.View) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // The root layout comes from slot 0 and is kept only here.
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Removes the root's layout tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that it can be found again from that view.
        setRootTag(root);
        // Moves mDirtyFlags from its all-ones start value to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched under the instance lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind has been requested but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; the method returns true whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, running the bindings just resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
