/*
 * Abstract binding for the item_choose_song_theme layout, holding nine view references and three
 * bindable variables: a position, a SongInfo and a UserAction typed on SongInfo. The variables are
 * written only through abstract setters, so view updates depend on the subclass, while the getters
 * return the stored values. Static factories inflate the layout or bind an existing view, and each
 * one ends in the library call that carries R.layout.item_choose_song_theme.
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

public abstract class ItemChooseSongThemeBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemThemeIndexTv;

  @NonNull
  public final ImageView itemThemeIv;

  @NonNull
  public final Button itemThemePlayBtn;

  @NonNull
  public final TextView itemThemeSingerTv;

  @NonNull
  public final TextView itemThemeSongTv;

  @NonNull
  public final TextView itemThemeTopSongTv;

  @NonNull
  public final TextView mvLableTv;

  @NonNull
  public final TextView scoreLableTv;

  @NonNull
  public final TextView singingTv;

  /**
   * Boxed Integer, so the position can be null until setPosition is called; callers unboxing it
   * must handle that case.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected SongInfo mSongInfo;

  /**
   * Holds the action handler as given; this class only stores and returns it, and whether it is
   * wired to a view depends on the subclass.
   */
  @Bindable
  protected UserAction<SongInfo> mUserAction;

  protected ItemChooseSongThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemThemeIndexTv, ImageView itemThemeIv, Button itemThemePlayBtn,
      TextView itemThemeSingerTv, TextView itemThemeSongTv, TextView itemThemeTopSongTv,
      TextView mvLableTv, TextView scoreLableTv, TextView singingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemThemeIndexTv = itemThemeIndexTv;
    this.itemThemeIv = itemThemeIv;
    this.itemThemePlayBtn = itemThemePlayBtn;
    this.itemThemeSingerTv = itemThemeSingerTv;
    this.itemThemeSongTv = itemThemeSongTv;
    this.itemThemeTopSongTv = itemThemeTopSongTv;
    this.mvLableTv = mvLableTv;
    this.scoreLableTv = scoreLableTv;
    this.singingTv = singingTv;
  }

  /**
   * All three setters are abstract; a subclass decides how each value reaches the views and when
   * they rebind.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setSongInfo(@Nullable SongInfo songInfo);

  @Nullable
  public SongInfo getSongInfo() {
    return mSongInfo;
  }

  public abstract void setUserAction(@Nullable UserAction<SongInfo> userAction);

  @Nullable
  public UserAction<SongInfo> getUserAction() {
    return mUserAction;
  }

  @NonNull
  public static ItemChooseSongThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseSongThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseSongThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and no attaching, leaving the caller to place the returned
    // root.
    return ViewDataBinding.<ItemChooseSongThemeBinding>inflateInternal(inflater, R.layout.item_choose_song_theme, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemChooseSongThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChooseSongThemeBinding>inflateInternal(inflater, R.layout.item_choose_song_theme, root, attachToRoot, component);
  }

  public static ItemChooseSongThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseSongThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already-inflated view of this layout and casts it to this type.
    return (ItemChooseSongThemeBinding)bind(component, view, R.layout.item_choose_song_theme);
  }
}
