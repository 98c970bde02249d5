/*
 * Declares the typed view holder for the fragment_main_recommend layout. Each public final field
 * points at one view of the inflated tree, loadingState wraps the included loading-state layout as
 * its own binding, and mVmHot holds the bound VMHotRecommend. Callers get an instance from the
 * static inflate or bind factories. These pass R.layout.fragment_main_recommend to
 * ViewDataBinding, which returns the layout-specific subclass. That subclass implements setVmHot
 * and pushes view-model values into the views.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.SearchHistoryLayout;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.viewmodel.VMHotRecommend;

/**
 * Abstract so the layout-specific subclass can supply setVmHot and the binding logic, while this
 * type fixes the public field set that callers code against.
 */
public abstract class FragmentMainRecommendBinding extends ViewDataBinding {
  @NonNull
  public final PercentConstraintLayout adjustWidth;

  @NonNull
  public final ImageView bottomBar;

  @NonNull
  public final ImageView bottomBarSinger;

  @NonNull
  public final EditText etSpellInput;

  @NonNull
  public final ImageView historyDel;

  @NonNull
  public final FitHeightTextView historyTv;

  @NonNull
  public final PercentConstraintLayout historyView;

  @NonNull
  public final PercentConstraintLayout hotSingerBox;

  @NonNull
  public final PercentConstraintLayout hotSongBox;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivSearchTxt;

  @NonNull
  public final SearchHistoryLayout llHistoryView;

  /**
   * This is the child binding of an included layout, not a plain View, so its own variables are
   * set through it.
   */
  @NonNull
  public final CommonLoadingStateBinding loadingState;

  @NonNull
  public final FitHeightTextView noHistoryTv;

  @NonNull
  public final PercentConstraintLayout recommendBox;

  @NonNull
  public final RecyclerView rvSinger;

  @NonNull
  public final RecyclerView rvSong;

  @NonNull
  public final PercentConstraintLayout searchInputView;

  @NonNull
  public final FitHeightTextView tvHotSinger;

  @NonNull
  public final FitHeightTextView tvHotSong;

  @NonNull
  public final PercentConstraintLayout viewInput;

  @NonNull
  public final PercentConstraintLayout viewParent;

  /**
   * Bound view model; it stays null until setVmHot is called, and the subclass reads it each time
   * it refreshes the views.
   */
  @Bindable
  protected VMHotRecommend mVmHot;

  /**
   * Only stores the references handed in. _localFieldCount tells the base class how many
   * observable slots the subclass will register, and each view argument must already be the
   * matching view cast from the mapped tree.
   */
  protected FragmentMainRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PercentConstraintLayout adjustWidth, ImageView bottomBar, ImageView bottomBarSinger,
      EditText etSpellInput, ImageView historyDel, FitHeightTextView historyTv,
      PercentConstraintLayout historyView, PercentConstraintLayout hotSingerBox,
      PercentConstraintLayout hotSongBox, ImageView iconBack, ImageView ivClearInput,
      ImageView ivSearchIcon, ImageView ivSearchTxt, SearchHistoryLayout llHistoryView,
      CommonLoadingStateBinding loadingState, FitHeightTextView noHistoryTv,
      PercentConstraintLayout recommendBox, RecyclerView rvSinger, RecyclerView rvSong,
      PercentConstraintLayout searchInputView, FitHeightTextView tvHotSinger,
      FitHeightTextView tvHotSong, PercentConstraintLayout viewInput,
      PercentConstraintLayout viewParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustWidth = adjustWidth;
    this.bottomBar = bottomBar;
    this.bottomBarSinger = bottomBarSinger;
    this.etSpellInput = etSpellInput;
    this.historyDel = historyDel;
    this.historyTv = historyTv;
    this.historyView = historyView;
    this.hotSingerBox = hotSingerBox;
    this.hotSongBox = hotSongBox;
    this.iconBack = iconBack;
    this.ivClearInput = ivClearInput;
    this.ivSearchIcon = ivSearchIcon;
    this.ivSearchTxt = ivSearchTxt;
    this.llHistoryView = llHistoryView;
    this.loadingState = loadingState;
    this.noHistoryTv = noHistoryTv;
    this.recommendBox = recommendBox;
    this.rvSinger = rvSinger;
    this.rvSong = rvSong;
    this.searchInputView = searchInputView;
    this.tvHotSinger = tvHotSinger;
    this.tvHotSong = tvHotSong;
    this.viewInput = viewInput;
    this.viewParent = viewParent;
  }

  /**
   * Left to the subclass so it can record which bindings became stale and schedule a rebind as
   * well as storing the value.
   */
  public abstract void setVmHot(@Nullable VMHotRecommend vmHot);

  @Nullable
  public VMHotRecommend getVmHot() {
    return mVmHot;
  }

  /**
   * Uses the default data-binding component. With attachToRoot true the inflated tree is added to
   * root; with false, root is still used for layout parameters.
   */
  @NonNull
  public static FragmentMainRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainRecommendBinding>inflateInternal(inflater, R.layout.fragment_main_recommend, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentMainRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainRecommendBinding>inflateInternal(inflater, R.layout.fragment_main_recommend, null, false, component);
  }

  /**
   * For a view that was already inflated from fragment_main_recommend; the base bind call maps
   * that tree onto a new binding for this layout id.
   */
  public static FragmentMainRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding class the base call builds, so the cast
    // holds for views of this layout.
    return (FragmentMainRecommendBinding)bind(component, view, R.layout.fragment_main_recommend);
  }
}
