/*
 * Concrete binding for the record item; the constructor maps four views and starts a full bind.
 * Each setPriviNixRecord or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, reads singer name, album image
 * and song name from the current record and writes them to the image and two text views.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemChooseSongRecordBindingImpl extends ItemChooseSongRecordBinding {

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

    public ItemChooseSongRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots from mapBindings: 0 the root layout, 1 recordSongIv, 2 songNameTv, 3
        // singerTv; the constructor passes slot 3 as singerTv and slot 2 as songNameTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemChooseSongRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordSongIv.setTag(null);
        this.singerTv.setTag(null);
        this.songNameTv.setTag(null);
        setRootTag(root);
        // Clearing tags and calling invalidateAll leaves mDirtyFlags at 0x2, so the first pass
        // binds whatever record is set by then.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id this class accepts for priviNixRecord. Other ids return false and change
        // nothing.
        if (3 == variableId) {
            setPriviNixRecord((com.tencent.karaokecar.repository.storage.entity.PriviNixRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriviNixRecord(@Nullable com.tencent.karaokecar.repository.storage.entity.PriviNixRecord PriviNixRecord) {
        // Bit 0x1 records the change; notifyPropertyChanged(3) uses the same id that setVariable
        // accepts.
        this.mPriviNixRecord = PriviNixRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Copy and reset in one locked step, so a set made while the views are being written
            // leaves a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String priviNixRecordGetSingerName = null;
        java.lang.String priviNixRecordGetAlbumImg = null;
        com.tencent.karaokecar.repository.storage.entity.PriviNixRecord priviNixRecord = mPriviNixRecord;
        java.lang.String priviNixRecordGetSongName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves all three strings null, so the pass clears both texts and
                // passes a null image source along with 12.
                if (priviNixRecord != null) {
                    // read priviNixRecord.singerName
                    priviNixRecordGetSingerName = priviNixRecord.getSingerName();
                    // read priviNixRecord.albumImg
                    priviNixRecordGetAlbumImg = priviNixRecord.getAlbumImg();
                    // read priviNixRecord.songName
                    priviNixRecordGetSongName = priviNixRecord.getSongName();
                }
        }
        // Reached when 0x1 or 0x2 was set, e.g. 0x1 & 0x3 = 1 after a setter call; all three views
        // are then rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRadiusImage(this.recordSongIv, priviNixRecordGetAlbumImg, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerTv, priviNixRecordGetSingerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songNameTv, priviNixRecordGetSongName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priviNixRecord
        flag 1 (0x2L): null
    flag mapping end*/
}
