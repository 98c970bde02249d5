/*
 * Binds one song row of a search list. It copies a SongInfo into the row's texts, image, colour
 * and visibilities, and passes taps on three views to a UserAction together with the row position
 * and song. Each setter that triggers a refresh stores its value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the object lock and
 * updates only the view groups whose masks match. Bit 0x1 is the collection flag, 0x40 the song
 * and 0x80 a full refresh that also attaches the click listeners; the click handler reads song,
 * position and action when the tap happens.
 */
package com.tencent.karaokecar.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.adapter.UserAction;
import com.tencent.karaokecar.generated.callback.OnClickListener;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.bean.ListState;
import com.tencent.karaokecar.repository.bean.SongInfo;
import com.tencent.karaokecar.utils.OnClickAction;
import com.tencent.karaokecar.view.FitHeightTextView;

/**
 * Implementing OnClickListener.Listener lets the three OnClickListener objects made in the
 * constructor call back into _internalCallbackOnClick with their own id.
 */
public class SearchSongItemBindingImpl extends SearchSongItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // item_background and songSingerNameGap get slots 12 and 13 in the array that mapBindings
        // fills, so the superclass can hold them even though executeBindings never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_background, 12);
        sViewsWithIds.put(R.id.songSingerNameGap, 13);
    }
    // views
    @NonNull
    private final Group mboundView10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;

    public SearchSongItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 14-slot array (indices 0 to 13). The private
        // constructor casts each slot to the view type the superclass expects and passes null for
        // the views this layout does not supply.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SearchSongItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[12]
            , null
            , null
            , (FitHeightTextView) bindings[11]
            , null
            , null
            , (ImageView) bindings[7]
            , null
            , (ImageView) bindings[1]
            , (PercentConstraintLayout) bindings[0]
            , (FitHeightTextView) bindings[4]
            , (FitHeightTextView) bindings[2]
            , (ImageView) bindings[8]
            , (FitHeightTextView) bindings[6]
            , (FitHeightTextView) bindings[3]
            , (FitHeightTextView) bindings[9]
            , (FitHeightTextView) bindings[5]
            , (FitHeightTextView) bindings[13]
            , null
            , null
            , null
            , null
            , null
            );
        // Slot 10 is a ConstraintLayout Group held in this class. Its visibility is always the
        // opposite of singingTv's, so the grouped views hide while the song is being sung.
        this.mboundView10 = (Group) bindings[10];
        this.mboundView10.setTag(null);
        this.singingTv.setTag(null);
        this.songCollection.setTag(null);
        this.songItemHeadImg.setTag(null);
        this.songItemLayout.setTag(null);
        this.songMV.setTag(null);
        this.songName.setTag(null);
        this.songPickOrSing.setTag(null);
        this.songPlayCount.setTag(null);
        this.songScore.setTag(null);
        this.songSingTv.setTag(null);
        this.songSingerName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 3);
        mCallback9 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 2);
        // invalidateAll leaves only bit 0x80. Every mask tested in executeBindings (0x81, 0xc0,
        // 0x80) contains it, so the first pass fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, which is enough because 0x80 alone
                // already selects every update branch.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means any bit is still set. executeBindings clears all of them at its start.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A variable id not handled here returns false, so the caller learns this layout has no such
     * variable. A value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setIsShowCollection((Boolean) variable);
        }
        else if (32 == variableId) {
            setUserAction((UserAction<SongInfo>) variable);
        }
        else if (21 == variableId) {
            setShowTop((Boolean) variable);
        }
        else if (15 == variableId) {
            setLastItemShowBottomLine((Boolean) variable);
        }
        else if (8 == variableId) {
            setIsEditMode((Boolean) variable);
        }
        else if (20 == variableId) {
            setPosition((Integer) variable);
        }
        else if (25 == variableId) {
            setSong((SongInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowCollection(@Nullable Boolean IsShowCollection) {
        this.mIsShowCollection = IsShowCollection;
        synchronized(this) {
            // Bit 0x1 together with 0x80 forms mask 0x81, which only recomputes and applies
            // songCollection's visibility, leaving the song views untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // notifyPropertyChanged informs property observers, and requestRebind schedules
        // executeBindings to apply the new flag.
        super.requestRebind();
    }
    @Override
    public void setUserAction(@Nullable UserAction<SongInfo> UserAction) {
        this.mUserAction = UserAction;
        synchronized(this) {
            // No mask in executeBindings contains 0x2. The action takes effect through the click
            // handler, which reads mUserAction at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setShowTop(@Nullable Boolean ShowTop) {
        this.mShowTop = ShowTop;
    }
    @Override
    public void setLastItemShowBottomLine(@Nullable Boolean LastItemShowBottomLine) {
        this.mLastItemShowBottomLine = LastItemShowBottomLine;
    }
    @Override
    public void setIsEditMode(@Nullable Boolean IsEditMode) {
        this.mIsEditMode = IsEditMode;
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Like the user action, the position affects only clicks. It is read in
            // _internalCallbackOnClick, and no view update depends on bit 0x20.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSong(@Nullable SongInfo Song) {
        this.mSong = Song;
        synchronized(this) {
            // Bit 0x40 plus 0x80 makes mask 0xc0, which recomputes and rewrites every
            // song-dependent view in one pass.
            mDirtyFlags |= 0x40L;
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
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets a fresh bit and gets another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so the whole pass works from one song and one flag,
        // even if a setter replaces them meanwhile.
        Boolean isShowCollection = mIsShowCollection;
        SongInfo song = mSong;
        boolean safeUnboxIsShowCollection = false;
        int songCollectionVisibility = 0;
        String songAlbumImg = null;
        ListState songListState = null;
        int songPlayCountValue = 0;
        boolean songHas_mv = false;
        boolean songHas_midi = false;
        String songSingerNameValue = null;
        String songSongName = null;
        boolean songListStateSinging = false;
        boolean songListStateSelected = false;
        String songPlayCountString = null;
        int songMVVisibility = 0;
        int songScoreVisibility = 0;
        String songSingerNameLimited = null;
        String songNameLimited = null;
        int mboundView10Visibility = 0;
        int singingTvVisibility = 0;
        int songSingTvTextColor = 0;
        Drawable songPickOrSingDrawable = null;

        // safeUnbox turns null into false. An unset or null collection flag therefore hides
        // songCollection (GONE), and only Boolean.TRUE shows it.
        if ((dirtyFlags & 0x81L) != 0) {

                // read ViewDataBinding.safeUnbox(isShowCollection)
                safeUnboxIsShowCollection = ViewDataBinding.safeUnbox(isShowCollection);
            if((dirtyFlags & 0x81L) != 0) {
                if(safeUnboxIsShowCollection) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read ViewDataBinding.safeUnbox(isShowCollection) ? View.VISIBLE : View.GONE
                songCollectionVisibility = ((safeUnboxIsShowCollection) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xc0L) != 0) {



                // A null song leaves every local at its default: null strings, play count 0, false
                // flags and a null list state. Both state comparisons are then false. The row
                // shows no MV or score icon, hides singingTv, shows Group 10, and uses the add
                // colour and add drawable.
                if (song != null) {
                    // read song.album_img
                    songAlbumImg = song.getAlbum_img();
                    // read song.listState
                    songListState = song.getListState();
                    // read song.play_count
                    songPlayCountValue = song.getPlay_count();
                    // read song.has_mv
                    songHas_mv = song.getHas_mv();
                    // read song.has_midi
                    songHas_midi = song.getHas_midi();
                    // read song.singer_name
                    songSingerNameValue = song.getSinger_name();
                    // read song.song_name
                    songSongName = song.getSong_name();
                }
            if((dirtyFlags & 0xc0L) != 0) {
                if(songHas_mv) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xc0L) != 0) {
                if(songHas_midi) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read song.listState == ListState.Singing
                songListStateSinging = (songListState) == (ListState.Singing);
                // read song.listState == ListState.Selected
                songListStateSelected = (songListState) == (ListState.Selected);
                // read DataBindingAdapter.getPlayCountString(song.play_count)
                songPlayCountString = DataBindingAdapter.getPlayCountString(songPlayCountValue);
                // read song.has_mv ? View.VISIBLE : View.GONE
            songMVVisibility =((songHas_mv) ? (View.VISIBLE) : (View.GONE));
                // read song.has_midi ? View.VISIBLE : View.GONE
            songScoreVisibility =((songHas_midi) ? (View.VISIBLE) : (View.GONE));
                // read DataBindingAdapter.getNameLimitLength(song.singer_name, 7)
                songSingerNameLimited = DataBindingAdapter.getNameLimitLength(songSingerNameValue, 7);
                // read DataBindingAdapter.getNameLimitLength(song.song_name, 7)
                songNameLimited = DataBindingAdapter.getNameLimitLength(songSongName, 7);
            if((dirtyFlags & 0xc0L) != 0) {
                if(songListStateSinging) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            // Singing and Selected are tested separately. A Singing song shows singingTv and hides
            // Group 10. A Selected song gets song_sing_text_hint_color and song_sing_layers, while
            // any other state, null included, gets the song_add variants.
            if((dirtyFlags & 0xc0L) != 0) {
                if(songListStateSelected) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }


                // read song.listState == ListState.Singing ? View.GONE : View.VISIBLE
                mboundView10Visibility = ((songListStateSinging) ? (View.GONE) : (View.VISIBLE));
                // read song.listState == ListState.Singing ? View.VISIBLE : View.GONE
                singingTvVisibility = ((songListStateSinging) ? (View.VISIBLE) : (View.GONE));
                // read song.listState == ListState.Selected ? R.color.song_sing_text_hint_color : R.color.song_add_text_hint_color
                songSingTvTextColor =((songListStateSelected) ? (getColorFromResource(songSingTv, R.color.song_sing_text_hint_color)) : (getColorFromResource(songSingTv, R.color.song_add_text_hint_color)));
                // read song.listState == ListState.Selected ? R.drawable.song_sing_layers : R.drawable.song_add_layers
                songPickOrSingDrawable = AppCompatResources.getDrawable(songPickOrSing.getContext(), songListStateSelected ? R.drawable.song_sing_layers : R.drawable.song_add_layers);
        }
        // The views are written under the same mask that guarded the computation above. Outside
        // that case the locals would still hold their defaults and would blank the row.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView10.setVisibility(mboundView10Visibility);
            this.singingTv.setVisibility(singingTvVisibility);
            // The album image URL goes to DataBindingAdapter.load, which may receive null when no
            // song is set.
            DataBindingAdapter.load(this.songItemHeadImg, songAlbumImg);
            this.songMV.setVisibility(songMVVisibility);
            TextViewBindingAdapter.setText(this.songName, songNameLimited);
            // The Selected flag is passed to DataBindingAdapter.set for both songName and
            // songSingTv, and that adapter decides what it changes on each view.
            DataBindingAdapter.set(this.songName, songListStateSelected);
            ImageViewBindingAdapter.setImageDrawable(this.songPickOrSing, songPickOrSingDrawable);
            TextViewBindingAdapter.setText(this.songPlayCount, songPlayCountString);
            this.songScore.setVisibility(songScoreVisibility);
            this.songSingTv.setTextColor(songSingTvTextColor);
            DataBindingAdapter.set(this.songSingTv, songListStateSelected);
            TextViewBindingAdapter.setText(this.songSingerName, songSingerNameLimited);
        }
        // Listeners are attached only on a full refresh. They stay in place across later partial
        // rebinds because each tap reads the current song, position and action itself.
        if ((dirtyFlags & 0x80L) != 0) {

            this.songCollection.setOnClickListener(mCallback10);
            this.songItemLayout.setOnClickListener(mCallback9);
            this.songPickOrSing.setOnClickListener(mCallback11);
        }
        // songCollection's visibility is applied apart from the song block, so a change to the
        // collection flag alone does not reload the image or texts.
        if ((dirtyFlags & 0x81L) != 0) {

            this.songCollection.setVisibility(songCollectionVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to the OnClickListener in the constructor. An id without a case
        // falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                SongInfo song = mSong;
                Integer position = mPosition;
                UserAction<SongInfo> userAction = mUserAction;

                // Taps are ignored while no UserAction has been set.
                if ((userAction) != (null)) {

                    // A row tap reports ACTION_TYPE_LIST. position may be null if setPosition was
                    // never called, and song may be null as well.
                    userAction.click(callbackArg_0, OnClickAction.getACTION_TYPE_LIST(), position, song);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SongInfo song = mSong;
                Integer position = mPosition;
                UserAction<SongInfo> userAction = mUserAction;

                if ((userAction) != (null)) {

                    // The collection view reports ACTION_TYPE_COLLECTION with the same position
                    // and song as a row tap.
                    userAction.click(callbackArg_0, OnClickAction.getACTION_TYPE_COLLECTION(), position, song);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                SongInfo song = mSong;
                Integer position = mPosition;
                UserAction<SongInfo> userAction = mUserAction;

                if ((userAction) != (null)) {

                    // The pick-or-sing image reports the same ACTION_TYPE_LIST as a row tap, so
                    // the receiver can tell the two apart only by the View passed as the first
                    // argument.
                    userAction.click(callbackArg_0, OnClickAction.getACTION_TYPE_LIST(), position, song);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
