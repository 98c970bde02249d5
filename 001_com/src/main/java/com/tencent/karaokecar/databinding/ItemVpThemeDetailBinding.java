/*
 * Provides typed access to one page of a theme's song grid, a layout whose only named view is the
 * list. Callers either inflate item_vp_theme_detail through one of four overloads, which all end
 * in inflateInternal, or wrap an existing root with bind. The deprecated forms take an explicit
 * component; the others use the default one.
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
 * Base for item_vp_theme_detail, one page of a theme's song grid: the page's list, whose adapter
 * and layout manager the pager adapter sets.
 */
public abstract class ItemVpThemeDetailBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor, so it stays tied to the root this binding was built from.
   */
  @NonNull
  public final RecyclerView themeDetailRv;

  protected ItemVpThemeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView themeDetailRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.themeDetailRv = themeDetailRv;
  }

  @NonNull
  public static ItemVpThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the root is added to the parent at once. With false, the parent is
    // used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVpThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVpThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVpThemeDetailBinding>inflateInternal(inflater, R.layout.item_vp_theme_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVpThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVpThemeDetailBinding>inflateInternal(inflater, R.layout.item_vp_theme_detail, null, false, component);
  }

  /**
   * view must be the root of an inflated item_vp_theme_detail layout.
   */
  public static ItemVpThemeDetailBinding bind(@NonNull View view) {
    // Reuses the default component and the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVpThemeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only when view was inflated from this layout.
    return (ItemVpThemeDetailBinding)bind(component, view, R.layout.item_vp_theme_detail);
  }
}
