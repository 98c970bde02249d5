/*
 * Holds the bindable variables of the hot-singer item, a SingerInfo and a position, along with its
 * image and text views. Concrete subclasses implement the two setters and decide which views
 * change when they run. The getters return whatever was last stored, or null before any set. The
 * static factories delegate to the component-taking overloads with DataBindingUtil's default
 * component, and inflate through ViewDataBinding.inflateInternal with item_choose_song_hot_singer.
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
import com.tencent.karaokecar.repository.bean.SingerInfo;

public abstract class ItemChooseSongHotSingerBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setSingerInfo, which also marks the binding dirty so the views
   * are refreshed.
   */
  @Bindable
  protected SingerInfo mSingerInfo;

  /**
   * Stored by setPosition, but neither subclass reads it when binding views.
   */
  @Bindable
  protected Integer mPosition;

  @NonNull
  public final ImageView chooseSongHotSingerIv;

  @NonNull
  public final TextView chooseSongHotSingerTv;

  /**
   * Subclasses pass the image view and then the text view, taking each from whichever slot their
   * layout mapping puts it in.
   */
  protected ItemChooseSongHotSingerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chooseSongHotSingerIv, TextView chooseSongHotSingerTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseSongHotSingerIv = chooseSongHotSingerIv;
    this.chooseSongHotSingerTv = chooseSongHotSingerTv;
  }

  /**
   * Implementations store the value, set a dirty bit, notify listeners of the property change and
   * request a rebind.
   */
  public abstract void setSingerInfo(@Nullable SingerInfo singerInfo);

  @Nullable
  public SingerInfo getSingerInfo() {
    return mSingerInfo;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public static ItemChooseSongHotSingerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseSongHotSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseSongHotSingerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemChooseSongHotSingerBinding)bind(component, view, R.layout.item_choose_song_hot_singer);
  }

  @Deprecated
  @NonNull
  public static ItemChooseSongHotSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated item is added to root immediately.
    return (ItemChooseSongHotSingerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_song_hot_singer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseSongHotSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseSongHotSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemChooseSongHotSingerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_song_hot_singer, null, false, component);
  }
}
