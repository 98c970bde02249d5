/*
 * Holds typed references to the views of the recommend-song fragment layout and static factories
 * that inflate or bind it. The factories use R.layout.fragment_choose_song_recommend_song.
 * Overloads without a component forward DataBindingUtil's default component to the deprecated
 * ones. Those call the base class bind or inflateInternal and cast the result to this type. A
 * concrete subclass passes the included load-layout binding, the container, the recycler view and
 * the title to the protected constructor in that order.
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

public abstract class FragmentChooseSongRecommendSongBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included load layout; its views and pending work are reached
   * through it.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final PercentConstraintLayout recommendLayout;

  @NonNull
  public final RecyclerView recommendRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Unlike the hot-song binding, loadLayout comes first here; a subclass must follow this order or
   * the fields receive the wrong objects.
   */
  protected FragmentChooseSongRecommendSongBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewLoadLayoutBinding loadLayout,
      PercentConstraintLayout recommendLayout, RecyclerView recommendRv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadLayout = loadLayout;
    this.recommendLayout = recommendLayout;
    this.recommendRv = recommendRv;
    this.titleTv = titleTv;
  }

  public static FragmentChooseSongRecommendSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseSongRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongRecommendSongBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view that comes from fragment_choose_song_recommend_song.
    return (FragmentChooseSongRecommendSongBinding)bind(component, view, R.layout.fragment_choose_song_recommend_song);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChooseSongRecommendSongBinding)inflateInternal(inflater, R.layout.fragment_choose_song_recommend_song, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSongRecommendSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not attached to any
    // ViewGroup.
    return (FragmentChooseSongRecommendSongBinding)inflateInternal(inflater, R.layout.fragment_choose_song_recommend_song, null, false, component);
  }
}
