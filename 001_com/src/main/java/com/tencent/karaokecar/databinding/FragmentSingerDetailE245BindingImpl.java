/*
 * Binds a VMSingerSong view model to the E245 singer detail layout, which embeds view_load_layout
 * as a child binding. The singer name goes into a text view and the singer URL into a rounded
 * image loader. Setters and observable callbacks only set bits in mDirtyFlags, and executeBindings
 * later pushes the parts those bits mark. Refresh, pending-work checks, lifecycle owner and
 * binding execution are each passed on to the child loadLayout binding as well.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSingerDetailE245BindingImpl extends FragmentSingerDetailE245Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 8 binding slots; records that the root at slot 0 contains an include of
        // view_load_layout, whose binding goes into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"view_load_layout"}
            , new int[] {3}
            , new int[] {com.tencent.karaokecar.R.layout.view_load_layout});
        // Maps each view referenced only by id to slots 4 to 7; slots 0 to 2 hold the root and the
        // views carrying binding expressions, which are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.karaokecar.R.id.back_iv, 4);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.top_title_tv, 5);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.song_number_tv, 6);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.song_rv, 7);
    }

    public FragmentSingerDetailE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 8-slot array and creates the included binding for slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSingerDetailE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are singerName (0), the included loadLayout (1) and singerUrl (2),
        // matching the cases of onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.layout.setTag(null);
        // Makes this binding the container of loadLayout, so the child's pending work is tied to
        // this binding.
        setContainedBinding(this.loadLayout);
        this.singerCoverIv.setTag(null);
        this.singerName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x10, which lies in every view mask, and also invalidates the child, so both
     * refresh fully on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        loadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the child counts as pending here even when this binding's own
        // flags are clear.
        if (loadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the binding id of the singerSong variable
        if (24 == variableId) {
            setSingerSong((com.tencent.karaokecar.viewmodel.VMSingerSong) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSingerSong(@Nullable com.tencent.karaokecar.viewmodel.VMSingerSong SingerSong) {
        this.mSingerSong = SingerSong;
        synchronized(this) {
            // Bit 0x8 lies in both view masks (0x19 and 0x1c), so a new view model makes both
            // views re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout sees the same lifecycle owner as this binding.
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSingerSongSingerName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoadLayout((com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) object, fieldId);
            case 2 :
                return onChangeSingerSongSingerUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSingerSongSingerName(androidx.databinding.ObservableField<java.lang.String> SingerSongSingerName, int fieldId) {
        // fieldId 0 is the whole-object change an observable reports when set; other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadLayout(com.tencent.karaokecar.databinding.ViewLoadLayoutBinding LoadLayout, int fieldId) {
        // Sets 0x2, which lies in neither view mask; its only effect is to make the flags nonzero,
        // so a pass runs and ends in executeBindingsOn(loadLayout).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSingerSongSingerUrl(androidx.databinding.ObservableField<java.lang.String> SingerSongSingerUrl, int fieldId) {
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
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.viewmodel.VMSingerSong SingerSong = mSingerSong;
        java.lang.String singerSongSingerNameGet = null;
        java.lang.String singerSongSingerUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> singerSongSingerName = null;
        androidx.databinding.ObservableField<java.lang.String> singerSongSingerUrl = null;

        // 0x1d is 0x10 | 0x8 | 0x4 | 0x1; it leaves out 0x2, because a loadLayout change needs
        // none of these reads.
        if ((dirtyFlags & 0x1dL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                        if (SingerSong != null) {
                            // read SingerSong.singerName
                            singerSongSingerName = SingerSong.getSingerName();
                        }
                        // Moves the listener for local id 0 to the current observable; null drops
                        // the old listener when there is no view model.
                        updateRegistration(0, singerSongSingerName);
                        if (singerSongSingerName != null) {
                            singerSongSingerNameGet = singerSongSingerName.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (SingerSong != null) {
                            // read SingerSong.singerUrl
                            singerSongSingerUrl = SingerSong.getSingerUrl();
                        }
                        updateRegistration(2, singerSongSingerUrl);
                        if (singerSongSingerUrl != null) {
                            singerSongSingerUrlGet = singerSongSingerUrl.get();
                        }
                }
        }
        // Example: a singerUrl change alone gives flags 0x4; 0x4 & 0x1c is nonzero and 0x4 & 0x19
        // is zero, so only loadRound runs.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRound(this.singerCoverIv, singerSongSingerUrlGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerName, singerSongSingerNameGet);
        }
        // Runs unconditionally after this binding's own views, so the child's pending changes are
        // applied in the same pass.
        executeBindingsOn(loadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SingerSong.singerName
        flag 1 (0x2L): loadLayout
        flag 2 (0x4L): SingerSong.singerUrl
        flag 3 (0x8L): SingerSong
        flag 4 (0x10L): null
    flag mapping end*/
}
