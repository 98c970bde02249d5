/*
 * Gives typed access to one pager page of search results, and holds only the list view. Its
 * inflate overloads all converge on inflateInternal with R.layout.item_vp_search. They pass the
 * caller's parent and attach flag through, or else null and false. bind wraps a root that was
 * already inflated from that layout.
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

/**
 * Base for item_vp_search, one page of a paged result grid: the page's list, whose adapter and
 * layout manager the pager adapter sets.
 */
public abstract class ItemVpSearchBinding extends ViewDataBinding {
  /**
   * Final and set in the constructor, so a binding always points at the list inside the root it
   * was created for.
   */
  @NonNull
  public final RecyclerView searchRv;

  protected ItemVpSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView searchRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchRv = searchRv;
  }

  @NonNull
  public static ItemVpSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVpSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVpSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding tied to its root. With attachToRoot true, the
    // root is also added to the given parent.
    return ViewDataBinding.<ItemVpSearchBinding>inflateInternal(inflater, R.layout.item_vp_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVpSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVpSearchBinding>inflateInternal(inflater, R.layout.item_vp_search, null, false, component);
  }

  /**
   * view must be the root of an inflated item_vp_search layout.
   */
  public static ItemVpSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVpSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects an ItemVpSearchBinding subclass.
    return (ItemVpSearchBinding)bind(component, view, R.layout.item_vp_search);
  }
}
