/*
 * Declares the view handles and the bound SongInfo for the recommend-song row layout, leaving
 * setSongInfo to a subclass that applies the value to the views. The static inflate and bind
 * methods all end in ViewDataBinding calls keyed by R.layout.item_rv_recommend_song. The overloads
 * without a component argument supply DataBindingUtil's default component.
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
import com.tencent.karaokecar.repository.bean.SongInfo;

public abstract class ItemRvRecommendSongBinding extends ViewDataBinding {
  @NonNull
  public final TextView mvLableTv;

  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final TextView scoreLableTv;

  @NonNull
  public final TextView singerTv;

  @NonNull
  public final ImageView songIv;

  @NonNull
  public final TextView songTv;

  @Bindable
  protected SongInfo mSongInfo;

  /**
   * The views arrive already looked up and stay fixed for the binding's life.
   */
  protected ItemRvRecommendSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mvLableTv, TextView playCountTv, TextView scoreLableTv, TextView singerTv,
      ImageView songIv, TextView songTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mvLableTv = mvLableTv;
    this.playCountTv = playCountTv;
    this.scoreLableTv = scoreLableTv;
    this.singerTv = singerTv;
    this.songIv = songIv;
    this.songTv = songTv;
  }

  public abstract void setSongInfo(@Nullable SongInfo songInfo);

  @Nullable
  public SongInfo getSongInfo() {
    return mSongInfo;
  }

  @NonNull
  public static ItemRvRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvRecommendSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRvRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated row is added to it.
    return ViewDataBinding.<ItemRvRecommendSongBinding>inflateInternal(inflater, R.layout.item_rv_recommend_song, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRvRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row comes back unattached.
    return ViewDataBinding.<ItemRvRecommendSongBinding>inflateInternal(inflater, R.layout.item_rv_recommend_song, null, false, component);
  }

  public static ItemRvRecommendSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvRecommendSongBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout.
    return (ItemRvRecommendSongBinding)bind(component, view, R.layout.item_rv_recommend_song);
  }
}
