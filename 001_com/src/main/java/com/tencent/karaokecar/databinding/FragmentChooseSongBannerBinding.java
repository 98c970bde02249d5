/*
 * Declares the typed view holder for the choose-song banner layout: each view of that layout is
 * exposed as a final field, next to the bindable VMChooseSong and a set of static inflate and bind
 * factories. Both factory families defer to ViewDataBinding, which picks the concrete subclass by
 * the fragment_choose_song_banner layout id. The subclass supplies setViewModel and the actual
 * binding logic.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.view.BannerIndicatorView;
import com.tencent.karaokecar.viewmodel.VMChooseSong;

public abstract class FragmentChooseSongBannerBinding extends ViewDataBinding {
  @NonNull
  public final View bannerBgView;

  @NonNull
  public final BannerIndicatorView bannerIndicator;

  @NonNull
  public final ViewPager2 bannerVp;

  @NonNull
  public final CardView bannerVpLayout;

  /**
   * This is the binding of an included layout rather than a view; the included layout's own views
   * are reached through it.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final ImageView micStateBgIv;

  @NonNull
  public final TextView micStateContentTv;

  @NonNull
  public final TextView micStateTitleTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final ImageView scanCodeBgIv;

  @NonNull
  public final TextView scanCodeContentTv;

  @NonNull
  public final TextView scanCodeTitleTv;

  /**
   * Bindable, so notifyPropertyChanged for it reaches observers; it is written only by the
   * subclass's setViewModel.
   */
  @Bindable
  protected VMChooseSong mViewModel;

  /**
   * Views arrive positionally, so the argument order must match the cast order of the bindings
   * array in the subclass constructor.
   */
  protected FragmentChooseSongBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bannerBgView, BannerIndicatorView bannerIndicator, ViewPager2 bannerVp,
      CardView bannerVpLayout, ViewLoadLayoutBinding loadLayout, ImageView micStateBgIv,
      TextView micStateContentTv, TextView micStateTitleTv, ProgressBar progressBar,
      ImageView qrCodeIv, ImageView scanCodeBgIv, TextView scanCodeContentTv,
      TextView scanCodeTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBgView = bannerBgView;
    this.bannerIndicator = bannerIndicator;
    this.bannerVp = bannerVp;
    this.bannerVpLayout = bannerVpLayout;
    this.loadLayout = loadLayout;
    this.micStateBgIv = micStateBgIv;
    this.micStateContentTv = micStateContentTv;
    this.micStateTitleTv = micStateTitleTv;
    this.progressBar = progressBar;
    this.qrCodeIv = qrCodeIv;
    this.scanCodeBgIv = scanCodeBgIv;
    this.scanCodeContentTv = scanCodeContentTv;
    this.scanCodeTitleTv = scanCodeTitleTv;
  }

  /**
   * Implemented by the subclass, which decides whether a new view model marks bindings dirty.
   */
  public abstract void setViewModel(@Nullable VMChooseSong viewModel);

  @Nullable
  public VMChooseSong getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; root and attachToRoot behave as for LayoutInflater, with
   * root supplying layout params.
   */
  @NonNull
  public static FragmentChooseSongBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseSongBannerBinding>inflateInternal(inflater, R.layout.fragment_choose_song_banner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSongBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseSongBannerBinding>inflateInternal(inflater, R.layout.fragment_choose_song_banner, null, false, component);
  }

  public static FragmentChooseSongBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only when the view came from
    // fragment_choose_song_banner.
    return (FragmentChooseSongBannerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_choose_song_banner);
  }
}
