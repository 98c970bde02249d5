/*
 * Declares the typed view handles and variable accessors for the choose-song screen layout, plus
 * the static entry points that inflate or bind R.layout.fragment_choose_song. Each inflate or bind
 * overload without a component passes DataBindingUtil.getDefaultComponent() on, and the overloads
 * that take a component call the base class with the layout id and cast the result. The concrete
 * subclass fills the fifteen final view fields through the constructor. The two bindable
 * variables, a VMChooseSong and a VMKSongRecord, live in protected fields that the subclass
 * setters write and the getters here read back.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentLinearLayout;
import com.tencent.karaokecar.viewmodel.VMChooseSong;
import com.tencent.karaokecar.viewmodel.VMKSongRecord;

public abstract class FragmentChooseSongBinding extends ViewDataBinding {
  /**
   * Every view field is final, assigned once in the constructor and annotated as never null.
   */
  @NonNull
  public final PercentLinearLayout backTopLayout;

  @NonNull
  public final FrameLayout bannerFl;

  @NonNull
  public final HorizontalScrollView chooseSongContentSv;

  @NonNull
  public final FrameLayout hotSingerFl;

  @NonNull
  public final FrameLayout hotThemeFl;

  @NonNull
  public final FrameLayout ktvFl;

  @NonNull
  public final FrameLayout languageFl;

  @NonNull
  public final FrameLayout recommendSongsFl;

  @NonNull
  public final FrameLayout recommendTopicFl;

  @NonNull
  public final FrameLayout recordFl;

  @NonNull
  public final FrameLayout tikTokFl;

  @NonNull
  public final FrameLayout topAntistrophicFl;

  @NonNull
  public final FrameLayout topChildFl;

  @NonNull
  public final FrameLayout topFlyFl;

  @NonNull
  public final FrameLayout topWeekFl;

  /**
   * Written by the subclass's setViewModel, which also flags the change and schedules a rebind;
   * assigning the field alone would change no view.
   */
  @Bindable
  protected VMChooseSong mViewModel;

  /**
   * Written by the subclass's setVmPriviNixRecord, which flags the change and schedules a rebind
   * in the same way.
   */
  @Bindable
  protected VMKSongRecord mVmPriviNixRecord;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers; the
   * view arguments arrive in the order the subclass reads them from its mapped array.
   */
  protected FragmentChooseSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PercentLinearLayout backTopLayout, FrameLayout bannerFl,
      HorizontalScrollView chooseSongContentSv, FrameLayout hotSingerFl, FrameLayout hotThemeFl,
      FrameLayout ktvFl, FrameLayout languageFl, FrameLayout recommendSongsFl,
      FrameLayout recommendTopicFl, FrameLayout recordFl, FrameLayout tikTokFl,
      FrameLayout topAntistrophicFl, FrameLayout topChildFl, FrameLayout topFlyFl,
      FrameLayout topWeekFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopLayout = backTopLayout;
    this.bannerFl = bannerFl;
    this.chooseSongContentSv = chooseSongContentSv;
    this.hotSingerFl = hotSingerFl;
    this.hotThemeFl = hotThemeFl;
    this.ktvFl = ktvFl;
    this.languageFl = languageFl;
    this.recommendSongsFl = recommendSongsFl;
    this.recommendTopicFl = recommendTopicFl;
    this.recordFl = recordFl;
    this.tikTokFl = tikTokFl;
    this.topAntistrophicFl = topAntistrophicFl;
    this.topChildFl = topChildFl;
    this.topFlyFl = topFlyFl;
    this.topWeekFl = topWeekFl;
  }

  /**
   * Null is accepted; in the subclass a null view model unboxes the login state to false and hides
   * recommendSongsFl.
   */
  public abstract void setViewModel(@Nullable VMChooseSong viewModel);

  @Nullable
  public VMChooseSong getViewModel() {
    return mViewModel;
  }

  /**
   * Null is accepted; in the subclass a null record view model gives a null list and hides
   * recordFl.
   */
  public abstract void setVmPriviNixRecord(@Nullable VMKSongRecord vmPriviNixRecord);

  @Nullable
  public VMKSongRecord getVmPriviNixRecord() {
    return mVmPriviNixRecord;
  }

  /**
   * The view is expected to be the root of fragment_choose_song, and the result is cast to this
   * class.
   */
  public static FragmentChooseSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot follows LayoutInflater: when true the inflated view is added to root.
   */
  @NonNull
  public static FragmentChooseSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; the plain bind above routes here.
   */
  @Deprecated
  public static FragmentChooseSongBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChooseSongBinding)bind(component, view, R.layout.fragment_choose_song);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChooseSongBinding)inflateInternal(inflater, R.layout.fragment_choose_song, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentChooseSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentChooseSongBinding)inflateInternal(inflater, R.layout.fragment_choose_song, null, false, component);
  }
}
