/*
 * Exposes the views of the choose-song category layout: a title, six category text views and the
 * PercentConstraintLayout root, with static inflate and bind entry points for
 * R.layout.fragment_choose_song_category. It declares no bindable variables, so callers fill the
 * text views themselves. Each inflate or bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one, which calls the
 * base class and casts the result.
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
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public abstract class FragmentChooseSongCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryTv1;

  @NonNull
  public final TextView categoryTv2;

  @NonNull
  public final TextView categoryTv3;

  @NonNull
  public final TextView categoryTv4;

  @NonNull
  public final TextView categoryTv5;

  @NonNull
  public final TextView categoryTv6;

  @NonNull
  public final TextView titleTv;

  /**
   * topListBg is the layout root, which the subclass reads from slot 0, not a child view.
   */
  @NonNull
  public final PercentConstraintLayout topListBg;

  /**
   * The subclass passes 0 as _localFieldCount, since nothing in this layout is observed.
   */
  protected FragmentChooseSongCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView categoryTv1, TextView categoryTv2, TextView categoryTv3,
      TextView categoryTv4, TextView categoryTv5, TextView categoryTv6, TextView titleTv,
      PercentConstraintLayout topListBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTv1 = categoryTv1;
    this.categoryTv2 = categoryTv2;
    this.categoryTv3 = categoryTv3;
    this.categoryTv4 = categoryTv4;
    this.categoryTv5 = categoryTv5;
    this.categoryTv6 = categoryTv6;
    this.titleTv = titleTv;
    this.topListBg = topListBg;
  }

  /**
   * The view is expected to be this layout's root, and the result is cast to this class.
   */
  public static FragmentChooseSongCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseSongCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChooseSongCategoryBinding)bind(component, view, R.layout.fragment_choose_song_category);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChooseSongCategoryBinding)inflateInternal(inflater, R.layout.fragment_choose_song_category, root, attachToRoot, component);
  }

  /**
   * No parent and attachToRoot false, so the caller adds the returned root to a container.
   */
  @NonNull
  public static FragmentChooseSongCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentChooseSongCategoryBinding)inflateInternal(inflater, R.layout.fragment_choose_song_category, null, false, component);
  }
}
