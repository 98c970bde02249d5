/*
 * Holds the views of the top-list layout: the included loading-layout binding, the background
 * layout, the list and the title, all set once by the constructor. The static inflate overloads
 * create the tree from fragment_choose_song_top_list through the data binding library, and bind
 * wraps an existing view. Overloads without a component fall back to the default one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public abstract class FragmentChooseSongTopListBinding extends ViewDataBinding {
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final PercentConstraintLayout topListBg;

  @NonNull
  public final RecyclerView topListRv;

  @NonNull
  public final TextView topListTitleTv;

  /**
   * Fields are final and assigned only here, so they stay fixed for the binding's lifetime.
   */
  protected FragmentChooseSongTopListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewLoadLayoutBinding loadLayout, PercentConstraintLayout topListBg,
      RecyclerView topListRv, TextView topListTitleTv) {
    // The base class receives the number of observed fields the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadLayout = loadLayout;
    this.topListBg = topListBg;
    this.topListRv = topListRv;
    this.topListTitleTv = topListTitleTv;
  }

  @NonNull
  public static FragmentChooseSongTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component; attachToRoot decides whether
    // root receives the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseSongTopListBinding>inflateInternal(inflater, R.layout.fragment_choose_song_top_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSongTopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, which leaves the inflated tree detached.
    return ViewDataBinding.<FragmentChooseSongTopListBinding>inflateInternal(inflater, R.layout.fragment_choose_song_top_list, null, false, component);
  }

  public static FragmentChooseSongTopListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongTopListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_choose_song_top_list, since the layout
    // id picks the binding class.
    return (FragmentChooseSongTopListBinding)bind(component, view, R.layout.fragment_choose_song_top_list);
  }
}
