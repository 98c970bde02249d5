/*
 * Declares the hot-song item binding with three bindable variables: a SongInfo, a position and a
 * UserAction typed on SongInfo. It also holds eight views: two ImageViews, one Button and five
 * TextViews. The getters return the last stored value, or null, and the setters are abstract so a
 * concrete subclass decides which views react. The static factories follow the usual pattern:
 * default-component overloads delegate to component-taking ones, which bind an existing view or
 * inflate item_choose_song_hot_song through ViewDataBinding.inflateInternal.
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

public abstract class ItemChooseSongHotSongBinding extends ViewDataBinding {
  @Bindable
  protected SongInfo mSongInfo;

  @Bindable
  protected Integer mPosition;

  /**
   * Holds the action callback typed on SongInfo; it is null until setUserAction runs.
   */
  @Bindable
  protected UserAction<SongInfo> mUserAction;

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
   * Subclasses pass views positionally in exactly this order; swapping two of the five TextViews
   * would still compile but attach each field to the wrong view.
   */
  protected ItemChooseSongHotSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mvLableTv, Button playBtn, ImageView rankIv, TextView scoreLableTv,
      TextView singerTv, TextView singingTv, ImageView songIv, TextView songTv) {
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

  /**
   * Stores the callback the item uses for song actions; a null value clears it.
   */
  public abstract void setUserAction(@Nullable UserAction<SongInfo> userAction);

  @Nullable
  public UserAction<SongInfo> getUserAction() {
    return mUserAction;
  }

  public static ItemChooseSongHotSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseSongHotSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseSongHotSongBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_choose_song_hot_song; a view from another layout
    // yields a different binding type and fails here.
    return (ItemChooseSongHotSongBinding)bind(component, view, R.layout.item_choose_song_hot_song);
  }

  @Deprecated
  @NonNull
  public static ItemChooseSongHotSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemChooseSongHotSongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_song_hot_song, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseSongHotSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseSongHotSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout parameters of the root are not resolved against any container
    // until the caller attaches it.
    return (ItemChooseSongHotSongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_song_hot_song, null, false, component);
  }
}
