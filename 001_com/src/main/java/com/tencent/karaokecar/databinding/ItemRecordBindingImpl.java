/*
 * Turns one record row's bound values into view state and routes the row's taps to an adapter
 * holder. Each public setter stores its value, ORs one bit into mDirtyFlags under the object lock,
 * announces the change by id and asks for a rebind. executeBindings later swaps the bits out and
 * redraws only the views whose mask is hit. Position and holder set bits that no view mask tests,
 * so they change nothing on screen and are read only when a click arrives. The flag word is the
 * state shared between the setters, which may run at any time, and the binding pass.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds one PriviNixRecord row. The record drives the texts, the cover image and most visibilities,
 * showTop drives topIv alone, and five click sources call back into _internalCallbackOnClick with
 * the current holder, position and record.
 */
public class ItemRecordBindingImpl extends ItemRecordBinding implements com.tencent.karaokecar.generated.callback.OnClickListener.Listener {

    /**
     * Both static tables stay null, so mapBindings finds this layout's views only by their binding
     * tags and has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ItemRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-slot array, one slot per tagged
        // view; slot 0 is the root layout and slots 1 to 10 are the views handed to the parent
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange has nothing to handle.
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            );
        // Clearing each tag after mapping drops the markers the mapping step relied on; setRootTag
        // then links the root view back to this binding.
        this.addedIv.setTag(null);
        this.collectIv.setTag(null);
        // The row root must be the app's PercentConstraintLayout; it later receives the row-wide
        // click listener.
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playBtn.setTag(null);
        this.scoreLableTv.setTag(null);
        this.singerTv.setTag(null);
        this.singingTv.setTag(null);
        this.songIv.setTag(null);
        this.songTv.setTag(null);
        this.topIv.setTag(null);
        this.vipLableTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 4);
        // Each listener carries a source id from 1 to 5 that selects a branch of
        // _internalCallbackOnClick: 1 is the row root, 2 the play button, 3 the singing label, 4
        // the collect icon and 5 the top icon, as wired in executeBindings.
        mCallback16 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 5);
        mCallback18 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 3);
        // Runs last, so the first binding pass, which attaches the five listeners, sees every
        // final field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every block in executeBindings tests a mask that
                // contains it (0x11, 0x12 and 0x10). One bit therefore forces texts, visibilities
                // and listeners to be applied again.
                mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, including the position or holder bits, which a pass
            // clears without touching a view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged: 21 is showTop, 14
        // the record, 20 position and 6 holder. A non-null value of the wrong type throws
        // ClassCastException at the cast. An unknown id changes nothing and returns false.
        if (21 == variableId) {
            setShowTop((Boolean) variable);
        }
        else if (14 == variableId) {
            setPriviNixRecord((com.tencent.karaokecar.repository.storage.entity.PriviNixRecord) variable);
        }
        else if (20 == variableId) {
            setPosition((Integer) variable);
        }
        else if (6 == variableId) {
            setHolder((com.tencent.karaokecar.adapter.RecordAdapter.SongHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter keeps the same order: store the field, set its bit under the lock, notify by id,
     * then request a rebind. A pass that picks up the bit under the same lock therefore also sees
     * the new value.
     */
    public void setShowTop(@Nullable Boolean ShowTop) {
        this.mShowTop = ShowTop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setPriviNixRecord(@Nullable com.tencent.karaokecar.repository.storage.entity.PriviNixRecord PriviNixRecord) {
        this.mPriviNixRecord = PriviNixRecord;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Position only feeds click dispatch; its bit 0x4 matches no mask in executeBindings.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Holder only feeds click dispatch; its bit 0x8, like position's, is cleared by a pass without
     * any view being updated.
     */
    public void setHolder(@Nullable com.tencent.karaokecar.adapter.RecordAdapter.SongHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step means a setter that runs during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each bound field is read once, so the whole pass works from one snapshot even if a
        // setter replaces the value mid-pass.
        java.lang.Boolean showTop = mShowTop;
        com.tencent.karaokecar.repository.storage.entity.PriviNixRecord priviNixRecord = mPriviNixRecord;
        int showTopBooleanValueViewVISIBLEViewINVISIBLE = 0;
        java.lang.String singerNameMvPrefixPriviNixRecordSingerName = null;
        com.tencent.karaokecar.repository.bean.ListState priviNixRecordListState = null;
        boolean priviNixRecordHasMidi = false;
        int priviNixRecordHasMidiViewVISIBLEViewGONE = 0;
        java.lang.String priviNixRecordAlbumImg = null;
        boolean priviNixRecordNeedVip = false;
        java.lang.String priviNixRecordSingerName = null;
        java.lang.String mvPrefix = null;
        boolean priviNixRecordListStateSinging = false;
        int priviNixRecordListStateNotInListViewGONEViewVISIBLE = 0;
        boolean priviNixRecordHasMV = false;
        java.lang.String priviNixRecordSongName = null;
        int priviNixRecordListStateSingingViewVISIBLEViewGONE = 0;
        boolean priviNixRecordListStateNotInList = false;
        int priviNixRecordListStateSingingViewINVISIBLEViewVISIBLE = 0;
        int priviNixRecordNeedVipViewVISIBLEViewGONE = 0;

        // Entered for a showTop change or a full rebind.
        if ((dirtyFlags & 0x11L) != 0) {
                // read showTop.booleanValue(), null counts as false
                boolean showTopBooleanValue = safeUnbox(showTop);
                if((dirtyFlags & 0x11L) != 0) {
                    if(showTopBooleanValue) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // read showTop.booleanValue() ? View.VISIBLE : View.INVISIBLE
                showTopBooleanValueViewVISIBLEViewINVISIBLE = ((showTopBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Entered for a record change or a full rebind. With a null record every local keeps its
        // default of false flags and a null listState, so the MIDI and VIP labels go GONE and the
        // MV prefix is empty.
        if ((dirtyFlags & 0x12L) != 0) {



                // Each getter is called once per pass, and only when a record is present.
                if (priviNixRecord != null) {
                    // read priviNixRecord.singerName
                    priviNixRecordSingerName = priviNixRecord.getSingerName();
                    // read priviNixRecord.songName
                    priviNixRecordSongName = priviNixRecord.getSongName();
                    // read priviNixRecord.hasMidi
                    priviNixRecordHasMidi = priviNixRecord.getHasMidi();
                    // read priviNixRecord.needVip
                    priviNixRecordNeedVip = priviNixRecord.getNeedVip();
                    // read priviNixRecord.hasMV
                    priviNixRecordHasMV = priviNixRecord.getHasMV();
                    // read priviNixRecord.albumImg
                    priviNixRecordAlbumImg = priviNixRecord.getAlbumImg();
                    // read priviNixRecord.listState
                    priviNixRecordListState = priviNixRecord.getListState();
                }
            if((dirtyFlags & 0x12L) != 0) {
                if(priviNixRecordHasMidi) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(priviNixRecordNeedVip) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(priviNixRecordHasMV) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read priviNixRecordHasMidi ? View.VISIBLE : View.GONE
                priviNixRecordHasMidiViewVISIBLEViewGONE = ((priviNixRecordHasMidi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read priviNixRecordNeedVip ? View.VISIBLE : View.GONE
                priviNixRecordNeedVipViewVISIBLEViewGONE = ((priviNixRecordNeedVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read priviNixRecord.hasMV ? "MV | " : ""
                mvPrefix = ((priviNixRecordHasMV) ? ("MV | ") : (""));
                // read priviNixRecord.listState == ListState.Singing
                priviNixRecordListStateSinging = (priviNixRecordListState) == (com.tencent.karaokecar.repository.bean.ListState.Singing);
                // read priviNixRecord.listState == ListState.NotInList
                priviNixRecordListStateNotInList = (priviNixRecordListState) == (com.tencent.karaokecar.repository.bean.ListState.NotInList);

            if((dirtyFlags & 0x12L) != 0) {
                if(priviNixRecordListStateSinging) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(priviNixRecordListStateNotInList) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read mvPrefix + priviNixRecord.singerName
                singerNameMvPrefixPriviNixRecordSingerName = mvPrefix + priviNixRecordSingerName;
                // read (priviNixRecord.listState == ListState.Singing) ? View.INVISIBLE : View.VISIBLE
                priviNixRecordListStateSingingViewINVISIBLEViewVISIBLE = ((priviNixRecordListStateSinging) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read (priviNixRecord.listState == ListState.NotInList) ? View.GONE : View.VISIBLE
                priviNixRecordListStateNotInListViewGONEViewVISIBLE = ((priviNixRecordListStateNotInList) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (priviNixRecord.listState == ListState.Singing) ? View.VISIBLE : View.GONE
                priviNixRecordListStateSingingViewVISIBLEViewGONE = ((priviNixRecordListStateSinging) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: listState Singing gives addedIv VISIBLE, playBtn INVISIBLE so it still holds
        // its space, and singingTv VISIBLE. NotInList gives addedIv GONE, playBtn VISIBLE and
        // singingTv GONE. Any other state, or null, shows addedIv and playBtn and hides singingTv.
        if ((dirtyFlags & 0x12L) != 0) {
            this.addedIv.setVisibility(priviNixRecordListStateNotInListViewGONEViewVISIBLE);
            this.playBtn.setVisibility(priviNixRecordListStateSingingViewINVISIBLEViewVISIBLE);
            this.scoreLableTv.setVisibility(priviNixRecordHasMidiViewVISIBLEViewGONE);
            // Example: hasMV true with singer name A gives the text "MV | A"; hasMV false gives
            // just A.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerTv, singerNameMvPrefixPriviNixRecordSingerName);
            this.singingTv.setVisibility(priviNixRecordListStateSingingViewVISIBLEViewGONE);
            // The album image string goes to the app's loadRadiusImage helper with the fixed
            // argument 6, on every record pass, even when the string is unchanged.
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRadiusImage(this.songIv, priviNixRecordAlbumImg, 6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songTv, priviNixRecordSongName);
            this.vipLableTv.setVisibility(priviNixRecordNeedVipViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind, since they never change; the constructor's
        // invalidateAll makes this run at least once.
        if ((dirtyFlags & 0x10L) != 0) {
            this.collectIv.setOnClickListener(mCallback19);
            this.mboundView0.setOnClickListener(mCallback16);
            this.playBtn.setOnClickListener(mCallback17);
            this.singingTv.setOnClickListener(mCallback18);
            this.topIv.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // INVISIBLE rather than GONE keeps topIv's space in the layout when showTop is false
            // or null.
            this.topIv.setVisibility(showTopBooleanValueViewVISIBLEViewINVISIBLE);
        }
    }
    /**
     * Reads mPosition, mPriviNixRecord and mHolder at tap time rather than values from the last
     * binding pass, so a setter call affects clicks at once. Every branch does nothing while no
     * holder is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean priviNixRecordListStateNotInList = false;



        switch(sourceId) {
            // Source 2 (playBtn) and source 3 (singingTv) send the same one-key-start action.
            // Position and record are passed through even when they are null.
            case 2: {
                // is holder.click(view, OnClickAction.getACTION_ONE_KEY_START(), position, priviNixRecord)
                boolean holderNull = false;
                // position
                java.lang.Integer position_1 = mPosition;
                // priviNixRecord
                com.tencent.karaokecar.repository.storage.entity.PriviNixRecord priviNixRecord_1 = mPriviNixRecord;
                // holder
                com.tencent.karaokecar.adapter.RecordAdapter.SongHolder holder_1 = mHolder;



                holderNull = (holder_1) != (null);
                if (holderNull) {



                    holder_1.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_ONE_KEY_START(), position_1, priviNixRecord_1);
                }
                break;
            }
            // Source 1 is the whole row root, which sends the add action.
            case 1: {
                // is holder.click(view, OnClickAction.getACTION_ADD(), position, priviNixRecord)
                boolean holderNull1 = false;
                // position
                java.lang.Integer position1 = mPosition;
                // priviNixRecord
                com.tencent.karaokecar.repository.storage.entity.PriviNixRecord priviNixRecord1 = mPriviNixRecord;
                // holder
                com.tencent.karaokecar.adapter.RecordAdapter.SongHolder holder1 = mHolder;



                holderNull1 = (holder1) != (null);
                if (holderNull1) {



                    holder1.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_ADD(), position1, priviNixRecord1);
                }
                break;
            }
            // Source 5, the top icon, needs the record as well as the holder because it reads
            // listState. A song in state NotInList gets the add-to-top action; any other state,
            // including null, gets the top action.
            case 5: {
                // is holder != null && priviNixRecord != null
                boolean position2Nullable = false;
                // position
                java.lang.Integer position2 = mPosition;
                // holder
                com.tencent.karaokecar.adapter.RecordAdapter.SongHolder holder2 = mHolder;
                // priviNixRecord
                com.tencent.karaokecar.repository.storage.entity.PriviNixRecord priviNixRecord2 = mPriviNixRecord;

                position2Nullable = (holder2 != null) && (priviNixRecord2 != null);
                if (position2Nullable) {

                    priviNixRecordListStateNotInList = ((priviNixRecord2.getListState()) == (com.tencent.karaokecar.repository.bean.ListState.NotInList));
                    if (priviNixRecordListStateNotInList) {
                        holder2.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_ADD_TOP(), position2, priviNixRecord2);
                    } else {
                        holder2.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TOP(), position2, priviNixRecord2);
                    }
                }
                break;
            }
            case 3: {
                // is holder.click(view, OnClickAction.getACTION_ONE_KEY_START(), position, priviNixRecord)
                boolean nullHolder = false;
                // position
                java.lang.Integer position3 = mPosition;
                // priviNixRecord
                com.tencent.karaokecar.repository.storage.entity.PriviNixRecord priviNixRecord3 = mPriviNixRecord;
                // holder
                com.tencent.karaokecar.adapter.RecordAdapter.SongHolder holder3 = mHolder;



                nullHolder = (holder3) != (null);
                if (nullHolder) {



                    holder3.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_ONE_KEY_START(), position3, priviNixRecord3);
                }
                break;
            }
            // Source 4, the collect icon, sends the collection action.
            case 4: {
                // is holder.click(view, OnClickAction.getACTION_TYPE_COLLECTION(), position, priviNixRecord)
                boolean holderNull2 = false;
                // priviNixRecord
                com.tencent.karaokecar.repository.storage.entity.PriviNixRecord priviNixRecord4 = mPriviNixRecord;
                // position
                java.lang.Integer position4 = mPosition;
                // holder
                com.tencent.karaokecar.adapter.RecordAdapter.SongHolder holder4 = mHolder;



                holderNull2 = (holder4) != (null);
                if (holderNull2) {



                    holder4.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TYPE_COLLECTION(), position4, priviNixRecord4);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 showTop, 0x2 priviNixRecord, 0x4 position, 0x8 holder, 0x10 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
