/*
 * Fills the item_product_list variant that has no product_cv mapping, so productCv is always null
 * here. setIsMine and setUgc store their value, OR a bit into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, derives texts, an image
 * and a visibility from the Ugc, and writes them to the views. Bits 0x1, 0x2 and 0x4 mean isMine
 * changed, ugc changed and full invalidation. Higher bits are set only on the local copy inside
 * executeBindings to mark which side of each conditional must be computed.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.bean.Ugc;
import com.tencent.karaokecar.utils.DateUtils;

public class ItemProductListBindingImpl extends ItemProductListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final PercentConstraintLayout mboundView0;

    public ItemProductListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views into an array. Index 0 is the root, 1 the cover ImageView,
        // 2 the play count, 3 the score icon, 4 the song name and 5 the time text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , null
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (PercentConstraintLayout) bindings[0];
        // Clears the tags that identified the bound views while mapping, so later view lookups by
        // tag see no leftover binding markers.
        this.mboundView0.setTag(null);
        this.playNumberTv.setTag(null);
        this.productIv.setTag(null);
        this.scoreLeverIv.setTag(null);
        this.songNameTv.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds all views even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone passes both the 0x7 and the 0x6
                // guards in executeBindings. Every view is therefore rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a derived bit left from a previous pass, counts as work still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 4 are the ones the setters pass to notifyPropertyChanged. Any other id returns
        // false, telling the caller this layout declares no such variable.
        if (1 == variableId) {
            setIsMine((Boolean) variable);
        }
        else if (4 == variableId) {
            setUgc((Ugc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMine(@Nullable Boolean IsMine) {
        // The field is written outside the lock. Only mDirtyFlags is guarded, and executeBindings
        // reads the fields after taking the flags.
        this.mIsMine = IsMine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setUgc(@Nullable Ugc Ugc) {
        this.mUgc = Ugc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step. A setter that runs during the bind then
        // sets a fresh bit for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ugcScoreRank = 0;
        int ugcPlayCount = 0;
        int ugcCreateTime = 0;
        String ugcCoverImg = null;
        String ugcSongName = null;
        String ugcPlayCountString = null;
        String singerNameText = null;
        String createTimeString = null;
        String isMineTimeText = null;
        String timeText = null;
        boolean ugcIsScoreRankZero = false;
        boolean ugcCreateTimeGtZero = false;
        boolean isMineBoolean = false;
        int ugcScoreRankGONEVISIBLE = 0;
        Ugc ugc = mUgc;
        Boolean isMine = mIsMine;

        // timeText depends on both variables, so any of the three base bits forces this block. A
        // null isMine unboxes to false and takes the singer-name branch.
        if ((dirtyFlags & 0x7L) != 0) {
                // read isMine
                isMineBoolean = ViewDataBinding.safeUnbox(isMine);
            if((dirtyFlags & 0x7L) != 0) {
                if(isMineBoolean) {
                        // Records the live side of the isMine conditional, so the code below
                        // evaluates only the inputs of that side: 0x40 for the date, 0x20 for the
                        // singer text.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null ugc the locals keep 0 and null. Score rank 0 then hides the score
                // icon, and play count 0 is still formatted by getPlayCountString1.
                if (ugc != null) {
                    ugcScoreRank = ugc.getScore_rank();
                    ugcPlayCount = ugc.getPlay_count();
                    ugcCoverImg = ugc.getCover_img();
                    ugcSongName = ugc.getSong_name();
                }
                ugcIsScoreRankZero = (ugcScoreRank) == (0);
                ugcPlayCountString = DataBindingAdapter.getPlayCountString1(ugcPlayCount);
            if((dirtyFlags & 0x6L) != 0) {
                if(ugcIsScoreRankZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read Ugc.scoreRank == 0 ? View.GONE : View.VISIBLE
                ugcScoreRankGONEVISIBLE = (ugcIsScoreRankZero) ? (View.GONE) : (View.VISIBLE);
        }
        // Example: with isMine true and create_time 0, the 0x80 bit is set, createTimeString stays
        // null and timeTv shows the empty string.
        if ((dirtyFlags & 0x60L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                    if (ugc != null) {
                        ugcCreateTime = ugc.getCreate_time();
                    }
                    ugcCreateTimeGtZero = (ugcCreateTime) > (0);
                if((dirtyFlags & 0x40L) != 0) {
                    if(ugcCreateTimeGtZero) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x20L) != 0) {
                    // A fixed prefix joined to the singer name. A null ugc or name becomes the
                    // text "null" through Java string concatenation.
                    singerNameText = "\u6b4c\u624b\uff1a" + (ugc != null ? ugc.getSinger_name() : null);
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // Formats create_time with the pattern yyyy-MM-dd. This runs only when isMine is
                // true and create_time is positive.
                createTimeString = DateUtils.intToString(ugcCreateTime, "yyyy-MM-dd");
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // read Ugc.createTime > 0 ? DateUtils.intToString(Ugc.createTime, "yyyy-MM-dd") : ""
                isMineTimeText = (ugcCreateTimeGtZero) ? (createTimeString) : ("");
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Picks the date text for the owner's item and the singer text otherwise.
                timeText = (isMineBoolean) ? (isMineTimeText) : (singerNameText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.playNumberTv, ugcPlayCountString);
            // Loads the cover URL into productIv. The third argument is 24 in this variant and 6
            // in the other.
            DataBindingAdapter.loadRadiusImage(this.productIv, ugcCoverImg, 24);
            DataBindingAdapter.setScoreRank(this.scoreLeverIv, ugcScoreRank);
            // Set after setScoreRank, so a zero rank leaves the icon gone whatever image was
            // assigned.
            this.scoreLeverIv.setVisibility(ugcScoreRankGONEVISIBLE);
            TextViewBindingAdapter.setText(this.songNameTv, ugcSongName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Rewritten whenever either variable changes, because its text depends on both.
            TextViewBindingAdapter.setText(this.timeTv, timeText);
        }
    }
    /* flag mapping
        0x1L: isMine
        0x2L: ugc
        0x4L: null
        0x8L: Ugc.scoreRank == 0 is false
        0x10L: Ugc.scoreRank == 0 is true
        0x20L: isMine is false
        0x40L: isMine is true
        0x80L: Ugc.createTime > 0 is false
        0x100L: Ugc.createTime > 0 is true
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
