/*
 * Declares the views of the fragment_cover_sing layout: a root PercentConstraintLayout, the
 * included load layout binding, a RecyclerView and a RefreshLayout. The static bind and inflate
 * overloads pass the default component when none is given and end in ViewDataBinding's bind or
 * inflateInternal with R.layout.fragment_cover_sing. The result is cast to this abstract type. The
 * protected constructor only records the views that a subclass supplies.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.RefreshLayout;

public abstract class FragmentCoverSingBinding extends ViewDataBinding {
  @NonNull
  public final PercentConstraintLayout layout;

  /**
   * A binding object rather than a plain view, so callers reach the included layout's own views
   * through it.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final RecyclerView productRv;

  @NonNull
  public final RefreshLayout refreshLoading;

  /**
   * Each parameter is stored unchanged, and the subclass is responsible for passing the matching
   * view in each position.
   */
  protected FragmentCoverSingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PercentConstraintLayout layout, ViewLoadLayoutBinding loadLayout, RecyclerView productRv,
      RefreshLayout refreshLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.loadLayout = loadLayout;
    this.productRv = productRv;
    this.refreshLoading = refreshLoading;
  }

  public static FragmentCoverSingBinding bind(@NonNull View view) {
    // Expects the root view of an inflated fragment_cover_sing layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCoverSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a null root with attachToRoot true leaves no parent to attach to, so attaching needs
    // a real ViewGroup.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoverSingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to a subclass of this type.
    return (FragmentCoverSingBinding)bind(component, view, R.layout.fragment_cover_sing);
  }

  @Deprecated
  @NonNull
  public static FragmentCoverSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCoverSingBinding)inflateInternal(inflater, R.layout.fragment_cover_sing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoverSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCoverSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // itself.
    return (FragmentCoverSingBinding)inflateInternal(inflater, R.layout.fragment_cover_sing, null, false, component);
  }
}
