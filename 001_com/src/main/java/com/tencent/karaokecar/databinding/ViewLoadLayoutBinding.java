/*
 * Declares the typed views and bindable loading values for the load-state layout, which has
 * loading, error and no-data groups plus action buttons. Concrete subclasses implement the three
 * setters, and the getters return whatever is stored in the matching field. Each static inflate
 * and bind method creates an instance for R.layout.view_load_layout through ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

public abstract class ViewLoadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button checkNetBtn;

  /**
   * Unlike the other views this field may be null, so callers must check it before use.
   */
  @Nullable
  public final Button chooseSongBtn;

  /**
   * A ConstraintLayout Group switches the visibility of several children together, so each state
   * can be shown or hidden as one unit.
   */
  @NonNull
  public final Group loadErrorLayout;

  @NonNull
  public final TextView loadingErrorContent;

  @NonNull
  public final TextView loadingErrorTitle;

  @NonNull
  public final Group loadingLayout;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final ImageView noneDataIv;

  @NonNull
  public final Group noneDataLayout;

  @NonNull
  public final TextView noneDataTv;

  @NonNull
  public final ImageView noneNetworkImg;

  @NonNull
  public final Button reloadBtn;

  /**
   * Bindable state read back by the getters; each field holds null until something assigns it.
   */
  @Bindable
  protected Boolean mInitLoading;

  @Bindable
  protected Integer mLoadingState;

  @Bindable
  protected Integer mPageKey;

  /**
   * Only stores the views handed in by a subclass constructor; _localFieldCount tells the
   * superclass how many observable fields to track.
   */
  protected ViewLoadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button checkNetBtn, Button chooseSongBtn, Group loadErrorLayout,
      TextView loadingErrorContent, TextView loadingErrorTitle, Group loadingLayout,
      ProgressBar loadingPb, TextView loadingTv, ImageView noneDataIv, Group noneDataLayout,
      TextView noneDataTv, ImageView noneNetworkImg, Button reloadBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkNetBtn = checkNetBtn;
    this.chooseSongBtn = chooseSongBtn;
    this.loadErrorLayout = loadErrorLayout;
    this.loadingErrorContent = loadingErrorContent;
    this.loadingErrorTitle = loadingErrorTitle;
    this.loadingLayout = loadingLayout;
    this.loadingPb = loadingPb;
    this.loadingTv = loadingTv;
    this.noneDataIv = noneDataIv;
    this.noneDataLayout = noneDataLayout;
    this.noneDataTv = noneDataTv;
    this.noneNetworkImg = noneNetworkImg;
    this.reloadBtn = reloadBtn;
  }

  /**
   * The getter below only returns mInitLoading, so an implementation has to store into that field
   * for the value to read back.
   */
  public abstract void setInitLoading(@Nullable Boolean initLoading);

  @Nullable
  public Boolean getInitLoading() {
    return mInitLoading;
  }

  public abstract void setLoadingState(@Nullable Integer loadingState);

  @Nullable
  public Integer getLoadingState() {
    return mLoadingState;
  }

  public abstract void setPageKey(@Nullable Integer pageKey);

  @Nullable
  public Integer getPageKey() {
    return mPageKey;
  }

  @NonNull
  public static ViewLoadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the app-wide default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLoadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_load_layout and returns the binding created for it, typed by
    // the generic argument.
    return ViewDataBinding.<ViewLoadLayoutBinding>inflateInternal(inflater, R.layout.view_load_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewLoadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach set to false, so the returned root is not placed in any
    // view group.
    return ViewDataBinding.<ViewLoadLayoutBinding>inflateInternal(inflater, R.layout.view_load_layout, null, false, component);
  }

  public static ViewLoadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_load_layout, because the binding found for it is cast to this
    // type.
    return (ViewLoadLayoutBinding)bind(component, view, R.layout.view_load_layout);
  }
}
