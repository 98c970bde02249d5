/*
 * Gives typed access to the six views of the item_playing_list layout, whose three text views are
 * FitHeightTextView, and to one bindable SongToPlay value. The inflate and bind overloads all end
 * in the ViewDataBinding helpers with R.layout.item_playing_list, and they use DataBindingUtil's
 * default component when none is given. The library builds the concrete subclass, which fills the
 * view fields through the protected constructor. setSong is left to that subclass, while getSong
 * returns the last stored song.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.storage.entity.SongToPlay;
import com.tencent.karaokecar.view.FitHeightTextView;

public abstract class ItemPlayingListBinding extends ViewDataBinding {
  @NonNull
  public final FitHeightTextView btnTop;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final View itemBackground;

  @NonNull
  public final FitHeightTextView singerNameTv;

  @NonNull
  public final PercentConstraintLayout songItemLayout;

  @NonNull
  public final FitHeightTextView songNameTv;

  @Bindable
  protected SongToPlay mSong;

  /**
   * The subclass passes its views in this fixed parameter order, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ItemPlayingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FitHeightTextView btnTop, ImageView delIv, View itemBackground, FitHeightTextView singerNameTv,
      PercentConstraintLayout songItemLayout, FitHeightTextView songNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTop = btnTop;
    this.delIv = delIv;
    this.itemBackground = itemBackground;
    this.singerNameTv = singerNameTv;
    this.songItemLayout = songItemLayout;
    this.songNameTv = songNameTv;
  }

  /**
   * setSong is the only way to change the bound song; the subclass decides how the change reaches
   * the views.
   */
  public abstract void setSong(@Nullable SongToPlay song);

  @Nullable
  public SongToPlay getSong() {
    return mSong;
  }

  @NonNull
  public static ItemPlayingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a component argument, DataBindingUtil's default component is filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the parent only supplies layout parameters to the inflated root.
    return ViewDataBinding.<ItemPlayingListBinding>inflateInternal(inflater, R.layout.item_playing_list, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemPlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlayingListBinding>inflateInternal(inflater, R.layout.item_playing_list, null, false, component);
  }

  public static ItemPlayingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayingListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast assumes the view was inflated from item_playing_list.
    return (ItemPlayingListBinding)bind(component, view, R.layout.item_playing_list);
  }
}
