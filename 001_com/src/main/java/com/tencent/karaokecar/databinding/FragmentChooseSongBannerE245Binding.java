/*
 * Declares the typed view holder for the fragment_choose_song_banner_e245 layout. It exposes, as
 * final fields, a banner pager with its indicator, card and background, an included load layout,
 * and four image pairs, each a background image and a song image, next to a bindable VMChooseSong.
 * Static inflate and bind factories defer to ViewDataBinding, which resolves the concrete subclass
 * from the layout id. The subclass implements setViewModel.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public abstract class FragmentChooseSongBannerE245Binding extends ViewDataBinding {
  @NonNull
  public final View bannerBgView;

  @NonNull
  public final BannerIndicatorView bannerIndicator;

  @NonNull
  public final ViewPager2 bannerVp;

  @NonNull
  public final CardView bannerVpLayout;

  @NonNull
  public final ImageView collectBgIv;

  @NonNull
  public final ImageView collectSongIv;

  /**
   * This is the binding of the included load layout, not a view; its views are reached through it.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final ImageView loveBgIv;

  @NonNull
  public final ImageView loveSongIv;

  @NonNull
  public final ImageView qmusicBgIv;

  @NonNull
  public final ImageView qmusicSongIv;

  @NonNull
  public final ImageView recordBgIv;

  @NonNull
  public final ImageView recordSongIv;

  /**
   * Written only through the subclass's setViewModel and read back by getViewModel.
   */
  @Bindable
  protected VMChooseSong mViewModel;

  /**
   * Views arrive positionally, so the order must match the casts in the subclass constructor.
   */
  protected FragmentChooseSongBannerE245Binding(Object _bindingComponent, View _root,
      int _localFieldCount, View bannerBgView, BannerIndicatorView bannerIndicator,
      ViewPager2 bannerVp, CardView bannerVpLayout, ImageView collectBgIv, ImageView collectSongIv,
      ViewLoadLayoutBinding loadLayout, ImageView loveBgIv, ImageView loveSongIv,
      ImageView qmusicBgIv, ImageView qmusicSongIv, ImageView recordBgIv, ImageView recordSongIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBgView = bannerBgView;
    this.bannerIndicator = bannerIndicator;
    this.bannerVp = bannerVp;
    this.bannerVpLayout = bannerVpLayout;
    this.collectBgIv = collectBgIv;
    this.collectSongIv = collectSongIv;
    this.loadLayout = loadLayout;
    this.loveBgIv = loveBgIv;
    this.loveSongIv = loveSongIv;
    this.qmusicBgIv = qmusicBgIv;
    this.qmusicSongIv = qmusicSongIv;
    this.recordBgIv = recordBgIv;
    this.recordSongIv = recordSongIv;
  }

  public abstract void setViewModel(@Nullable VMChooseSong viewModel);

  @Nullable
  public VMChooseSong getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChooseSongBannerE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; root and attachToRoot behave as for
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongBannerE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseSongBannerE245Binding>inflateInternal(inflater, R.layout.fragment_choose_song_banner_e245, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSongBannerE245Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSongBannerE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseSongBannerE245Binding>inflateInternal(inflater, R.layout.fragment_choose_song_banner_e245, null, false, component);
  }

  public static FragmentChooseSongBannerE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongBannerE245Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from fragment_choose_song_banner_e245.
    return (FragmentChooseSongBannerE245Binding)ViewDataBinding.bind(component, view, R.layout.fragment_choose_song_banner_e245);
  }
}
