/*
 * Holds typed references to the fragment_recommend_topic layout: six view fields, the nested
 * load-layout binding, and a VMThemeDetail view model in mViewModel. A subclass constructor sets
 * all of these once and also implements setViewModel. The short inflate and bind overloads fill in
 * DataBindingUtil's default component, and the long ones call ViewDataBinding with
 * R.layout.fragment_recommend_topic.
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

public abstract class FragmentRecommendTopicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final BannerIndicatorView2 bannerIndicator;

  @NonNull
  public final View leftContainer;

  /**
   * This is the binding of the included view_load_layout, so its views are reached through this
   * object rather than directly.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final ImageView themeIv;

  @NonNull
  public final TextView topTitleTv;

  @NonNull
  public final ViewPager2 topicVp;

  /**
   * Holds whatever the subclass's setViewModel stored, and is null until that has been called.
   */
  @Bindable
  protected VMThemeDetail mViewModel;

  /**
   * Stores the views in the order the subclass passes them, and _localFieldCount tells
   * ViewDataBinding how many observed fields to track.
   */
  protected FragmentRecommendTopicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, BannerIndicatorView2 bannerIndicator,
      View leftContainer, ViewLoadLayoutBinding loadLayout, ImageView themeIv, TextView topTitleTv,
      ViewPager2 topicVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bannerIndicator = bannerIndicator;
    this.leftContainer = leftContainer;
    this.loadLayout = loadLayout;
    this.themeIv = themeIv;
    this.topTitleTv = topTitleTv;
    this.topicVp = topicVp;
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
  public static FragmentRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument inflate ends here, and the one-argument inflate ends in the next overload,
   * which uses no parent.
   */
  @Deprecated
  @NonNull
  public static FragmentRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendTopicBinding>inflateInternal(inflater, R.layout.fragment_recommend_topic, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendTopicBinding>inflateInternal(inflater, R.layout.fragment_recommend_topic, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_recommend_topic view instead of inflating a new one.
   */
  public static FragmentRecommendTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecommendTopicBinding)bind(component, view, R.layout.fragment_recommend_topic);
  }
}
