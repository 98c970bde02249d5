/*
 * Binds a singer search row: the singer's cover and name go into the row's image and text views,
 * and taps on the whole row or on btnInto are passed to a callback together with that singer.
 * setSinger and setUserAction store a value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the bits under the object lock and refreshes only the
 * views whose inputs changed. Click listeners are attached once, on the full pass. They read the
 * current singer and callback when a tap arrives, so changing either later needs no listener
 * update.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

public class SearchSingerItemBindingImpl extends SearchSingerItemBinding implements com.tencent.karaokecar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 of the bindings array is filled by looking up R.id.item_background; the other
        // four slots come from the layout's own binding markers.
        sViewsWithIds.put(R.id.item_background, 4);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public SearchSingerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 views, one per slot, which go to the superclass in field order: 3
        // is btnInto, 4 itemBackground, 1 singerCover, 2 singerName and 0 the root songItemLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchSingerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[2]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            );
        // Clears the lookup tags on the bound views, then tags the root with this binding so
        // DataBindingUtil can find the binding from the view.
        this.btnInto.setTag(null);
        this.singerCover.setTag(null);
        this.singerName.setTag(null);
        this.songItemLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 2);
        // Marks the whole binding dirty, so the first executeBindings attaches the listeners and
        // fills in the cover and name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "all" bit; it replaces the starting value of all ones instead of
                // being ORed into it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    // variable ids: 22 singer, 20 position, 32 userAction, 15 lastItemShowBottomLine
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps binding variable ids to their setters and returns false for any other id; a value
        // of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (22 == variableId) {
            setSinger((com.tencent.karaokecar.repository.bean.SingerInfo) variable);
        }
        else if (20 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (32 == variableId) {
            setUserAction((com.tencent.karaokecar.utils.CommonCallback<com.tencent.karaokecar.repository.bean.SingerInfo>) variable);
        }
        else if (15 == variableId) {
            setLastItemShowBottomLine((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLastItemShowBottomLine(@Nullable java.lang.Boolean LastItemShowBottomLine) {
        // Only stores the value: no view expression in executeBindings reads it, so no dirty bit
        // or rebind is needed; setPosition works the same way.
        this.mLastItemShowBottomLine = LastItemShowBottomLine;
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    @Override
    public void setSinger(@Nullable com.tencent.karaokecar.repository.bean.SingerInfo Singer) {
        this.mSinger = Singer;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reload the cover and name;
            // notifyPropertyChanged(22) tells property listeners that the singer changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setUserAction(@Nullable com.tencent.karaokecar.utils.CommonCallback<com.tencent.karaokecar.repository.bean.SingerInfo> UserAction) {
        this.mUserAction = UserAction;
        synchronized(this) {
            // executeBindings never tests bit 0x4, because the click handler reads mUserAction
            // only when a tap arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for another pass instead of losing its change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String singerCoverGetSingerCover = null;
        com.tencent.karaokecar.repository.bean.SingerInfo singer = mSinger;
        java.lang.String singerGetSingerName = null;

        // The mask 0x11 matches a singer change or a full refresh; for example, after setSinger
        // alone dirtyFlags is 0x1, and 0x1 & 0x11 is nonzero. A null singer leaves both strings
        // null, and those nulls are passed to the views.
        if ((dirtyFlags & 0x11L) != 0) {
                if (singer != null) {
                    // read singer.singerCover
                    singerCoverGetSingerCover = singer.getSinger_cover();
                    // read singer.singerName
                    singerGetSingerName = singer.getSinger_name();
                }
        }
        // Listeners are set only on the full pass, because mCallback1 and mCallback2 are final and
        // never change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnInto.setOnClickListener(mCallback2);
            this.songItemLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRound(this.singerCover, singerCoverGetSingerCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerName, singerGetSingerName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // singer
        com.tencent.karaokecar.repository.bean.SingerInfo singer = mSinger;
        // userAction
        com.tencent.karaokecar.utils.CommonCallback<com.tencent.karaokecar.repository.bean.SingerInfo> userAction = mUserAction;
        // userAction != null
        boolean userActionJavaLangObjectNull = false;

        // Both sources call the same callback with the singer current at tap time, which may be
        // null; if no callback is set, the tap is ignored.
        switch(sourceId) {
            case 1: {
                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {
                    userAction.onCall(singer);
                }
                break;
            }
            case 2: {
                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {
                    userAction.onCall(singer);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: singer
        0x4L: userAction
        0x10L: all
    */
}
