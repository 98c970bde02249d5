/*
 * Declares the typed view fields of the loading-failure dialog and the static entry points that
 * inflate or bind it through the data binding library. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_loading_fail. The
 * library returns the concrete binding it associates with that layout, and the result is cast back
 * to this abstract type.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

/**
 * Abstract, so rebinding logic lives in subclasses. btnRetry, detailTv and titleTv are typed as
 * plain View, so callers must cast them before making text-specific calls.
 */
public abstract class DialogLoadingFailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCheckNet;

  @NonNull
  public final View btnRetry;

  @NonNull
  public final View detailTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView netIv;

  @NonNull
  public final View titleTv;

  /**
   * _localFieldCount sizes the library's table of observed fields, and both subclasses here pass
   * zero.
   */
  protected DialogLoadingFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCheckNet, View btnRetry, View detailTv, ImageView ivClose, ImageView netIv,
      View titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckNet = btnCheckNet;
    this.btnRetry = btnRetry;
    this.detailTv = detailTv;
    this.ivClose = ivClose;
    this.netIv = netIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogLoadingFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves out both the parent and the component. The layout is inflated unattached with the
    // library's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoadingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID passed here must match the one used in bind, or the library cannot pair a view
    // with this binding type.
    return ViewDataBinding.<DialogLoadingFailBinding>inflateInternal(inflater, R.layout.dialog_loading_fail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLoadingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLoadingFailBinding>inflateInternal(inflater, R.layout.dialog_loading_fail, null, false, component);
  }

  /**
   * Does not inflate. It wraps a view that must already have been inflated from
   * dialog_loading_fail.
   */
  public static DialogLoadingFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoadingFailBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLoadingFailBinding)bind(component, view, R.layout.dialog_loading_fail);
  }
}
