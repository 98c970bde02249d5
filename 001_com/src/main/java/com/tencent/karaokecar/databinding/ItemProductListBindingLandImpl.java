/*
 * Fills the item_product_list variant whose layout maps product_cv, so productCv here is a real
 * CardView. Its flow matches the other implementation. Each setter stores its value, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings atomically takes and clears those bits,
 * computes the play count text, cover, score icon, song name and time text from the Ugc and
 * isMine, and writes only the views whose inputs changed. It differs in formatting the play count
 * with getPlayCountString2 and passing 6 instead of 24 to loadRadiusImage.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.bean.Ugc;
import com.tencent.karaokecar.utils.DateUtils;

public class ItemProductListBindingLandImpl extends ItemProductListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The CardView has an id but no binding expression, so it is registered here to land at
        // index 6 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_cv, 6);
    }
    @NonNull
    private final PercentConstraintLayout mboundView0;

    public ItemProductListBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 7 views: index 0 is the root, 1 through 5 are the bound views, and 6 is the
        // CardView from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemProductListBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (CardView) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playNumberTv.setTag(null);
        this.productIv.setTag(null);
        this.scoreLeverIv.setTag(null);
        this.songNameTv.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        // Starts with the 0x4 bit, so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because 0x4 satisfies both the 0x7 and the 0x6
                // guards.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including a setter change made after the last pass took
            // its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 4 mirror the ones sent by setIsMine and setUgc. Returning false tells a
        // generic caller this layout has no such variable.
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
        // Only the dirty bit is written under the lock. The field itself is read later by
        // executeBindings.
        this.mIsMine = IsMine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs registered callbacks, and requestRebind schedules
        // executeBindings.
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
        // No observable local fields exist, so field callbacks never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot then zero inside one lock, so changes made while this pass runs raise new bits
        // instead of being lost.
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

        // Entered when isMine, ugc or everything changed, because the time text reads both.
        // safeUnbox turns a null isMine into false.
        if ((dirtyFlags & 0x7L) != 0) {
                // read isMine
                isMineBoolean = ViewDataBinding.safeUnbox(isMine);
            if((dirtyFlags & 0x7L) != 0) {
                if(isMineBoolean) {
                        // Marks which side of the isMine conditional is live, so the create-time
                        // path (0x40) and the singer path (0x20) are evaluated only when needed.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null ugc leaves rank 0, count 0 and null strings. The score icon is then
                // hidden and the texts cleared.
                if (ugc != null) {
                    ugcScoreRank = ugc.getScore_rank();
                    ugcPlayCount = ugc.getPlay_count();
                    ugcCoverImg = ugc.getCover_img();
                    ugcSongName = ugc.getSong_name();
                }
                ugcIsScoreRankZero = (ugcScoreRank) == (0);
                // Play count text in this variant comes from getPlayCountString2, not the
                // getPlayCountString1 used elsewhere.
                ugcPlayCountString = DataBindingAdapter.getPlayCountString2(ugcPlayCount);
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
        // Runs only if one isMine branch was chosen above. The inner guards keep the date work and
        // the singer work apart.
        if ((dirtyFlags & 0x60L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                    if (ugc != null) {
                        ugcCreateTime = ugc.getCreate_time();
                    }
                    // A create_time of 0 or negative counts as missing, so no date is formatted.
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
                    // Prefix plus singer name. A null ugc or name yields the literal text "null"
                    // after the prefix.
                    singerNameText = "\u6b4c\u624b\uff1a" + (ugc != null ? ugc.getSinger_name() : null);
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // Formatting is reached only through the 0x100 bit, meaning the item is the
                // owner's and create_time is above zero.
                createTimeString = DateUtils.intToString(ugcCreateTime, "yyyy-MM-dd");
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // read Ugc.createTime > 0 ? DateUtils.intToString(Ugc.createTime, "yyyy-MM-dd") : ""
                isMineTimeText = (ugcCreateTimeGtZero) ? (createTimeString) : ("");
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // When isMine is false this is the singer text, otherwise the date text or the
                // empty string.
                timeText = (isMineBoolean) ? (isMineTimeText) : (singerNameText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.playNumberTv, ugcPlayCountString);
            // Passes 6 as the third loadRadiusImage argument, where the other variant passes 24.
            DataBindingAdapter.loadRadiusImage(this.productIv, ugcCoverImg, 6);
            DataBindingAdapter.setScoreRank(this.scoreLeverIv, ugcScoreRank);
            // Applied after setScoreRank, so rank 0 still ends hidden.
            this.scoreLeverIv.setVisibility(ugcScoreRankGONEVISIBLE);
            TextViewBindingAdapter.setText(this.songNameTv, ugcSongName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Updated for any base bit, because the text mixes isMine and ugc.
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
