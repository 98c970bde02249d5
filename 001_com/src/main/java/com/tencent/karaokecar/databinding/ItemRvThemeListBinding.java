/*
 * Holds the two views of a theme tile and the theme they show; the Impl subclasses for the
 * portrait and landscape variants of the layout supply the binding logic. The inflate and bind
 * methods all lead to data binding's inflateInternal or bind with this layout's id, and the
 * overloads without a component pass the default component.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.repository.bean.Theme;

/**
 * Base for item_rv_theme_list, one theme tile of the theme list: its picture and its name, both
 * bound from the theme variable.
 */
public abstract class ItemRvThemeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView themeIv;

  @NonNull
  public final TextView themeNameTv;

  /**
   * Written by the Impl's setTheme; getTheme returns the last value set, even before the rebind
   * has run.
   */
  @Bindable
  protected Theme mTheme;

  /**
   * The Impl passes the views it found by tag in the inflated layout; they are fixed for the
   * binding's life.
   */
  protected ItemRvThemeListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView themeIv, TextView themeNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.themeIv = themeIv;
    this.themeNameTv = themeNameTv;
  }

  /**
   * The Impl marks theme dirty and requests a rebind; the tile changes on the next pass.
   */
  public abstract void setTheme(@Nullable Theme theme);

  @Nullable
  public Theme getTheme() {
    return mTheme;
  }

  @NonNull
  public static ItemRvThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view
    // later, as the paging adapters do through their own bindings.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRvThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is the subclass for the layout variant the resources pick, such as the landscape
    // Impl in landscape.
    return ViewDataBinding.<ItemRvThemeListBinding>inflateInternal(inflater, R.layout.item_rv_theme_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRvThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params on the layout's root element are not applied.
    return ViewDataBinding.<ItemRvThemeListBinding>inflateInternal(inflater, R.layout.item_rv_theme_list, null, false, component);
  }

  /**
   * view must be the root of an inflated item_rv_theme_list layout.
   */
  public static ItemRvThemeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvThemeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed tells data binding which layout the view must come from; the cast
    // assumes it matches.
    return (ItemRvThemeListBinding)bind(component, view, R.layout.item_rv_theme_list);
  }
}
