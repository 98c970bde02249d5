/*
 * Declares the views and bindable inputs of a theme-detail song row, plus the static ways to
 * obtain one for the item_rv_theme_detail layout. inflate creates the view tree and its binding
 * together, while bind attaches a binding to a view already inflated from that layout. The setters
 * are abstract; the implementing subclass stores each value and turns it into a rebind. Getters
 * return the stored fields directly, so they show the last value set even before the views are
 * refreshed.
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
import com.tencent.karaokecar.adapter.ThemeDetailRvAdapter;
import com.tencent.karaokecar.repository.bean.SongInfo;
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord;

public abstract class ItemRvThemeDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final TextView mvLableTv;

  @NonNull
  public final Button playBtn;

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
   * Inputs used by the subclass: the record or the song info fills the row, isRecord chooses
   * between them, and position and holder are read when a click is handled.
   */
  @Bindable
  protected PriviNixRecord mPriviNixRecord;

  @Bindable
  protected SongInfo mSongInfo;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected ThemeDetailRvAdapter.ThemeDetailRvHolder mHolder;

  @Bindable
  protected Boolean mIsRecord;

  /**
   * Receives views that are already mapped, so the subclass decides which mapped index feeds each
   * field; _localFieldCount is the number of observable fields the binding watches.
   */
  protected ItemRvThemeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView collectIv, TextView mvLableTv, Button playBtn, TextView scoreLableTv,
      TextView singerTv, TextView singingTv, ImageView songIv, TextView songTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectIv = collectIv;
    this.mvLableTv = mvLableTv;
    this.playBtn = playBtn;
    this.scoreLableTv = scoreLableTv;
    this.singerTv = singerTv;
    this.singingTv = singingTv;
    this.songIv = songIv;
    this.songTv = songTv;
  }

  public abstract void setPriviNixRecord(@Nullable PriviNixRecord priviNixRecord);

  @Nullable
  public PriviNixRecord getPriviNixRecord() {
    return mPriviNixRecord;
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

  public abstract void setHolder(@Nullable ThemeDetailRvAdapter.ThemeDetailRvHolder holder);

  @Nullable
  public ThemeDetailRvAdapter.ThemeDetailRvHolder getHolder() {
    return mHolder;
  }

  public abstract void setIsRecord(@Nullable Boolean isRecord);

  @Nullable
  public Boolean getIsRecord() {
    return mIsRecord;
  }

  @NonNull
  public static ItemRvThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRvThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the row is created detached, so no parent layout
    // params are applied.
    return (ItemRvThemeDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rv_theme_detail, null, false, bindingComponent);
  }

  @NonNull
  public static ItemRvThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRvThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemRvThemeDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rv_theme_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Expects a view inflated from item_rv_theme_detail, since the result is cast to this type.
   */
  public static ItemRvThemeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvThemeDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemRvThemeDetailBinding)bind(bindingComponent, view, R.layout.item_rv_theme_detail);
  }
}
