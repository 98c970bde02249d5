/*
 * Declares the holder for one song list item. It keeps the views of the item_song layout as final
 * fields, four bindable values as protected fields, and static factories to inflate or bind that
 * layout. Subclasses supply the setters, which must store into these fields and schedule a rebind;
 * the getters here only return what is stored. Every factory funnels into the variants that take a
 * component, and those call ViewDataBinding with the item_song layout id.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.tencent.karaokecar.adapter.UserAction;
import com.tencent.karaokecar.repository.bean.SongInfo;

public abstract class ItemSongBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView addedIv;
    @NonNull
    public final android.widget.ImageView collectIv;
    @NonNull
    public final android.widget.ImageView playBtn;
    @NonNull
    public final android.widget.ImageView scoreLableTv;
    @NonNull
    public final android.widget.TextView singerTv;
    @NonNull
    public final android.widget.ImageView singingTv;
    @NonNull
    public final android.widget.ImageView songIv;
    @NonNull
    public final android.widget.TextView songTv;
    @NonNull
    public final android.widget.ImageView topIv;
    @NonNull
    public final android.widget.ImageView vipLableTv;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected Boolean mShowTop;
    @Bindable
    protected SongInfo mSongInfo;
    @Bindable
    protected UserAction<SongInfo> mUserAction;

    /**
     * Receives the views already resolved by a subclass and stores them; the local field count is
     * forwarded unchanged to ViewDataBinding.
     */
    protected ItemSongBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView addedIv
        , android.widget.ImageView collectIv
        , android.widget.ImageView playBtn
        , android.widget.ImageView scoreLableTv
        , android.widget.TextView singerTv
        , android.widget.ImageView singingTv
        , android.widget.ImageView songIv
        , android.widget.TextView songTv
        , android.widget.ImageView topIv
        , android.widget.ImageView vipLableTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addedIv = addedIv;
        this.collectIv = collectIv;
        this.playBtn = playBtn;
        this.scoreLableTv = scoreLableTv;
        this.singerTv = singerTv;
        this.singingTv = singingTv;
        this.songIv = songIv;
        this.songTv = songTv;
        this.topIv = topIv;
        this.vipLableTv = vipLableTv;
    }

    /**
     * The setter is abstract so that the concrete binding can mark its own dirty bit and request a
     * rebind.
     */
    public abstract void setPosition(@Nullable Integer position);
    /**
     * Returns the last stored value, which is null until something sets it.
     */
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    /**
     * The top flag is stored as a nullable Boolean, so a reader must treat null as a possible
     * value.
     */
    public abstract void setShowTop(@Nullable Boolean showTop);
    @Nullable
    public Boolean getShowTop() {
        return mShowTop;
    }
    /**
     * The song info is the source for the row's text and label visibility in the concrete binding.
     */
    public abstract void setSongInfo(@Nullable SongInfo songInfo);
    @Nullable
    public SongInfo getSongInfo() {
        return mSongInfo;
    }
    /**
     * The callback is typed to SongInfo, so click handlers receive the song of this row.
     */
    public abstract void setUserAction(@Nullable UserAction<SongInfo> userAction);
    @Nullable
    public UserAction<SongInfo> getUserAction() {
        return mUserAction;
    }
    /**
     * Uses the default binding component from DataBindingUtil; attachToRoot decides whether the
     * inflated view is added to root.
     */
    @NonNull
    public static ItemSongBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied to the
     * root view.
     */
    @NonNull
    public static ItemSongBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one, again with the default
     * component.
     */
    public static ItemSongBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSongBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the item_song layout and returns the binding typed as this
        // class.
        return androidx.databinding.ViewDataBinding.<ItemSongBinding>inflateInternal(inflater, com.tencent.karaokecar.R.layout.item_song, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemSongBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the variant above, but with a null parent and no attaching.
        return androidx.databinding.ViewDataBinding.<ItemSongBinding>inflateInternal(inflater, com.tencent.karaokecar.R.layout.item_song, null, false, component);
    }
    @Deprecated
    public static ItemSongBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds against the item_song layout id and casts the result to this type.
        return (ItemSongBinding)bind(component, view, com.tencent.karaokecar.R.layout.item_song);
    }
}
