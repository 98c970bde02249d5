/*
 * Drives the choose-song screen's two visibility bindings: recommendSongsFl is shown only while
 * the view model's login LiveData holds true, and recordFl only while the record LiveData holds a
 * non-null list and login is also true. Setters and LiveData callbacks never touch views; they OR
 * bits into mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes
 * and clears those bits, re-reads the LiveData values, re-registers observers in slots 0 and 1,
 * and sets the visibilities. All other views are only looked up and handed to the parent's fields.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

public class FragmentChooseSongBindingImpl extends FragmentChooseSongBinding  {

    /**
     * Null means no included layouts are mapped for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0, 1 and 2 are not listed here and
        // are filled by mapBindings without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_song_content_sv, 3);
        sViewsWithIds.put(R.id.banner_fl, 4);
        sViewsWithIds.put(R.id.hot_singer_fl, 5);
        sViewsWithIds.put(R.id.language_fl, 6);
        sViewsWithIds.put(R.id.top_week_fl, 7);
        sViewsWithIds.put(R.id.top_fly_fl, 8);
        sViewsWithIds.put(R.id.top_antistrophic_fl, 9);
        sViewsWithIds.put(R.id.top_child_fl, 10);
        sViewsWithIds.put(R.id.hot_theme_fl, 11);
        sViewsWithIds.put(R.id.ktv_fl, 12);
        sViewsWithIds.put(R.id.tik_tok_fl, 13);
        sViewsWithIds.put(R.id.recommend_topic_fl, 14);
        sViewsWithIds.put(R.id.back_top_layout, 15);
    }
    /**
     * The layout root; it carries no binding expression and is used only to clear its tag.
     */
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public FragmentChooseSongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one slot for each index 0 to 15 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentChooseSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: slot 0 observes viewModel.isLogin() and slot 1 the record
        // LiveData. The casts pick views by slot, e.g. bindings[15] becomes backTopLayout and
        // bindings[1] becomes recordFl; a view of another class at a slot throws
        // ClassCastException here.
        super(bindingComponent, root, 2
            , (com.tencent.karaokecar.layout.PercentLinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Tags on the root and on the two views set by executeBindings are cleared once they have
        // been mapped.
        this.mboundView0.setTag(null);
        this.recommendSongsFl.setTag(null);
        this.recordFl.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Schedules the first full pass: flag 0x10 lies in both masks 0x15 and 0x1f, so every
        // visibility gets computed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10 alone already selects every computation.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means a change has been flagged that executeBindings has not yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of viewModel and 37 the id of vmPriviNixRecord. Any other id returns false. A
        // value of the wrong type throws ClassCastException at the cast.
        if (5 == variableId) {
            setViewModel((com.tencent.karaokecar.viewmodel.VMChooseSong) variable);
        }
        else if (37 == variableId) {
            setVmPriviNixRecord((com.tencent.karaokecar.viewmodel.VMKSongRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.karaokecar.viewmodel.VMChooseSong ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0x15 and 0x1f, so a new view model recomputes both visibilities.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of the viewModel property; requestRebind then schedules
        // executeBindings rather than running it inline.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setVmPriviNixRecord(@Nullable com.tencent.karaokecar.viewmodel.VMKSongRecord vmPriviNixRecord) {
        this.mVmPriviNixRecord = vmPriviNixRecord;
        synchronized(this) {
            // 0x8 lies in 0x1f but not in 0x15, so a new record view model recomputes only
            // recordFl and leaves recommendSongsFl as it was.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings;
        // returning true makes the base class request a rebind, and false drops the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLogin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPriviNixRecordPrivinixRecordLiveData((androidx.lifecycle.MutableLiveData<java.util.List<com.tencent.karaokecar.repository.storage.entity.PriviNixRecord>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLogin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLogin, int fieldId) {
        // LiveData changes arrive with fieldId 0; 0x1 lies in both masks, so a login change
        // recomputes both views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
                return false;
    }
    private boolean onChangeVmPriviNixRecordPrivinixRecordLiveData(androidx.lifecycle.MutableLiveData<java.util.List<com.tencent.karaokecar.repository.storage.entity.PriviNixRecord>> VmPriviNixRecordPrivinixRecordLiveData, int fieldId) {
        // 0x2 lies only in 0x1f, so a change to the record list recomputes recordFl alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
                return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so anything flagged after this point
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.viewmodel.VMChooseSong viewModel = mViewModel;
        com.tencent.karaokecar.viewmodel.VMKSongRecord vmPriviNixRecord = mVmPriviNixRecord;
        // These defaults stand when a block is skipped; 0 equals View.VISIBLE, but each default is
        // applied to a view only under the same mask that computes it.
        int viewModelIsLoginVisibleViewVISIBLEViewGONE = 0;
        boolean vmPriviNixRecordPrivinixRecordLiveData1 = false;
        java.util.List<com.tencent.karaokecar.repository.storage.entity.PriviNixRecord> vmPriviNixRecordPrivinixRecordLiveDataGetValue = null;
        int vmPriviNixRecordPrivinixRecordLiveData1ViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.util.List<com.tencent.karaokecar.repository.storage.entity.PriviNixRecord>> VmPriviNixRecordPrivinixRecordLiveData1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLogin = null;
        java.lang.Boolean viewModelIsLoginGetValue = null;
        boolean viewModelIsLoginGetValue1 = false;
        boolean vmPriviNixRecordPrivinixRecordLiveData1ViewModelIsLoginGetValue1BooleanFalse = false;

        // Login block: runs when 0x1, 0x4 or 0x10 is set.
        if ((dirtyFlags & 0x15L) != 0) {

                    // read viewModel.isLogin()
                    if (viewModel != null) {
                        ViewModelIsLogin = viewModel.isLogin();
                    }
                    // Re-registering on each pass moves the slot 0 observer to the current view
                    // model's LiveData; a null LiveData leaves slot 0 unobserved.
                    updateLiveDataRegistration(0, ViewModelIsLogin);

                    if (ViewModelIsLogin != null) {
                        // read viewModel.isLogin().getValue()
                        viewModelIsLoginGetValue = ViewModelIsLogin.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin().getValue())
                    viewModelIsLoginGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoginGetValue);
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelIsLoginGetValue1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            // A null view model, a null LiveData or a null value all unbox to false and give
            // View.GONE.
            viewModelIsLoginVisibleViewVISIBLEViewGONE = ((viewModelIsLoginGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Record block: runs when any of the five source bits is set.
        if ((dirtyFlags & 0x1fL) != 0) {

                    // read vmPriviNixRecord.getPrivinixRecordLiveData()
                    if (vmPriviNixRecord != null) {
                        VmPriviNixRecordPrivinixRecordLiveData1 = vmPriviNixRecord.getPrivinixRecordLiveData();
                    }
                    // Same re-registration for slot 1, following the current record view model.
                    updateLiveDataRegistration(1, VmPriviNixRecordPrivinixRecordLiveData1);

                    if (VmPriviNixRecordPrivinixRecordLiveData1 != null) {
                        // read vmPriviNixRecord.getPrivinixRecordLiveData().getValue()
                        vmPriviNixRecordPrivinixRecordLiveDataGetValue = VmPriviNixRecordPrivinixRecordLiveData1.getValue();
                    }

                    // read (vmPriviNixRecord.getPrivinixRecordLiveData().getValue()) != null
                    vmPriviNixRecordPrivinixRecordLiveData1 = (vmPriviNixRecordPrivinixRecordLiveDataGetValue) != (null);
                if((dirtyFlags & 0x1fL) != 0) {
                    // 0x100 marks any non-null list, an empty one included, since nothing below
                    // checks its size.
                    if(vmPriviNixRecordPrivinixRecordLiveData1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        // the login state is only needed for the record view when records exist
        if ((dirtyFlags & 0x100L) != 0) {

                    // read viewModel.isLogin()
                    if (viewModel != null) {
                        // Needed when only vmPriviNixRecord changed (0x8). The login block above was
                        // skipped in that case, so without this read the login value would stay
                        // false and recordFl would be hidden wrongly.
                        ViewModelIsLogin = viewModel.isLogin();
                    }
                    // When the login block already ran, this registers the same LiveData in slot 0
                    // again.
                    updateLiveDataRegistration(0, ViewModelIsLogin);

                    if (ViewModelIsLogin != null) {
                        // read viewModel.isLogin().getValue()
                        viewModelIsLoginGetValue = ViewModelIsLogin.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin().getValue())
                    viewModelIsLoginGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoginGetValue);
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelIsLoginGetValue1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }

        // Example: an empty non-null list with login true gives VISIBLE; a null list gives GONE
        // whatever the login state; a non-null list with a null view model gives GONE, because
        // safeUnbox yields false.
        if ((dirtyFlags & 0x1fL) != 0) {

                // read (vmPriviNixRecord.getPrivinixRecordLiveData().getValue()) != null ? safeUnbox(viewModel.isLogin().getValue()) : false
                vmPriviNixRecordPrivinixRecordLiveData1ViewModelIsLoginGetValue1BooleanFalse = ((vmPriviNixRecordPrivinixRecordLiveData1) ? (viewModelIsLoginGetValue1) : (false));
            if((dirtyFlags & 0x1fL) != 0) {
                if(vmPriviNixRecordPrivinixRecordLiveData1ViewModelIsLoginGetValue1BooleanFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                vmPriviNixRecordPrivinixRecordLiveData1ViewVISIBLEViewGONE = ((vmPriviNixRecordPrivinixRecordLiveData1ViewModelIsLoginGetValue1BooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {

            // Written only when a login-related bit was set, so the default 0 is never applied
            // here.
            this.recommendSongsFl.setVisibility(viewModelIsLoginVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Written on every pass, since 0x1f covers every source bit.
            this.recordFl.setVisibility(vmPriviNixRecordPrivinixRecordLiveData1ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLogin()
        flag 1 (0x2L): vmPriviNixRecord.getPrivinixRecordLiveData()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): vmPriviNixRecord
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin().getValue()) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin().getValue()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): (vmPriviNixRecord.getPrivinixRecordLiveData().getValue()) != null ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin().getValue()) : false
        flag 8 (0x100L): (vmPriviNixRecord.getPrivinixRecordLiveData().getValue()) != null ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin().getValue()) : false
        flag 9 (0x200L): (vmPriviNixRecord.getPrivinixRecordLiveData().getValue()) != null && androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin().getValue()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): (vmPriviNixRecord.getPrivinixRecordLiveData().getValue()) != null && androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin().getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
