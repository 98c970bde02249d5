/*
 * Applies one SongInfo to a recommend-song row. setSongInfo stores the value, sets bit 0x1 and
 * requests a rebind. executeBindings later snapshots and clears the flags under the lock. When bit
 * 0x1 or the full-rebind bit 0x2 is set, it reads the song fields once and writes the texts, the
 * cover image and two label visibilities. No listeners or observed fields are involved, so changes
 * arrive only through the setter.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRvRecommendSongBindingImpl extends ItemRvRecommendSongBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public ItemRvRecommendSongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps seven tagged views: slot 0 is the root layout and slots 1 to 6 go to the parent
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRvRecommendSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The cast fails at construction if the layout's root is not a PercentConstraintLayout.
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mvLableTv.setTag(null);
        this.playCountTv.setTag(null);
        this.scoreLableTv.setTag(null);
        this.singerTv.setTag(null);
        this.songIv.setTag(null);
        this.songTv.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first pass, so every view is bound once even before any
        // SongInfo is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the id that setSongInfo announces; any other id changes nothing and returns false.
        if (26 == variableId) {
            setSongInfo((com.tencent.karaokecar.repository.bean.SongInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSongInfo(@Nullable com.tencent.karaokecar.repository.bean.SongInfo SongInfo) {
        this.mSongInfo = SongInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to the parent, so no field change ever arrives.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a setSongInfo call made during the pass sets a fresh
            // bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
        java.lang.String playCountString = null;
        boolean songInfoHasMv = false;
        java.lang.String songInfoSingerName = null;
        boolean songInfoHasMidi = false;
        java.lang.String songInfoSongName = null;
        java.lang.String songInfoAlbumImg = null;
        int songInfoHasMidiViewVISIBLEViewGONE = 0;
        int songInfoHasMvViewVISIBLEViewGONE = 0;
        int songInfoPlayCount = 0;

        // 0x3 covers both a SongInfo change and a full rebind. With a null SongInfo the locals
        // keep their defaults: both labels GONE, null texts, and a play count of 0 still passed to
        // getPlayCountString1.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is called once per pass, and only when SongInfo is present.
                if (songInfo != null) {
                    // read songInfo.hasMv
                    songInfoHasMv = songInfo.getHas_mv();
                    // read songInfo.singerName
                    songInfoSingerName = songInfo.getSinger_name();
                    // read songInfo.hasMidi
                    songInfoHasMidi = songInfo.getHas_midi();
                    // read songInfo.songName
                    songInfoSongName = songInfo.getSong_name();
                    // read songInfo.albumImg
                    songInfoAlbumImg = songInfo.getAlbum_img();
                    // read songInfo.playCount
                    songInfoPlayCount = songInfo.getPlay_count();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(songInfoHasMv) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(songInfoHasMidi) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read songInfo.hasMv ? View.VISIBLE : View.GONE
                songInfoHasMvViewVISIBLEViewGONE = ((songInfoHasMv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read songInfo.hasMidi ? View.VISIBLE : View.GONE
                songInfoHasMidiViewVISIBLEViewGONE = ((songInfoHasMidi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read getPlayCountString1(songInfo.playCount)
            playCountString = com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString1(songInfoPlayCount);
        }
        // Example: hasMv true and hasMidi false show mvLableTv and hide scoreLableTv with GONE,
        // which also frees its space.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mvLableTv.setVisibility(songInfoHasMvViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playCountTv, playCountString);
            this.scoreLableTv.setVisibility(songInfoHasMidiViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerTv, songInfoSingerName);
            // The cover image string goes to the app's loadLeftRadiusImage helper with the fixed
            // argument 12 on every pass.
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadLeftRadiusImage(this.songIv, songInfoAlbumImg, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songTv, songInfoSongName);
        }
    }
    // dirty flags: 0x1 songInfo, 0x2 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
