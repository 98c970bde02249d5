/*
 * Binds one song row of the e245 list layout. The setters store a song, its position and a click
 * handler, set a dirty bit and request a rebind; executeBindings later writes the song's name,
 * singer text and status icons into the views. Bit 0x1 is the song, 0x2 the position, 0x4 the
 * handler and 0x8 a full refresh; only the song and full-refresh bits change what is shown, while
 * position and handler are read when a click arrives. Three click sources (the row, the play
 * button and the singing icon) end in _internalCallbackOnClick, which passes the view, an action
 * code, the position and the song to the handler.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.generated.callback.OnClickListener;
import com.tencent.karaokecar.repository.bean.ListState;
import com.tencent.karaokecar.repository.bean.SongInfo;

public class ItemChooseSongTopListE245BindingImpl extends ItemChooseSongTopListE245Binding implements OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Holds the pending-change bits and is touched only inside synchronized(this). It starts at -1
     * until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;
    /**
     * This listener is the play button with source id 2, mCallback5 is the singing icon with id 3,
     * and mCallback3 is the whole row with id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // song_iv is found by id and placed in slot 8 of the nine-slot bindings array.
        sViewsWithIds.put(R.id.song_iv, 8);
    }

    public ItemChooseSongTopListE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemChooseSongTopListE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the superclass parameters: addedIv 2, playBtn 6, scoreLableTv 4,
        // singerTv 5, singingTv 7, songIv 8, songTv 1 and vipLableTv 3, with slot 0 used as the
        // root.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[3]
        );
        // Once mapBindings has located the views, their tags are reset to null.
        this.addedIv.setTag(null);
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playBtn.setTag(null);
        this.scoreLableTv.setTag(null);
        this.singerTv.setTag(null);
        this.singingTv.setTag(null);
        this.songTv.setTag(null);
        this.vipLableTv.setTag(null);
        // Links this binding to the root so that DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 1);
        // Makes the first pass fill every view and attach all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside the view mask 0x9 and is also the listener mask, so one full pass
            // does everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (26 == variableId) {
            setSongInfo((com.tencent.karaokecar.repository.bean.SongInfo) variable);
        } else if (20 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (32 == variableId) {
            setUserAction((com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSongInfo(@Nullable com.tencent.karaokecar.repository.bean.SongInfo SongInfo) {
        this.mSongInfo = SongInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setUserAction(@Nullable com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> UserAction) {
        this.mUserAction = UserAction;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SongInfo songInfo = mSongInfo;
        boolean songInfoHasMv = false;
        ListState songInfoListState = null;
        String songInfoSingerName = null;
        boolean songInfoHasMidi = false;
        boolean songInfoNeedVip = false;
        String songInfoSongName = null;
        String songInfoHasMvMVString = null;
        String singerText = null;
        boolean songInfoListStateSinging = false;
        boolean songInfoListStateSelected = false;
        int songInfoListStateSelectedViewVISIBLEViewGONE = 0;
        int songInfoHasMidiViewVISIBLEViewGONE = 0;
        int songInfoNeedVipViewVISIBLEViewGONE = 0;
        int songInfoListStateSingingViewVISIBLEViewGONE = 0;
        int songInfoListStateSingingViewINVISIBLEViewVISIBLE = 0;

        // Mask 0x9 is the song bit 0x1 plus the full-refresh bit 0x8. When songInfo is null the
        // flags stay false and the state stays null, so every label and addedIv are GONE and the
        // play button stays visible.
        if ((dirtyFlags & 0x9L) != 0) {

            if (songInfo != null) {
                // read songInfo.hasMv
                songInfoHasMv = songInfo.getHas_mv();
                // read songInfo.listState
                songInfoListState = songInfo.getListState();
                // read songInfo.singerName
                songInfoSingerName = songInfo.getSinger_name();
                // read songInfo.hasMidi
                songInfoHasMidi = songInfo.getHas_midi();
                // read songInfo.needVip
                songInfoNeedVip = songInfo.getNeed_vip();
                // read songInfo.songName
                songInfoSongName = songInfo.getSong_name();
            }
            // These higher bits only record which branch each condition took, in the local copy.
            if ((dirtyFlags & 0x9L) != 0) {
                if (songInfoHasMv) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (songInfoHasMidi) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (songInfoNeedVip) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read (songInfo.hasMv) ? ("MV | ") : ("")
            songInfoHasMvMVString = ((songInfoHasMv) ? ("MV | ") : (""));
            // read songInfo.listState == ListState.Singing
            songInfoListStateSinging = (songInfoListState == ListState.Singing);
            // read songInfo.listState == ListState.Selected
            songInfoListStateSelected = (songInfoListState == ListState.Selected);
            // read (songInfo.hasMidi) ? (View.VISIBLE) : (View.GONE)
            songInfoHasMidiViewVISIBLEViewGONE = ((songInfoHasMidi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (songInfo.needVip) ? (View.VISIBLE) : (View.GONE)
            songInfoNeedVipViewVISIBLEViewGONE = ((songInfoNeedVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x9L) != 0) {
                if (songInfoListStateSinging) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (songInfoListStateSelected) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // Puts an "MV | " prefix before the singer when the song has an MV: a singer Ann with
            // an MV shows "MV | Ann", and without one just "Ann".
            singerText = (songInfoHasMvMVString) + (songInfoSingerName);

            // read (songInfo.listState == ListState.Singing) ? (View.VISIBLE) : (View.GONE)
            songInfoListStateSingingViewVISIBLEViewGONE = ((songInfoListStateSinging) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (songInfo.listState == ListState.Singing) ? (View.INVISIBLE) : (View.VISIBLE)
            songInfoListStateSingingViewINVISIBLEViewVISIBLE = ((songInfoListStateSinging) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read (songInfo.listState == ListState.Selected) ? (View.VISIBLE) : (View.GONE)
            songInfoListStateSelectedViewVISIBLEViewGONE = ((songInfoListStateSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

        }
        // Writes every value computed above in a single block, so all views change together
        // whenever the song changes.
        if ((dirtyFlags & 0x9L) != 0) {

            this.addedIv.setVisibility(songInfoListStateSelectedViewVISIBLEViewGONE);

            this.playBtn.setVisibility(songInfoListStateSingingViewINVISIBLEViewVISIBLE);

            this.scoreLableTv.setVisibility(songInfoHasMidiViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.singerTv, singerText);

            this.singingTv.setVisibility(songInfoListStateSingingViewVISIBLEViewGONE);

            TextViewBindingAdapter.setText(this.songTv, songInfoSongName);

            this.vipLableTv.setVisibility(songInfoNeedVipViewVISIBLEViewGONE);
        }
        // The listeners are attached only on a full refresh because the callback objects never
        // change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
            this.playBtn.setOnClickListener(mCallback4);
            this.singingTv.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 (the row) sends ACTION_ADD. Sources 2 (the play button) and 3 (the singing
        // icon) both send ACTION_ONE_KEY_START, along with the position and song current at click
        // time.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // userAction
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> userAction = mUserAction;
                // songInfo
                com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
                // userAction != null
                boolean userActionJavaLangObjectNull = (userAction != null);
                // position
                java.lang.Integer position = mPosition;


                // With no handler set, the click is ignored.
                if (userActionJavaLangObjectNull) {

                    // userAction.click
                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_ADD(), position, songInfo);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // songInfo
                com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
                // position
                java.lang.Integer position = mPosition;
                // userAction
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> userAction = mUserAction;
                // userAction != null
                boolean userActionJavaLangObjectNull = (userAction != null);

                if (userActionJavaLangObjectNull) {

                    // userAction.click
                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_ONE_KEY_START(), position, songInfo);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // userAction
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> userAction = mUserAction;
                // position
                java.lang.Integer position = mPosition;
                // userAction != null
                boolean userActionJavaLangObjectNull = (userAction != null);
                // songInfo
                com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;

                if (userActionJavaLangObjectNull) {

                    // userAction.click
                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_ONE_KEY_START(), position, songInfo);
                }
                break;
            }
        }
    }
}
