/*
 * Gives typed access to the two child views of the item_choose_song_category layout, an ImageView
 * and a TextView, as final fields. It also offers static bind and inflate factories. Each overload
 * without a component argument passes DataBindingUtil's default component to the matching overload
 * that takes one. That overload either binds an already-inflated view or inflates the layout
 * through ViewDataBinding.inflateInternal, then casts the result to this type.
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

public abstract class ItemChooseSongCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Stores the two views after the base constructor runs; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ItemChooseSongCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgIv, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgIv = bgIv;
    this.nameTv = nameTv;
  }

  public static ItemChooseSongCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseSongCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseSongCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from item_choose_song_category.
    return (ItemChooseSongCategoryBinding)bind(component, view, R.layout.item_choose_song_category);
  }

  @Deprecated
  @NonNull
  public static ItemChooseSongCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemChooseSongCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_song_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseSongCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseSongCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned binding's root is detached and
    // the caller must add it to a parent.
    return (ItemChooseSongCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_song_category, null, false, component);
  }
}
