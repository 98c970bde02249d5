/*
 * Binds the playing-list dialog layout to two values, a song count and the current song. The count
 * decides whether the singing box and the list are shown, and the song fills the singer-name and
 * song-name text. Each setter records a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed. invalidateAll
 * marks a full refresh, and the constructor calls it once so the first pass sets every view.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

public class DialogPlayingListBindingImpl extends DialogPlayingListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two views found by id go into slots 5 and 6 of the seven-slot array that mapBindings
        // fills; the constructor reads the root and the other views from slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.del_iv, 5);
        sViewsWithIds.put(R.id.btn_top, 6);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public DialogPlayingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPlayingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order, not slot order: slot 6
        // comes first and slot 1 (singSongBox) third, so any change to the slot numbering must be
        // matched here. The local field count is 0 because this binding watches no observable
        // field.
        super(bindingComponent, root, 0
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[1]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[3]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Clearing the tags that located the views during mapping frees them for other use, while
        // setRootTag keeps the root tagged so the binding can still be found from that view.
        this.mboundView0.setTag(null);
        this.singSongBox.setTag(null);
        this.singerNameTv.setTag(null);
        this.songNameTv.setTag(null);
        this.verticalRv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which no setter sets. Both masks tested in executeBindings
                // (0x5 and 0x6) include it, so this one bit refreshes both the visibility views
                // and the text views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller knows this layout has no such variable;
        // the ids match those each setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        // 27: songNum, 25: song
        if (27 == variableId) {
            setSongNum((java.lang.Integer) variable);
        }
        else if (25 == variableId) {
            setSong((com.tencent.karaokecar.repository.storage.entity.SongToPlay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSongNum(@Nullable java.lang.Integer SongNum) {
        this.mSongNum = SongNum;
        // The bit is set under the same lock executeBindings uses to take and clear the flags, so
        // a setter that races with a pass is not lost; it is left for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSong(@Nullable com.tencent.karaokecar.repository.storage.entity.SongToPlay Song) {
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
        // Copying and then zeroing the flags under the lock means values set while the views are
        // being updated raise fresh bits and cause another pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer songNum = mSongNum;
        java.lang.String songSongName = null;
        boolean songNumInt0 = false;
        java.lang.String songSingerName1 = null;
        com.tencent.karaokecar.repository.storage.entity.SongToPlay song = mSong;
        int songNumInt1 = 0;
        java.lang.String songSongName1 = null;

        // Runs when songNum changed (0x1) or on a full refresh (0x4). safeUnbox turns a null count
        // into 0, so null or 0 hides both views, while a count of 3 shows them.
        if ((dirtyFlags & 0x5L) != 0) {



                // read songNum > 0
                songNumInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(songNum))  > (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(songNumInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read songNum > 0 ? View.VISIBLE : View.GONE
                songNumInt1 = ((songNumInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when song changed (0x2) or on a full refresh. With a null song both names stay
        // null, and the null song name is still passed to getNameLimitLength with a limit of 8.
        if ((dirtyFlags & 0x6L) != 0) {



                if (song != null) {
                    // read song.singerName
                    songSingerName1 = song.getSingerName();
                    // read song.songName
                    songSongName1 = song.getSongName();
                }


                // read DataBindingAdapter.getNameLimitLength(song.songName, 8)
                songSongName = com.tencent.karaokecar.adapter.DataBindingAdapter.getNameLimitLength(songSongName1, 8);
        }
        // View writes come after all values are computed and reuse the same masks, so each view is
        // touched only when its own input changed.
        if ((dirtyFlags & 0x5L) != 0) {

            this.singSongBox.setVisibility(songNumInt1);
            this.verticalRv.setVisibility(songNumInt1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerNameTv, songSingerName1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songNameTv, songSongName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): songNum
        flag 1 (0x2L): song
        flag 2 (0x4L): null
        flag 3 (0x8L): songNum > 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): songNum > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
