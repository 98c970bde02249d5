/*
 * Binds one playing-list row to a SongToPlay. setSong stores the song, sets dirty bit 0x1 and asks
 * for a rebind. invalidateAll sets bit 0x2 instead, which forces the same pass with whatever song
 * is current. executeBindings reads and clears the dirty word under synchronized(this), then
 * copies the singer name and a length-limited song name into two text views; bits set after that
 * point trigger a later pass.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.repository.storage.entity.SongToPlay;

public class ItemPlayingListBindingImpl extends ItemPlayingListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with no binding expression are looked up by id into fixed slots 3 to 5 of the
        // array that mapBindings fills; slots 0 to 2 hold the tagged views that carry expressions.
        sViewsWithIds.put(R.id.item_background, 3);
        sViewsWithIds.put(R.id.del_iv, 4);
        sViewsWithIds.put(R.id.btn_top, 5);
    }

    public ItemPlayingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the size of the bindings array: three tagged views in slots 0 to 2 plus
        // the three id-mapped ones in slots 3, 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPlayingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, then hands
        // the six mapped views to the parent constructor in its parameter order.
        super(bindingComponent, root, 0
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[2]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[1]
            );
        // The tags that let mapBindings locate these views are cleared once the references are
        // held.
        this.singerNameTv.setTag(null);
        this.songItemLayout.setTag(null);
        this.songNameTv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. The mDirtyFlags initializer has already run by this
        // point, and invalidateAll overwrites it with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 alone is enough, since executeBindings
                // tests the mask 0x3 and either bit leads to the same work.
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
        // Only variable id 25 is accepted. Any other id returns false, so the caller knows this
        // layout has no such variable.
        if (25 == variableId) {
            setSong((SongToPlay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSong(@Nullable SongToPlay Song) {
        // The field is written before the lock, then bit 0x1 marks the song as changed.
        // notifyPropertyChanged informs listeners on this binding, and requestRebind schedules
        // executeBindings.
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because this binding registers no observable fields, so
        // nothing arriving here can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty word under the lock. A setter that runs during this pass
        // sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String songSongName = null;
        java.lang.String songSingerName = null;
        java.lang.String songSongNameLength8SongNamelength8SongName = null;
        SongToPlay song = mSong;

        // Mask 0x3 covers both the song bit and the invalidate bit. With a null song both names
        // stay null, and getNameLimitLength still receives null and the limit 8.
        if ((dirtyFlags & 0x3L) != 0) {



                if (song != null) {
                    // read song.songName
                    songSongName = song.getSongName();
                    // read song.singerName
                    songSingerName = song.getSingerName();
                }


                // read DataBindingAdapter.getNameLimitLength(song.songName,8)
                songSongNameLength8SongNamelength8SongName = DataBindingAdapter.getNameLimitLength(songSongName, 8);
        }
        // Same mask as above, so the two text views are only touched in a pass where the names
        // were just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerNameTv, songSingerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songNameTv, songSongNameLength8SongNamelength8SongName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): song
        flag 1 (0x2L): null
    flag mapping end*/
}
