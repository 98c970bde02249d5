/*
 * Binds a VMSingerSong view model to the singer detail screen: the singer name goes into a text
 * view, the singer URL into a rounded image loader, and the page count into the banner indicator's
 * cell size. Setters and observable callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later snapshots those bits, re-reads only the parts they mark, moves listeners
 * to the current observables, and pushes the values into the views. The constructor calls
 * invalidateAll, so the first pass fills every bound view.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

public class FragmentSingerDetailBindingImpl extends FragmentSingerDetailBinding {

    /**
     * Null because this layout embeds no other layouts, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view referenced only by id to its slot in the bindings array; slots 4 to 10
        // come from here, while slots 0 to 3 hold the root and the views carrying binding
        // expressions, which mapBindings finds by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adjust_width, 4);
        sViewsWithIds.put(R.id.back_iv, 5);
        sViewsWithIds.put(R.id.top_title_tv, 6);
        sViewsWithIds.put(R.id.bottom_container, 7);
        sViewsWithIds.put(R.id.left_container, 8);
        sViewsWithIds.put(R.id.refresh_loading, 9);
        sViewsWithIds.put(R.id.song_vp, 10);
    }
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout rootLayout;

    public FragmentSingerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 11-slot array, which the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSingerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding listens to: singerName, pageNum and
        // singerUrl, registered under local ids 0, 1 and 2 in executeBindings.
        super(bindingComponent, root, 3
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.tencent.karaokecar.view.BannerIndicatorView2) bindings[3]
            , (android.view.View) bindings[7]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[8]
            , (com.tencent.karaokecar.layout.RefreshLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views, so the tags do not stay on
        // the views.
        this.bannerIndicator.setTag(null);
        this.rootLayout = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.singerCoverIv.setTag(null);
        this.singerName.setTag(null);
        // Links the root view back to this binding, so the binding can later be found from the
        // view.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x10, a bit that lies in every mask of
        // executeBindings, so the first pass sets all three bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x10 already forces every branch, so older bits add
                // nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been pushed to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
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
            // Any other id returns false, telling the caller that this binding has no such
            // variable; nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSingerSong(@Nullable com.tencent.karaokecar.viewmodel.VMSingerSong SingerSong) {
        this.mSingerSong = SingerSong;
        synchronized(this) {
            // Bit 0x8 lies in all three masks (0x19, 0x1a, 0x1c), so a new view model makes every
            // view re-read; for example 0x8 & 0x1a = 0x8.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateRegistration; local id n sets flag bit 1
        // << n, so 0, 1 and 2 give 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeSingerSongSingerName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSingerSongPageNum((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeSingerSongSingerUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSingerSongSingerName(androidx.databinding.ObservableField<java.lang.String> SingerSongSingerName, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField or ObservableInt reports when
        // its value is set; any other id returns false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSingerSongPageNum(androidx.databinding.ObservableInt SingerSongPageNum, int fieldId) {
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
            // Snapshots and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.viewmodel.VMSingerSong SingerSong = mSingerSong;
        java.lang.String singerSongSingerNameGet = null;
        int singerSongPageNumGet = 0;
        java.lang.String singerSongSingerUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> singerSongSingerName = null;
        androidx.databinding.ObservableField<java.lang.String> singerSongSingerUrl = null;
        androidx.databinding.ObservableInt singerSongPageNum = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is 0x10 | 0x8 | 0x1: invalidateAll, a new view model, or a singerName
                // change.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (SingerSong != null) {
                            // read SingerSong.singerName
                            singerSongSingerName = SingerSong.getSingerName();
                        }
                        // Moves the listener for local id 0 to the current observable; passing
                        // null when there is no view model just drops the old listener.
                        updateRegistration(0, singerSongSingerName);
                        if (singerSongSingerName != null) {
                            singerSongSingerNameGet = singerSongSingerName.get();
                        }
                }
                // 0x1a is 0x10 | 0x8 | 0x2, so a pageNum change or a full refresh is needed.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (SingerSong != null) {
                            // read SingerSong.pageNum
                            singerSongPageNum = SingerSong.getPageNum();
                        }
                        updateRegistration(1, singerSongPageNum);
                        if (singerSongPageNum != null) {
                            singerSongPageNumGet = singerSongPageNum.get();
                        }
                }
                // 0x1c is 0x10 | 0x8 | 0x4, so a singerUrl change or a full refresh is needed.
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
        // Example: pageNum set alone leaves the flags at 0x2; 0x2 & 0x1a is nonzero while 0x2 &
        // 0x1c and 0x2 & 0x19 are zero, so only setCellSize runs.
        if ((dirtyFlags & 0x1aL) != 0) {

            // If the view model or its pageNum is null, the default 0 is passed.
            com.tencent.karaokecar.adapter.DataBindingAdapter.setCellSize(this.bannerIndicator, singerSongPageNumGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives null when the view model or its singerUrl field is absent.
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRound(this.singerCoverIv, singerSongSingerUrlGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerName, singerSongSingerNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SingerSong.singerName
        flag 1 (0x2L): SingerSong.pageNum
        flag 2 (0x4L): SingerSong.singerUrl
        flag 3 (0x8L): SingerSong
        flag 4 (0x10L): null
    flag mapping end*/
}
