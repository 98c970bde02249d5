/*
 * Binds a member-center screen layout to a user bean and a member-center view model, turning their
 * values into text, images and view visibility. Setters and observable-change callbacks only set
 * bits in a shared dirty mask and ask for a rebind; executeBindings later takes and clears that
 * mask, recomputes the sections whose bits are set, and pushes the results into the views. The
 * bits are 0x1–0x10 for the five view-model observables, 0x20 for the user, 0x40 for the view
 * model and 0x80 for a full refresh. Each read of a view-model observable re-registers its
 * listener, so later changes to that observable mark the mask again.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

public class FragmentMemberCenterE245BindingImpl extends FragmentMemberCenterE245Binding {

    /**
     * No layouts are included, so the binding has no child bindings to manage.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 18–36 of the bindings
        // array, so mapBindings can place them after the bound views in slots 0–17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        sViewsWithIds.put(R.id.loading_pb, 20);
        sViewsWithIds.put(R.id.loading_tv, 21);
        sViewsWithIds.put(R.id.iv_loading_fail, 22);
        sViewsWithIds.put(R.id.tv_loading_fail, 23);
        sViewsWithIds.put(R.id.tv_loading_fail_btn, 24);
        sViewsWithIds.put(R.id.tv_loading_song_name, 25);
        sViewsWithIds.put(R.id.wechatpay, 26);
        sViewsWithIds.put(R.id.tv_exchange_activation_code, 27);
        sViewsWithIds.put(R.id.one_card, 28);
        sViewsWithIds.put(R.id.tv_one_yuan, 29);
        sViewsWithIds.put(R.id.twelve_card, 30);
        sViewsWithIds.put(R.id.tv_twelve_yuan, 31);
        sViewsWithIds.put(R.id.three_card, 32);
        sViewsWithIds.put(R.id.tv_three_yuan, 33);
        sViewsWithIds.put(R.id.tv_sub_title, 34);
        sViewsWithIds.put(R.id.et_input, 35);
        sViewsWithIds.put(R.id.tv_activate, 36);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;
    /**
     * Bound views kept only by this class. Slots 8, 10 and 11, 13 and 14, 16 show descriptions and
     * prices of the first three goods; slot 17 is the content container whose visibility follows
     * the activation, loading and failure states.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * Asks mapBindings for 37 slots, one per view listed in the layout or in sViewsWithIds, then
     * hands the filled array to the private constructor.
     */
    public FragmentMemberCenterE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentMemberCenterE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable field ids this binding can register, matching
        // cases 0–4 in onFieldChange; each cast picks a view by its slot index.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.EditText) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[3]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[28]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[32]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (com.tencent.karaokecar.view.GradientColorTextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[26]
            );
        // Clears the tags that mapBindings used to find bound views, so those marker values do not
        // stay on the views.
        this.boxLoading.setTag(null);
        this.boxLoadingFail.setTag(null);
        this.ivAccountHead.setTag(null);
        this.ivQrCode.setTag(null);
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.memberBox.setTag(null);
        this.tvAccountName.setTag(null);
        this.tvOneBottom.setTag(null);
        this.tvPriceRight.setTag(null);
        this.tvThreeBottom.setTag(null);
        this.tvTwelveBottom.setTag(null);
        // Ties the root view to this binding before the first bind is requested.
        setRootTag(root);
        // Forces the first executeBindings to evaluate every section, because bit 0x80 is part of
        // every mask tested there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with the single
                // full-refresh bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, an observable change or a full refresh, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 and 39 are the same property ids the setters pass to notifyPropertyChanged; any other
        // id is rejected with false so the caller can tell the variable does not belong to this
        // layout.
        if (33 == variableId) {
            setUserInfo((com.tencent.karaokecar.repository.bean.UserInfo) variable);
        }
        else if (39 == variableId) {
            setVmMemberCenter((com.tencent.karaokecar.viewmodel.VMMemberCenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.tencent.karaokecar.repository.bean.UserInfo UserInfo) {
        // The user bean is not registered as an observable, so changes inside it show up only
        // after this setter runs again or the binding is invalidated.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        // Only schedules the rebind; the views change when executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setVmMemberCenter(@Nullable com.tencent.karaokecar.viewmodel.VMMemberCenter VmMemberCenter) {
        // Bit 0x40 is in every view-model mask, so a new view model makes all its sections rerun
        // and re-register against the observables this new instance returns.
        this.mVmMemberCenter = VmMemberCenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings (0 activation,
        // 1 goods list, 2 selected index, 3 loading, 4 load failure); returning true tells the
        // framework a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMemberCenterIsActivation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmMemberCenterVipGoods((androidx.databinding.ObservableArrayList<com.tencent.karaokecar.repository.bean.VipGood>) object, fieldId);
            case 2 :
                return onChangeVmMemberCenterSelectIdx((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmMemberCenterIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmMemberCenterIsLoadingFail((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMemberCenterIsActivation(androidx.databinding.ObservableBoolean VmMemberCenterIsActivation, int fieldId) {
        // Field id 0 is the whole-object change these observables report on set(); any other id
        // leaves the mask alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemberCenterVipGoods(androidx.databinding.ObservableArrayList<com.tencent.karaokecar.repository.bean.VipGood> VmMemberCenterVipGoods, int fieldId) {
        // List additions, removals and replacements reach here with field id 0, so any edit to the
        // goods list dirties the card texts, the QR code and the price.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemberCenterSelectIdx(androidx.databinding.ObservableInt VmMemberCenterSelectIdx, int fieldId) {
        // A new selected index marks only bit 0x4, which reaches the QR code and price section but
        // not the three card texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemberCenterIsLoading(androidx.databinding.ObservableBoolean VmMemberCenterIsLoading, int fieldId) {
        // Marks bit 0x8, which feeds both the loading overlay and the content and member-box
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemberCenterIsLoadingFail(androidx.databinding.ObservableBoolean VmMemberCenterIsLoadingFail, int fieldId) {
        // Marks bit 0x10, which feeds the failure overlay and the activation-derived visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the mask and clears it under the lock, so a change that arrives
        // while views are being updated sets fresh bits and schedules another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables into locals so a setter running on another thread cannot swap them
        // partway through one pass.
        com.tencent.karaokecar.repository.bean.UserInfo userInfo = mUserInfo;
        com.tencent.karaokecar.viewmodel.VMMemberCenter vmMemberCenter = mVmMemberCenter;
        java.lang.String userInfoUserNick = null;
        java.lang.String userInfoUserAvatar = null;
        androidx.databinding.ObservableBoolean vmMemberCenterIsActivation = null;
        boolean vmMemberCenterActivation = false;
        androidx.databinding.ObservableArrayList<com.tencent.karaokecar.repository.bean.VipGood> vmMemberCenterVipGoods = null;
        androidx.databinding.ObservableInt vmMemberCenterSelectIdx = null;
        com.tencent.karaokecar.repository.bean.VipGood vmMemberCenterVipGoodsGet0 = null;
        com.tencent.karaokecar.repository.bean.VipGood vmMemberCenterVipGoodsGet1 = null;
        com.tencent.karaokecar.repository.bean.VipGood vmMemberCenterVipGoodsGet2 = null;
        com.tencent.karaokecar.repository.bean.BarDisplay vmMemberCenterVipGoodsGet0BarStyle = null;
        com.tencent.karaokecar.repository.bean.BarDisplay vmMemberCenterVipGoodsGet1BarStyle = null;
        com.tencent.karaokecar.repository.bean.BarDisplay vmMemberCenterVipGoodsGet2BarStyle = null;
        java.lang.String vmMemberCenterVipGoodsGet0SalePrice = null;
        java.lang.String vmMemberCenterVipGoodsGet0GoodsDesc = null;
        java.lang.String vmMemberCenterVipGoodsGet0BarStyleBarComment = null;
        java.lang.String vmMemberCenterVipGoodsGet1SalePrice = null;
        java.lang.String vmMemberCenterVipGoodsGet1GoodsDesc = null;
        java.lang.String vmMemberCenterVipGoodsGet1BarStyleBarComment = null;
        java.lang.String vmMemberCenterVipGoodsGet2SalePrice = null;
        java.lang.String vmMemberCenterVipGoodsGet2GoodsDesc = null;
        java.lang.String vmMemberCenterVipGoodsGet2BarStyleBarComment = null;
        int vmMemberCenterSelectIdxGet = 0;
        com.tencent.karaokecar.repository.bean.VipGood vmMemberCenterVipGoodsGetSelectIdx = null;
        java.lang.String vmMemberCenterVipGoodsGetSelectIdxPayUrl = null;
        java.lang.String vmMemberCenterVipGoodsGetSelectIdxSalePrice = null;
        java.lang.String vmMemberCenterVipGoodsGetSelectIdxSalePriceYuan = null;
        androidx.databinding.ObservableBoolean vmMemberCenterIsLoading = null;
        boolean vmMemberCenterLoading = false;
        int vmMemberCenterLoadingVisibility = 0;
        androidx.databinding.ObservableBoolean vmMemberCenterIsLoadingFail = null;
        boolean vmMemberCenterLoadingFail = false;
        int vmMemberCenterLoadingFailVisibility = 0;
        boolean vmMemberCenterNotLoadingFail = false;
        boolean vmMemberCenterActivationOrLoadingFail = false;
        boolean vmMemberCenterActivationAndNotLoadingFail = false;
        boolean vmMemberCenterNotLoading = false;
        boolean vmMemberCenterShowContent = false;
        boolean vmMemberCenterHideMemberBox = false;
        int vmMemberCenterContentVisibility = 0;
        int vmMemberCenterMemberBoxVisibility = 0;

        // 0xa0 is the user bit plus full refresh; with a null user the nickname and avatar stay
        // null and are still pushed to the views.
        if ((dirtyFlags & 0xa0L) != 0) {

                if (userInfo != null) {
                    // read userInfo.getUser_nick()
                    userInfoUserNick = userInfo.getUser_nick();
                    // read userInfo.getUser_avatar()
                    userInfoUserAvatar = userInfo.getUser_avatar();
                }
        }
        // 0xdf covers every view-model bit and the full-refresh bit but not the user bit, so
        // setting only the user skips all view-model work.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xd9 covers activation, loading, load failure, the view-model bit and full refresh,
            // because the content and member-box visibility depend on all three booleans.
            if ((dirtyFlags & 0xd9L) != 0) {

                    if (vmMemberCenter != null) {
                        // read vmMemberCenter.isActivation()
                        vmMemberCenterIsActivation = vmMemberCenter.isActivation();
                    }
                    // Registers the current activation observable in slot 0, replacing any earlier
                    // one; with a null view model it passes null, leaving nothing to listen to.
                    updateRegistration(0, vmMemberCenterIsActivation);


                    if (vmMemberCenterIsActivation != null) {
                        // read vmMemberCenter.isActivation().get()
                        vmMemberCenterActivation = vmMemberCenterIsActivation.get();
                    }
                // Bits set from here up are kept only in the local copy and record which branch a
                // boolean took; later blocks test them to decide which sub-expressions they must
                // read.
                if((dirtyFlags & 0xd9L) != 0) {
                    if(vmMemberCenterActivation) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            // 0xc6 covers the goods list and the selected index; both are read and registered here
            // because the selected good depends on each of them.
            if ((dirtyFlags & 0xc6L) != 0) {


                    if (vmMemberCenter != null) {
                        // read vmMemberCenter.getVipGoods()
                        vmMemberCenterVipGoods = vmMemberCenter.getVipGoods();
                        // read vmMemberCenter.getSelectIdx()
                        vmMemberCenterSelectIdx = vmMemberCenter.getSelectIdx();
                    }
                    updateRegistration(1, vmMemberCenterVipGoods);
                    updateRegistration(2, vmMemberCenterSelectIdx);


                // 0xc2 limits the three card reads to goods-list changes, the view-model bit and
                // full refresh; a selection change alone skips this block.
                if ((dirtyFlags & 0xc2L) != 0) {

                    // getFromList returns null for a null list or an out-of-range index, so a list
                    // with fewer than three goods leaves the missing cards' texts null rather than
                    // failing.
                    if (vmMemberCenterVipGoods != null) {
                        // read vmMemberCenter.getVipGoods().get(1)
                        vmMemberCenterVipGoodsGet1 = getFromList(vmMemberCenterVipGoods, 1);
                        // read vmMemberCenter.getVipGoods().get(0)
                        vmMemberCenterVipGoodsGet0 = getFromList(vmMemberCenterVipGoods, 0);
                        // read vmMemberCenter.getVipGoods().get(2)
                        vmMemberCenterVipGoodsGet2 = getFromList(vmMemberCenterVipGoods, 2);
                    }


                    // Each good's bar style is read only when the good exists, and its bar comment
                    // only when the style exists, so any missing link leaves that card's bottom
                    // text null.
                    if (vmMemberCenterVipGoodsGet1 != null) {
                        vmMemberCenterVipGoodsGet1BarStyle = vmMemberCenterVipGoodsGet1.getBar_style();
                        vmMemberCenterVipGoodsGet1SalePrice = vmMemberCenterVipGoodsGet1.getSale_price();
                        vmMemberCenterVipGoodsGet1GoodsDesc = vmMemberCenterVipGoodsGet1.getGoods_desc();
                    }
                    if (vmMemberCenterVipGoodsGet0 != null) {
                        vmMemberCenterVipGoodsGet0GoodsDesc = vmMemberCenterVipGoodsGet0.getGoods_desc();
                        vmMemberCenterVipGoodsGet0BarStyle = vmMemberCenterVipGoodsGet0.getBar_style();
                        vmMemberCenterVipGoodsGet0SalePrice = vmMemberCenterVipGoodsGet0.getSale_price();
                    }
                    if (vmMemberCenterVipGoodsGet2 != null) {
                        vmMemberCenterVipGoodsGet2SalePrice = vmMemberCenterVipGoodsGet2.getSale_price();
                        vmMemberCenterVipGoodsGet2GoodsDesc = vmMemberCenterVipGoodsGet2.getGoods_desc();
                        vmMemberCenterVipGoodsGet2BarStyle = vmMemberCenterVipGoodsGet2.getBar_style();
                    }


                    if (vmMemberCenterVipGoodsGet1BarStyle != null) {
                        vmMemberCenterVipGoodsGet1BarStyleBarComment = vmMemberCenterVipGoodsGet1BarStyle.getBar_comment();
                    }
                    if (vmMemberCenterVipGoodsGet0BarStyle != null) {
                        vmMemberCenterVipGoodsGet0BarStyleBarComment = vmMemberCenterVipGoodsGet0BarStyle.getBar_comment();
                    }
                    if (vmMemberCenterVipGoodsGet2BarStyle != null) {
                        vmMemberCenterVipGoodsGet2BarStyleBarComment = vmMemberCenterVipGoodsGet2BarStyle.getBar_comment();
                    }
                }

                // With no selected-index observable the index stays 0, so the first good is used.
                if (vmMemberCenterSelectIdx != null) {
                    // read vmMemberCenter.getSelectIdx().get()
                    vmMemberCenterSelectIdxGet = vmMemberCenterSelectIdx.get();
                }
                // Looks up the selected good with the same range handling; for example, index 2 on
                // a two-item list yields null, which leaves pay URL and price null.
                if (vmMemberCenterVipGoods != null) {
                    // read vmMemberCenter.getVipGoods().get(vmMemberCenter.getSelectIdx().get())
                    vmMemberCenterVipGoodsGetSelectIdx = getFromList(vmMemberCenterVipGoods, vmMemberCenterSelectIdxGet);
                }

                // The pay URL feeds the QR code image and the sale price feeds the right-hand
                // price; the price text below is the sale price followed by two spaces and the
                // unit.
                if (vmMemberCenterVipGoodsGetSelectIdx != null) {
                    // read vmMemberCenter.getVipGoods().get(vmMemberCenter.getSelectIdx().get()).getPay_url()
                    vmMemberCenterVipGoodsGetSelectIdxPayUrl = vmMemberCenterVipGoodsGetSelectIdx.getPay_url();
                    // read vmMemberCenter.getVipGoods().get(vmMemberCenter.getSelectIdx().get()).getSale_price()
                    vmMemberCenterVipGoodsGetSelectIdxSalePrice = vmMemberCenterVipGoodsGetSelectIdx.getSale_price();
                }

                    // read (vmMemberCenter.getVipGoods().get(vmMemberCenter.getSelectIdx().get()).getSale_price()) + ("  元")
                    vmMemberCenterVipGoodsGetSelectIdxSalePriceYuan = (vmMemberCenterVipGoodsGetSelectIdxSalePrice) + ("  元");
            }
            // 0xc8 covers loading, the view-model bit and full refresh; the loading overlay is
            // VISIBLE while loading is true and GONE otherwise.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (vmMemberCenter != null) {
                        // read vmMemberCenter.isLoading()
                        vmMemberCenterIsLoading = vmMemberCenter.isLoading();
                    }
                    // Registers the loading observable in slot 3, so toggling it later marks bit
                    // 0x8.
                    updateRegistration(3, vmMemberCenterIsLoading);


                    if (vmMemberCenterIsLoading != null) {
                        // read vmMemberCenter.isLoading().get()
                        vmMemberCenterLoading = vmMemberCenterIsLoading.get();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(vmMemberCenterLoading) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read vmMemberCenter.isLoading().get() ? View.VISIBLE : View.GONE
                    vmMemberCenterLoadingVisibility = ((vmMemberCenterLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd0 covers load failure, the view-model bit and full refresh; the failure overlay
            // is VISIBLE only while the failure flag is true.
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (vmMemberCenter != null) {
                        // read vmMemberCenter.isLoadingFail()
                        vmMemberCenterIsLoadingFail = vmMemberCenter.isLoadingFail();
                    }
                    updateRegistration(4, vmMemberCenterIsLoadingFail);


                    if (vmMemberCenterIsLoadingFail != null) {
                        // read vmMemberCenter.isLoadingFail().get()
                        vmMemberCenterLoadingFail = vmMemberCenterIsLoadingFail.get();
                    }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(vmMemberCenterLoadingFail) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read vmMemberCenter.isLoadingFail().get() ? View.VISIBLE : View.GONE
                    vmMemberCenterLoadingFailVisibility = ((vmMemberCenterLoadingFail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x200400 is set whenever the activation branch above ran, with either result, so the
        // failure flag is read here too when only activation changed and the 0xd0 block was
        // skipped.
        if ((dirtyFlags & 0x200400L) != 0) {

                if (vmMemberCenter != null) {
                    // read vmMemberCenter.isLoadingFail()
                    vmMemberCenterIsLoadingFail = vmMemberCenter.isLoadingFail();
                }
                // Registers the failure observable in slot 4 again; the same instance as before
                // leaves the listener in place.
                updateRegistration(4, vmMemberCenterIsLoadingFail);


                if (vmMemberCenterIsLoadingFail != null) {
                    // read vmMemberCenter.isLoadingFail().get()
                    vmMemberCenterLoadingFail = vmMemberCenterIsLoadingFail.get();
                }
            if((dirtyFlags & 0xd0L) != 0) {
                if(vmMemberCenterLoadingFail) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // The negated failure flag is needed only on the activation-true branch (0x200000),
            // because activation-and-not-failed is false whenever activation is false.
            if((dirtyFlags & 0x200000L) != 0) {
                // read !vmMemberCenter.isLoadingFail().get()
                vmMemberCenterNotLoadingFail = !vmMemberCenterLoadingFail;
            }
        }

            // Combines the booleans the way the layout's conditional expressions do:
            // activation-or-failed is true if activated, else equals the failure flag;
            // activated-and-not-failed takes the negated failure flag only when activated.
            if ((dirtyFlags & 0xd9L) != 0) {

                    // read vmMemberCenter.isActivation().get() ? true : vmMemberCenter.isLoadingFail().get()
                    vmMemberCenterActivationOrLoadingFail = ((vmMemberCenterActivation) ? (true) : (vmMemberCenterLoadingFail));
                    // read vmMemberCenter.isActivation().get() ? !vmMemberCenter.isLoadingFail().get() : false
                    vmMemberCenterActivationAndNotLoadingFail = ((vmMemberCenterActivation) ? (vmMemberCenterNotLoadingFail) : (false));
                // 0x400000 marks the case where activation-or-failed is false, the only case in
                // which the member-box result depends on the loading flag.
                if((dirtyFlags & 0xd9L) != 0) {
                    if(vmMemberCenterActivationOrLoadingFail) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // 0x20000 marks the case where activated-and-not-failed is true, the only case in
                // which the content result depends on the loading flag.
                if((dirtyFlags & 0xd9L) != 0) {
                    if(vmMemberCenterActivationAndNotLoadingFail) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }

        // 0x420000 joins the two cases above, so the loading observable is read and registered
        // here only when one of the two later results needs it.
        if ((dirtyFlags & 0x420000L) != 0) {

                if (vmMemberCenter != null) {
                    // read vmMemberCenter.isLoading()
                    vmMemberCenterIsLoading = vmMemberCenter.isLoading();
                }
                updateRegistration(3, vmMemberCenterIsLoading);


                if (vmMemberCenterIsLoading != null) {
                    // read vmMemberCenter.isLoading().get()
                    vmMemberCenterLoading = vmMemberCenterIsLoading.get();
                }
            if((dirtyFlags & 0xc8L) != 0) {
                if(vmMemberCenterLoading) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // The negated loading flag is needed only when activated-and-not-failed is true, the
            // branch that uses it for showing content.
            if((dirtyFlags & 0x20000L) != 0) {
                // read !vmMemberCenter.isLoading().get()
                vmMemberCenterNotLoading = !vmMemberCenterLoading;
            }
        }

            // Example: activated, not failed and not loading gives show-content true and
            // hide-member-box true, so the content container shows and the member box is gone;
            // with a null view model every flag is false, so content is gone and the member box
            // shows.
            if ((dirtyFlags & 0xd9L) != 0) {

                    // content is shown only when activated, not failed and not loading
                    vmMemberCenterShowContent = ((vmMemberCenterActivationAndNotLoadingFail) ? (vmMemberCenterNotLoading) : (false));
                    // member box is hidden when activated, failed or loading
                    vmMemberCenterHideMemberBox = ((vmMemberCenterActivationOrLoadingFail) ? (true) : (vmMemberCenterLoading));
                if((dirtyFlags & 0xd9L) != 0) {
                    if(vmMemberCenterShowContent) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0xd9L) != 0) {
                    if(vmMemberCenterHideMemberBox) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // The two visibilities are inverse in their mapping: content shows on true,
                    // the member box hides on true.
                    vmMemberCenterContentVisibility = ((vmMemberCenterShowContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    vmMemberCenterMemberBoxVisibility = ((vmMemberCenterHideMemberBox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        // Each write below is guarded by its section's mask, so only views whose inputs changed in
        // this pass are touched.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.boxLoading.setVisibility(vmMemberCenterLoadingVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.boxLoadingFail.setVisibility(vmMemberCenterLoadingFailVisibility);
        }
        // Avatar and nickname are written together on a user or full-refresh pass, even when the
        // user is null.
        if ((dirtyFlags & 0xa0L) != 0) {

            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRound(this.ivAccountHead, userInfoUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountName, userInfoUserNick);
        }
        // A selection or goods change re-renders the QR code and the price label from the selected
        // good.
        if ((dirtyFlags & 0xc6L) != 0) {

            com.tencent.karaokecar.adapter.DataBindingAdapter.setQRCodeImage(this.ivQrCode, vmMemberCenterVipGoodsGetSelectIdxPayUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceRight, vmMemberCenterVipGoodsGetSelectIdxSalePriceYuan);
        }
        // Card mapping: good 0 fills slots 8 and 10 and tvOneBottom, good 1 fills slots 14 and 16
        // and tvThreeBottom, and good 2 fills slots 11 and 13 and tvTwelveBottom.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmMemberCenterVipGoodsGet0SalePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, vmMemberCenterVipGoodsGet2GoodsDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, vmMemberCenterVipGoodsGet2SalePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, vmMemberCenterVipGoodsGet1GoodsDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, vmMemberCenterVipGoodsGet1SalePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmMemberCenterVipGoodsGet0GoodsDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOneBottom, vmMemberCenterVipGoodsGet0BarStyleBarComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThreeBottom, vmMemberCenterVipGoodsGet1BarStyleBarComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTwelveBottom, vmMemberCenterVipGoodsGet2BarStyleBarComment);
        }
        // Visibility of the content container and the member box is written on any activation,
        // loading, failure, view-model or full-refresh change.
        if ((dirtyFlags & 0xd9L) != 0) {

            this.mboundView17.setVisibility(vmMemberCenterContentVisibility);
            this.memberBox.setVisibility(vmMemberCenterMemberBoxVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
