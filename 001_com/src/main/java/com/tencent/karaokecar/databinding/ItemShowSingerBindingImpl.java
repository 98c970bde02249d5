/*
 * Fills a single title text view in an item layout from two bindable values: a flag and a song
 * title. Each setter stores its value, ORs its bit into a shared dirty mask under the object lock
 * and requests a rebind. executeBindings later takes and clears that mask and touches the view
 * only for the bits that are set. When the flag is true the song title is shown; otherwise a fixed
 * text literal is shown. A paint width of 0.5 is applied only on a full invalidation.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemShowSingerBindingImpl extends ItemShowSingerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout rootLayout;

    public ItemShowSingerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots are mapped from the inflated tree: slot 0 is the root layout and slot
        // 1 is the title view; there are no included layouts and no views found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemShowSingerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // The layout tags are cleared once the views have been collected, because they only serve
        // to locate views during mapping.
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The constructor ends by forcing a full first bind, so the text and the paint width are
        // both set before the item is first shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh; plain assignment replaces any earlier bits because
                // the 0x7 and 0x4 tests in executeBindings both match it.
                mDirtyFlags = 0x4L;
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
        // Variable ids match the ids that the setters pass to notifyPropertyChanged; any other id
        // leaves state untouched and returns false.
        if (13 == variableId) {
            setIsSong((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setSongTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSong(@Nullable java.lang.Boolean IsSong) {
        this.mIsSong = IsSong;
        synchronized(this) {
            // Bit 0x1 marks the flag as changed, and bit 0x2 is used by the title setter below.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setSongTitle(@Nullable java.lang.String SongTitle) {
        this.mSongTitle = SongTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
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
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSong = mIsSong;
        java.lang.String songTitle = mSongTitle;
        java.lang.String tvTitleJavaLangStringTuijianGeshou = null;
        boolean isSongBoolean = false;

        // Mask 0x7 covers a flag change, a title change or a full refresh, so a change to either
        // input recomputes the text from both current values.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null flag leaves the boolean false, so a null or false flag shows the fallback
                // literal; for example, a null flag with a title set still shows the literal.
                if (isSong != null) {
                    // read isSong
                    isSongBoolean = isSong;
                }
            // These extra bits only record, in the local copy of the mask, which branch was taken.
            if((dirtyFlags & 0x7L) != 0) {
                if(isSongBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                if (isSongBoolean) {
                    tvTitleJavaLangStringTuijianGeshou = songTitle;
                } else {
                    tvTitleJavaLangStringTuijianGeshou = "推荐歌手";
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tvTitleJavaLangStringTuijianGeshou);
        }
        // Paint width is applied only for bit 0x4, so it runs after invalidateAll and not after
        // each setter.
        if ((dirtyFlags & 0x4L) != 0) {

            com.tencent.karaokecar.adapter.DataBindingAdapter.setPaintWidth(this.tvTitle, 0.5f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
