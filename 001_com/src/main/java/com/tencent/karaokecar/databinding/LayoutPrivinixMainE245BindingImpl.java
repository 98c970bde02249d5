/*
 * Binds one VMKSong view model to a karaoke playback screen of 73 views, including the loading
 * overlay, lyric and MV lyric layers, control and cover panels, background-change panel, ambient
 * box, and the toggles for accompaniment, connection, MV, score and video quality. Setting the
 * view model, or a change to any of its twenty observables, sets bits in mDirtyFlags and requests
 * a rebind, which leads the base class to call executeBindings. That method takes and clears the
 * bits under the lock, rereads only the observables whose bits are set, re-registers listeners on
 * them, and writes only to the views those bits affect. Bits 0 to 19 follow the local observable
 * ids used by updateRegistration and onFieldChange, bit 20 marks a new view model, and bit 21
 * marks a full invalidation.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.view.CircleProgress;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.view.GradientColorTextView;
import com.tencent.karaokecar.view.LyricCountDownView;
import com.tencent.karaokecar.view.MyImageFrameCustomView;
import com.tencent.karaokecar.view.RoundImageView;
import com.tencent.karaokecar.viewmodel.VMKSong;
import com.lordaren.ktv.lyric.widget.LyricView;
import com.lordaren.ktv.midi.MidiScoreView;

import privinix.support.video.ktv.KtvVideoLayout;

/**
 * Holds the dirty-bit bookkeeping and the single vmPrivinix variable on top of the view fields
 * declared in LayoutPrivinixMainE245Binding, which this class fills from the bindings array.
 */
public class LayoutPrivinixMainE245BindingImpl extends LayoutPrivinixMainE245Binding {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has nothing to bind
     * beyond the plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource id of each view that has an id but no binding expression to its slot in
     * the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These entries fill slots 31 to 72. Slots 0 to 30 are found through the tags the layout
        // puts on bound views, so the array covers 73 slots in all, matching the count passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.privinix_main_bg_iv, 31);
        sViewsWithIds.put(R.id.mv_video_layout, 32);
        sViewsWithIds.put(R.id.ambient_container, 33);
        sViewsWithIds.put(R.id.lrc_countdown, 34);
        sViewsWithIds.put(R.id.lrc_countdown_lyric, 35);
        sViewsWithIds.put(R.id.midi_view, 36);
        sViewsWithIds.put(R.id.icon_back, 37);
        sViewsWithIds.put(R.id.text_switcher, 38);
        sViewsWithIds.put(R.id.qr_code_box, 39);
        sViewsWithIds.put(R.id.qr_code_bg, 40);
        sViewsWithIds.put(R.id.iv_qrcode_default, 41);
        sViewsWithIds.put(R.id.iv_qr_code, 42);
        sViewsWithIds.put(R.id.qr_code_tv, 43);
        sViewsWithIds.put(R.id.iv_change_bg, 44);
        sViewsWithIds.put(R.id.tv_change_bg, 45);
        sViewsWithIds.put(R.id.qr_code_box_t, 46);
        sViewsWithIds.put(R.id.iv_ambient_bg, 47);
        sViewsWithIds.put(R.id.iv_fireworks, 48);
        sViewsWithIds.put(R.id.iv_eggs, 49);
        sViewsWithIds.put(R.id.change_bg_rv, 50);
        sViewsWithIds.put(R.id.loading_pb, 51);
        sViewsWithIds.put(R.id.loading_tv, 52);
        sViewsWithIds.put(R.id.progress_tv, 53);
        sViewsWithIds.put(R.id.control_icon_back, 54);
        sViewsWithIds.put(R.id.control_center_box, 55);
        sViewsWithIds.put(R.id.ctrl_img_sing_again_iv, 56);
        sViewsWithIds.put(R.id.ctrl_img_next_song_iv, 57);
        sViewsWithIds.put(R.id.iv_song_order, 58);
        sViewsWithIds.put(R.id.setting_ll, 59);
        sViewsWithIds.put(R.id.box_accompany, 60);
        sViewsWithIds.put(R.id.iv_setting, 61);
        sViewsWithIds.put(R.id.tv_setting, 62);
        sViewsWithIds.put(R.id.box_setting, 63);
        sViewsWithIds.put(R.id.box_mv, 64);
        sViewsWithIds.put(R.id.tv_video_quality, 65);
        sViewsWithIds.put(R.id.box_video_quality, 66);
        sViewsWithIds.put(R.id.box_score, 67);
        sViewsWithIds.put(R.id.box_connect, 68);
        sViewsWithIds.put(R.id.cover_control_center_box, 69);
        sViewsWithIds.put(R.id.cover_ctrl_img_sing_again_iv, 70);
        sViewsWithIds.put(R.id.cover_setting_ll, 71);
        sViewsWithIds.put(R.id.bg_i_want_to_sing, 72);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with only
     * bit 21. Bits 0 to 21 are requests from outside executeBindings. Higher bits exist only
     * inside one executeBindings pass, to record which branch of a condition was taken.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 7 has no field in the base class, yet it receives the singer name and the loading
     * visibility, so it is kept here.
     */
    @NonNull
    private final TextView mboundView7;

    /**
     * mapBindings walks the root's view tree and returns a 73-slot array, filled by tag for slots
     * 0 to 30 and by sViewsWithIds for the rest.
     */
    public LayoutPrivinixMainE245BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    private LayoutPrivinixMainE245BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 20 is the number of local observable ids, 0 to 19, which matches the cases in
        // onFieldChange. Each cast must match the view type in the layout, or a ClassCastException
        // is thrown here.
        super(bindingComponent, root, 20
            , (PercentConstraintLayout) bindings[13]
            , (MyImageFrameCustomView) bindings[33]
            , (View) bindings[72]
            , (Group) bindings[60]
            , (Group) bindings[68]
            , (Group) bindings[16]
            , (Group) bindings[64]
            , (Group) bindings[67]
            , (Group) bindings[63]
            , (Group) bindings[66]
            , (PercentConstraintLayout) bindings[11]
            , (View) bindings[14]
            , (PercentConstraintLayout) bindings[15]
            , (RecyclerView) bindings[50]
            , (PercentConstraintLayout) bindings[55]
            , (ImageView) bindings[54]
            , (PercentConstraintLayout) bindings[17]
            , (PercentConstraintLayout) bindings[69]
            , (PercentConstraintLayout) bindings[29]
            , (ImageView) bindings[70]
            , (ImageView) bindings[30]
            , (PercentConstraintLayout) bindings[71]
            , (ImageView) bindings[57]
            , (ImageView) bindings[56]
            , (ImageView) bindings[19]
            , (ImageView) bindings[37]
            , (ImageView) bindings[20]
            , (ImageView) bindings[12]
            , (ImageView) bindings[47]
            , (ImageView) bindings[44]
            , (ImageView) bindings[18]
            , (ImageView) bindings[27]
            , (ImageView) bindings[49]
            , (ImageView) bindings[48]
            , (ImageView) bindings[4]
            , (ImageView) bindings[22]
            , (ImageView) bindings[42]
            , (ImageView) bindings[41]
            , (ImageView) bindings[25]
            , (ImageView) bindings[61]
            , (ImageView) bindings[58]
            , (ImageView) bindings[24]
            , (ImageView) bindings[31]
            , (PercentConstraintLayout) bindings[0]
            , (RoundImageView) bindings[8]
            , (ProgressBar) bindings[51]
            , (CircleProgress) bindings[9]
            , (TextView) bindings[52]
            , (LyricCountDownView) bindings[34]
            , (LyricCountDownView) bindings[35]
            , (LyricView) bindings[3]
            , (MidiScoreView) bindings[36]
            , (LyricView) bindings[2]
            , (KtvVideoLayout) bindings[32]
            , (PercentConstraintLayout) bindings[1]
            , (TextView) bindings[53]
            , (View) bindings[40]
            , (PercentConstraintLayout) bindings[39]
            , (View) bindings[46]
            , (FitHeightTextView) bindings[43]
            , (PercentConstraintLayout) bindings[59]
            , (TextSwitcher) bindings[38]
            , (TextView) bindings[21]
            , (FitHeightTextView) bindings[45]
            , (TextView) bindings[28]
            , (GradientColorTextView) bindings[10]
            , (GradientColorTextView) bindings[5]
            , (GradientColorTextView) bindings[6]
            , (TextView) bindings[23]
            , (TextView) bindings[26]
            , (TextView) bindings[62]
            , (TextView) bindings[65]
        );
        // Clears the tag each bound view carried in the layout. mapBindings has already used those
        // tags to place the views in the array.
        this.ambientBox.setTag(null);
        this.boxLoading.setTag(null);
        this.changeBgBox.setTag(null);
        this.changeBgBoxT.setTag(null);
        this.changeBgPanel.setTag(null);
        this.controlPanel.setTag(null);
        this.coverControlPanel.setTag(null);
        this.coverCtrlPlayPauseIb.setTag(null);
        this.ctrlPlayPauseIb.setTag(null);
        this.ivAccompany.setTag(null);
        this.ivAmbient.setTag(null);
        this.ivColection.setTag(null);
        this.ivConnect.setTag(null);
        this.ivLoadingBg.setTag(null);
        this.ivMv.setTag(null);
        this.ivScore.setTag(null);
        this.ivVideoQuality.setTag(null);
        this.privinixMainView.setTag(null);
        this.loadingImage.setTag(null);
        this.loadingProgressbar.setTag(null);
        this.lrcLayout.setTag(null);
        // The view for slot 7 is stored here and not in the base class, so it is read from the
        // array before its tag is cleared.
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mvLrc.setTag(null);
        this.mvVideoLayoutBox.setTag(null);
        this.tvAccompany.setTag(null);
        this.tvConnect.setTag(null);
        this.tvLoadingProgress.setTag(null);
        this.tvLoadingSingIm.setTag(null);
        this.tvLoadingSongName.setTag(null);
        this.tvMv.setTag(null);
        this.tvScore.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets bit 21 and requests the first bind, so every view gets its value from the view
        // model once one is set. Until then, every observable reads as null.
        invalidateAll();
    }

    /**
     * Bit 21 appears in every block mask in executeBindings, so one call recomputes and rewrites
     * every bound view, and it also reapplies the progress maximum.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing because bit 21 already implies every other block,
                // so the pending bits it replaces add nothing.
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings clears the flags, and again
     * after any setter or observable change sets a bit.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the id of the vmPrivinix variable, the same id passed to notifyPropertyChanged below.
        // Any other id returns false, so the caller knows the variable does not belong to this
        // layout.
        if (38 == variableId) {
            setVmPrivinix((VMKSong) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmPrivinix(@Nullable VMKSong VmPrivinix) {
        // The field is assigned before the bit is set, so a pass triggered by this bit reads the
        // new object.
        this.mVmPrivinix = VmPrivinix;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Tells property-change listeners on this binding that variable 38 changed, and then
        // schedules the rebind that applies it.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Called with the local id under which updateRegistration registered an observable. A true
     * return makes the base class schedule a rebind, and an unknown id returns false so nothing is
     * rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPrivinixIsShowChangeBgPanel((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmPrivinixIsPlayingCollection((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmPrivinixIsLoading((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmPrivinixIsShowCoverPanel((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmPrivinixSongName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeVmPrivinixIsMicConnected((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeVmPrivinixIsMV((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmPrivinixSingerName((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeVmPrivinixHasMvLyric((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVmPrivinixIsShowChangeBgBtn((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeVmPrivinixIsBuffering((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeVmPrivinixSongUrl((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeVmPrivinixIsAmbientPanel((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeVmPrivinixVideoQuality((ObservableInt) object, fieldId);
            case 14 :
                return onChangeVmPrivinixLoadingProgress((ObservableInt) object, fieldId);
            case 15 :
                return onChangeVmPrivinixIsOriginal((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeVmPrivinixIsPlaying((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeVmPrivinixIsScoreOpen((ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeVmPrivinixHasLyric((ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeVmPrivinixIsShowControlPanel((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-value change that ObservableBoolean, ObservableInt and
     * ObservableField report on set. Any other field id is ignored. Bit 0x1 re-shows or hides
     * changeBgPanel.
     */
    private boolean onChangeVmPrivinixIsShowChangeBgPanel(ObservableBoolean VmPrivinixIsShowChangeBgPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass reread isPlayingCollection and pass it to ivColection.
     */
    private boolean onChangeVmPrivinixIsPlayingCollection(ObservableBoolean VmPrivinixIsPlayingCollection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns the loading block, which drives the loading overlay views, lrcLayout, the
     * enabled state of both play/pause buttons, and mvLrc.
     */
    private boolean onChangeVmPrivinixIsLoading(ObservableBoolean VmPrivinixIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 recomputes the visibility of coverControlPanel.
     */
    private boolean onChangeVmPrivinixIsShowCoverPanel(ObservableBoolean VmPrivinixIsShowCoverPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 rereads the song name shown in tvLoadingSongName.
     */
    private boolean onChangeVmPrivinixSongName(ObservableField<String> VmPrivinixSongName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 rereads the microphone state for ivConnect and picks the matching string resource
     * for tvConnect.
     */
    private boolean onChangeVmPrivinixIsMicConnected(ObservableBoolean VmPrivinixIsMicConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 falls inside three masks: the MV block, the loading block (for mvLrc) and the
     * lrcLayout alpha block.
     */
    private boolean onChangeVmPrivinixIsMV(ObservableBoolean VmPrivinixIsMV, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 rereads the singer name written into the untyped slot-7 text view.
     */
    private boolean onChangeVmPrivinixSingerName(ObservableField<String> VmPrivinixSingerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 has no block of its own. It sits in the loading mask, because hasMvLyric is read
     * only when not loading, while mvLrc visibility is being worked out.
     */
    private boolean onChangeVmPrivinixHasMvLyric(ObservableBoolean VmPrivinixHasMvLyric, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 updates both changeBgBox and changeBgBoxT, which always get the same visibility.
     */
    private boolean onChangeVmPrivinixIsShowChangeBgBtn(ObservableBoolean VmPrivinixIsShowChangeBgBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives boxLoading, which is shown while buffering and kept separate from the
     * loading overlay.
     */
    private boolean onChangeVmPrivinixIsBuffering(ObservableBoolean VmPrivinixIsBuffering, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 rereads the URL that DataBindingAdapter.load receives for loadingImage.
     */
    private boolean onChangeVmPrivinixSongUrl(ObservableField<String> VmPrivinixSongUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 flips ambientBox and ivAmbient together, always to opposite visibilities.
     */
    private boolean onChangeVmPrivinixIsAmbientPanel(ObservableBoolean VmPrivinixIsAmbientPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 passes the raw integer video quality to DataBindingAdapter.setVideoQuality.
     */
    private boolean onChangeVmPrivinixVideoQuality(ObservableInt VmPrivinixVideoQuality, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 updates both the circle progress value and its percent text.
     */
    private boolean onChangeVmPrivinixLoadingProgress(ObservableInt VmPrivinixLoadingProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 updates ivAccompany and chooses between the open and close strings for
     * tvAccompany.
     */
    private boolean onChangeVmPrivinixIsOriginal(ObservableBoolean VmPrivinixIsOriginal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 sends the playing state to both play/pause buttons, the one on the control panel
     * and the one on the cover panel.
     */
    private boolean onChangeVmPrivinixIsPlaying(ObservableBoolean VmPrivinixIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 updates ivScore and the score text.
     */
    private boolean onChangeVmPrivinixIsScoreOpen(ObservableBoolean VmPrivinixIsScoreOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 sits in the MV mask, because hasLyric only matters to the lrcLayout alpha when
     * MV mode is off.
     */
    private boolean onChangeVmPrivinixHasLyric(ObservableBoolean VmPrivinixHasLyric, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 shows or hides controlPanel.
     */
    private boolean onChangeVmPrivinixIsShowControlPanel(ObservableBoolean VmPrivinixIsShowControlPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a single pass works on one view model even if setVmPrivinix runs meanwhile.
        VMKSong vmPrivinix = mVmPrivinix;
        // Locals that stay at 0, false or null on a skipped path are never written to views,
        // because each setter below is gated by the same mask that computed its value.
        int controlPanelVisibility;
        String songName;
        String connectText;
        int loadingVisibility;
        int mvVideoLayoutVisibility;
        String mvText;
        boolean notMv;
        String singerName;
        int changeBgBtnVisibility;
        String songUrl;
        int ambientBoxVisibility;
        int videoQuality;
        String accompanyText;
        boolean original;
        String loadingProgressText;
        String scoreText;
        boolean playingCollection;
        boolean loading;
        boolean micConnected;
        ObservableBoolean vmPrivinixIsMV;
        boolean notLoading;
        int changeBgPanelVisibility;
        int bufferingVisibility;
        int loadingProgress;
        boolean scoreOpen;
        boolean isMv;
        int ambientIconVisibility;
        int coverPanelVisibility;
        int lrcLayoutVisibility;
        boolean playing;

        // 0x3fffff covers request bits 0 to 21. Since invalidateAll and setVmPrivinix always set a
        // bit, the else branch runs only when a pass finds nothing pending.
        if ((dirtyFlags & 0x3fffffL) != 0) {
            // Each block mask is 0x300000 plus that observable's own bit, so a block runs on a new
            // view model, on a full invalidation, or when its own observable changed.
            long changeBgPanelDirty = dirtyFlags & 0x300001L;
            if (changeBgPanelDirty != 0) {
                ObservableBoolean vmPrivinixIsShowChangeBgPanel;
                if (vmPrivinix != null) {
                    // read vmPrivinix.isShowChangeBgPanel
                    vmPrivinixIsShowChangeBgPanel = vmPrivinix.isShowChangeBgPanel();
                } else {
                    vmPrivinixIsShowChangeBgPanel = null;
                }
                // Moves the listener for local id 0 to the observable just read. A null here
                // removes any earlier listener, so a discarded view model no longer triggers
                // rebinds.
                updateRegistration(0, vmPrivinixIsShowChangeBgPanel);
                boolean showChangeBgPanel;
                if (vmPrivinixIsShowChangeBgPanel != null) {
                    showChangeBgPanel = vmPrivinixIsShowChangeBgPanel.get();
                } else {
                    showChangeBgPanel = false;
                }
                if (changeBgPanelDirty != 0) {
                    // Records which branch was taken. No later test in this method reads these two
                    // bits.
                    dirtyFlags |= showChangeBgPanel ? 0x8000000000000L : 0x4000000000000L;
                }
                if (!showChangeBgPanel) {
                    changeBgPanelVisibility = View.GONE;
                } else {
                    changeBgPanelVisibility = View.VISIBLE;
                }
            } else {
                // 0 equals View.VISIBLE, but the value is unused because changeBgPanel is written
                // only under this same mask.
                changeBgPanelVisibility = 0;
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                ObservableBoolean vmPrivinixIsPlayingCollection;
                if (vmPrivinix != null) {
                    // read vmPrivinix.isPlayingCollection
                    vmPrivinixIsPlayingCollection = vmPrivinix.isPlayingCollection();
                } else {
                    vmPrivinixIsPlayingCollection = null;
                }
                updateRegistration(1, vmPrivinixIsPlayingCollection);
                if (vmPrivinixIsPlayingCollection != null) {
                    playingCollection = vmPrivinixIsPlayingCollection.get();
                } else {
                    playingCollection = false;
                }
            } else {
                playingCollection = false;
            }
            // Also covers the isMV bit 0x40 and the hasMvLyric bit 0x100, because mvLrc visibility
            // depends on all three. loading must be current whenever any of them changes.
            if ((dirtyFlags & 0x300144L) != 0) {
                ObservableBoolean vmPrivinixIsLoading;
                if (vmPrivinix != null) {
                    // read vmPrivinix.isLoading
                    vmPrivinixIsLoading = vmPrivinix.isLoading();
                } else {
                    vmPrivinixIsLoading = null;
                }
                updateRegistration(2, vmPrivinixIsLoading);
                if (vmPrivinixIsLoading != null) {
                    loading = vmPrivinixIsLoading.get();
                } else {
                    loading = false;
                }
                // The overlay visibilities and notLoading are recomputed only when loading itself
                // or the view model changed, since only then are their views rewritten.
                if ((dirtyFlags & 0x300004L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x20000000L | 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x10000000L | 0x1000000000000L;
                    }
                }
                // Bit 40 (0x10000000000), set when not loading, is the bit the second stage checks
                // before reading hasMvLyric and computing mvLrc visibility.
                if ((dirtyFlags & 0x300144L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if ((dirtyFlags & 0x300004L) != 0) {
                    // read (vmPrivinix.isLoading) ? (GONE) : (VISIBLE)
                    lrcLayoutVisibility = loading ? View.GONE : View.VISIBLE;
                    // read (vmPrivinix.isLoading) ? (VISIBLE) : (GONE)
                    if (loading) {
                        loadingVisibility = View.VISIBLE;
                    } else {
                        loadingVisibility = View.GONE;
                    }
                    // read !vmPrivinix.isLoading
                    notLoading = !loading;
                } else {
                    lrcLayoutVisibility = 0;
                    loadingVisibility = 0;
                    notLoading = false;
                }
            } else {
                loading = false;
                lrcLayoutVisibility = 0;
                loadingVisibility = 0;
                notLoading = false;
            }
            // Same pattern as the background panel: read, register id 3, record the branch, then
            // map true to VISIBLE and false to GONE.
            long coverPanelDirty = dirtyFlags & 0x300008L;
            if (coverPanelDirty != 0) {
                ObservableBoolean vmPrivinixIsShowCoverPanel;
                if (vmPrivinix != null) {
                    // read vmPrivinix.isShowCoverPanel
                    vmPrivinixIsShowCoverPanel = vmPrivinix.isShowCoverPanel();
                } else {
                    vmPrivinixIsShowCoverPanel = null;
                }
                updateRegistration(3, vmPrivinixIsShowCoverPanel);
                boolean showCoverPanel;
                if (vmPrivinixIsShowCoverPanel != null) {
                    showCoverPanel = vmPrivinixIsShowCoverPanel.get();
                } else {
                    showCoverPanel = false;
                }
                if (coverPanelDirty != 0) {
                    dirtyFlags |= showCoverPanel ? 0x800000L : 0x400000L;
                }
                if (!showCoverPanel) {
                    coverPanelVisibility = View.GONE;
                } else {
                    coverPanelVisibility = View.VISIBLE;
                }
            } else {
                coverPanelVisibility = 0;
            }
            // A missing view model or field leaves songName null, and that null is what reaches
            // tvLoadingSongName.
            if ((dirtyFlags & 0x300010L) != 0) {
                ObservableField<String> vmPrivinixSongName;
                if (vmPrivinix != null) {
                    // read vmPrivinix.songName
                    vmPrivinixSongName = vmPrivinix.getSongName();
                } else {
                    vmPrivinixSongName = null;
                }
                updateRegistration(4, vmPrivinixSongName);
                if (vmPrivinixSongName != null) {
                    songName = vmPrivinixSongName.get();
                } else {
                    songName = null;
                }
            } else {
                songName = null;
            }
            long micConnectedDirty = dirtyFlags & 0x300020L;
            if (micConnectedDirty != 0) {
                ObservableBoolean vmPrivinixIsMicConnected;
                if (vmPrivinix != null) {
                    // read vmPrivinix.isMicConnected
                    vmPrivinixIsMicConnected = vmPrivinix.isMicConnected();
                } else {
                    vmPrivinixIsMicConnected = null;
                }
                updateRegistration(5, vmPrivinixIsMicConnected);
                if (vmPrivinixIsMicConnected != null) {
                    micConnected = vmPrivinixIsMicConnected.get();
                } else {
                    micConnected = false;
                }
                if (micConnectedDirty != 0) {
                    // Records the branch only. These bits are not read again in this method.
                    dirtyFlags |= micConnected ? 0x200000000000L : 0x100000000000L;
                }
                // read (vmPrivinix.isMicConnected) ? (@string/record_btn_connected) : (@string/record_btn_disconnect)
                connectText = tvConnect.getResources()
                        .getString(micConnected ? R.string.record_btn_connected : R.string.record_btn_disconnect);
            } else {
                micConnected = false;
                connectText = null;
            }
            // The wider mask adds hasLyric's bit, because the lrcLayout alpha below needs isMV
            // whenever hasLyric changes.
            if ((dirtyFlags & 0x340040L) != 0) {
                if (vmPrivinix != null) {
                    // read vmPrivinix.isMV
                    vmPrivinixIsMV = vmPrivinix.isMV();
                } else {
                    vmPrivinixIsMV = null;
                }
                updateRegistration(6, vmPrivinixIsMV);
                if (vmPrivinixIsMV != null) {
                    isMv = vmPrivinixIsMV.get();
                } else {
                    isMv = false;
                }
                // Records the branch only, under the narrower mask that belongs to isMV alone.
                if ((dirtyFlags & 0x300040L) != 0) {
                    dirtyFlags |= isMv ? 0x80000000L : 0x40000000L;
                }
                // The label and the video layout visibility are only rewritten under the narrower
                // mask, so a change to hasLyric alone leaves them untouched.
                long mvDirty = dirtyFlags & 0x300040L;
                if (mvDirty != 0) {
                    // read (vmPrivinix.isMV) ? (MV模式) : (歌词模式)
                    if (isMv) {
                        mvText = "MV模式";
                    } else {
                        mvText = "歌词模式";
                    }
                } else {
                    mvText = null;
                }
                // read !vmPrivinix.isMV
                notMv = !isMv;
                if (mvDirty != 0) {
                    dirtyFlags |= notMv ? 0x200000000L : 0x100000000L;
                }
                // Bit 43 (0x80000000000), set when MV mode is off, is the bit that lets the second
                // stage read hasLyric.
                if ((dirtyFlags & 0x340040L) != 0) {
                    if (notMv) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                // For example, isMV false gives INVISIBLE, which hides the video box but keeps its
                // space in the layout, unlike GONE.
                if ((dirtyFlags & 0x300040L) != 0 && notMv) {
                    mvVideoLayoutVisibility = View.INVISIBLE;
                } else {
                    mvVideoLayoutVisibility = View.VISIBLE;
                }
            } else {
                // When this block is skipped, isMv stays false. The isMV re-read in the second
                // stage covers mvLrc when only loading or hasMvLyric changed.
                vmPrivinixIsMV = null;
                isMv = false;
                mvVideoLayoutVisibility = 0;
                mvText = null;
                notMv = false;
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                ObservableField<String> vmPrivinixSingerName;
                if (vmPrivinix != null) {
                    // read vmPrivinix.singerName
                    vmPrivinixSingerName = vmPrivinix.getSingerName();
                } else {
                    vmPrivinixSingerName = null;
                }
                updateRegistration(7, vmPrivinixSingerName);
                if (vmPrivinixSingerName != null) {
                    singerName = vmPrivinixSingerName.get();
                } else {
                    singerName = null;
                }
            } else {
                singerName = null;
            }
            // One value feeds two views, changeBgBox and changeBgBoxT, when they are written
            // below.
            long changeBgBtnDirty = dirtyFlags & 0x300200L;
            if (changeBgBtnDirty != 0) {
                ObservableBoolean vmPrivinixIsShowChangeBgBtn;
                if (vmPrivinix != null) {
                    // read vmPrivinix.isShowChangeBgBtn
                    vmPrivinixIsShowChangeBgBtn = vmPrivinix.isShowChangeBgBtn();
                } else {
                    vmPrivinixIsShowChangeBgBtn = null;
                }
                updateRegistration(9, vmPrivinixIsShowChangeBgBtn);
                boolean showChangeBgBtn;
                if (vmPrivinixIsShowChangeBgBtn != null) {
                    showChangeBgBtn = vmPrivinixIsShowChangeBgBtn.get();
                } else {
                    showChangeBgBtn = false;
                }
                if (changeBgBtnDirty != 0) {
                    dirtyFlags |= showChangeBgBtn ? 0x20000000000000L : 0x10000000000000L;
                }
                if (!showChangeBgBtn) {
                    changeBgBtnVisibility = View.GONE;
                } else {
                    changeBgBtnVisibility = View.VISIBLE;
                }
            } else {
                changeBgBtnVisibility = 0;
            }
            // Buffering true shows boxLoading and false hides it with GONE, independent of the
            // loading flag.
            long bufferingDirty = dirtyFlags & 0x300400L;
            if (bufferingDirty != 0) {
                ObservableBoolean vmPrivinixIsBuffering;
                if (vmPrivinix != null) {
                    // read vmPrivinix.isBuffering
                    vmPrivinixIsBuffering = vmPrivinix.isBuffering();
                } else {
                    vmPrivinixIsBuffering = null;
                }
                updateRegistration(10, vmPrivinixIsBuffering);
                boolean buffering;
                if (vmPrivinixIsBuffering != null) {
                    buffering = vmPrivinixIsBuffering.get();
                } else {
                    buffering = false;
                }
                if (bufferingDirty != 0) {
                    dirtyFlags |= buffering ? 0x800000000L : 0x400000000L;
                }
                if (!buffering) {
                    bufferingVisibility = View.GONE;
                } else {
                    bufferingVisibility = View.VISIBLE;
                }
            } else {
                bufferingVisibility = 0;
            }
            // A null URL is passed on as is to DataBindingAdapter.load.
            if ((dirtyFlags & 0x300800L) != 0) {
                ObservableField<String> vmPrivinixSongUrl;
                if (vmPrivinix != null) {
                    // read vmPrivinix.songUrl
                    vmPrivinixSongUrl = vmPrivinix.getSongUrl();
                } else {
                    vmPrivinixSongUrl = null;
                }
                updateRegistration(11, vmPrivinixSongUrl);
                if (vmPrivinixSongUrl != null) {
                    songUrl = vmPrivinixSongUrl.get();
                } else {
                    songUrl = null;
                }
            } else {
                songUrl = null;
            }
            // One flag drives two opposite views: when the panel is on, ambientBox shows and the
            // ivAmbient icon is GONE.
            long ambientDirty = dirtyFlags & 0x301000L;
            if (ambientDirty != 0) {
                ObservableBoolean vmPrivinixIsAmbientPanel;
                if (vmPrivinix != null) {
                    // read vmPrivinix.isAmbientPanel
                    vmPrivinixIsAmbientPanel = vmPrivinix.isAmbientPanel();
                } else {
                    vmPrivinixIsAmbientPanel = null;
                }
                updateRegistration(12, vmPrivinixIsAmbientPanel);
                boolean ambientPanel;
                if (vmPrivinixIsAmbientPanel != null) {
                    ambientPanel = vmPrivinixIsAmbientPanel.get();
                } else {
                    ambientPanel = false;
                }
                if (ambientDirty != 0) {
                    if (ambientPanel) {
                        dirtyFlags |= 0x2000000L | 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x1000000L | 0x4000000000L;
                    }
                }
                // read (vmPrivinix.isAmbientPanel) ? (GONE) : (VISIBLE)
                if (ambientPanel) {
                    ambientIconVisibility = View.GONE;
                } else {
                    ambientIconVisibility = View.VISIBLE;
                }
                // read (vmPrivinix.isAmbientPanel) ? (VISIBLE) : (GONE)
                if (ambientPanel) {
                    ambientBoxVisibility = View.VISIBLE;
                } else {
                    ambientBoxVisibility = View.GONE;
                }
            } else {
                ambientBoxVisibility = 0;
                ambientIconVisibility = 0;
            }
            // A missing view model or field gives quality 0, which is passed on to setVideoQuality
            // unchanged.
            if ((dirtyFlags & 0x302000L) != 0) {
                ObservableInt vmPrivinixVideoQuality;
                if (vmPrivinix != null) {
                    // read vmPrivinix.videoQuality
                    vmPrivinixVideoQuality = vmPrivinix.getVideoQuality();
                } else {
                    vmPrivinixVideoQuality = null;
                }
                updateRegistration(13, vmPrivinixVideoQuality);
                if (vmPrivinixVideoQuality != null) {
                    videoQuality = vmPrivinixVideoQuality.get();
                } else {
                    videoQuality = 0;
                }
            } else {
                videoQuality = 0;
            }
            // A missing view model or field gives 0, shown as 0%.
            if ((dirtyFlags & 0x304000L) != 0) {
                ObservableInt vmPrivinixLoadingProgress;
                if (vmPrivinix != null) {
                    // read vmPrivinix.loadingProgress
                    vmPrivinixLoadingProgress = vmPrivinix.getLoadingProgress();
                } else {
                    vmPrivinixLoadingProgress = null;
                }
                updateRegistration(14, vmPrivinixLoadingProgress);
                if (vmPrivinixLoadingProgress != null) {
                    loadingProgress = vmPrivinixLoadingProgress.get();
                } else {
                    loadingProgress = 0;
                }
                // read vmPrivinix.loadingProgress + "%"
                loadingProgressText = loadingProgress + "%";
            } else {
                loadingProgress = 0;
                loadingProgressText = null;
            }
            // Reads isOriginal for ivAccompany and picks the open or close string resource for
            // tvAccompany.
            long originalDirty = dirtyFlags & 0x308000L;
            if (originalDirty != 0) {
                ObservableBoolean vmPrivinixIsOriginal;
                if (vmPrivinix != null) {
                    // read vmPrivinix.isOriginal
                    vmPrivinixIsOriginal = vmPrivinix.isOriginal();
                } else {
                    vmPrivinixIsOriginal = null;
                }
                updateRegistration(15, vmPrivinixIsOriginal);
                if (vmPrivinixIsOriginal != null) {
                    original = vmPrivinixIsOriginal.get();
                } else {
                    original = false;
                }
                if (originalDirty != 0) {
                    dirtyFlags |= original ? 0x8000000L : 0x4000000L;
                }
                // read (vmPrivinix.isOriginal) ? (@string/privinix_btn_original_open) : (@string/privinix_btn_original_close)
                if (original) {
                    accompanyText = tvAccompany.getResources().getString(R.string.privinix_btn_original_open);
                } else {
                    accompanyText = tvAccompany.getResources().getString(R.string.privinix_btn_original_close);
                }
            } else {
                accompanyText = null;
                original = false;
            }
            // No text or visibility derives from playing. It is only passed to the two play/pause
            // buttons.
            if ((dirtyFlags & 0x310000L) != 0) {
                ObservableBoolean vmPrivinixIsPlaying;
                if (vmPrivinix != null) {
                    // read vmPrivinix.isPlaying
                    vmPrivinixIsPlaying = vmPrivinix.isPlaying();
                } else {
                    vmPrivinixIsPlaying = null;
                }
                updateRegistration(16, vmPrivinixIsPlaying);
                if (vmPrivinixIsPlaying != null) {
                    playing = vmPrivinixIsPlaying.get();
                } else {
                    playing = false;
                }
            } else {
                playing = false;
            }
            // Reads isScoreOpen, which drives both ivScore and the literal label chosen below.
            long scoreDirty = dirtyFlags & 0x320000L;
            if (scoreDirty != 0) {
                ObservableBoolean vmPrivinixIsScoreOpen;
                if (vmPrivinix != null) {
                    // read vmPrivinix.isScoreOpen
                    vmPrivinixIsScoreOpen = vmPrivinix.isScoreOpen();
                } else {
                    vmPrivinixIsScoreOpen = null;
                }
                updateRegistration(17, vmPrivinixIsScoreOpen);
                if (vmPrivinixIsScoreOpen != null) {
                    scoreOpen = vmPrivinixIsScoreOpen.get();
                } else {
                    scoreOpen = false;
                }
                if (scoreDirty != 0) {
                    dirtyFlags |= scoreOpen ? 0x2000000000L : 0x1000000000L;
                }
                // read (vmPrivinix.isScoreOpen) ? (打分开) : (打分关)
                if (scoreOpen) {
                    scoreText = "打分开";
                } else {
                    scoreText = "打分关";
                }
            } else {
                scoreOpen = false;
                scoreText = null;
            }
            // Mask 0x380000 is bit 19 plus the two global bits. The control panel is VISIBLE when
            // the flag is true and GONE otherwise.
            long controlPanelDirty = dirtyFlags & 0x380000L;
            if (controlPanelDirty != 0) {
                ObservableBoolean vmPrivinixIsShowControlPanel;
                if (vmPrivinix != null) {
                    // read vmPrivinix.isShowControlPanel
                    vmPrivinixIsShowControlPanel = vmPrivinix.isShowControlPanel();
                } else {
                    vmPrivinixIsShowControlPanel = null;
                }
                updateRegistration(19, vmPrivinixIsShowControlPanel);
                boolean showControlPanel;
                if (vmPrivinixIsShowControlPanel != null) {
                    showControlPanel = vmPrivinixIsShowControlPanel.get();
                } else {
                    showControlPanel = false;
                }
                if (controlPanelDirty != 0) {
                    dirtyFlags |= showControlPanel ? 0x800000000000L : 0x400000000000L;
                }
                // read (vmPrivinix.isShowControlPanel) ? (VISIBLE) : (GONE)
                controlPanelVisibility = showControlPanel ? View.VISIBLE : View.GONE;
            } else {
                controlPanelVisibility = 0;
            }
        } else {
            // Reached only with no pending bits. Every setter below is then skipped, so these
            // defaults never reach a view.
            changeBgBtnVisibility = 0;
            ambientBoxVisibility = 0;
            controlPanelVisibility = 0;
            playing = false;
            notLoading = false;
            lrcLayoutVisibility = 0;
            loadingVisibility = 0;
            changeBgPanelVisibility = 0;
            coverPanelVisibility = 0;
            notMv = false;
            bufferingVisibility = 0;
            ambientIconVisibility = 0;
            singerName = null;
            loadingProgress = 0;
            songUrl = null;
            videoQuality = 0;
            loading = false;
            scoreText = null;
            scoreOpen = false;
            micConnected = false;
            vmPrivinixIsMV = null;
            isMv = false;
            playingCollection = false;
            accompanyText = null;
            original = false;
            loadingProgressText = null;
            songName = null;
            connectText = null;
            mvVideoLayoutVisibility = 0;
            mvText = null;
        }
        // These two values are only needed on branches recorded in the first stage, so they are
        // read only when those branch bits are present.
        boolean notHasMvLyric;
        boolean hasLyric;
        // 0x90000000000 is bit 40 (not loading) together with bit 43 (not MV).
        if ((dirtyFlags & 0x90000000000L) != 0) {
            long notLoadingDirty = dirtyFlags & 0x10000000000L;
            // While loading, mvLrc is GONE whatever hasMvLyric says, so the value is skipped and
            // its listener is not refreshed in that pass.
            if (notLoadingDirty != 0) {
                ObservableBoolean vmPrivinixHasMvLyric;
                if (vmPrivinix != null) {
                    // read vmPrivinix.hasMvLyric
                    vmPrivinixHasMvLyric = vmPrivinix.getHasMvLyric();
                } else {
                    vmPrivinixHasMvLyric = null;
                }
                updateRegistration(8, vmPrivinixHasMvLyric);
                // read !vmPrivinix.hasMvLyric
                notHasMvLyric = !(vmPrivinixHasMvLyric != null ? vmPrivinixHasMvLyric.get() : false);
                if (notLoadingDirty != 0) {
                    if (notHasMvLyric) {
                        // Bit 57 (0x200000000000000), set when there is no MV lyric, asks for isMV
                        // to be read again before mvLrc visibility is chosen.
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
            } else {
                notHasMvLyric = false;
            }
            // hasLyric affects only the alpha, and only when MV mode is off, so otherwise it is
            // left false.
            if ((dirtyFlags & 0x80000000000L) != 0) {
                ObservableBoolean vmPrivinixHasLyric;
                if (vmPrivinix != null) {
                    // read vmPrivinix.hasLyric
                    vmPrivinixHasLyric = vmPrivinix.getHasLyric();
                } else {
                    vmPrivinixHasLyric = null;
                }
                updateRegistration(18, vmPrivinixHasLyric);
                if (vmPrivinixHasLyric != null) {
                    hasLyric = vmPrivinixHasLyric.get();
                } else {
                    hasLyric = false;
                }
            } else {
                hasLyric = false;
            }
        } else {
            hasLyric = false;
            notHasMvLyric = false;
        }
        // The alpha is 1 only when MV mode is off and a lyric exists. For example, isMV false and
        // hasLyric true give 1.0, while isMV true forces hasLyric to false and gives 0.0.
        long lrcAlphaDirty = dirtyFlags & 0x340040L;
        float lrcLayoutAlpha = 0.0F;
        if (lrcAlphaDirty != 0) {
            // read !vmPrivinix.isMV && vmPrivinix.hasLyric
            if (!notMv) {
                hasLyric = false;
            }
            if (lrcAlphaDirty != 0) {
                dirtyFlags |= hasLyric ? 0x80000000000000L : 0x40000000000000L;
            }
            if (hasLyric) {
                lrcLayoutAlpha = 1.0F;
            }
        }
        // Makes sure isMv is current when the first-stage MV block did not run, for example when
        // only hasMvLyric changed. Listener id 6 is registered again on the same observable.
        if ((dirtyFlags & 0x200000000000000L) != 0) {
            // Without a view model this falls back to the value left by the first stage, which is
            // null there as well.
            ObservableBoolean vmPrivinixIsMVAgain = vmPrivinix != null ? vmPrivinix.isMV() : vmPrivinixIsMV;
            updateRegistration(6, vmPrivinixIsMVAgain);
            if (vmPrivinixIsMVAgain != null) {
                isMv = vmPrivinixIsMVAgain.get();
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                dirtyFlags |= isMv ? 0x80000000L : 0x40000000L;
            }
        }
        long mvLrcDirty = dirtyFlags & 0x10000000000L;
        int mvLrcVisibilityWhenNotLoading;
        // mvLrc is VISIBLE only when MV mode is on and there is no MV lyric. For example, isMV
        // true with hasMvLyric true gives INVISIBLE, because isMv is forced to false first.
        if (mvLrcDirty != 0) {
            // read !vmPrivinix.hasMvLyric && vmPrivinix.isMV
            if (!notHasMvLyric) {
                isMv = false;
            }
            if (mvLrcDirty != 0) {
                dirtyFlags |= isMv ? 0x800000000000000L : 0x400000000000000L;
            }
            if (!isMv) {
                mvLrcVisibilityWhenNotLoading = View.INVISIBLE;
            } else {
                mvLrcVisibilityWhenNotLoading = View.VISIBLE;
            }
        } else {
            mvLrcVisibilityWhenNotLoading = 0;
        }
        long loadingDirty = dirtyFlags & 0x300144L;
        // Loading always wins and gives GONE. Otherwise the value from the step above applies, and
        // it is only written when the loading mask is dirty.
        int mvLrcVisibility = loadingDirty != 0 ? loading ? View.GONE : mvLrcVisibilityWhenNotLoading : 0;
        // batch finished

        if ((dirtyFlags & 0x301000L) != 0) {
            this.ambientBox.setVisibility(ambientBoxVisibility);
            this.ivAmbient.setVisibility(ambientIconVisibility);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            this.boxLoading.setVisibility(bufferingVisibility);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            this.changeBgBox.setVisibility(changeBgBtnVisibility);
            this.changeBgBoxT.setVisibility(changeBgBtnVisibility);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            this.changeBgPanel.setVisibility(changeBgPanelVisibility);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
            this.controlPanel.setVisibility(controlPanelVisibility);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            this.coverControlPanel.setVisibility(coverPanelVisibility);
        }
        // The loading mask here is the narrow one, so a change to isMV or hasMvLyric alone does
        // not rewrite these loading views.
        if ((dirtyFlags & 0x300004L) != 0) {
            // The play/pause buttons are disabled for as long as the loading flag is true.
            this.coverCtrlPlayPauseIb.setEnabled(notLoading);
            this.ctrlPlayPauseIb.setEnabled(notLoading);
            this.ivLoadingBg.setVisibility(loadingVisibility);
            this.loadingImage.setVisibility(loadingVisibility);
            this.loadingProgressbar.setVisibility(loadingVisibility);
            this.lrcLayout.setVisibility(lrcLayoutVisibility);
            // The slot-7 text view, which holds the singer name, is shown and hidden together with
            // the loading overlay.
            this.mboundView7.setVisibility(loadingVisibility);
            this.tvLoadingProgress.setVisibility(loadingVisibility);
            this.tvLoadingSingIm.setVisibility(loadingVisibility);
            this.tvLoadingSongName.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            // The same playing flag goes to the control-panel button and the cover-panel button,
            // so the two stay in step.
            DataBindingAdapter.set(this.coverCtrlPlayPauseIb, playing);
            DataBindingAdapter.set(this.ctrlPlayPauseIb, playing);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            DataBindingAdapter.set(this.ivAccompany, original);
            TextViewBindingAdapter.setText(this.tvAccompany, accompanyText);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            DataBindingAdapter.set(this.ivColection, playingCollection);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            DataBindingAdapter.set(this.ivConnect, micConnected);
            TextViewBindingAdapter.setText(this.tvConnect, connectText);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            // ivMv receives notMv, not isMv, while the label text and the video box use the MV
            // flag directly.
            DataBindingAdapter.set(this.ivMv, notMv);
            this.mvVideoLayoutBox.setVisibility(mvVideoLayoutVisibility);
            TextViewBindingAdapter.setText(this.tvMv, mvText);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            DataBindingAdapter.set(this.ivScore, scoreOpen);
            TextViewBindingAdapter.setText(this.tvScore, scoreText);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            DataBindingAdapter.setVideoQuality(this.ivVideoQuality, videoQuality);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            // Runs on a change to the song URL alone, whether or not the loading overlay is
            // showing.
            DataBindingAdapter.load(this.loadingImage, songUrl);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            // The number and the percent text are updated together, from the same value read in
            // this pass.
            DataBindingAdapter.setCircleProgress(this.loadingProgressbar, loadingProgress);
            TextViewBindingAdapter.setText(this.tvLoadingProgress, loadingProgressText);
        }
        // Bit 21 appears alone here, so the maximum of 100 is applied only on a full invalidation,
        // which matches the percent text above.
        if ((dirtyFlags & 0x200000L) != 0) {
            DataBindingAdapter.setCircleMax(this.loadingProgressbar, 100);
        }
        // setAlpha exists on View from API level 11, which is why the runtime SDK level is checked
        // before it is called.
        if (((dirtyFlags & 0x340040L) != 0) && (getBuildSdkInt() >= 11)) {
            this.lrcLayout.setAlpha(lrcLayoutAlpha);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            // Singer name text goes to the untyped slot-7 view kept by this class, not to a
            // base-class field.
            TextViewBindingAdapter.setText(this.mboundView7, singerName);
        }
        if (loadingDirty != 0) {
            // Written under the wide loading mask, so a change to isMV or hasMvLyric alone also
            // updates mvLrc.
            this.mvLrc.setVisibility(mvLrcVisibility);
        }
        // A null name from a missing view model or field is passed to setText as is.
        if ((dirtyFlags & 0x300010L) != 0) {
            TextViewBindingAdapter.setText(this.tvLoadingSongName, songName);
        }
    }

}
