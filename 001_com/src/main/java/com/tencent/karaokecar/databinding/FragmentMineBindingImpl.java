/*
 * Shows the signed-in account from a VMMine: avatar, nickname, id text, which account buttons are
 * visible, and the login button's click handler. Setting the view model, or a change in its
 * userInfo or isLogin LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then snapshots and clears those bits and recomputes only the view groups whose bits are set. The
 * included load layout is a nested binding that shares the lifecycle owner, counts toward pending
 * bindings and is executed at the end of each pass.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.bean.UserInfo;
import com.tencent.karaokecar.viewmodel.VMMine;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * There are 22 binding slots in total; the include declared below sits in slot 7, inside the
     * root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[] {"view_load_layout"}, new int[] {7}, new int[] {R.layout.view_load_layout});
        // These views carry only an id and no binding expression; they fill slots 8 to 21 and are
        // exposed as fields but never written by executeBindings. Slots 1 to 6 are the tagged
        // views that executeBindings does update.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_layout, 8);
        sViewsWithIds.put(R.id.personal_information_tv, 9);
        sViewsWithIds.put(R.id.account_card_view, 10);
        sViewsWithIds.put(R.id.cache_card_view, 11);
        sViewsWithIds.put(R.id.cache_title_tv, 12);
        sViewsWithIds.put(R.id.cache_content_tv, 13);
        sViewsWithIds.put(R.id.clear_cache_btn, 14);
        sViewsWithIds.put(R.id.common_fun_tv, 15);
        sViewsWithIds.put(R.id.privinix_record_tv, 16);
        sViewsWithIds.put(R.id.collect_song_tv, 17);
        sViewsWithIds.put(R.id.local_record_tv, 18);
        sViewsWithIds.put(R.id.app_setting_tv, 19);
        sViewsWithIds.put(R.id.mine_product_tv, 20);
        sViewsWithIds.put(R.id.product_rv, 21);
    }
    // listeners
    private OnClickListenerImpl mViewModelLoginAccountAndroidViewViewOnClickListener;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and returns the 22 slots; the private constructor casts each
     * slot to its field type.
     */
    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 covers three local observable slots: 0 for the userInfo LiveData, 1 for
        // isLogin, 2 for loadLayout, matching the cases in onFieldChange. Casts must follow the
        // slot table, for example slot 5 is the member button and slot 6 the logout button.
        super(bindingComponent, root, 3
            , (View) bindings[10]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[19]
            , (View) bindings[8]
            , (View) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (Button) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (ViewLoadLayoutBinding) bindings[7]
            , (TextView) bindings[18]
            , (PercentConstraintLayout) bindings[0]
            , (TextView) bindings[20]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[21]
            );
        // Clears the tags mapBindings used to find the bound views, so they do not keep binding
        // tags at runtime.
        this.accountHeadIv.setTag(null);
        this.accountIdTv.setTag(null);
        this.accountLoginBtn.setTag(null);
        this.accountLogoutBtn.setTag(null);
        this.accountMemberBtn.setTag(null);
        this.accountNameTv.setTag(null);
        // Registers loadLayout as a child binding so its changes reach this binding's
        // onFieldChange.
        setContainedBinding(this.loadLayout);
        this.mineLayout.setTag(null);
        // Associates this binding with the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x20 alone lies in every mask of executeBindings
                // (0x31, 0x30, 0x32), so all three view groups are recomputed and any earlier bits
                // add nothing.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so its next pass also runs in full.
        loadLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the included one still has changes not yet
     * applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Returns false for a variable id this layout does not declare, so a caller setting
        // variables generically can tell the value was ignored.
        boolean variableSet = true;
        // 33: userInfo, 34: viewModel
        if (33 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else if (34 == variableId) {
            setViewModel((VMMine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        // Only stores the value: no bit is set and no rebind is requested. executeBindings reads
        // the user data through the view model, not through this field.
        this.mUserInfo = userInfo;
    }
    @Override
    public void setViewModel(@Nullable VMMine viewModel) {
        // Bit 0x10 lies in all three masks, so a new view model refreshes account data, button
        // visibility and the click listener.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

        @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included binding can observe its own LiveData too.
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used at registration. Returning true makes
        // ViewDataBinding schedule a rebind; false leaves the binding as it is.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserInfoData((MutableLiveData<UserInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLogin((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeLoadLayout((ViewLoadLayoutBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeViewModelUserInfoData(MutableLiveData<UserInfo> ViewModelUserInfoData, int fieldId) {
        // LiveData changes arrive with fieldId 0. Bit 0x1 lies only in mask 0x31, so only avatar,
        // name and id text are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLogin(MutableLiveData<Boolean> ViewModelIsLogin, int fieldId) {
        // Bit 0x2 lies only in mask 0x32, so only the button and text visibilities are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadLayout(ViewLoadLayoutBinding LoadLayout, int fieldId) {
        // Bit 0x4 is in none of the masks in executeBindings. The included layout is refreshed by
        // executeBindingsOn at the end of each pass anyway.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are 0x1 userInfo changed, 0x2 isLogin changed, 0x4 loadLayout changed, 0x10 view model
     * replaced, 0x20 full invalidation. For example, flags 0x2 pass the outer 0x33 test, skip the
     * 0x31 and 0x30 blocks, and only update visibility.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a change arriving during the pass sets
        // fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works with the same view model instance.
        VMMine viewModel = mViewModel;
        String viewModelUserInfoDataUserNick = null;
        String viewModelUserInfoDataUserAvatar = null;
        String viewModelUserInfoDataUserId = null;
        String viewModelUserInfoDataGetUserNickAccountI = null;
        boolean viewModelIsLoginGetValue = false;
        LiveData<UserInfo> viewModelUserInfoData = null;
        int viewModelIsLoginViewVISIBLEViewINVISIBLE = 0;
        UserInfo viewModelUserInfoDataValue = null;
        int viewModelIsLoginViewGONEViewVISIBLE = 0;
        int viewModelIsLoginViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelIsLogin = null;
        OnClickListenerImpl viewModelLoginAccountAndroidViewViewOnClickListener = null;
        Boolean viewModelIsLoginGetValueJavaLangObjectNull = null;
        String viewModelUserInfoDataGetUserNickAccountI1 = null;

        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // With no view model, the LiveData, its value and the three strings all stay
                    // null.
                    if (viewModel != null) {
                        // read viewModel::UserInfoData
                        viewModelUserInfoData = viewModel.getUserInfoData();
                    }
                    // Runs even when the LiveData is null. Registration makes later changes return
                    // through onFieldChange with slot 0; a null argument ends observation of
                    // whatever that slot held.
                    updateLiveDataRegistration(0, viewModelUserInfoData);


                    if (viewModelUserInfoData != null) {
                        // read viewModel.UserInfoData.getValue()
                        viewModelUserInfoDataValue = viewModelUserInfoData.getValue();
                    }


                    if (viewModelUserInfoDataValue != null) {
                        // read viewModel.UserInfoData.getValue().getUser_nick()
                        viewModelUserInfoDataUserNick = viewModelUserInfoDataValue.getUser_nick();
                        // read viewModel.UserInfoData.getValue().getUser_avatar()
                        viewModelUserInfoDataUserAvatar = viewModelUserInfoDataValue.getUser_avatar();
                        // read viewModel.UserInfoData.getValue().getUser_id()
                        viewModelUserInfoDataUserId = viewModelUserInfoDataValue.getUser_id();
                    }


                    // read ("K歌账号：") + (viewModel.UserInfoData.getValue().getUser_id())
                    viewModelUserInfoDataGetUserNickAccountI = ("K歌账号：") + (viewModelUserInfoDataUserId);
                    // Concatenation turns a null id into the text "null". A user id of 123 shows
                    // the fixed prefix followed by 123; with no user, the prefix followed by null.
                    viewModelUserInfoDataGetUserNickAccountI1 = viewModelUserInfoDataGetUserNickAccountI;
            }
            if ((dirtyFlags & 0x30L) != 0) {


                    // The listener object is created once and reused. setValue points it at the
                    // current view model and returns it, since the view model is non-null here.
                    if (viewModel != null) {
                        // read viewModel::loginAccount
                        viewModelLoginAccountAndroidViewViewOnClickListener = mViewModelLoginAccountAndroidViewViewOnClickListener;
                        if (viewModelLoginAccountAndroidViewViewOnClickListener == null) {
                            viewModelLoginAccountAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            mViewModelLoginAccountAndroidViewViewOnClickListener = viewModelLoginAccountAndroidViewViewOnClickListener;
                        }
                        viewModelLoginAccountAndroidViewViewOnClickListener = viewModelLoginAccountAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel::isLogin
                        viewModelIsLogin = viewModel.isLogin();
                    }
                    // Same registration as slot 0, for isLogin in slot 1.
                    updateLiveDataRegistration(1, viewModelIsLogin);


                    // safeUnbox later turns a null Boolean into false, so a missing view model or
                    // unset isLogin shows the logged-out state.
                    if (viewModelIsLogin != null) {
                        // read viewModel.isLogin.getValue()
                        viewModelIsLoginGetValueJavaLangObjectNull = viewModelIsLogin.getValue();
                    }


                    // read safeUnbox(viewModel.isLogin.getValue())
                    viewModelIsLoginGetValue = ViewDataBinding.safeUnbox(viewModelIsLoginGetValueJavaLangObjectNull);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelIsLoginGetValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    if(viewModelIsLoginGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read safeUnbox(viewModel.isLogin.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelIsLoginViewVISIBLEViewINVISIBLE = ((viewModelIsLoginGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read safeUnbox(viewModel.isLogin.getValue()) ? View.GONE : View.VISIBLE
                    viewModelIsLoginViewGONEViewVISIBLE = ((viewModelIsLoginGetValue) ? (View.GONE) : (View.VISIBLE));
                    // read safeUnbox(viewModel.isLogin.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsLoginViewVISIBLEViewGONE = ((viewModelIsLoginGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Mask 0x31 means bit 0x1, 0x10 or 0x20; when none is set, these views keep what an
        // earlier pass wrote.
        if ((dirtyFlags & 0x31L) != 0) {

            // The avatar string, null included, is handed unchanged to the project's loadRound
            // adapter.
            DataBindingAdapter.loadRound(this.accountHeadIv, viewModelUserInfoDataUserAvatar);
            TextViewBindingAdapter.setText(this.accountIdTv, viewModelUserInfoDataGetUserNickAccountI1);
            TextViewBindingAdapter.setText(this.accountNameTv, viewModelUserInfoDataUserNick);
        }
        // Logged in: name and id VISIBLE, login GONE, logout and member VISIBLE. Logged out: name
        // and id INVISIBLE, keeping their space, login VISIBLE, logout and member GONE.
        if ((dirtyFlags & 0x32L) != 0) {

            this.accountIdTv.setVisibility(viewModelIsLoginViewVISIBLEViewINVISIBLE);
            this.accountLoginBtn.setVisibility(viewModelIsLoginViewGONEViewVISIBLE);
            this.accountLogoutBtn.setVisibility(viewModelIsLoginViewVISIBLEViewGONE);
            this.accountMemberBtn.setVisibility(viewModelIsLoginViewVISIBLEViewGONE);
            this.accountNameTv.setVisibility(viewModelIsLoginViewVISIBLEViewINVISIBLE);
        }
        // With a null view model the local listener is still null here, so the login button's
        // click listener is removed.
        if ((dirtyFlags & 0x30L) != 0) {

            this.accountLoginBtn.setOnClickListener(viewModelLoginAccountAndroidViewViewOnClickListener);
        }
        // The included binding is executed on every pass, whatever bits were set.
        executeBindingsOn(loadLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * A single instance is cached per binding and repointed on each pass, so the button keeps
         * the same listener object when the view model changes.
         */
        private VMMine value;
        /**
         * Returning null for a null view model makes the caller install no listener, so onClick
         * only runs while value is set.
         */
        public OnClickListenerImpl setValue(VMMine value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view on to the view model's loginAccount.
            this.value.loginAccount(arg0); 
        }
    }
}
