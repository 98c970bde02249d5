/*
 * Holds the views of fragment_singer_detail plus one bindable variable, a VMSingerSong, read
 * through getSingerSong and written through an abstract setSingerSong. The static bind and inflate
 * overloads all pass R.layout.fragment_singer_detail to ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal, and use the default component when none is given. The views are
 * fixed at construction. Only mSingerSong changes after that, through the setter a concrete
 * subclass must provide.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.RefreshLayout;
import com.tencent.karaokecar.view.BannerIndicatorView2;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.viewmodel.VMSingerSong;

public abstract class FragmentSingerDetailBinding extends ViewDataBinding {
  @NonNull
  public final PercentConstraintLayout adjustWidth;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final BannerIndicatorView2 bannerIndicator;

  @NonNull
  public final View bottomContainer;

  @NonNull
  public final PercentConstraintLayout leftContainer;

  @NonNull
  public final RefreshLayout refreshLoading;

  @NonNull
  public final ImageView singerCoverIv;

  @NonNull
  public final FitHeightTextView singerName;

  @NonNull
  public final ViewPager2 songVp;

  @NonNull
  public final FitHeightTextView topTitleTv;

  @Bindable
  protected VMSingerSong mSingerSong;

  /**
   * The ten views must come in this order: two PercentConstraintLayouts, two ImageViews and two
   * FitHeightTextViews share types, so swapping within a pair compiles silently.
   */
  protected FragmentSingerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PercentConstraintLayout adjustWidth, ImageView backIv, BannerIndicatorView2 bannerIndicator,
      View bottomContainer, PercentConstraintLayout leftContainer, RefreshLayout refreshLoading,
      ImageView singerCoverIv, FitHeightTextView singerName, ViewPager2 songVp,
      FitHeightTextView topTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustWidth = adjustWidth;
    this.backIv = backIv;
    this.bannerIndicator = bannerIndicator;
    this.bottomContainer = bottomContainer;
    this.leftContainer = leftContainer;
    this.refreshLoading = refreshLoading;
    this.singerCoverIv = singerCoverIv;
    this.singerName = singerName;
    this.songVp = songVp;
    this.topTitleTv = topTitleTv;
  }

  public static FragmentSingerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSingerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingerDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that binding against this layout id produces a FragmentSingerDetailBinding.
    return (FragmentSingerDetailBinding)bind(component, view, R.layout.fragment_singer_detail);
  }

  @Deprecated
  @NonNull
  public static FragmentSingerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentSingerDetailBinding>inflateInternal(inflater, R.layout.fragment_singer_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSingerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSingerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach the result.
    return ViewDataBinding.<FragmentSingerDetailBinding>inflateInternal(inflater, R.layout.fragment_singer_detail, null, false, component);
  }

  @Nullable
  public VMSingerSong getSingerSong() {
    // Returns whatever was last stored, which may be null.
    return mSingerSong;
  }

  /**
   * Left abstract, so each concrete binding decides how storing a new VMSingerSong updates its
   * views.
   */
  public abstract void setSingerSong(@Nullable VMSingerSong singerSong);
}
