/*
 * Offers typed access to one page of the theme grid, whose only named view is its list. All
 * inflate forms end in inflateInternal for item_vp_theme_list, and the default-component overloads
 * forward to the explicit-component ones. bind wraps a root inflated from that layout into the
 * matching subclass.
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
 * Base for item_vp_theme_list, one page of the theme grid: the page's list, whose adapter and
 * layout manager the pager adapter sets.
 */
public abstract class ItemVpThemeListBinding extends ViewDataBinding {
  /**
   * Final, and set in the constructor from the subclass's lookup of theme_list_rv.
   */
  @NonNull
  public final RecyclerView themeListRv;

  protected ItemVpThemeListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView themeListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.themeListRv = themeListRv;
  }

  @NonNull
  public static ItemVpThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVpThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVpThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVpThemeListBinding>inflateInternal(inflater, R.layout.item_vp_theme_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVpThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root comes back detached and without
    // layout params from the XML.
    return ViewDataBinding.<ItemVpThemeListBinding>inflateInternal(inflater, R.layout.item_vp_theme_list, null, false, component);
  }

  /**
   * view must be the root of an inflated item_vp_theme_list layout.
   */
  public static ItemVpThemeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVpThemeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id picking an ItemVpThemeListBinding subclass.
    return (ItemVpThemeListBinding)bind(component, view, R.layout.item_vp_theme_list);
  }
}
