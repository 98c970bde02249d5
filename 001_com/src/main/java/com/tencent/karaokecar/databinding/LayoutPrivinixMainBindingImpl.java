/*
 * Binds a karaoke playback screen's views to a VMKSong view model, turning its observable flags,
 * numbers and strings into visibility, text, enabled state and adapter calls. The views are found
 * once by mapBindings and handed to the base class. setVmPrivinix, or a change in any of the
 * seventeen observed fields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits, rereads only the matching fields, registers for their next changes,
 * and writes only the views that depend on them. Every change of mDirtyFlags after construction
 * happens under synchronized(this).
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.viewmodel.VMKSong;

/**
 * Holds one VMKSong in mVmPrivinix. The views passed to super are read back here as fields such as
 * accompanyTv, lrcLayout and mvLrc. Several views depend on more than one field, so each view is
 * guarded by a bit mask that combines all the fields it needs.
 */
public class LayoutPrivinixMainBindingImpl extends LayoutPrivinixMainBinding {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views that have an id but no binding expression, mapped to their index in the bindings array.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The views listed here get slots 22 to 55. The 22 views with binding expressions hold
        // slots 0 to 21, and together they fill the 56 slots the public constructor asks
        // mapBindings for. Changing a slot number here needs the same change in the cast list of
        // the private constructor.
        sViewsWithIds.put(R.id.privinix_main_bg_iv, 22);
        sViewsWithIds.put(R.id.mv_video_layout, 23);
        sViewsWithIds.put(R.id.midi_view, 24);
        sViewsWithIds.put(R.id.icon_back, 25);
        sViewsWithIds.put(R.id.text_switcher, 26);
        sViewsWithIds.put(R.id.qr_code_box, 27);
        sViewsWithIds.put(R.id.qr_code_bg, 28);
        sViewsWithIds.put(R.id.qr_code_iv, 29);
        sViewsWithIds.put(R.id.qr_code_tv, 30);
        sViewsWithIds.put(R.id.privinix_change_bg_bg, 31);
        sViewsWithIds.put(R.id.privinix_change_bg_iv, 32);
        sViewsWithIds.put(R.id.privinix_change_bg_tv, 33);
        sViewsWithIds.put(R.id.change_bg_rv, 34);
        sViewsWithIds.put(R.id.privinix_change_bg_confirm_bg, 35);
        sViewsWithIds.put(R.id.progress_tv, 36);
        sViewsWithIds.put(R.id.control_icon_back, 37);
        sViewsWithIds.put(R.id.control_center_box, 38);
        sViewsWithIds.put(R.id.ctrl_img_sing_again_iv, 39);
        sViewsWithIds.put(R.id.ctrl_img_next_song_iv, 40);
        sViewsWithIds.put(R.id.setting_ll, 41);
        sViewsWithIds.put(R.id.box_accompany, 42);
        sViewsWithIds.put(R.id.box_setting, 43);
        sViewsWithIds.put(R.id.setting_iv, 44);
        sViewsWithIds.put(R.id.setting_tv, 45);
        sViewsWithIds.put(R.id.box_collection, 46);
        sViewsWithIds.put(R.id.collection_tv, 47);
        sViewsWithIds.put(R.id.box_connect, 48);
        sViewsWithIds.put(R.id.privinix_box_order, 49);
        sViewsWithIds.put(R.id.order_iv, 50);
        sViewsWithIds.put(R.id.order_tv, 51);
        sViewsWithIds.put(R.id.cover_control_center_box, 52);
        sViewsWithIds.put(R.id.cover_ctrl_img_sing_again_iv, 53);
        sViewsWithIds.put(R.id.cover_setting_ll, 54);
        sViewsWithIds.put(R.id.bg_i_want_to_sing, 55);
    }

    /**
     * Holds one bit per observed field: 0x1 for local field 0 up to 0x10000 for field 16. Bit
     * 0x20000 marks a new view model and 0x40000 a full refresh. The field starts at -1, so
     * hasPendingBindings reports true before the first executeBindings. Bits above 0x40000 are
     * only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 56-entry array, placing each view
     * listed in sViewsWithIds at its slot.
     */
    public LayoutPrivinixMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * The count 17 tells the base class how many observable slots to keep, matching localFieldId 0
     * to 16 in onFieldChange and updateRegistration. Each cast takes the view at its slot, so the
     * argument order must match the base constructor's parameter order.
     */
    private LayoutPrivinixMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 17
            , (android.widget.ImageView) bindings[14]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[15]
            , (android.view.View) bindings[55]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[42]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[46]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[48]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[43]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.ImageView) bindings[16]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[47]
            , (android.widget.ImageView) bindings[17]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[18]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[38]
            , (android.widget.ImageView) bindings[37]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[12]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[52]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[21]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[54]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[49]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.ImageView) bindings[32]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[33]
            , (android.widget.ImageView) bindings[22]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (com.tencent.karaokecar.view.RoundImageView) bindings[5]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
            , (com.tencent.karaokecar.view.LyricCountDownView) bindings[2]
            , (com.lordaren.ktv.lyric.widget.LyricView) bindings[4]
            , (com.lordaren.ktv.midi.MidiScoreView) bindings[24]
            , (com.lordaren.ktv.lyric.widget.LyricView) bindings[3]
            , (privinix.support.video.ktv.KtvVideoLayout) bindings[23]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[19]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[51]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[28]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[30]
            , (android.widget.ImageView) bindings[44]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[41]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[45]
            , (android.widget.TextSwitcher) bindings[26]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag of each view that has a binding expression, which are the 22 views at
        // slots 0 to 21.
        this.accompanyIv.setTag(null);
        this.accompanyTv.setTag(null);
        this.changeBgPanel.setTag(null);
        this.collectionIv.setTag(null);
        this.connectIv.setTag(null);
        this.connectTv.setTag(null);
        this.controlPanel.setTag(null);
        this.coverControlPanel.setTag(null);
        this.coverCtrlPlayPauseIb.setTag(null);
        this.ctrlPlayPauseIb.setTag(null);
        this.privinixChangeBgGroup.setTag(null);
        this.privinixMainView.setTag(null);
        this.loadingHintTv.setTag(null);
        this.loadingImage.setTag(null);
        this.loadingProgressbar.setTag(null);
        this.lrcCountdown.setTag(null);
        this.lrcLayout.setTag(null);
        this.mvLrc.setTag(null);
        this.mvVideoLayoutBox.setTag(null);
        this.noneLyricTv.setTag(null);
        this.orderListNum.setTag(null);
        this.titleTv.setTag(null);
        // setRootTag links this binding with root so it can be found from the view. invalidateAll
        // then queues the first full bind, so the views show the model's state, or the null
        // defaults, before any field changes.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x40000 instead of OR-ing it in is enough. Every mask tested in executeBindings
     * contains 0x40000, so all values are recomputed and reregistered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own bits are checked, since no child bindings are included (sIncludes is
     * null).
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 38 is accepted; setVmPrivinix also passes this id to notifyPropertyChanged. Any
     * other id leaves the binding unchanged and returns false, telling the caller the variable is
     * not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setVmPrivinix((VMKSong) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed. executeBindings then unregisters every field and shows the defaults
     * false, 0 or null. Bit 0x20000 is in every group mask, so a new model refreshes all views and
     * moves the registrations to the new model's observables.
     */
    @Override
    public void setVmPrivinix(@Nullable VMKSong VmPrivinix) {
        this.mVmPrivinix = VmPrivinix;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Listeners on this binding learn that variable 38 changed before the rebind is queued.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, so these cases must
     * stay in step with those calls. An unknown slot returns false and causes no rebind. The
     * unchecked casts hold because each slot only ever receives the observable type named in its
     * case.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPrivinixIsShowChangeBgPanel((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmPrivinixIsPlayingCollection((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmPrivinixSongSize((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmPrivinixIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmPrivinixIsShowCoverPanel((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmPrivinixSongName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmPrivinixIsMicConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmPrivinixIsMV((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmPrivinixHasMvLyric((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVmPrivinixIsShowChangeBgBtn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeVmPrivinixSongUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmPrivinixLightTextSize((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeVmPrivinixLoadingProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeVmPrivinixIsOriginal((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeVmPrivinixIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeVmPrivinixHasLyric((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeVmPrivinixIsShowControlPanel((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an ObservableBoolean, ObservableInt or ObservableField reports when its
     * value is set; any other id is ignored. Returning true lets the base class queue
     * executeBindings. Bit 0x1 drives only changeBgPanel's visibility.
     */
    private boolean onChangeVmPrivinixIsShowChangeBgPanel(androidx.databinding.ObservableBoolean VmPrivinixIsShowChangeBgPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only collectionIv through DataBindingAdapter.set.
     */
    private boolean onChangeVmPrivinixIsPlayingCollection(androidx.databinding.ObservableBoolean VmPrivinixIsPlayingCollection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 covers both the text and the visibility of orderListNum.
     */
    private boolean onChangeVmPrivinixSongSize(androidx.databinding.ObservableInt VmPrivinixSongSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in the masks of the loading views, both play/pause buttons, mvVideoLayoutBox,
     * lrcLayout and mvLrc. A change in loading therefore re-evaluates all of them.
     */
    private boolean onChangeVmPrivinixIsLoading(androidx.databinding.ObservableBoolean VmPrivinixIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives coverControlPanel's visibility.
     */
    private boolean onChangeVmPrivinixIsShowCoverPanel(androidx.databinding.ObservableBoolean VmPrivinixIsShowCoverPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 updates titleTv's text only.
     */
    private boolean onChangeVmPrivinixSongName(androidx.databinding.ObservableField<java.lang.String> VmPrivinixSongName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 updates connectIv and the connected or disconnected label in connectTv.
     */
    private boolean onChangeVmPrivinixIsMicConnected(androidx.databinding.ObservableBoolean VmPrivinixIsMicConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-evaluates mvVideoLayoutBox, noneLyricTv, lrcLayout and mvLrc, since each depends
     * on whether the song is an MV.
     */
    private boolean onChangeVmPrivinixIsMV(androidx.databinding.ObservableBoolean VmPrivinixIsMV, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-evaluates lrcCountdown and mvLrc.
     */
    private boolean onChangeVmPrivinixHasMvLyric(androidx.databinding.ObservableBoolean VmPrivinixHasMvLyric, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives privinixChangeBgGroup's visibility.
     */
    private boolean onChangeVmPrivinixIsShowChangeBgBtn(androidx.databinding.ObservableBoolean VmPrivinixIsShowChangeBgBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 makes executeBindings hand the new URL to DataBindingAdapter.load for
     * loadingImage.
     */
    private boolean onChangeVmPrivinixSongUrl(androidx.databinding.ObservableField<java.lang.String> VmPrivinixSongUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 reapplies the text size to both lrcLayout and mvLrc.
     */
    private boolean onChangeVmPrivinixLightTextSize(androidx.databinding.ObservableInt VmPrivinixLightTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 updates the progress bar and chooses between the percent text and the plain
     * loading text.
     */
    private boolean onChangeVmPrivinixLoadingProgress(androidx.databinding.ObservableInt VmPrivinixLoadingProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 updates accompanyIv and the open or close label in accompanyTv.
     */
    private boolean onChangeVmPrivinixIsOriginal(androidx.databinding.ObservableBoolean VmPrivinixIsOriginal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 updates both play/pause buttons.
     */
    private boolean onChangeVmPrivinixIsPlaying(androidx.databinding.ObservableBoolean VmPrivinixIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 re-evaluates lrcCountdown, noneLyricTv and lrcLayout. Slot 15 is only
     * reregistered late in executeBindings, when one of those views actually needs the lyric flag.
     */
    private boolean onChangeVmPrivinixHasLyric(androidx.databinding.ObservableBoolean VmPrivinixHasLyric, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 drives controlPanel's visibility.
     */
    private boolean onChangeVmPrivinixIsShowControlPanel(androidx.databinding.ObservableBoolean VmPrivinixIsShowControlPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The pending bits are copied and cleared under the lock. A change that arrives while views
     * are being written then sets fresh bits and causes another pass instead of being lost.
     * Example: with a null model every read falls back to false, 0 or null. controlPanel, both
     * change-background views and orderListNum (with text "0") become GONE, and noneLyricTv
     * becomes VISIBLE. mvVideoLayoutBox, lrcLayout, lrcCountdown and mvLrc become INVISIBLE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass uses one model even if setVmPrivinix runs
        // meanwhile; that call's bit then triggers another pass.
        VMKSong vmPrivinix = this.mVmPrivinix;
        // These locals keep their defaults when their field is not read in this pass. Each view
        // write is guarded by the same mask that computed its value, so an unread default never
        // reaches a view.
        ObservableBoolean hasLyricField = null;
        boolean isMV = false;
        boolean hasMvLyric = false;
        ObservableBoolean hasMvLyricField = null;
        boolean hasLoadingProgress = false;
        String songSizeText = null;
        int orderListNumVisibility = 0;
        String connectText = null;
        int loadingProgress = 0;
        int controlPanelVisibility = 0;
        boolean notMV = false;
        boolean isOriginal = false;
        boolean isLoading = false;
        String songName = null;
        boolean isPlayingCollection = false;
        int coverControlPanelVisibility = 0;
        int changeBgPanelVisibility = 0;
        boolean isMicConnected = false;
        String accompanyText = null;
        boolean noMvLyric = false;
        String songUrl = null;
        int changeBgGroupVisibility = 0;
        ObservableBoolean isMVField = null;
        boolean notLoading = false;
        int loadingVisibility = 0;
        boolean isPlaying = false;
        int lightTextSize = 0;

        // Bits above 0x40000 record which branch of a conditional expression has to be evaluated.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // Each group mask is the field's own bit plus 0x20000 and 0x40000. The field is reread
            // when it changed, when the model was replaced, or on a full refresh.
            // updateRegistration points slot 0's listener at the current observable, or drops it
            // when the model or the field is null.
            if ((dirtyFlags & 0x60001L) != 0) {
                ObservableBoolean showChangeBgPanelField = (vmPrivinix != null) ? vmPrivinix.isShowChangeBgPanel() : null;
                updateRegistration(0, showChangeBgPanelField);
                boolean showChangeBgPanel = (showChangeBgPanelField != null) ? showChangeBgPanelField.get() : false;
                if ((dirtyFlags & 0x60001L) != 0) {
                    if (showChangeBgPanel) {
                        dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                // A missing model or field reads as false, which gives GONE.
                changeBgPanelVisibility = ((!showChangeBgPanel) ? View.GONE : View.VISIBLE);
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                ObservableBoolean playingCollectionField = (vmPrivinix != null) ? vmPrivinix.isPlayingCollection() : null;
                updateRegistration(1, playingCollectionField);
                isPlayingCollection = (playingCollectionField != null) ? playingCollectionField.get() : false;
            }
            // Example: songSize 3 gives the text "3" and VISIBLE. A size of 0 or less gives GONE,
            // while the text is still set.
            if ((dirtyFlags & 0x60004L) != 0) {
                ObservableInt songSizeField = (vmPrivinix != null) ? vmPrivinix.getSongSize() : null;
                updateRegistration(2, songSizeField);
                int songSize = (songSizeField != null) ? songSizeField.get() : 0;
                boolean hasSongs = (songSize > 0);
                songSizeText = Integer.toString(songSize);
                if ((dirtyFlags & 0x60004L) != 0) {
                    if (hasSongs) {
                        dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                orderListNumVisibility = ((hasSongs) ? View.VISIBLE : View.GONE);
            }
            // The mask also holds the isMV, hasMvLyric and hasLyric bits, because the views those
            // fields affect also depend on loading. The branch bits below are chosen from
            // isLoading. Its sub-masks are 0x60088 for the video box, 0x68088 for lrcLayout,
            // 0x60188 for mvLrc and 0x60008 for the loading views.
            if ((dirtyFlags & 0x68188L) != 0) {
                ObservableBoolean isLoadingField = (vmPrivinix != null) ? vmPrivinix.isLoading() : null;
                updateRegistration(3, isLoadingField);
                isLoading = (isLoadingField != null) ? isLoadingField.get() : false;
                // Bit 0x2000000, set when not loading, later forces isMV to be fetched for the
                // video box, even if only isLoading changed.
                if ((dirtyFlags & 0x60088L) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // Bit 0x80000000 marks that lrcLayout must be worked out from the MV and lyric
                // flags; while loading it is simply GONE.
                if ((dirtyFlags & 0x68088L) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // Bit 0x2000000000 marks that mvLrc's shown state must be worked out, which needs
                // hasMvLyric and possibly isMV.
                if ((dirtyFlags & 0x60188L) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x60008L) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x100000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x60008L) != 0) {
                    // The loading views are VISIBLE while loading and GONE otherwise. notLoading
                    // later enables or disables both play/pause buttons.
                    loadingVisibility = ((isLoading) ? View.VISIBLE : View.GONE);
                    notLoading = !isLoading;
                }
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                ObservableBoolean showCoverPanelField = (vmPrivinix != null) ? vmPrivinix.isShowCoverPanel() : null;
                updateRegistration(4, showCoverPanelField);
                boolean showCoverPanel = (showCoverPanelField != null) ? showCoverPanelField.get() : false;
                if ((dirtyFlags & 0x60010L) != 0) {
                    if (showCoverPanel) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // A missing model or field reads as false, which hides the cover panel with GONE.
                coverControlPanelVisibility = ((!showCoverPanel) ? View.GONE : View.VISIBLE);
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                ObservableField<String> songNameField = (vmPrivinix != null) ? vmPrivinix.getSongName() : null;
                updateRegistration(5, songNameField);
                // Stays null when there is no model or field, and that null is passed on to
                // titleTv.
                songName = (songNameField != null) ? songNameField.get() : null;
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                ObservableBoolean micConnectedField = (vmPrivinix != null) ? vmPrivinix.isMicConnected() : null;
                updateRegistration(6, micConnectedField);
                isMicConnected = (micConnectedField != null) ? micConnectedField.get() : false;
                if ((dirtyFlags & 0x60040L) != 0) {
                    if (isMicConnected) {
                        dirtyFlags |= 0x400000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // connectTv's resources pick the connected or disconnected label from the mic
                // flag.
                connectText = connectTv.getResources().getString(isMicConnected ? R.string.record_btn_connected : R.string.record_btn_disconnect);
            }
            // Also runs on a hasLyric change, because noneLyricTv needs notMV to decide whether
            // the lyric flag matters.
            if ((dirtyFlags & 0x68080L) != 0) {
                isMVField = (vmPrivinix != null) ? vmPrivinix.isMV() : null;
                updateRegistration(7, isMVField);
                isMV = (isMVField != null) ? isMVField.get() : false;
                notMV = !isMV;
                if ((dirtyFlags & 0x68080L) != 0) {
                    // Bit 0x400000000 (not an MV) later asks for the lyric flag on behalf of
                    // noneLyricTv.
                    if (notMV) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // When lrcLayout must be worked out (not loading) and the song is not an MV, bit
                // 0x10000000000 asks for the lyric flag on behalf of lrcLayout.
                if ((dirtyFlags & 0x80000000L) != 0) {
                    if (notMV) {
                        dirtyFlags |= 0x10000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            }
            // The mask includes the hasLyric bit, because lrcCountdown needs both lyric flags.
            if ((dirtyFlags & 0x68100L) != 0) {
                hasMvLyricField = (vmPrivinix != null) ? vmPrivinix.getHasMvLyric() : null;
                updateRegistration(8, hasMvLyricField);
                hasMvLyric = (hasMvLyricField != null) ? hasMvLyricField.get() : false;
                noMvLyric = !hasMvLyric;
                if ((dirtyFlags & 0x68100L) != 0) {
                    // When there is no MV lyric, bit 0x100000 asks for the normal lyric flag for
                    // the countdown.
                    if (noMvLyric) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // When mvLrc must be worked out and there is no MV lyric, bit 0x100000000000000
                // asks for isMV further down.
                if ((dirtyFlags & 0x2000000000L) != 0) {
                    if (noMvLyric) {
                        dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                ObservableBoolean showChangeBgBtnField = (vmPrivinix != null) ? vmPrivinix.isShowChangeBgBtn() : null;
                updateRegistration(9, showChangeBgBtnField);
                boolean showChangeBgBtn = (showChangeBgBtnField != null) ? showChangeBgBtnField.get() : false;
                if ((dirtyFlags & 0x60200L) != 0) {
                    if (showChangeBgBtn) {
                        dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
                // A missing model or field reads as false, which gives GONE for the
                // change-background group.
                changeBgGroupVisibility = ((!showChangeBgBtn) ? View.GONE : View.VISIBLE);
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                ObservableField<String> songUrlField = (vmPrivinix != null) ? vmPrivinix.getSongUrl() : null;
                updateRegistration(10, songUrlField);
                // May stay null; it is still passed to DataBindingAdapter.load.
                songUrl = (songUrlField != null) ? songUrlField.get() : null;
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                ObservableInt lightTextSizeField = (vmPrivinix != null) ? vmPrivinix.getLightTextSize() : null;
                updateRegistration(11, lightTextSizeField);
                // Defaults to 0 when there is no model or field.
                lightTextSize = (lightTextSizeField != null) ? lightTextSizeField.get() : 0;
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                ObservableInt loadingProgressField = (vmPrivinix != null) ? vmPrivinix.getLoadingProgress() : null;
                updateRegistration(12, loadingProgressField);
                // Example: progress 0 sets 0x8000000, which leads to the plain loading text.
                // Progress 37 sets 0x10000000, which leads to the percent text.
                loadingProgress = (loadingProgressField != null) ? loadingProgressField.get() : 0;
                hasLoadingProgress = (loadingProgress > 0);
                if ((dirtyFlags & 0x61000L) != 0) {
                    if (hasLoadingProgress) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                ObservableBoolean isOriginalField = (vmPrivinix != null) ? vmPrivinix.isOriginal() : null;
                updateRegistration(13, isOriginalField);
                isOriginal = (isOriginalField != null) ? isOriginalField.get() : false;
                if ((dirtyFlags & 0x62000L) != 0) {
                    if (isOriginal) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // accompanyTv's resources pick the open or close label from isOriginal.
                accompanyText = accompanyTv.getResources().getString(isOriginal ? R.string.record_btn_original_open : R.string.record_btn_original_close);
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                ObservableBoolean isPlayingField = (vmPrivinix != null) ? vmPrivinix.isPlaying() : null;
                updateRegistration(14, isPlayingField);
                isPlaying = (isPlayingField != null) ? isPlayingField.get() : false;
            }
            if ((dirtyFlags & 0x70000L) != 0) {
                ObservableBoolean showControlPanelField = (vmPrivinix != null) ? vmPrivinix.isShowControlPanel() : null;
                // This is slot 16; slot 15 is registered further down, only when needed.
                updateRegistration(16, showControlPanelField);
                boolean showControlPanel = (showControlPanelField != null) ? showControlPanelField.get() : false;
                if ((dirtyFlags & 0x70000L) != 0) {
                    if (showControlPanel) {
                        dirtyFlags |= 0x40000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                controlPanelVisibility = ((showControlPanel) ? View.VISIBLE : View.GONE);
            }
        }

        // Built only when progress is above 0: the loaded_percent resource is formatted with the
        // progress, for example 37, and a "%" is appended after it.
        String loadingHintText = null;
        if ((dirtyFlags & 0x10000000L) != 0) {
            loadingHintText = loadingHintTv.getResources().getString(R.string.loaded_percent, loadingProgress) + "%";
        }
        boolean hideMvVideo = true;
        // This second pass fetches isMV or hasMvLyric when a branch bit set above needs them but
        // their own block did not run. Example: only isLoading changed to false, so the dirty bits
        // hold just 0x8. The isMV block (mask 0x68080) was skipped, but 0x2000000 was set, so isMV
        // is read here before the video box is decided.
        if ((dirtyFlags & 0x2082000000L) != 0) {
            if ((dirtyFlags & 0x82000000L) != 0) {
                if (vmPrivinix != null) {
                    isMVField = vmPrivinix.isMV();
                }
                updateRegistration(7, isMVField);
                if (isMVField != null) {
                    isMV = isMVField.get();
                }
                notMV = !isMV;
                // Sets the same branch bits as the first pass, so the later lyric checks see the
                // current MV state.
                if ((dirtyFlags & 0x68080L) != 0) {
                    if (notMV) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x80000000L) != 0) {
                    if (notMV) {
                        dirtyFlags |= 0x10000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                // Falls back to the observable found in the first pass when there is no model.
                ObservableBoolean hasMvLyricObservable = (vmPrivinix != null) ? vmPrivinix.getHasMvLyric() : hasMvLyricField;
                updateRegistration(8, hasMvLyricObservable);
                boolean hasMvLyricValue = (hasMvLyricObservable != null) ? hasMvLyricObservable.get() : hasMvLyric;
                noMvLyric = !hasMvLyricValue;
                if ((dirtyFlags & 0x68100L) != 0) {
                    if (noMvLyric) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x2000000000L) != 0) {
                    if (noMvLyric) {
                        dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
            }
        }
        // The video box is hidden while loading or when the song is no MV.
        int mvVideoLayoutBoxVisibility = 0;
        // Example: while loading the box is INVISIBLE, whatever the MV flag is. When not loading
        // and isMV is true, it is VISIBLE. INVISIBLE keeps the box's layout space, unlike GONE.
        if ((dirtyFlags & 0x60088L) != 0) {
            if (!isLoading) {
                hideMvVideo = notMV;
            }
            if ((dirtyFlags & 0x60088L) != 0) {
                if (hideMvVideo) {
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            mvVideoLayoutBoxVisibility = ((hideMvVideo) ? View.INVISIBLE : View.VISIBLE);
        }
        // Replaces the text only when progress is not positive; a positive progress keeps the
        // percent text built above. The else value of null is never applied, because
        // loadingHintTv's text is set only under the same mask.
        if ((dirtyFlags & 0x61000L) != 0) {
            if (!hasLoadingProgress) {
                loadingHintText = loadingHintTv.getResources().getString(R.string.record_play_loading);
            }
        }
        else {
            loadingHintText = null;
        }
        // isMV is only needed for mvLrc when there is no MV lyric, so it is read here if no
        // earlier step read it.
        if ((dirtyFlags & 0x100000000000000L) != 0) {
            ObservableBoolean isMVObservable = (vmPrivinix != null) ? vmPrivinix.isMV() : isMVField;
            updateRegistration(7, isMVObservable);
            if (isMVObservable != null) {
                isMV = isMVObservable.get();
            }
        }
        boolean hasLyric = false;
        boolean noLyric = false;
        // The lyric flag in slot 15 is read only when a branch asked for it: no MV lyric for the
        // countdown, not an MV for noneLyricTv, or not an MV while not loading for lrcLayout. In
        // every other case the outcome does not depend on it, and it stays false.
        if ((dirtyFlags & 0x10400100000L) != 0) {
            ObservableBoolean hasLyricObservable = (vmPrivinix != null) ? vmPrivinix.getHasLyric() : hasLyricField;
            updateRegistration(15, hasLyricObservable);
            hasLyric = (hasLyricObservable != null) ? hasLyricObservable.get() : false;
            // noLyric is computed only for a song that is not an MV; for an MV it is forced to
            // false below.
            if ((dirtyFlags & 0x400000000L) != 0) {
                noLyric = !hasLyric;
            }
        }
        // The countdown shows only for a normal lyric when there is no MV lyric.
        int lrcCountdownVisibility = 0;
        if ((dirtyFlags & 0x68100L) != 0) {
            // Example: hasMvLyric false and hasLyric true give VISIBLE. An MV lyric, or no lyric
            // at all, gives INVISIBLE.
            boolean showCountdown = (noMvLyric) ? hasLyric : false;
            if ((dirtyFlags & 0x68100L) != 0) {
                if (showCountdown) {
                    dirtyFlags |= 0x1000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            lrcCountdownVisibility = ((!showCountdown) ? View.INVISIBLE : View.VISIBLE);
        }
        int noneLyricVisibility = 0;
        // noneLyricTv is VISIBLE only when the song is not an MV and has no lyric, and GONE
        // otherwise. With a null model both hold, so it shows.
        if ((dirtyFlags & 0x68080L) != 0) {
            if (!notMV) {
                noLyric = false;
            }
            if ((dirtyFlags & 0x68080L) != 0) {
                if (noLyric) {
                    dirtyFlags |= 0x1000000000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000000000L;
                }
            }
            noneLyricVisibility = ((!noLyric) ? View.GONE : View.VISIBLE);
        }
        int lrcLayoutVisibility = 0;
        // Worked out only when not loading. A song that is not an MV and has a lyric gives
        // VISIBLE; an MV, or a missing lyric, gives INVISIBLE. Loading overrides this with GONE
        // below.
        if ((dirtyFlags & 0x80000000L) != 0) {
            if (!notMV) {
                hasLyric = false;
            }
            if ((dirtyFlags & 0x80000000L) != 0) {
                if (hasLyric) {
                    dirtyFlags |= 0x4000000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            lrcLayoutVisibility = ((!hasLyric) ? View.INVISIBLE : View.VISIBLE);
        }
        int mvLrcShownVisibility = 0;
        // An existing MV lyric clears isMV, so mvLrc is shown only when isMV is true and
        // hasMvLyric is false. Example: isMV true and hasMvLyric false give VISIBLE. isMV true and
        // hasMvLyric true give INVISIBLE.
        if ((dirtyFlags & 0x2000000000L) != 0) {
            if (!noMvLyric) {
                isMV = false;
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                if (isMV) {
                    dirtyFlags |= 0x400000000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            mvLrcShownVisibility = ((!isMV) ? View.INVISIBLE : View.VISIBLE);
        }
        // Loading forces GONE. The else value is never applied, since lrcLayout is written only
        // under this same mask.
        long lrcLayoutDirtyFlags = dirtyFlags & 0x68088L;
        if (lrcLayoutDirtyFlags != 0) {
            if (isLoading) {
                lrcLayoutVisibility = View.GONE;
            }
        }
        else {
            lrcLayoutVisibility = 0;
        }
        // GONE while loading, otherwise the shown state worked out above. The else value is never
        // applied, for the same reason as lrcLayout's.
        long mvLrcDirtyFlags = dirtyFlags & 0x60188L;
        int mvLrcVisibility;
        if (mvLrcDirtyFlags != 0) {
            mvLrcVisibility = (isLoading) ? View.GONE : mvLrcShownVisibility;
        }
        else {
            mvLrcVisibility = 0;
        }

        // Views are written only for groups whose bits are set, so a single field change touches
        // just the views that depend on it.
        if ((dirtyFlags & 0x62000L) != 0) {
            DataBindingAdapter.set(this.accompanyIv, isOriginal);
            TextViewBindingAdapter.setText(this.accompanyTv, accompanyText);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            this.changeBgPanel.setVisibility(changeBgPanelVisibility);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            DataBindingAdapter.set(this.collectionIv, isPlayingCollection);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            DataBindingAdapter.set(this.connectIv, isMicConnected);
            TextViewBindingAdapter.setText(this.connectTv, connectText);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            this.controlPanel.setVisibility(controlPanelVisibility);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            this.coverControlPanel.setVisibility(coverControlPanelVisibility);
        }
        // While loading, both play/pause buttons are disabled and the loading hint, image,
        // progress bar and titleTv are VISIBLE. Otherwise the buttons are enabled and those views
        // are GONE.
        if ((dirtyFlags & 0x60008L) != 0) {
            this.coverCtrlPlayPauseIb.setEnabled(notLoading);
            this.ctrlPlayPauseIb.setEnabled(notLoading);
            this.loadingHintTv.setVisibility(loadingVisibility);
            this.loadingImage.setVisibility(loadingVisibility);
            this.loadingProgressbar.setVisibility(loadingVisibility);
            this.titleTv.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            DataBindingAdapter.set(this.coverCtrlPlayPauseIb, isPlaying);
            DataBindingAdapter.set(this.ctrlPlayPauseIb, isPlaying);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            this.privinixChangeBgGroup.setVisibility(changeBgGroupVisibility);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            TextViewBindingAdapter.setText(this.loadingHintTv, loadingHintText);
            // The progress bar receives the raw loadingProgress value unchanged.
            this.loadingProgressbar.setProgress(loadingProgress);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            DataBindingAdapter.load(this.loadingImage, songUrl);
        }
        if ((dirtyFlags & 0x68100L) != 0) {
            this.lrcCountdown.setVisibility(lrcCountdownVisibility);
        }
        if (lrcLayoutDirtyFlags != 0) {
            this.lrcLayout.setVisibility(lrcLayoutVisibility);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            // The same lightTextSize is passed for both size arguments of
            // DataBindingAdapter.setTextSize, on both lyric views.
            DataBindingAdapter.setTextSize(this.lrcLayout, lightTextSize, lightTextSize);
            DataBindingAdapter.setTextSize(this.mvLrc, lightTextSize, lightTextSize);
        }
        if (mvLrcDirtyFlags != 0) {
            this.mvLrc.setVisibility(mvLrcVisibility);
        }
        if ((dirtyFlags & 0x60088L) != 0) {
            this.mvVideoLayoutBox.setVisibility(mvVideoLayoutBoxVisibility);
        }
        if ((dirtyFlags & 0x68080L) != 0) {
            this.noneLyricTv.setVisibility(noneLyricVisibility);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            // The count text and its visibility are applied together, since both come from the
            // same songSize read.
            TextViewBindingAdapter.setText(this.orderListNum, songSizeText);
            this.orderListNum.setVisibility(orderListNumVisibility);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            // Receives songName as read, null included.
            TextViewBindingAdapter.setText(this.titleTv, songName);
        }
    }

}
