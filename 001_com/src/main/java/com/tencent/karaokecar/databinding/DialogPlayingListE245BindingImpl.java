/*
 * Binds the e245 playing-list dialog. The song count decides whether the list is shown, and the
 * current song and user action are passed to an included item binding that shows the song being
 * sung. Each setter sets one dirty bit and requests a rebind. executeBindings takes and clears the
 * bits, updates its own views and the child's values, then runs the child's pending bindings. The
 * child is also tracked as an observed field, and invalidation, pending-state checks and the
 * lifecycle owner are all passed down to it.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.karaokecar.R;

public class DialogPlayingListE245BindingImpl extends DialogPlayingListE245Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the root at 0, the list at 1 and the included item layout at 2.
        // mapBindings fills slot 2 with the item's own binding rather than with a view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_playing_list_e245"},
            new int[] {2},
            new int[] {R.layout.item_playing_list_e245});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public DialogPlayingListE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogPlayingListE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0 for the included binding.
        // setContainedBinding registers that binding there, so its changes come back through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.tencent.karaokecar.databinding.ItemPlayingListE245Binding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.songSinging);
        this.verticalRv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings. A full invalidation therefore
                // rewrites all views and also sets the child's constant values, which are written
                // only when this bit is set.
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, since its own dirty bits decide what it redraws when
        // executeBindingsOn runs.
        songSinging.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the child counts as pending here, because this binding drives the
        // child's execution.
        if (songSinging.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32: userAction, 27: songNum, 25: song
        if (32 == variableId) {
            setUserAction((com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.storage.entity.SongToPlay>) variable);
        }
        else if (27 == variableId) {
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
    public void setUserAction(@Nullable com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.storage.entity.SongToPlay> UserAction) {
        this.mUserAction = UserAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setSongNum(@Nullable java.lang.Integer SongNum) {
        this.mSongNum = SongNum;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSong(@Nullable com.tencent.karaokecar.repository.storage.entity.SongToPlay Song) {
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its lifecycle-aware observations follow
        // this dialog's lifecycle.
        songSinging.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered for songSinging in the constructor; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSongSinging(((com.tencent.karaokecar.databinding.ItemPlayingListE245Binding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeSongSinging(com.tencent.karaokecar.databinding.ItemPlayingListE245Binding SongSinging, int fieldId) {
        // 0: any property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.storage.entity.SongToPlay> userAction = mUserAction;
        java.lang.Integer songNum = mSongNum;
        com.tencent.karaokecar.repository.storage.entity.SongToPlay song = mSong;
        boolean songNumInt0 = false;
        int songNumInt2 = 0;
        boolean songNotNull = false;
        int songNumInt3 = 0;

        // Mask 0x14 covers the songNum bit or a full refresh. A null count unboxes to 0, so only a
        // positive count shows the list: 2 gives VISIBLE and 0 gives GONE.
        if ((dirtyFlags & 0x14L) != 0) {



                // read songNum > 0
                songNumInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(songNum))  > (0);
            if((dirtyFlags & 0x14L) != 0) {
                if(songNumInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read songNum > 0 ? View.VISIBLE : View.GONE
                songNumInt2 = ((songNumInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x18 covers the song bit or a full refresh. A null song hides the whole included
        // item, and the null is still handed to the child's song.
        if ((dirtyFlags & 0x18L) != 0) {



                // read song != null
                songNotNull = (song) != (null);
            if((dirtyFlags & 0x18L) != 0) {
                if(songNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read song != null ? View.VISIBLE : View.GONE
                songNumInt3 = ((songNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.songSinging.getRoot().setVisibility(songNumInt3);
            this.songSinging.setSong(song);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.songSinging.setUserAction(userAction);
        }
        // These values are written only on a full invalidation, since no setter raises 0x10. As a
        // result the item always shows in singing mode, at position -1 and with edit mode off.
        if ((dirtyFlags & 0x10L) != 0) {

            this.songSinging.setIsSinging(true);
            this.songSinging.setPosition(-1);
            this.songSinging.setIsEditMode(false);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.verticalRv.setVisibility(songNumInt2);
        }
        // Runs last so the child applies the values just pushed to it within this same pass.
        executeBindingsOn(songSinging);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): songSinging
        flag 1 (0x2L): userAction
        flag 2 (0x4L): songNum
        flag 3 (0x8L): song
        flag 4 (0x10L): null
        flag 5 (0x20L): song != null ? View.VISIBLE : View.GONE
        flag 6 (0x40L): song != null ? View.VISIBLE : View.GONE
        flag 7 (0x80L): songNum > 0 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): songNum > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
