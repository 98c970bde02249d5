/*
 * Keeps the buy-VIP dialog in step with a VMMemberCenter by showing the loading box, the
 * loading-failure box or the VIP box, and by filling the QR code image and subtitle from the first
 * VIP good. Setting the view model, or a change in any of its three observables (loading flag,
 * goods list, failure flag), ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock, reads only the values the bits call for, and
 * pushes them to the views. Observers are re-registered in slots 0 to 2 each time their value is
 * read, so a swapped observable object is still followed.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.bean.BarDisplay;
import com.tencent.karaokecar.repository.bean.VipGood;
import com.tencent.karaokecar.viewmodel.VMMemberCenter;

public class DialogLayoutBuyVipBindingImpl extends DialogLayoutBuyVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id get indexes 6 to 14 in the bindings array; indexes 0 to 5 are
        // the root and the views found through their layout tags, which the constructor later
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_layout, 6);
        sViewsWithIds.put(R.id.loading_pb, 7);
        sViewsWithIds.put(R.id.loading_tv, 8);
        sViewsWithIds.put(R.id.iv_loading_fail, 9);
        sViewsWithIds.put(R.id.tv_loading_fail, 10);
        sViewsWithIds.put(R.id.tv_loading_fail_btn, 11);
        sViewsWithIds.put(R.id.iv_close, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.tv_more_vip_product, 14);
    }
    // views
    @NonNull
    private final PercentConstraintLayout mboundView0;

    public DialogLayoutBuyVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 15 views of the inflated tree into one array before the private constructor casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogLayoutBuyVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching local field ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[3]
            );
        // Clears the tags that the view lookup relied on, so these bound views carry no leftover
        // tag.
        this.boxLoading.setTag(null);
        this.boxLoadingFail.setTag(null);
        this.ivQrCode.setTag(null);
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubTitle.setTag(null);
        this.vipBox.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Schedules a first full pass so every bound view is set even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; every mask that guards a view update in
                // executeBindings includes it, so the next pass recomputes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 39 is accepted; any other id leaves the binding untouched and returns
        // false so the caller knows it was not handled here.
        if (39 == variableId) {
            setVmMemberCenter((VMMemberCenter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVmMemberCenter(@Nullable VMMemberCenter VmMemberCenter) {
        // Bit 0x8 is in every view mask, so a new view model refreshes all views. With null, both
        // boxLoading and boxLoadingFail go GONE, both flags read false so the VIP box is VISIBLE,
        // and the QR code and subtitle receive null.
        this.mVmMemberCenter = VmMemberCenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that the variable with id 39 changed.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidate-all bit from construction, means a binding
            // pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the
        // loading flag, 1 for the goods list, 2 for the failure flag. A true return makes the
        // library schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMemberCenterIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmMemberCenterVipGoods((androidx.databinding.ObservableArrayList<com.tencent.karaokecar.repository.bean.VipGood>) object, fieldId);
            case 2 :
                return onChangeVmMemberCenterIsLoadingFail((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMemberCenterIsLoading(androidx.databinding.ObservableBoolean VmMemberCenterIsLoading, int fieldId) {
        // Only field id 0, the whole-value change, marks bit 0x1; any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemberCenterVipGoods(androidx.databinding.ObservableArrayList<com.tencent.karaokecar.repository.bean.VipGood> VmMemberCenterVipGoods, int fieldId) {
        // Bit 0x2 is in the 0x1a mask only, so a list change refreshes just the QR code and
        // subtitle.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemberCenterIsLoadingFail(androidx.databinding.ObservableBoolean VmMemberCenterIsLoadingFail, int fieldId) {
        // Bit 0x4 feeds both the failure box and the VIP box, since both masks include it.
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
        // Snapshots the bits and clears them under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean vmMemberCenterIsLoading = null;
        boolean vmMemberCenterIsLoadingGet = false;
        boolean vmMemberCenterIsLoadingNot = false;
        int vmMemberCenterIsLoadingViewVISIBLEViewGONE = 0;
        ObservableArrayList<VipGood> vmMemberCenterVipGoods = null;
        VipGood vmMemberCenterVipGoods0 = null;
        BarDisplay vmMemberCenterVipGoods0BarStyle = null;
        String vmMemberCenterVipGoods0BarStyleBarComment = null;
        String vmMemberCenterVipGoods0PayUrl = null;
        ObservableBoolean vmMemberCenterIsLoadingFail = null;
        boolean vmMemberCenterIsLoadingFailGet = false;
        boolean vmMemberCenterIsLoadingFailNot = false;
        int vmMemberCenterIsLoadingFailViewVISIBLEViewGONE = 0;
        boolean vmMemberCenterVipBoxShown = false;
        int vmMemberCenterVipBoxViewVISIBLEViewGONE = 0;
        // Reads the view model once so the whole pass works on one object even if
        // setVmMemberCenter runs meanwhile.
        VMMemberCenter vmMemberCenter = mVmMemberCenter;

        // 0x1f covers the five input bits; the higher bits 0x20 to 0x1000 are set only on the
        // local copy to record which branch a condition took.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1d joins loading, failure, view model and invalidate-all; the failure bit is in it
            // because the VIP box depends on the loading value as well.
            if ((dirtyFlags & 0x1dL) != 0) {

                if (vmMemberCenter != null) {
                    // read vmMemberCenter.isLoading()
                    vmMemberCenterIsLoading = vmMemberCenter.isLoading();
                }
                // Points observer slot 0 at the current loading flag; with null the slot stops
                // observing.
                updateRegistration(0, vmMemberCenterIsLoading);

                if (vmMemberCenterIsLoading != null) {
                    // read vmMemberCenter.isLoading().get()
                    vmMemberCenterIsLoadingGet = vmMemberCenterIsLoading.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (vmMemberCenterIsLoadingGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read vmMemberCenter.isLoading().get() ? View.VISIBLE : View.GONE
                vmMemberCenterIsLoadingViewVISIBLEViewGONE = (vmMemberCenterIsLoadingGet) ? (View.VISIBLE) : (View.GONE);
                // read !vmMemberCenter.isLoading().get()
                vmMemberCenterIsLoadingNot = !vmMemberCenterIsLoadingGet;
                // Sets 0x100 when not loading, the bit that the failure-flag read further down
                // waits for; 0x80 marks the loading case.
                if ((dirtyFlags & 0x1dL) != 0) {
                    if (vmMemberCenterIsLoadingNot) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (vmMemberCenter != null) {
                    // read vmMemberCenter.getVipGoods()
                    vmMemberCenterVipGoods = vmMemberCenter.getVipGoods();
                }
                // Points observer slot 1 at the current goods list so list changes come back
                // through onFieldChange.
                updateRegistration(1, vmMemberCenterVipGoods);

                if (vmMemberCenterVipGoods != null) {
                    // read vmMemberCenter.getVipGoods()[0]
                    vmMemberCenterVipGoods0 = getFromList(vmMemberCenterVipGoods, 0);
                }
                if (vmMemberCenterVipGoods0 != null) {
                    // read vmMemberCenter.getVipGoods()[0].getBar_style()
                    vmMemberCenterVipGoods0BarStyle = vmMemberCenterVipGoods0.getBar_style();
                    // read vmMemberCenter.getVipGoods()[0].getPay_url()
                    vmMemberCenterVipGoods0PayUrl = vmMemberCenterVipGoods0.getPay_url();
                }
                if (vmMemberCenterVipGoods0BarStyle != null) {
                    // read vmMemberCenter.getVipGoods()[0].getBar_style().getBar_comment()
                    vmMemberCenterVipGoods0BarStyleBarComment = vmMemberCenterVipGoods0BarStyle.getBar_comment();
                }
            }
            // 0x1c is failure flag, view model or invalidate-all; a loading-only change skips this
            // block and leaves boxLoadingFail as it is.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (vmMemberCenter != null) {
                    // read vmMemberCenter.isLoadingFail()
                    vmMemberCenterIsLoadingFail = vmMemberCenter.isLoadingFail();
                }
                updateRegistration(2, vmMemberCenterIsLoadingFail);

                if (vmMemberCenterIsLoadingFail != null) {
                    // read vmMemberCenter.isLoadingFail().get()
                    vmMemberCenterIsLoadingFailGet = vmMemberCenterIsLoadingFail.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (vmMemberCenterIsLoadingFailGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read vmMemberCenter.isLoadingFail().get() ? View.VISIBLE : View.GONE
                vmMemberCenterIsLoadingFailViewVISIBLEViewGONE = (vmMemberCenterIsLoadingFailGet) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // isLoadingFail is only read for the vip box while not loading
        if ((dirtyFlags & 0x100L) != 0) {

            // Repeats the read from the 0x1c block because a loading-only change (bit 0x1) reaches
            // here without it, and the VIP box still needs the current failure value.
            if (vmMemberCenter != null) {
                // read vmMemberCenter.isLoadingFail()
                vmMemberCenterIsLoadingFail = vmMemberCenter.isLoadingFail();
            }
            updateRegistration(2, vmMemberCenterIsLoadingFail);

            if (vmMemberCenterIsLoadingFail != null) {
                // read vmMemberCenter.isLoadingFail().get()
                vmMemberCenterIsLoadingFailGet = vmMemberCenterIsLoadingFail.get();
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (vmMemberCenterIsLoadingFailGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read !vmMemberCenter.isLoadingFail().get()
            vmMemberCenterIsLoadingFailNot = !vmMemberCenterIsLoadingFailGet;
        }

        // Example: loading turns false and failure is false, so 0x100 is set, FailNot becomes true
        // and the VIP box turns VISIBLE. While loading is true, FailNot keeps its false default
        // and the box is GONE.
        if ((dirtyFlags & 0x1dL) != 0) {

            // read !vmMemberCenter.isLoading().get() ? !vmMemberCenter.isLoadingFail().get() : false
            vmMemberCenterVipBoxShown = (vmMemberCenterIsLoadingNot) ? (vmMemberCenterIsLoadingFailNot) : (false);
            if ((dirtyFlags & 0x1dL) != 0) {
                if (vmMemberCenterVipBoxShown) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            vmMemberCenterVipBoxViewVISIBLEViewGONE = (vmMemberCenterVipBoxShown) ? (View.VISIBLE) : (View.GONE);
        }

        // Each view is written only when its own mask meets a dirty bit; for example, a goods-list
        // change (0x2) touches only the QR code and subtitle.
        if ((dirtyFlags & 0x19L) != 0) {
            this.boxLoading.setVisibility(vmMemberCenterIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.boxLoadingFail.setVisibility(vmMemberCenterIsLoadingFailViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Both receive values taken from the first good; with no goods they receive null.
            DataBindingAdapter.setQRCodeImage(this.ivQrCode, vmMemberCenterVipGoods0PayUrl);
            TextViewBindingAdapter.setText(this.tvSubTitle, vmMemberCenterVipGoods0BarStyleBarComment);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.vipBox.setVisibility(vmMemberCenterVipBoxViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
