/*
 * Declares the views and bindable variables of one top-list song row, plus the static ways to
 * obtain a binding for it. Every inflate overload inflates the same layout resource, with or
 * without a parent and a binding component, and bind attaches to a view already inflated from it.
 * The variable setters are left abstract; the concrete binding implements them to store the value,
 * mark it dirty and request a rebind.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds direct references to the row's eight child views, so callers reach them without view
 * lookups.
 */
public abstract class ItemChooseSongTopListBinding extends ViewDataBinding {
    @NonNull
    public final TextView mvLableTv;
    @NonNull
    public final Button playBtn;
    @NonNull
    public final ImageView rankIv;
    @NonNull
    public final TextView scoreLableTv;
    @NonNull
    public final TextView singerTv;
    @NonNull
    public final TextView singingTv;
    @NonNull
    public final ImageView songIv;
    @NonNull
    public final TextView songTv;
    /**
     * Current row data; subclasses write these in their setters and the getters return them as
     * stored.
     */
    @Bindable
    protected SongInfo mSongInfo;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected UserAction<SongInfo> mUserAction;

    /**
     * Stores each view as passed; which mapped slot goes to which parameter is decided by the
     * subclass constructor.
     */
    protected ItemChooseSongTopListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mvLableTv, Button playBtn, ImageView rankIv, TextView scoreLableTv, TextView singerTv, TextView singingTv, ImageView songIv, TextView songTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mvLableTv = mvLableTv;
        this.playBtn = playBtn;
        this.rankIv = rankIv;
        this.scoreLableTv = scoreLableTv;
        this.singerTv = singerTv;
        this.singingTv = singingTv;
        this.songIv = songIv;
        this.songTv = songTv;
    }

    /**
     * Uses the default binding component and lets the caller choose the parent and whether to
     * attach.
     */
    @NonNull
    public static ItemChooseSongTopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, through the default component.
     */
    @NonNull
    public static ItemChooseSongTopListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChooseSongTopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemChooseSongTopListBinding>inflateInternal(inflater, R.layout.item_choose_song_top_list, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemChooseSongTopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChooseSongTopListBinding>inflateInternal(inflater, R.layout.item_choose_song_top_list, root, attachToRoot, component);
    }

    /**
     * Attaches to an existing view with the default component; the cast expects a view inflated
     * from item_choose_song_top_list.
     */
    public static ItemChooseSongTopListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseSongTopListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChooseSongTopListBinding)bind(component, view, R.layout.item_choose_song_top_list);
    }

    @Nullable
    public SongInfo getSongInfo() {
        return mSongInfo;
    }

    /**
     * Abstract so the concrete binding can mark the song dirty and request a rebind along with
     * storing it.
     */
    public abstract void setSongInfo(@Nullable SongInfo songInfo);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public UserAction<SongInfo> getUserAction() {
        return mUserAction;
    }

    public abstract void setUserAction(@Nullable UserAction<SongInfo> userAction);
}
