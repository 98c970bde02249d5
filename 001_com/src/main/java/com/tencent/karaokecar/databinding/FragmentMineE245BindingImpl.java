/*
 * Binds an account screen's views to a VMMine view model. The static tables tell mapBindings where
 * each view sits, and the constructor hands the views it finds to the base class and schedules a
 * first bind. Setters and LiveData change callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits under the lock and refreshes only the
 * views whose bits are set: avatar, id and nick text, login-dependent visibility, and the login
 * button's click listener. The included loading layout is a nested binding: invalidation, the
 * pending check, the lifecycle owner and each binding pass are all forwarded to it.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Bits in mDirtyFlags: 0x1 means the user-info LiveData changed, 0x2 the login LiveData changed,
 * 0x4 the included loading layout changed, 0x10 the view model was replaced, and 0x20 a full
 * invalidation.
 */
public class FragmentMineE245BindingImpl extends FragmentMineE245Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 29 binding slots, with slot 0 as the root; the include table says the
        // view_load_layout include under the root fills slot 6 with its own binding object rather
        // than a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {6},
            new int[] {com.tencent.karaokecar.R.layout.view_load_layout});
        // Views that have an id but no binding expression are found by id; each entry maps an id
        // to its slot, 7 to 28, while slots 1 to 5 are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.karaokecar.R.id.bg_layout, 7);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.personal_information_tv, 8);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.account_card_view, 9);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.vip_layout, 10);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.vip_lable_tv, 11);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.vip_end_time_tv, 12);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.line, 13);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.account_logout_btn, 14);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.cache_card_view, 15);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.cache_title_tv, 16);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.cache_content_tv, 17);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.clear_cache_btn, 18);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.common_fun_tv, 19);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.local_record_tv, 20);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.app_setting_tv, 21);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.mine_product_tv, 22);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.product_song_iv, 23);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.privinix_record_tv, 24);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.record_song_iv, 25);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.collect_song_tv, 26);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.collect_song_iv, 27);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.product_rv, 28);
    }
    // listeners
    private OnClickListenerImpl mViewModelLoginAccountAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMineE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 29-slot array, which the private
        // constructor casts into the typed base-class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentMineE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields: 0 is the user-info LiveData, 1 the login
        // LiveData and 2 the included loading binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[13]
            , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[10]
            );
        // Drops the layout tags that mapBindings used to locate the bound views, now that the
        // fields hold them.
        this.accountHeadIv.setTag(null);
        this.accountIdTv.setTag(null);
        this.accountLoginBtn.setTag(null);
        this.accountMemberBtn.setTag(null);
        this.accountNameTv.setTag(null);
        // Makes the loading layout a child of this binding, so its rebind requests and changes are
        // routed through this one.
        setContainedBinding(this.loadLayout);
        this.mineLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views keep their layout defaults until
        // some variable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them: 0x20 falls inside every mask
                // executeBindings tests (0x30, 0x31, 0x32, 0x33), so the next pass rebuilds the
                // listener, the user info and the login visibility.
                mDirtyFlags = 0x20L;
        }
        // The nested layout keeps its own flags, so it has to be invalidated separately.
        loadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still due; when
            // no bit is set, the answer comes from the nested layout.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 33 goes to setUserInfo and 34 to setViewModel; any other id returns false, so the
        // caller can tell that this layout has no such variable.
        if (33 == variableId) {
            setUserInfo((com.tencent.karaokecar.repository.bean.UserInfo) variable);
        }
        else if (34 == variableId) {
            setViewModel((com.tencent.karaokecar.viewmodel.VMMine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.tencent.karaokecar.repository.bean.UserInfo UserInfo) {
        // The views bound in executeBindings take user data from the view model's userInfoData,
        // not from this field.
        this.mUserInfo = UserInfo;
    }
    @Override
    public void setViewModel(@Nullable com.tencent.karaokecar.viewmodel.VMMine ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in every mask in executeBindings, so a new view model refreshes the
            // listener, both LiveData registrations and every dependent view.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that bindable property 34 changed, then schedules the
        // rebind.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the nested layout observe its LiveData under the same
        // lifecycle, because LiveData in binding expressions is only observed while an owner is
        // set.
        super.setLifecycleOwner(lifecycleOwner);
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the slot given to updateLiveDataRegistration or setContainedBinding to its handler;
        // unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserInfoData((androidx.lifecycle.MutableLiveData<com.tencent.karaokecar.repository.bean.UserInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLogin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLoadLayout((com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserInfoData(androidx.lifecycle.MutableLiveData<com.tencent.karaokecar.repository.bean.UserInfo> ViewModelUserInfoData, int fieldId) {
        // Only fieldId 0 counts as a change here; the bit 0x1 then selects just the user-info
        // branch (mask 0x31) on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLogin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLogin, int fieldId) {
        // Bit 0x2 selects only the login-visibility branch (mask 0x32); a login change alone
        // therefore leaves the avatar, id and name text untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadLayout(com.tencent.karaokecar.databinding.ViewLoadLayoutBinding LoadLayout, int fieldId) {
        // Bit 0x4 is outside every mask tested in executeBindings, so it only makes a pass due;
        // the nested layout refreshes itself through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserInfoDataUserNick = null;
        java.lang.String viewModelUserInfoDataUserId = null;
        int viewModelIsLoginBooleanViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelUserInfoDataUserAvatar = null;
        com.tencent.karaokecar.repository.bean.UserInfo viewModelUserInfoDataValue = null;
        boolean viewModelIsLoginValueUnboxed = false;
        androidx.lifecycle.LiveData<com.tencent.karaokecar.repository.bean.UserInfo> viewModelUserInfoData = null;
        com.tencent.karaokecar.viewmodel.VMMine viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLogin = null;
        java.lang.String viewModelUserInfoDataUserIdText = null;
        OnClickListenerImpl viewModelLoginAccountAndroidViewViewOnClickListener = null;
        int viewModelIsLoginBooleanViewVISIBLEViewINVISIBLEViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelIsLoginValue = null;

        // 0x33 covers the view model, full invalidation and both LiveData bits; a change from the
        // loading layout alone (0x4) skips every view-model read.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                // With no view model the listener stays null, and null is then set on the button.
                if (viewModel != null) {
                    // read viewModel::loginAccount
                    if (mViewModelLoginAccountAndroidViewViewOnClickListener == null) {
                        mViewModelLoginAccountAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // One listener object is reused across passes and only has its target swapped.
                    viewModelLoginAccountAndroidViewViewOnClickListener = mViewModelLoginAccountAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userInfoData
                    viewModelUserInfoData = viewModel.getUserInfoData();
                }
                // Registering under slot 0 makes later LiveData changes arrive through
                // onFieldChange; passing null when there is no view model drops the earlier
                // registration.
                updateLiveDataRegistration(0, viewModelUserInfoData);


                if (viewModelUserInfoData != null) {
                    // read viewModel.userInfoData.getValue()
                    viewModelUserInfoDataValue = viewModelUserInfoData.getValue();
                }


                // A null LiveData value leaves the id, nick and avatar null, so the image adapter
                // and text views receive null.
                if (viewModelUserInfoDataValue != null) {
                    // read viewModel.userInfoData.getValue().userId
                    viewModelUserInfoDataUserId = viewModelUserInfoDataValue.getUser_id();
                    // read viewModel.userInfoData.getValue().userNick
                    viewModelUserInfoDataUserNick = viewModelUserInfoDataValue.getUser_nick();
                    // read viewModel.userInfoData.getValue().userAvatar
                    viewModelUserInfoDataUserAvatar = viewModelUserInfoDataValue.getUser_avatar();
                }
                // The fixed prefix is joined to the id by string concatenation, so a null id
                // yields the prefix followed by the text null.
                viewModelUserInfoDataUserIdText = "K\u6b4c\u8d26\u53f7\uff1a" + viewModelUserInfoDataUserId;
            }
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLogin
                    viewModelIsLogin = viewModel.isLogin();
                }
                // Same as slot 0: login changes now come back as local field 1 and set bit 0x2.
                updateLiveDataRegistration(1, viewModelIsLogin);


                if (viewModelIsLogin != null) {
                    // read viewModel.isLogin.getValue()
                    viewModelIsLoginValue = viewModelIsLogin.getValue();
                }
                // a missing value counts as not logged in
                viewModelIsLoginValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoginValue);
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelIsLoginValueUnboxed) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                // read isLogin ? View.VISIBLE : View.INVISIBLE
                viewModelIsLoginBooleanViewVISIBLEViewINVISIBLE = ((viewModelIsLoginValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read isLogin ? View.VISIBLE : View.GONE
                viewModelIsLoginBooleanViewVISIBLEViewINVISIBLEViewVISIBLEViewGONE = ((viewModelIsLoginValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Uses the same 0x30 mask that built the listener, so removing the view model also removes
        // the button's handler.
        if ((dirtyFlags & 0x30L) != 0) {

            this.accountLoginBtn.setOnClickListener(viewModelLoginAccountAndroidViewViewOnClickListener);
        }
        // The avatar, id and nick are written together whenever user info, the view model or a
        // full invalidation is flagged.
        if ((dirtyFlags & 0x31L) != 0) {

            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRound(this.accountHeadIv, viewModelUserInfoDataUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountIdTv, viewModelUserInfoDataUserIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameTv, viewModelUserInfoDataUserNick);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // When logged out (false or null), the member button is GONE and frees its space while
            // the name stays INVISIBLE and keeps its space; when logged in, both are VISIBLE.
            this.accountMemberBtn.setVisibility(viewModelIsLoginBooleanViewVISIBLEViewINVISIBLEViewVISIBLEViewGONE);
            this.accountNameTv.setVisibility(viewModelIsLoginBooleanViewVISIBLEViewINVISIBLE);
        }
        // Runs the nested loading layout's pending bindings on every pass, whatever bits were set
        // here.
        androidx.databinding.ViewDataBinding.executeBindingsOn(loadLayout);
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model set by setValue; onClick passes the clicked view to its loginAccount.
         */
        private com.tencent.karaokecar.viewmodel.VMMine value;
        public OnClickListenerImpl setValue(com.tencent.karaokecar.viewmodel.VMMine value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener instead of one
            // that would have nothing to call on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.loginAccount(view); 
        }
    }
}
