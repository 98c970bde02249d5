/*
 * Binds a played-song row to a PriviNixRecord through dirty bits. setSong or invalidateAll set a
 * bit under a lock and request a rebind. executeBindings then clears the bits, reads the singer
 * and song names, passes the song name through getNameLimitLength with a limit of 8, and sets both
 * texts. item_background and btn_top have no binding expressions, so they are located by id and
 * never written here.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

public class ItemPlayedListBindingImpl extends ItemPlayedListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding tag are mapped to array slots here: item_background to 3
        // and btn_top to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_background, 3);
        sViewsWithIds.put(R.id.btn_top, 4);
    }

    public ItemPlayedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 2 come from binding tags (root, songNameTv, singerNameTv) and 3 to 4
        // come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPlayedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[4]
            , (android.view.View) bindings[3]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[2]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[1]
            );
        // Only the tagged views had binding tags, so btnTop and itemBackground are not touched.
        this.singerNameTv.setTag(null);
        this.songItemLayout.setTag(null);
        this.songNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 outright requests a full rebind, which covers the song bit too.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the id used for the song variable. Any other id is reported as not set.
        if (25 == variableId) {
            setSong((com.tencent.karaokecar.repository.storage.entity.PriviNixRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSong(@Nullable com.tencent.karaokecar.repository.storage.entity.PriviNixRecord Song) {
        this.mSong = Song;
        synchronized(this) {
            // ORing keeps any pending full-rebind bit. notifyPropertyChanged(25) then tells the
            // binding's listeners about the song property.
            mDirtyFlags |= 0x1L;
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
        // Taking and zeroing the bits in one locked step keeps a concurrent setSong from being
        // erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.repository.storage.entity.PriviNixRecord song = mSong;
        java.lang.String songNameCommonDataBindingAdapterStringStringInt = null;
        java.lang.String songNameAndroidStringJavaLangStringSongSongName = null;
        java.lang.String songSingerName = null;

        // Runs only when the song changed (0x1) or a full rebind was requested (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null song leaves both names null, so getNameLimitLength receives null and
                // singerNameTv is set to null.
                if (song != null) {
                    // read song.singerName
                    songSingerName = song.getSingerName();
                    // read song.songName
                    songNameAndroidStringJavaLangStringSongSongName = song.getSongName();
                }


                // read com.tencent.karaokecar.adapter.DataBindingAdapter.getNameLimitLength(song.songName,8)
                songNameCommonDataBindingAdapterStringStringInt = com.tencent.karaokecar.adapter.DataBindingAdapter.getNameLimitLength(songNameAndroidStringJavaLangStringSongSongName, 8);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerNameTv, songSingerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songNameTv, songNameCommonDataBindingAdapterStringStringInt);
        }
    }

    // dirty flag: 0x1 song changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
