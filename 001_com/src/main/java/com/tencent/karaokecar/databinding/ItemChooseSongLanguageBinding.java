/*
 * Gives access to a language item layout with one text view and no bound variables. The inflate
 * overloads without a component argument fill in the default component and finish in
 * inflateInternal with the item_choose_song_language layout. bind wraps an existing view of that
 * layout.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

public abstract class ItemChooseSongLanguageBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView languageTv;

  /**
   * A field count of 0 is passed on from the subclass; no observable fields exist.
   */
  protected ItemChooseSongLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView languageTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageTv = languageTv;
  }

  @NonNull
  public static ItemChooseSongLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component for the four-argument variant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseSongLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseSongLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_song_language, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemChooseSongLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_song_language, root, attachToRoot, bindingComponent);
  }

  public static ItemChooseSongLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseSongLanguageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The given view must come from the language item layout for the cast to hold.
    return (ItemChooseSongLanguageBinding)bind(bindingComponent, view, R.layout.item_choose_song_language);
  }
}
