/*
 * Implements the score-dialog binding so that btnLeft's text follows songNum. setSongNum stores
 * the value, sets dirty flag 0x1, notifies observers of property 27 and requests a rebind. The
 * library later calls executeBindings, which takes and clears mDirtyFlags under the lock and, if
 * flag 0x1 or 0x2 was set, picks the button text from songNum. invalidateAll sets 0x2 instead,
 * forcing the same recomputation without a value change.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

/**
 * Binds dialog_privinix_score. btnLeft is the only view with a layout expression, so it has no entry
 * in sViewsWithIds and is found through its tag in slot 1.
 */
public class DialogPrivinixScoreBindingImpl extends DialogPrivinixScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are the ID-mapped views; their numbers must match the indices cast in the
        // private constructor.
        sViewsWithIds.put(R.id.icon_back, 2);
        sViewsWithIds.put(R.id.iv_score, 3);
        sViewsWithIds.put(R.id.tv_score, 4);
        sViewsWithIds.put(R.id.iv_score_txt, 5);
        sViewsWithIds.put(R.id.btnRight, 6);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public DialogPrivinixScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, btnLeft at 1, and the five IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPrivinixScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[4]
            );
        // Clears btnLeft's binding tag once it has been mapped into slot 1.
        this.btnLeft.setTag(null);
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (27 == variableId) {
            setSongNum((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSongNum(@Nullable Integer SongNum) {
        this.mSongNum = SongNum;
        synchronized(this) {
            // Flag 0x1 marks songNum as changed so that executeBindings recomputes the text.
            mDirtyFlags |= 0x1L;
        }
        // Property 27 is the same ID that setVariable routes here, so observers of songNum are
        // told before the rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Integer songNum = null;
        java.lang.String btnLeftAndroidStringScoreNextBtnLeftAndroidStringSc = null;
        boolean songNumSafeUnboxJavaLangIntegerSongNum0 = false;

        synchronized(this) {
            // Flags set after this block stay in mDirtyFlags and trigger the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            songNum = mSongNum;
        }

        // The text is recomputed only when songNum changed (0x1) or everything was invalidated
        // (0x2). safeUnbox turns null into 0, so null, zero and negative values all count as not
        // positive. For example, songNum 3 gives true and songNum null gives false.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read ViewDataBinding.safeUnbox(songNum) > 0
                    songNumSafeUnboxJavaLangIntegerSongNum0 = ViewDataBinding.safeUnbox(songNum) > 0;
                if((dirtyFlags & 0x3L) != 0) {
                    // A positive songNum selects score_next for btnLeft and anything else selects
                    // score_select_again, both read from btnLeft's own resources. The 0x8 and 0x4
                    // bits record that branch in the local copy only and are not written back.
                    if(songNumSafeUnboxJavaLangIntegerSongNum0) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read ViewDataBinding.safeUnbox(songNum) > 0 ? @string/score_next : @string/score_select_again
                    btnLeftAndroidStringScoreNextBtnLeftAndroidStringSc = ((songNumSafeUnboxJavaLangIntegerSongNum0) ? (btnLeft.getResources().getString(R.string.score_next)) : (btnLeft.getResources().getString(R.string.score_select_again)));
        }
        // Uses the same condition as the computation, so the text is also set after invalidateAll
        // when songNum never changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnLeft, btnLeftAndroidStringScoreNextBtnLeftAndroidStringSc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): songNum
        flag 1 (0x2L): null
        flag 2 (0x4L): !(ViewDataBinding.safeUnbox(songNum) > 0)
        flag 3 (0x8L): ViewDataBinding.safeUnbox(songNum) > 0
    flag mapping end*/
}
