/*
 * Declares the typed handle for the singer tile layout: two view fields, plus static factories
 * that either inflate the layout or attach to a root that is already inflated. Every inflate
 * overload ends in inflateInternal with R.layout.item_search_singer. bind goes through
 * ViewDataBinding.bind with the same id, so the concrete subclass returned depends on which layout
 * variant the root came from.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

/**
 * Base for item_search_singer, one singer tile: portrait and name, filled in by the adapters
 * (no bound variables).
 */
public abstract class ItemSearchSingerBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the subclass's id lookup, and never reassigned after
   * construction.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  protected ItemSearchSingerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iv, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tv = tv;
  }

  @NonNull
  public static ItemSearchSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, then hands off to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchSingerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not turned into
    // layout params until a caller adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchSingerBinding>inflateInternal(inflater, R.layout.item_search_singer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchSingerBinding>inflateInternal(inflater, R.layout.item_search_singer, null, false, component);
  }

  /**
   * view must be the root of an inflated item_search_singer layout.
   */
  public static ItemSearchSingerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchSingerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchSingerBinding)bind(component, view, R.layout.item_search_singer);
  }
}
