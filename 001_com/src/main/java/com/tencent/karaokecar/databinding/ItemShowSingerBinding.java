/*
 * Describes the section header binding: a single title view plus two bindable values that decide
 * the title text. Callers set isSong and songTitle through the abstract setters, whose bodies live
 * in a concrete subclass. The getters return the protected fields as they stand. The inflate and
 * bind factories all resolve R.layout.item_show_singer, the same way as the other item bindings.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

/**
 * Base for item_show_singer, the title row above a search result section: one title view, and
 * whether the section is songs (titled by songTitle) or singers.
 */
public abstract class ItemShowSingerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected Boolean mIsSong;

  @Bindable
  protected String mSongTitle;

  /**
   * _localFieldCount is passed straight to the base class, which sizes its observer table from it.
   */
  protected ItemShowSingerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * Songs show songTitle; otherwise (or null) the fixed singers title.
   */
  public abstract void setIsSong(@Nullable Boolean isSong);

  @Nullable
  public Boolean getIsSong() {
    return mIsSong;
  }

  /**
   * Only affects the title when isSong is true, following the rule stated on setIsSong.
   */
  public abstract void setSongTitle(@Nullable String songTitle);

  @Nullable
  public String getSongTitle() {
    return mSongTitle;
  }

  @NonNull
  public static ItemShowSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShowSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShowSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShowSingerBinding>inflateInternal(inflater, R.layout.item_show_singer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemShowSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This two-argument form passes a null parent and attachToRoot false, so the caller must add
    // the returned root to a hierarchy itself.
    return ViewDataBinding.<ItemShowSingerBinding>inflateInternal(inflater, R.layout.item_show_singer, null, false, component);
  }

  /**
   * view must be the root of an inflated item_show_singer layout.
   */
  public static ItemShowSingerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShowSingerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShowSingerBinding)bind(component, view, R.layout.item_show_singer);
  }
}
