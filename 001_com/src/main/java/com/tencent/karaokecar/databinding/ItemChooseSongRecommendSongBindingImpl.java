/*
 * Concrete binding for the recommended-song item: it maps the inflated views, keeps a bit set of
 * pending changes in mDirtyFlags and, when the library runs executeBindings, copies fields of the
 * current SongInfo into the views. setSongInfo and invalidateAll set a bit and request a rebind;
 * executeBindings takes and clears the bits under the object lock, reads the model once and writes
 * all six views whenever bit 0x1 or 0x2 was set. hasPendingBindings reports whether any bit is
 * still waiting.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemChooseSongRecommendSongBindingImpl extends ItemChooseSongRecommendSongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public ItemChooseSongRecommendSongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 7 slots, one for the root layout and one
        // per bound view, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemChooseSongRecommendSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root, 1 songIv, 2 songTv, 3 singerTv, 4 scoreLableTv, 5 mvLableTv, 6
        // playCountTv; local field count 0 means no observable fields are registered, matching
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Tags are cleared after mapBindings has used them to locate the views.
        this.mboundView0.setTag(null);
        this.mvLableTv.setTag(null);
        this.playCountTv.setTag(null);
        this.scoreLableTv.setTag(null);
        this.singerTv.setTag(null);
        this.songIv.setTag(null);
        this.songTv.setTag(null);
        // setRootTag stores this binding on the root view so later lookups for that view return
        // it; invalidateAll then forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the 0x2 bit alone already makes executeBindings
                // rewrite every view, and it replaces the all-ones starting value.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the same id notifyPropertyChanged uses for songInfo; any other id returns false
        // and leaves the binding unchanged.
        if (26 == variableId) {
            setSongInfo((com.tencent.karaokecar.repository.bean.SongInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSongInfo(@Nullable com.tencent.karaokecar.repository.bean.SongInfo SongInfo) {
        this.mSongInfo = SongInfo;
        synchronized(this) {
            // Bit 0x1 marks songInfo changed; OR keeps any bits already pending, such as 0x2 from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the same lock the setters use, so a setSongInfo arriving
            // during this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelGetHasMv = false;
        boolean modelGetHasMidi = false;
        java.lang.String modelGetSingerName = null;
        java.lang.String modelGetSongName = null;
        int modelGetPlayCount = 0;
        java.lang.String stringGetPlayCountString1ModelGetPlayCount = null;
        java.lang.String modelGetAlbumImg = null;
        int mvLableTvVisibility = 0;
        int scoreLableTvVisibility = 0;
        com.tencent.karaokecar.repository.bean.SongInfo modelSongInfo = mSongInfo;

        // Example: after setSongInfo only, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the model is
        // read; after invalidateAll it is 0x2, and 0x2 & 0x3 = 2, with the same result.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults: both labels become GONE, the
                // texts are set to null and the play-count text is built from 0.
                if (modelSongInfo != null) {
                    // read modelSongInfo.has_mv
                    modelGetHasMv = modelSongInfo.getHas_mv();
                    // read modelSongInfo.singer_name
                    modelGetSingerName = modelSongInfo.getSinger_name();
                    // read modelSongInfo.has_midi
                    modelGetHasMidi = modelSongInfo.getHas_midi();
                    // read modelSongInfo.song_name
                    modelGetSongName = modelSongInfo.getSong_name();
                    // read modelSongInfo.album_img
                    modelGetAlbumImg = modelSongInfo.getAlbum_img();
                    // read modelSongInfo.play_count
                    modelGetPlayCount = modelSongInfo.getPlay_count();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelGetHasMv) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelGetHasMidi) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // labels are shown only when the song has an MV / a score track
                mvLableTvVisibility = modelGetHasMv ? View.VISIBLE : View.GONE;
                scoreLableTvVisibility = modelGetHasMidi ? View.VISIBLE : View.GONE;


                // read com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString1(modelSongInfo.play_count)
                stringGetPlayCountString1ModelGetPlayCount = com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString1(modelGetPlayCount);
        }
        // Each pass that gets here writes every view with no per-field check, so one songInfo
        // change refreshes the whole row.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mvLableTv.setVisibility(mvLableTvVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playCountTv, stringGetPlayCountString1ModelGetPlayCount);
            this.scoreLableTv.setVisibility(scoreLableTvVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerTv, modelGetSingerName);
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadLeftRadiusImage(this.songIv, modelGetAlbumImg, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songTv, modelGetSongName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): songInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): hasMidi ? 0x8L : 0x4L
        flag 3 (0x8L): hasMidi ? 0x8L : 0x4L
        flag 4 (0x10L): hasMv ? 0x20L : 0x10L
        flag 5 (0x20L): hasMv ? 0x20L : 0x10L
    flag mapping end*/
}
