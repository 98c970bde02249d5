/*
 * Holds typed references to the fragment_recommend_song layout: six view fields that a subclass
 * constructor sets once, plus a VMThemeDetail view model kept in mViewModel. The subclass
 * implements setViewModel, while getViewModel simply reads the stored value. The short inflate and
 * bind overloads fill in DataBindingUtil's default component, and the long ones call
 * ViewDataBinding with R.layout.fragment_recommend_song.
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
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.view.BannerIndicatorView2;
import com.tencent.karaokecar.viewmodel.VMThemeDetail;

public abstract class FragmentRecommendSongBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final BannerIndicatorView2 bannerIndicator;

  @NonNull
  public final View leftContainer;

  @NonNull
  public final ViewPager2 songVp;

  @NonNull
  public final ImageView themeIv;

  @NonNull
  public final TextView topTitleTv;

  /**
   * Holds whatever the subclass's setViewModel stored, and is null until that has been called.
   */
  @Bindable
  protected VMThemeDetail mViewModel;

  /**
   * Stores the views in the order the subclass passes them, and _localFieldCount tells
   * ViewDataBinding how many observed fields to track.
   */
  protected FragmentRecommendSongBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, BannerIndicatorView2 bannerIndicator,
      View leftContainer, ViewPager2 songVp, ImageView themeIv, TextView topTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bannerIndicator = bannerIndicator;
    this.leftContainer = leftContainer;
    this.songVp = songVp;
    this.themeIv = themeIv;
    this.topTitleTv = topTitleTv;
  }

  /**
   * The subclass decides here whether setting the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable VMThemeDetail viewModel);

  @Nullable
  public VMThemeDetail getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToParent is false, the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecommendSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument inflate ends here, and the one-argument inflate ends in the next overload,
   * which uses no parent.
   */
  @Deprecated
  @NonNull
  public static FragmentRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendSongBinding>inflateInternal(inflater, R.layout.fragment_recommend_song, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendSongBinding>inflateInternal(inflater, R.layout.fragment_recommend_song, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_recommend_song view instead of inflating a new one.
   */
  public static FragmentRecommendSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendSongBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecommendSongBinding)bind(component, view, R.layout.fragment_recommend_song);
  }
}
