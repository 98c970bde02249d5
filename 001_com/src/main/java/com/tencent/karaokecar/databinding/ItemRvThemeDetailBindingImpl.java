/*
 * Fills one theme-detail song row from either a stored record or a song-info bean, and routes the
 * row's three clicks to its holder. Each setter stores its value, sets one dirty bit and requests
 * a rebind. executeBindings then snapshots and clears the bits under the lock, calls only the
 * getters of the chosen source, and writes the texts, visibilities, image and play-button state.
 * Position and holder never cause a view update; they are read only when a click arrives.
 * Listeners are attached only on a full invalidation, which the constructor performs once.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.repository.bean.ListState;

/**
 * Binds one theme-detail song row. isRecord picks whether the text, image, labels and state come
 * from priviNixRecord or from songInfo. Clicks are routed back here through the Listener interface.
 */
public class ItemRvThemeDetailBindingImpl extends ItemRvThemeDetailBinding implements com.tencent.karaokecar.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts and no id-only views, so every view comes
     * from the mapped bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    /**
     * Each callback wraps this binding with a source id (mCallback18 is 1, mCallback19 is 2,
     * mCallback20 is 3) that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public ItemRvThemeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are mapped: 0 root, 1 song image, 2 song name, 3 singer, 4 score label, 5 MV
        // label, 6 collect icon, 7 play button and 8 singing text, as the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRvThemeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each mapped view's tag is cleared, and setRootTag stores the binding on the root.
        this.collectIv.setTag(null);
        this.rootLayout = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mvLableTv.setTag(null);
        this.playBtn.setTag(null);
        this.scoreLableTv.setTag(null);
        this.singerTv.setTag(null);
        this.singingTv.setTag(null);
        this.songIv.setTag(null);
        this.songTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 3);
        mCallback18 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 5, which lies inside 0x33 so the whole row is recomputed; it is
                // also the only bit that attaches the listeners.
                mDirtyFlags = 0x20L;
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
        // Ids map to variables: 14 is the record, 26 the song info, 20 the position, 6 the holder
        // and 10 isRecord. Any other id returns false and changes nothing.
        if (14 == variableId) {
            setPriviNixRecord((com.tencent.karaokecar.repository.storage.entity.PriviNixRecord) variable);
        }
        else if (26 == variableId) {
            setSongInfo((com.tencent.karaokecar.repository.bean.SongInfo) variable);
        }
        else if (20 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setHolder((com.tencent.karaokecar.adapter.ThemeDetailRvAdapter.ThemeDetailRvHolder) variable);
        }
        else if (10 == variableId) {
            setIsRecord((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriviNixRecord(@Nullable com.tencent.karaokecar.repository.storage.entity.PriviNixRecord PriviNixRecord) {
        // Every setter keeps the same order: store the field, OR its own bit under the lock,
        // notify observers of that property id, then request a rebind.
        this.mPriviNixRecord = PriviNixRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSongInfo(@Nullable com.tencent.karaokecar.repository.bean.SongInfo SongInfo) {
        this.mSongInfo = SongInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Bit 0x4 lies outside every mask in executeBindings, so a new position changes no view
        // and only takes effect at the next click.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.tencent.karaokecar.adapter.ThemeDetailRvAdapter.ThemeDetailRvHolder Holder) {
        // Bit 0x8 is likewise outside every mask; the holder matters only when
        // _internalCallbackOnClick reads it.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsRecord(@Nullable java.lang.Boolean IsRecord) {
        this.mIsRecord = IsRecord;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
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
            // Snapshot and reset under the lock, so a setter racing with this pass sets a new bit
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.repository.storage.entity.PriviNixRecord priviNixRecord = mPriviNixRecord;
        com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
        java.lang.Boolean isRecord = mIsRecord;
        boolean isRecordUnboxed = false;
        java.lang.String priviNixRecordSingerName = null;
        java.lang.String priviNixRecordSongName = null;
        boolean priviNixRecordHasMidi = false;
        boolean priviNixRecordHasMV = false;
        java.lang.String priviNixRecordAlbumImg = null;
        com.tencent.karaokecar.repository.bean.ListState priviNixRecordListState = null;
        boolean infoHasMv = false;
        java.lang.String infoSingerName = null;
        boolean infoHasMidi = false;
        java.lang.String infoSongName = null;
        java.lang.String infoAlbumImg = null;
        int songInfoPlay_count = 0;
        java.lang.String playCountString = null;
        com.tencent.karaokecar.repository.bean.ListState songInfoListState = null;
        boolean hasMidi = false;
        boolean hasMV = false;
        java.lang.String albumImg = null;
        com.tencent.karaokecar.repository.bean.ListState listState = null;
        java.lang.String songName = null;
        java.lang.String singerName = null;
        java.lang.String playCountSuffix = null;
        boolean isSinging = false;
        boolean playBtnEnableTrueFalse = false;
        int scoreLableTvVISIBLEScoreLableTvGONE = 0;
        int mvLableTvVISIBLEMvLableTvGONE = 0;
        int playBtnINVISIBLEPlayBtnVISIBLE = 0;
        int singingTvVISIBLESingingTvGONE = 0;
        java.lang.String singerText = null;

        // 0x33 covers priviNixRecord, songInfo, isRecord and invalidate-all. Any of these recomputes
        // the whole row.
        if ((dirtyFlags & 0x33L) != 0) {



                // read safeUnbox(isRecord)
                isRecordUnboxed = ViewDataBinding.safeUnbox(isRecord);
            // safeUnbox turns a null isRecord into false, so an unset flag selects song info. Each
            // branch then sets seven bits that decide which source's getters run below, and the
            // other source's getters are skipped.
            if((dirtyFlags & 0x33L) != 0) {
                if(isRecordUnboxed) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        // 0x882a200 is the union of the record bits set above, so this block runs when isRecord is
        // true; a null record leaves the defaults of null and false.
        if ((dirtyFlags & 0x882a200L) != 0) {

            if ((dirtyFlags & 0x800000L) != 0) {
                if (priviNixRecord != null) {
                    // read priviNixRecord.singerName
                    priviNixRecordSingerName = priviNixRecord.getSingerName();
                }
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                if (priviNixRecord != null) {
                    // read priviNixRecord.songName
                    priviNixRecordSongName = priviNixRecord.getSongName();
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (priviNixRecord != null) {
                    // read priviNixRecord.hasMidi
                    priviNixRecordHasMidi = priviNixRecord.getHasMidi();
                }
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (priviNixRecord != null) {
                    // read priviNixRecord.hasMV
                    priviNixRecordHasMV = priviNixRecord.getHasMV();
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (priviNixRecord != null) {
                    // read priviNixRecord.albumImg
                    priviNixRecordAlbumImg = priviNixRecord.getAlbumImg();
                }
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (priviNixRecord != null) {
                    // read priviNixRecord.listState
                    priviNixRecordListState = priviNixRecord.getListState();
                }
            }
        }
        // 0x4415500 is the union of the song-info bits, so this block runs when isRecord is false
        // or null; a null songInfo leaves null, false and 0.
        if ((dirtyFlags & 0x4415500L) != 0) {

            if ((dirtyFlags & 0x4000000L) != 0) {
                if (songInfo != null) {
                    // read songInfo.has_mv
                    infoHasMv = songInfo.getHas_mv();
                }
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (songInfo != null) {
                    // read songInfo.singer_name
                    infoSingerName = songInfo.getSinger_name();
                }
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (songInfo != null) {
                    // read songInfo.has_midi
                    infoHasMidi = songInfo.getHas_midi();
                }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (songInfo != null) {
                    // read songInfo.song_name
                    infoSongName = songInfo.getSong_name();
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (songInfo != null) {
                    // read songInfo.album_img
                    infoAlbumImg = songInfo.getAlbum_img();
                }
            }
            // Only song info carries a play count. Example: with singer "A", singerText becomes "A
            // | " followed by getPlayCountString of the count, while a record row shows just its
            // singer name. The count string is built even for a null songInfo, using 0.
            if ((dirtyFlags & 0x400L) != 0) {
                if (songInfo != null) {
                    // read songInfo.play_count
                    songInfoPlay_count = songInfo.getPlay_count();
                }
                // read (" | ") + (DataBindingAdapter.getPlayCountString(songInfo.play_count))
                playCountString = " | " + com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString(songInfoPlay_count);
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if (songInfo != null) {
                    // read songInfo.listState
                    songInfoListState = songInfo.getListState();
                }
            }
        }
        // Each shown value takes the record or song-info result according to isRecordUnboxed; the
        // skipped source's locals are still at their defaults and are not picked.
        if ((dirtyFlags & 0x33L) != 0) {

                // isRecord selects between the record and the song info values
                hasMidi = isRecordUnboxed ? priviNixRecordHasMidi : infoHasMidi;
                playCountSuffix = isRecordUnboxed ? "" : playCountString;
                albumImg = isRecordUnboxed ? priviNixRecordAlbumImg : infoAlbumImg;
                listState = isRecordUnboxed ? priviNixRecordListState : songInfoListState;
                songName = isRecordUnboxed ? priviNixRecordSongName : infoSongName;
                singerName = isRecordUnboxed ? priviNixRecordSingerName : infoSingerName;
                hasMV = isRecordUnboxed ? priviNixRecordHasMV : infoHasMv;
            if((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= hasMidi ? 0x200000L : 0x100000L;
            }
            if((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= hasMV ? 0x80L : 0x40L;
            }

                // read hasMidi ? View.VISIBLE : View.GONE
                scoreLableTvVISIBLEScoreLableTvGONE = hasMidi ? View.VISIBLE : View.GONE;
                // read listState == ListState.Singing
                isSinging = listState == ListState.Singing;
                // read listState == ListState.Selected
                playBtnEnableTrueFalse = listState == ListState.Selected;
                // read singerName + playCountSuffix
                singerText = singerName + playCountSuffix;
                // read hasMV ? View.VISIBLE : View.GONE
                mvLableTvVISIBLEMvLableTvGONE = hasMV ? View.VISIBLE : View.GONE;
            // While singing, the play button becomes INVISIBLE and keeps its space, and the
            // singing text shows. Any other state, including a null one, shows the button and
            // removes the singing text with GONE.
            if((dirtyFlags & 0x33L) != 0) {
                if(isSinging) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                }
            }

                // read isSinging ? View.INVISIBLE : View.VISIBLE
                playBtnINVISIBLEPlayBtnVISIBLE = isSinging ? View.INVISIBLE : View.VISIBLE;
                // read isSinging ? View.VISIBLE : View.GONE
                singingTvVISIBLESingingTvGONE = isSinging ? View.VISIBLE : View.GONE;
        }
        // Listeners are set only under the invalidate-all bit, not on data changes, because the
        // callback objects never change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.collectIv.setOnClickListener(mCallback19);
            this.rootLayout.setOnClickListener(mCallback18);
            this.playBtn.setOnClickListener(mCallback20);
        }
        // Every view write shares the 0x33 mask, so a change to the record, the song info or
        // isRecord rewrites all views, even those whose value is unchanged.
        if ((dirtyFlags & 0x33L) != 0) {

            this.mvLableTv.setVisibility(mvLableTvVISIBLEMvLableTvGONE);
            this.playBtn.setVisibility(playBtnINVISIBLEPlayBtnVISIBLE);
            // The adapter receives true only when the list state is Selected; Singing, any other
            // state or null gives false.
            com.tencent.karaokecar.adapter.DataBindingAdapter.set(this.playBtn, playBtnEnableTrueFalse);
            this.scoreLableTv.setVisibility(scoreLableTvVISIBLEScoreLableTvGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerTv, singerText);
            this.singingTv.setVisibility(singingTvVISIBLESingingTvGONE);
            // albumImg is null when the chosen source is null, and it is passed to the adapter as
            // is.
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadLeftRadiusImage(this.songIv, albumImg, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songTv, songName);
        }
    }

    /**
     * Called by the click callbacks with their source id. Position and holder are read at click
     * time, so the latest values apply even though setting them caused no rebind.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // holder != null
        boolean holderJavaLangObjectNull = false;
        // holder
        com.tencent.karaokecar.adapter.ThemeDetailRvAdapter.ThemeDetailRvHolder holder = mHolder;



        // Source 1 (row root) and source 3 (play button) both send the list action, and source 2
        // (collect icon) sends the collection action. A null holder drops the click, a null
        // position is passed on as is, and an unknown id does nothing.
        switch(sourceId) {
            case 2: {
                // holder != null
                holderJavaLangObjectNull = (holder) != (null);
                if (holderJavaLangObjectNull) {


                    holder.onClick(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TYPE_COLLECTION(), position);
                }
                break;
            }
            case 1: {
                // holder != null
                holderJavaLangObjectNull = (holder) != (null);
                if (holderJavaLangObjectNull) {


                    holder.onClick(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TYPE_LIST(), position);
                }
                break;
            }
            case 3: {
                // holder != null
                holderJavaLangObjectNull = (holder) != (null);
                if (holderJavaLangObjectNull) {


                    holder.onClick(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TYPE_LIST(), position);
                }
                break;
            }
        }
    }
    // dirty flag: bits 0-4 priviNixRecord, songInfo, position, holder, isRecord; bit 5 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
