/*
 * Pushes a SongInfo and a song count into the score dialog. The count picks the left button's
 * text, and the song fills the cover image, name and singer line and sets whether the vip and
 * score icons are visible. Setters and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, computes only the values whose
 * inputs are dirty, and writes only the views those inputs feed.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;

public class DialogPrivinixScoreE245BindingImpl extends DialogPrivinixScoreE245Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views with no bound expression are listed, in slots 7 to 13. Slots 0 to 6 hold the
        // root and the six bound views, which mapBindings finds by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_back, 7);
        sViewsWithIds.put(R.id.tv_score, 8);
        sViewsWithIds.put(R.id.tv_score_detail, 9);
        sViewsWithIds.put(R.id.v_song_bg, 10);
        sViewsWithIds.put(R.id.iv_in_list, 11);
        sViewsWithIds.put(R.id.song_singing, 12);
        sViewsWithIds.put(R.id.btn_right, 13);
    }
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public DialogPrivinixScoreE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogPrivinixScoreE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments pick slots out of order to match the base constructor's parameters. For
        // example, btnLeft is slot 6 and btnRight is slot 13, each the index assigned above or by
        // its tag.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (com.tencent.karaokecar.view.GradientColorTextView) bindings[8]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[9]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[5]
            , (android.view.View) bindings[10]
            );
        // Clears the tags on exactly the root and the six bound views (slots 0 to 6), after
        // mapBindings has used those tags to find them.
        this.btnLeft.setTag(null);
        this.ivVip.setTag(null);
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.songItemHeadImg.setTag(null);
        this.tvSongName.setTag(null);
        this.tvSongScore.setTag(null);
        this.tvSongSingerName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, leaving only 0x4 set. Because 0x4 falls in both the
                // 0x5 and 0x6 masks, the next pass recomputes every view and also runs the
                // setPaintWidth step, which needs 0x4 alone.
                mDirtyFlags = 0x4L;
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
        // Dispatches by BR id, and any other id returns false. A value of the wrong type for id 27
        // or 25 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 27: songNum, 25: song
        if (27 == variableId) {
            setSongNum((java.lang.Integer) variable);
        }
        else if (25 == variableId) {
            setSong((com.tencent.karaokecar.repository.bean.SongInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSongNum(@Nullable java.lang.Integer SongNum) {
        // Stores the value before setting bit 0x1, so the scheduled pass reads it. Only the left
        // button text depends on this bit.
        this.mSongNum = SongNum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSong(@Nullable com.tencent.karaokecar.repository.bean.SongInfo Song) {
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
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
            // The copy and the reset happen together under the lock. A setter that runs after this
            // point sets a new bit and triggers another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer songNum = mSongNum;
        // These defaults stand when an input is null: false for the booleans and null for the
        // strings. With them the icons end up GONE and the MV prefix is empty.
        boolean haveTextSongNum = false;
        com.tencent.karaokecar.repository.bean.SongInfo song = mSong;
        java.lang.String btnLeftBtnLeftSongNumResourcesGetStringSecondTextGetStringFirstText = null;
        boolean songHasMidi = false;
        boolean songHasMv = false;
        boolean songNeedVip = false;
        java.lang.String SongSongName = null;
        java.lang.String songAlbumImg = null;
        java.lang.String SongSingerName = null;
        int songHasMidiTvSongScoreViewVISIBLEViewGONE = 0;
        int songNeedVipIvVipViewVISIBLEViewGONE = 0;
        java.lang.String songHasMvTvSongSingerNameStringMvTvSongSingerNameStringEmpty = null;
        java.lang.String songNameLimited = null;
        java.lang.String songSingerNameText = null;

        // Mask 0x5 means the count changed or everything was invalidated. For example, songNum 3
        // makes haveTextSongNum true and selects score_next, while songNum 0, -1 or null leaves it
        // false and selects score_select_again.
        if ((dirtyFlags & 0x5L) != 0) {
                if (songNum != null) {
                    // read songNum > 0
                    haveTextSongNum = (songNum) > (0);
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(haveTextSongNum) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                btnLeftBtnLeftSongNumResourcesGetStringSecondTextGetStringFirstText = ((haveTextSongNum) ? (btnLeft.getResources().getString(R.string.score_next)) : (btnLeft.getResources().getString(R.string.score_select_again)));
        }
        // Mask 0x6 means the song changed or everything was invalidated. When song is null no
        // getter runs, so the image and name adapters receive null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (song != null) {
                    // read Song.album_img
                    songAlbumImg = song.getAlbum_img();
                    // read Song.has_midi
                    songHasMidi = song.getHas_midi();
                    // read Song.has_mv
                    songHasMv = song.getHas_mv();
                    // read Song.singer_name
                    SongSingerName = song.getSinger_name();
                    // read Song.need_vip
                    songNeedVip = song.getNeed_vip();
                    // read Song.song_name
                    SongSongName = song.getSong_name();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(songHasMidi) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(songHasMv) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Worked case: a song with has_mv true, has_midi false, need_vip true and singer_name
            // "X" gives the singer line "MV | X", hides tvSongScore and shows ivVip.
            if((dirtyFlags & 0x6L) != 0) {
                if(songNeedVip) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read Song.has_midi ? View.VISIBLE : View.GONE
                songHasMidiTvSongScoreViewVISIBLEViewGONE = ((songHasMidi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Song.has_mv ? "MV | ": ""
                songHasMvTvSongSingerNameStringMvTvSongSingerNameStringEmpty = ((songHasMv) ? ("MV | ") : (""));
                // read Song.need_vip ? View.VISIBLE : View.GONE
                songNeedVipIvVipViewVISIBLEViewGONE = ((songNeedVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read DataBindingAdapter.getNameLimitLength(Song.song_name, 7)
                songNameLimited = DataBindingAdapter.getNameLimitLength(SongSongName, 7);
                // read (Song.has_mv ? "MV | ": "") + Song.singer_name
                songSingerNameText = songHasMvTvSongSingerNameStringMvTvSongSingerNameStringEmpty + SongSingerName;
        }
        // The views are written only after every value is computed. Each block uses the same mask
        // as the block that computed its inputs, so a count-only change (0x1) leaves the song
        // views untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.btnLeft, btnLeftBtnLeftSongNumResourcesGetStringSecondTextGetStringFirstText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivVip.setVisibility(songNeedVipIvVipViewVISIBLEViewGONE);
            DataBindingAdapter.load(this.songItemHeadImg, songAlbumImg);
            TextViewBindingAdapter.setText(this.tvSongName, songNameLimited);
            this.tvSongScore.setVisibility(songHasMidiTvSongScoreViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvSongSingerName, songSingerNameText);
        }
        // Among the setters only invalidateAll sets 0x4, including its call in the constructor. So
        // setPaintWidth runs on the first pass and after an explicit invalidation, but not after
        // setSong or setSongNum alone.
        if ((dirtyFlags & 0x4L) != 0) {
            com.tencent.karaokecar.adapter.DataBindingAdapter.setPaintWidth(this.tvSongName, 0.5f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): songNum
        flag 1 (0x2L): song
        flag 2 (0x4L): null
        flag 3 (0x8L): songNum > 0 ? ... : score_select_again
        flag 4 (0x10L): songNum > 0 ? score_next : ...
        flag 5 (0x20L): Song.has_mv ? ... : ""
        flag 6 (0x40L): Song.has_mv ? "MV | " : ...
        flag 7 (0x80L): Song.need_vip ? ... : View.GONE
        flag 8 (0x100L): Song.need_vip ? View.VISIBLE : ...
        flag 9 (0x200L): Song.has_midi ? ... : View.GONE
        flag 10 (0x400L): Song.has_midi ? View.VISIBLE : ...
    flag mapping end*/
}
