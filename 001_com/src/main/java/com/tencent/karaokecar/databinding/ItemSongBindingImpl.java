/*
 * Binds one song row: four bindable inputs drive the text and visibility of the row's views, and
 * five click listeners forward taps to a user action callback. Each setter stores its value, ORs
 * its own bit into the shared dirty mask under the object lock and requests a rebind.
 * executeBindings snapshots and clears the mask, recomputes only the groups whose bits are set,
 * then writes those results to the views. The callback and the position are not read during
 * binding; _internalCallbackOnClick reads them together with the song info at tap time, so a click
 * sees the values current at that moment.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.utils.OnClickAction;

public class ItemSongBindingImpl extends ItemSongBinding implements com.tencent.karaokecar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // song_iv is located by its view id and placed in slot 10, the last of the 11 slots mapped
        // in the constructor.
        sViewsWithIds.put(com.tencent.karaokecar.R.id.song_iv, 10);
    }
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout rootLayout;
    /**
     * Each listener field wraps this binding with a fixed source id, and _internalCallbackOnClick
     * switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackCollect;
    @Nullable
    private final android.view.View.OnClickListener mCallbackPlay;
    @Nullable
    private final android.view.View.OnClickListener mCallbackRoot;
    @Nullable
    private final android.view.View.OnClickListener mCallbackSinging;
    @Nullable
    private final android.view.View.OnClickListener mCallbackTop;

    public ItemSongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order maps the inflated views onto the base constructor: slot 0 is the root layout,
        // slots 1 to 9 are the tagged views, and slot 10 is the song image found by id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            );
        // Tags are cleared on each tagged view once it has been mapped; the song image is not
        // touched here because it was found by id.
        this.addedIv.setTag(null);
        this.collectIv.setTag(null);
        this.rootLayout = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playBtn.setTag(null);
        this.scoreLableTv.setTag(null);
        this.singerTv.setTag(null);
        this.singingTv.setTag(null);
        this.songTv.setTag(null);
        this.topIv.setTag(null);
        this.vipLableTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackPlay = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 2);
        // Source ids are 1 for the root, 2 for the play button, 3 for the singing icon, 4 for
        // collect and 5 for top; the same numbers select the branch in _internalCallbackOnClick.
        mCallbackCollect = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 4);
        mCallbackSinging = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 3);
        mCallbackTop = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 5);
        mCallbackRoot = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 1);
        // A full bind is forced so that the listeners, which are attached only under the
        // full-refresh bit, are set before the row is first shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 stands for a full refresh; it is part of each test mask (0x12 and 0x14)
                // as well as the listener test, so every view group is rebuilt.
                mDirtyFlags = 0x10L;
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
        // Ids match those sent by notifyPropertyChanged in the setters; an unknown id returns
        // false and changes nothing.
        if (32 == variableId) {
            setUserAction((com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo>) variable);
        }
        else if (21 == variableId) {
            setShowTop((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setSongInfo((com.tencent.karaokecar.repository.bean.SongInfo) variable);
        }
        else if (20 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserAction(@Nullable com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> UserAction) {
        this.mUserAction = UserAction;
        synchronized(this) {
            // Bit 0x1 has no view work in executeBindings, but it still makes hasPendingBindings
            // report true until the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setShowTop(@Nullable java.lang.Boolean ShowTop) {
        this.mShowTop = ShowTop;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setSongInfo(@Nullable com.tencent.karaokecar.repository.bean.SongInfo SongInfo) {
        this.mSongInfo = SongInfo;
        synchronized(this) {
            // Bit 0x4 drives every song-derived view: text, labels, added icon, play button and
            // singing icon.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x8 likewise triggers a rebind with no view change, because the position is only
            // passed to the callback on click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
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
            dirtyFlags = mDirtyFlags;
            // The mask is copied and zeroed in one locked step, so a setter running during the
            // bind marks a new bit that the next bind will see.
            mDirtyFlags = 0;
        }
        java.lang.Boolean showTop = mShowTop;
        boolean showTopBoolean = false;
        boolean singingTvBooleanIsSinging = false;
        int showTopViewVISIBLEViewINVISIBLE = 0;
        com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
        java.lang.String singerTvJavaLangStringMVSingerNameSongTvJavaLangStringSongNameVipLableTvAndroidStringSingerTvAndroidStringSongTvScoreLableTvAndroidStringSingerTvAndroidStringSongTvAddedIvAndroidStringSingerTvAndroidStringSongTvPlayBtnAndroidStringSingerTvAndroidStringSongTv = null;
        int scoreLableTvViewVISIBLE = 0;
        int vipLableTvViewVISIBLE = 0;
        int addedIvViewGONEViewVISIBLE = 0;
        int singingTvViewGONEViewVISIBLE = 0;
        int playBtnViewGONEViewVISIBLE = 0;
        java.lang.String songInfoSongName = null;
        boolean songInfoHasMv = false;
        java.lang.String songInfoSingerName = null;
        boolean songInfoHasMidi = false;
        java.lang.String songInfoSongName336 = null;
        boolean songInfoNeedVip = false;
        boolean songInfoListStateSingingSongInfoListStateNotInList = false;
        com.tencent.karaokecar.repository.bean.ListState listState = null;

        // Mask 0x12 means the top flag changed or a full refresh is due.
        if ((dirtyFlags & 0x12L) != 0) {



                // read showTop
                showTopBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showTop);
            // The branch bits set here are written only to the local mask copy and record which
            // side was taken.
            if((dirtyFlags & 0x12L) != 0) {
                if(showTopBoolean) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // safeUnbox turns a null flag into false, so a null or false flag gives INVISIBLE,
                // which hides the top icon but keeps its space.
                if (showTopBoolean) {
                    showTopViewVISIBLEViewINVISIBLE = android.view.View.VISIBLE;
                } else {
                    showTopViewVISIBLEViewINVISIBLE = android.view.View.INVISIBLE;
                }
        }
        // Mask 0x14 means the song info changed or a full refresh is due; every song-derived value
        // below is recomputed together.
        if ((dirtyFlags & 0x14L) != 0) {


            // With null song info each derived value keeps its default: no MV prefix, both labels
            // GONE, and a null list state.
            if (songInfo != null) {
                // read songInfo.SongName
                songInfoSongName = songInfo.getSong_name();
                // read songInfo.HasMv
                songInfoHasMv = songInfo.getHas_mv();
                // read songInfo.SingerName
                songInfoSingerName = songInfo.getSinger_name();
                // read songInfo.HasMidi
                songInfoHasMidi = songInfo.getHas_midi();
                // read songInfo.NeedVip
                songInfoNeedVip = songInfo.getNeed_vip();
                // read com.tencent.karaokecar.repository.bean.ListState
                listState = songInfo.getListState();
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(songInfoHasMv) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(songInfoHasMidi) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(songInfoNeedVip) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read songInfo.HasMv ? "MV | " : ""
                songInfoSongName336 = songInfoHasMv ? "MV | " : "";
                // read songInfo.HasMidi ? View.VISIBLE : View.GONE
                scoreLableTvViewVISIBLE = songInfoHasMidi ? android.view.View.VISIBLE : android.view.View.GONE;
                // read songInfo.NeedVip ? View.VISIBLE : View.GONE
                vipLableTvViewVISIBLE = songInfoNeedVip ? android.view.View.VISIBLE : android.view.View.GONE;
            // read com.tencent.karaokecar.repository.bean.ListState != ListState.NotInList
            songInfoListStateSingingSongInfoListStateNotInList = (listState) != (com.tencent.karaokecar.repository.bean.ListState.NotInList);
            // read com.tencent.karaokecar.repository.bean.ListState == ListState.Singing
            singingTvBooleanIsSinging = (listState) == (com.tencent.karaokecar.repository.bean.ListState.Singing);
            // A null list state differs from NotInList, so the added icon shows; it is also not
            // Singing, so the play button shows and the singing icon is gone.
            if((dirtyFlags & 0x14L) != 0) {
                if(songInfoListStateSingingSongInfoListStateNotInList) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // Singing sets two branch bits at once because the same test decides both the singing
            // icon and the play button.
            if((dirtyFlags & 0x14L) != 0) {
                if(singingTvBooleanIsSinging) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }


                // read MV | + (songInfo.SingerName)
                singerTvJavaLangStringMVSingerNameSongTvJavaLangStringSongNameVipLableTvAndroidStringSingerTvAndroidStringSongTvScoreLableTvAndroidStringSingerTvAndroidStringSongTvAddedIvAndroidStringSingerTvAndroidStringSongTvPlayBtnAndroidStringSingerTvAndroidStringSongTv = songInfoSongName336 + (songInfoSingerName);
            // read songInfoListStateSingingSongInfoListStateNotInList ? View.VISIBLE : View.GONE
            addedIvViewGONEViewVISIBLE = songInfoListStateSingingSongInfoListStateNotInList ? android.view.View.VISIBLE : android.view.View.GONE;
                // read singingTvBooleanIsSinging ? View.VISIBLE : View.GONE
                singingTvViewGONEViewVISIBLE = singingTvBooleanIsSinging ? android.view.View.VISIBLE : android.view.View.GONE;
                // read singingTvBooleanIsSinging ? View.INVISIBLE : View.VISIBLE
                playBtnViewGONEViewVISIBLE = singingTvBooleanIsSinging ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        // Listeners are attached only on a full refresh because the listener fields are final and
        // never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.collectIv.setOnClickListener(mCallbackCollect);
            this.rootLayout.setOnClickListener(mCallbackRoot);
            this.playBtn.setOnClickListener(mCallbackPlay);
            this.singingTv.setOnClickListener(mCallbackSinging);
            this.topIv.setOnClickListener(mCallbackTop);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Only the top icon depends on the top flag, so a change to that flag touches nothing
            // else.
            this.topIv.setVisibility(showTopViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.addedIv.setVisibility(addedIvViewGONEViewVISIBLE);
            // The play button uses INVISIBLE while a song is singing, so it keeps its space; the
            // singing icon uses GONE when no song is singing.
            this.playBtn.setVisibility(playBtnViewGONEViewVISIBLE);
            // The score label shows only for songs with MIDI, and the VIP label only when VIP is
            // needed; both are GONE otherwise.
            this.scoreLableTv.setVisibility(scoreLableTvViewVISIBLE);
            // The singer text is the MV prefix plus the singer name: for example, an MV song by
            // singer S reads "MV | S", and a song without MV reads just "S".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerTv, singerTvJavaLangStringMVSingerNameSongTvJavaLangStringSongNameVipLableTvAndroidStringSingerTvAndroidStringSongTvScoreLableTvAndroidStringSingerTvAndroidStringSongTvAddedIvAndroidStringSingerTvAndroidStringSongTvPlayBtnAndroidStringSingerTvAndroidStringSongTv);
            this.singingTv.setVisibility(singingTvViewGONEViewVISIBLE);
            // The song title is set straight from the song name, which stays null when the song
            // info is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songTv, songInfoSongName);
            this.vipLableTv.setVisibility(vipLableTvViewVISIBLE);
        }
    }
    /**
     * Called by each wrapped listener with its source id; the current fields are copied into
     * locals first, so the whole handler works on one set of values even if a setter runs
     * meanwhile.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // userAction
        com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> userAction = mUserAction;
        // songInfo != null
        boolean songInfoJavaLangObjectNull = false;
        // userAction != null
        boolean userActionJavaLangObjectNull = false;
        // songInfo
        com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
        // position
        java.lang.Integer position = mPosition;
        // com.tencent.karaokecar.repository.bean.ListState == ListState.NotInList
        boolean songInfoListStateNotInList = false;



        // Each branch does nothing when no callback is set; position and song info are passed as
        // stored and may be null.
        switch(sourceId) {
            // The singing icon (3) and the play button (2) both request the one-key-start action.
            case 3: {
                // userAction != null
                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {
                    userAction.click(callbackArg_0, OnClickAction.getACTION_ONE_KEY_START(), position, songInfo);
                }
                break;
            }
            // Tapping the root row requests the add action.
            case 1: {
                // userAction != null
                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {
                    userAction.click(callbackArg_0, OnClickAction.getACTION_ADD(), position, songInfo);
                }
                break;
            }
            // The collect icon requests the collection action.
            case 4: {
                // userAction != null
                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {
                    userAction.click(callbackArg_0, OnClickAction.getACTION_TYPE_COLLECTION(), position, songInfo);
                }
                break;
            }
            case 5: {
                // userAction != null
                userActionJavaLangObjectNull = (userAction) != (null);
                // songInfo != null
                songInfoJavaLangObjectNull = (songInfo) != (null);

                // The top icon also needs non-null song info because its action depends on the
                // list state: NotInList asks for add-and-top, and any other state asks for top.
                if ((userActionJavaLangObjectNull) && (songInfoJavaLangObjectNull)) {

                    // read com.tencent.karaokecar.repository.bean.ListState == ListState.NotInList
                    songInfoListStateNotInList = (songInfo.getListState()) == (com.tencent.karaokecar.repository.bean.ListState.NotInList);
                    if (songInfoListStateNotInList) {
                        userAction.click(callbackArg_0, OnClickAction.getACTION_ADD_TOP(), position, songInfo);
                    } else {
                        userAction.click(callbackArg_0, OnClickAction.getACTION_TOP(), position, songInfo);
                    }
                }
                break;
            }
            case 2: {
                // userAction != null
                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {
                    userAction.click(callbackArg_0, OnClickAction.getACTION_ONE_KEY_START(), position, songInfo);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
