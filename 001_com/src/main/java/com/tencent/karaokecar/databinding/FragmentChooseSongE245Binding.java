/*
 * Types the choose-song E245 layout, whose sections are mostly included layouts exposed as their
 * own bindings rather than as bare views. ageFl and genreFl both use the category binding, and
 * topChildFl, topFlyFl and topWeekFl share the top-list binding, so a change to either of those
 * layouts affects several sections at once. The scroll container is a MyNestedScrollView, and two
 * PercentLinearLayouts, pllTop and pllAgeGenre, are also exposed. Unlike the plain choose-song
 * binding, this class declares no bindable variables; callers work through the nested bindings
 * directly.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentLinearLayout;
import com.tencent.karaokecar.view.MyNestedScrollView;

public abstract class FragmentChooseSongE245Binding extends ViewDataBinding {
  /**
   * Views inside an included section are reached through the nested binding, e.g. ageFl.titleTv;
   * the category binding has no variables to set.
   */
  @NonNull
  public final FragmentChooseSongCategoryBinding ageFl;

  @NonNull
  public final PercentLinearLayout backTopLayout;

  @NonNull
  public final FragmentChooseSongBannerE245Binding bannerFl;

  @NonNull
  public final MyNestedScrollView chooseSongContentSv;

  @NonNull
  public final FragmentChooseSongCategoryBinding genreFl;

  @NonNull
  public final FragmentChooseSongHotSingerE245Binding hotSingerFl;

  @NonNull
  public final FragmentChooseSongHotSongBinding hotSongFl;

  @NonNull
  public final FragmentChooseSongHotThemeBinding hotThemeFl;

  @NonNull
  public final FragmentChooseSongLanguageBinding languageFl;

  @NonNull
  public final PercentLinearLayout pllAgeGenre;

  @NonNull
  public final PercentLinearLayout pllTop;

  /**
   * Three fields of one binding type, each holding the binding of its own include.
   */
  @NonNull
  public final FragmentChooseSongTopListBinding topChildFl;

  @NonNull
  public final FragmentChooseSongTopListBinding topFlyFl;

  @NonNull
  public final FragmentChooseSongTopListBinding topWeekFl;

  /**
   * The argument order must match the subclass's call: neighbouring parameters share types, so a
   * swap would still compile but wire the wrong section.
   */
  protected FragmentChooseSongE245Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentChooseSongCategoryBinding ageFl,
      PercentLinearLayout backTopLayout, FragmentChooseSongBannerE245Binding bannerFl,
      MyNestedScrollView chooseSongContentSv, FragmentChooseSongCategoryBinding genreFl,
      FragmentChooseSongHotSingerE245Binding hotSingerFl, FragmentChooseSongHotSongBinding hotSongFl,
      FragmentChooseSongHotThemeBinding hotThemeFl, FragmentChooseSongLanguageBinding languageFl,
      PercentLinearLayout pllAgeGenre, PercentLinearLayout pllTop,
      FragmentChooseSongTopListBinding topChildFl, FragmentChooseSongTopListBinding topFlyFl,
      FragmentChooseSongTopListBinding topWeekFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageFl = ageFl;
    this.backTopLayout = backTopLayout;
    this.bannerFl = bannerFl;
    this.chooseSongContentSv = chooseSongContentSv;
    this.genreFl = genreFl;
    this.hotSingerFl = hotSingerFl;
    this.hotSongFl = hotSongFl;
    this.hotThemeFl = hotThemeFl;
    this.languageFl = languageFl;
    this.pllAgeGenre = pllAgeGenre;
    this.pllTop = pllTop;
    this.topChildFl = topChildFl;
    this.topFlyFl = topFlyFl;
    this.topWeekFl = topWeekFl;
  }

  /**
   * Binds an already inflated root of fragment_choose_song_e245 and casts the result to this
   * class.
   */
  public static FragmentChooseSongE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseSongE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSongE245Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChooseSongE245Binding)bind(component, view, R.layout.fragment_choose_song_e245);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSongE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChooseSongE245Binding)inflateInternal(inflater, R.layout.fragment_choose_song_e245, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSongE245Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path with no parent and attachToRoot false, so the caller attaches the returned
   * root.
   */
  @Deprecated
  @NonNull
  public static FragmentChooseSongE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentChooseSongE245Binding)inflateInternal(inflater, R.layout.fragment_choose_song_e245, null, false, component);
  }
}
