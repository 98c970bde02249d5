/*
 * Declares the binding type for the item_choose_song_top_list_e245 song row. It keeps the layout's
 * eight views as final fields, stores the song, position and click handler that a subclass turns
 * into view state, and offers static inflate and bind factories. Each factory passes
 * R.layout.item_choose_song_top_list_e245 to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and casts the result to this type.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.UserAction;
import com.tencent.karaokecar.repository.bean.SongInfo;

/**
 * Subclasses must implement the three setters so that each change also records a dirty bit and
 * schedules a rebind.
 */
public abstract class ItemChooseSongTopListE245Binding extends ViewDataBinding {
    @NonNull
    public final ImageView addedIv;
    @NonNull
    public final ImageView playBtn;
    @NonNull
    public final ImageView scoreLableTv;
    @NonNull
    public final TextView singerTv;
    @NonNull
    public final ImageView singingTv;
    @NonNull
    public final ImageView songIv;
    @NonNull
    public final TextView songTv;
    @NonNull
    public final ImageView vipLableTv;
    /**
     * These values change only through the abstract setters, while the getters below return them
     * unchanged.
     */
    @Bindable
    protected SongInfo mSongInfo;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected UserAction<SongInfo> mUserAction;

    /**
     * The views arrive already resolved from the inflated layout. _localFieldCount tells the
     * superclass how many observable fields the subclass watches.
     */
    protected ItemChooseSongTopListE245Binding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ImageView addedIv
            , ImageView playBtn
            , ImageView scoreLableTv
            , TextView singerTv
            , ImageView singingTv
            , ImageView songIv
            , TextView songTv
            , ImageView vipLableTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addedIv = addedIv;
        this.playBtn = playBtn;
        this.scoreLableTv = scoreLableTv;
        this.singerTv = singerTv;
        this.singingTv = singingTv;
        this.songIv = songIv;
        this.songTv = songTv;
        this.vipLableTv = vipLableTv;
    }

    /**
     * Only stores the song here; the views update on the next rebind the implementation schedules.
     */
    public abstract void setSongInfo(@Nullable SongInfo songInfo);

    @Nullable
    public SongInfo getSongInfo() {
        return mSongInfo;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setUserAction(@Nullable UserAction<SongInfo> userAction);

    @Nullable
    public UserAction<SongInfo> getUserAction() {
        return mUserAction;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the new row is added to
     * root.
     */
    @NonNull
    public static ItemChooseSongTopListE245Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChooseSongTopListE245Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the row is returned detached.
     */
    @Deprecated
    @NonNull
    public static ItemChooseSongTopListE245Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemChooseSongTopListE245Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_song_top_list_e245, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemChooseSongTopListE245Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemChooseSongTopListE245Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_song_top_list_e245, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view that is already inflated, which must be the root of this layout, using the
     * default component.
     */
    public static ItemChooseSongTopListE245Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseSongTopListE245Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemChooseSongTopListE245Binding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_choose_song_top_list_e245);
    }
}
