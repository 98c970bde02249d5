/*
 * Fills a product row's views from a Ugc using dirty bits. setUgc and invalidateAll record what
 * changed under a lock and ask for a rebind. Later, executeBindings takes and clears those bits,
 * reads the Ugc and works out the play-count text, the date text and the score visibility before
 * writing all six view properties. Bits 0x1 and 0x2 mark pending input. Bits 0x4 to 0x20 exist
 * only in executeBindings' local copy and record which side of each condition was taken.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMineProductBindingImpl extends ItemMineProductBinding  {

    /**
     * Both are null because the layout includes nothing and has no id-only views, so every bound
     * view carries a binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public ItemMineProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 6 tagged views into an array indexed by tag number, and the
        // private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMineProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, 1 productIv, 2 playNumberTv, 3 songNameTv, 4 scoreLeverIv and 5
        // timeTv. Mixing up these indexes gives a ClassCastException or the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // The binding tags were only needed by mapBindings, so they are cleared to leave each
        // view's tag free.
        this.mboundView0.setTag(null);
        this.playNumberTv.setTag(null);
        this.productIv.setTag(null);
        this.scoreLeverIv.setTag(null);
        this.songNameTv.setTag(null);
        this.timeTv.setTag(null);
        // Stores this binding on the root so that a later lookup of the root's binding returns
        // this instance.
        setRootTag(root);
        // Marks a full rebind so the views are set once even if setUgc is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because bit 0x2 already forces every expression to be
                // recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a setUgc or invalidateAll that executeBindings has not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id used for ugc. Any other id returns false so generic callers know
        // this layout has no such variable.
        if (4 == variableId) {
            setUgc((com.tencent.karaokecar.repository.bean.Ugc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUgc(@Nullable com.tencent.karaokecar.repository.bean.Ugc Ugc) {
        this.mUgc = Ugc;
        synchronized(this) {
            // The bit is ORed in so that a pending full rebind (0x2) is not lost. Property 4 is
            // then announced to the binding's listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step, so a setUgc made while this runs sets
        // fresh bits for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ugcSongNameGetSongNameTvAndroidStringJavaLangStringUgcCreate_timeSongNameTimeTvAndroidStringEmptyStringUgcPlay_countUgcSong_nameTimeIntToStringUgcCreate_timeYyyyMmDdUgcCover_img = null;
        int ugcIsHaveCreate_timeJavaLangStringVISIBLEVISIBLEGONEUgcScore_rankUgcIsHaveCreate_timeJavaLangStringVISIBLEVISIBLEGONE = 0;
        boolean ugcIsHaveCreate_timeJavaLangStringVISIBLEVISIBLEGONE = false;
        java.lang.String ugcSongNameGetSongNameTvAndroidStringJavaLangStringUgcCreate_timeSongNameTimeTvAndroidStringEmptyStringUgcPlay_countUgcSong_nameTimeIntToStringUgcCreate_timeYyyyMmDdUgcCover_img1 = null;
        com.tencent.karaokecar.repository.bean.Ugc ugc = mUgc;
        java.lang.String playNumberTvAndroidStringJavaLangStringUgcPlay_count = null;
        java.lang.String ugcCreate_timeSongNameTimeTvAndroidStringEmptyString = null;
        int ugcCreate_time = 0;
        int ugcScore_rank = 0;
        int ugcPlay_count = 0;
        boolean ugcScore_rankInt0 = false;
        java.lang.String ugcSong_nameTimeIntToStringUgcCreate_timeYyyyMmDd = null;

        // Mask 0x3 means the ugc changed or a full rebind is due. With no bit set, nothing is read
        // or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null ugc the ints stay 0 and the strings stay null. The row then shows an
                // empty date, a hidden score icon and the play-count text for 0.
                if (ugc != null) {
                    // read ugc.create_time
                    ugcCreate_time = ugc.getCreate_time();
                    // read ugc.score_rank
                    ugcScore_rank = ugc.getScore_rank();
                    // read ugc.play_count
                    ugcPlay_count = ugc.getPlay_count();
                    // read ugc.cover_img
                    ugcSongNameGetSongNameTvAndroidStringJavaLangStringUgcCreate_timeSongNameTimeTvAndroidStringEmptyStringUgcPlay_countUgcSong_nameTimeIntToStringUgcCreate_timeYyyyMmDdUgcCover_img = ugc.getCover_img();
                    // read ugc.song_name
                    ugcSongNameGetSongNameTvAndroidStringJavaLangStringUgcCreate_timeSongNameTimeTvAndroidStringEmptyStringUgcPlay_countUgcSong_nameTimeIntToStringUgcCreate_timeYyyyMmDdUgcCover_img1 = ugc.getSong_name();
                }


                // read ugc.create_time > 0
                ugcIsHaveCreate_timeJavaLangStringVISIBLEVISIBLEGONE = (ugcCreate_time) > (0);
                // read ugc.score_rank == 0
                ugcScore_rankInt0 = ugcScore_rank == 0;
            // read DataBindingAdapter.getPlayCountString1(ugc.play_count)
            playNumberTvAndroidStringJavaLangStringUgcPlay_count = com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString1(ugcPlay_count);
        // The date branch bits go into the local copy only: 0x20 means create_time is positive and
        // the date must be formatted, 0x10 means it is not.
        if((dirtyFlags & 0x3L) != 0) {
            if(ugcIsHaveCreate_timeJavaLangStringVISIBLEVISIBLEGONE) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // 0x8 means score_rank is 0 and 0x4 means it is not. Only the chosen visibility is used
        // below.
        if((dirtyFlags & 0x3L) != 0) {
            if(ugcScore_rankInt0) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


                // read ugc.score_rank == 0 ? View.GONE : View.VISIBLE
                ugcIsHaveCreate_timeJavaLangStringVISIBLEVISIBLEGONEUgcScore_rankUgcIsHaveCreate_timeJavaLangStringVISIBLEVISIBLEGONE = ((ugcScore_rankInt0) ? (View.GONE) : (View.VISIBLE));
        }
        // intToString runs only when create_time is above 0, so a zero or negative time is never
        // formatted.
        if ((dirtyFlags & 0x20L) != 0) {

                // read com.tencent.karaokecar.utils.DateUtils.intToString(ugc.create_time,"yyyy-MM-dd")
                ugcSong_nameTimeIntToStringUgcCreate_timeYyyyMmDd = com.tencent.karaokecar.utils.DateUtils.intToString(ugcCreate_time, "yyyy-MM-dd");
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read ugc.create_time > 0 ? com.tencent.karaokecar.utils.DateUtils.intToString(ugc.create_time,"yyyy-MM-dd") : ""
                ugcCreate_timeSongNameTimeTvAndroidStringEmptyString = ((ugcIsHaveCreate_timeJavaLangStringVISIBLEVISIBLEGONE) ? (ugcSong_nameTimeIntToStringUgcCreate_timeYyyyMmDd) : (""));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playNumberTv, playNumberTvAndroidStringJavaLangStringUgcPlay_count);
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRadiusImage(this.productIv, ugcSongNameGetSongNameTvAndroidStringJavaLangStringUgcCreate_timeSongNameTimeTvAndroidStringEmptyStringUgcPlay_countUgcSong_nameTimeIntToStringUgcCreate_timeYyyyMmDdUgcCover_img, 24);
            // setScoreRank gets the raw rank while visibility is set on its own. For example, rank
            // 0 gives GONE and rank 3 gives VISIBLE.
            com.tencent.karaokecar.adapter.DataBindingAdapter.setScoreRank(this.scoreLeverIv, ugcScore_rank);
            this.scoreLeverIv.setVisibility(ugcIsHaveCreate_timeJavaLangStringVISIBLEVISIBLEGONEUgcScore_rankUgcIsHaveCreate_timeJavaLangStringVISIBLEVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songNameTv, ugcSongNameGetSongNameTvAndroidStringJavaLangStringUgcCreate_timeSongNameTimeTvAndroidStringEmptyStringUgcPlay_countUgcSong_nameTimeIntToStringUgcCreate_timeYyyyMmDdUgcCover_img1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, ugcCreate_timeSongNameTimeTvAndroidStringEmptyString);
        }
    }

    // dirty flag: 0x1 ugc changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
