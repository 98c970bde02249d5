/*
 * Holds the views of the recommended-topic layout: the included loading-layout binding, the root
 * layout, the list and the title, each set once in the constructor. Callers get an instance
 * through the static inflate overloads or by binding a view that is already inflated. Every path
 * ends in the data binding library, which picks the concrete class from the layout id.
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

public abstract class FragmentChooseSongRecommendTopicBinding extends ViewDataBinding {
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final PercentConstraintLayout recommendLayout;

  @NonNull
  public final RecyclerView recommendRv;

  @NonNull
  public final TextView titleTv;

  /**
   * _localFieldCount tells the base class how many observed fields the concrete binding tracks; it
   * is passed straight through.
   */
  protected FragmentChooseSongRecommendTopicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewLoadLayoutBinding loadLayout,
      PercentConstraintLayout recommendLayout, RecyclerView recommendRv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadLayout = loadLayout;
    this.recommendLayout = recommendLayout;
    this.recommendRv = recommendRv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentChooseSongRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; with attachToRoot true the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_choose_song_recommend_topic and returns the binding the library creates
    // for that layout.
    return ViewDataBinding.<FragmentChooseSongRecommendTopicBinding>inflateInternal(inflater, R.layout.fragment_choose_song_recommend_topic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSongRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attaching, so the result is a detached view tree with its
    // binding.
    return ViewDataBinding.<FragmentChooseSongRecommendTopicBinding>inflateInternal(inflater, R.layout.fragment_choose_song_recommend_topic, null, false, component);
  }

  public static FragmentChooseSongRecommendTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongRecommendTopicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_choose_song_recommend_topic, since
    // the layout id picks the binding class.
    return (FragmentChooseSongRecommendTopicBinding)bind(component, view, R.layout.fragment_choose_song_recommend_topic);
  }
}
