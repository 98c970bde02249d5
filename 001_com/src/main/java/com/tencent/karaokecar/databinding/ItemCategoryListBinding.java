/*
 * Abstract data binding for the category list item layout; it exposes the theme image and theme
 * name views and a bindable MultiPlayList field that getTheme reads. The static inflate and bind
 * helpers reach this layout's resource id through ViewDataBinding and fill in DataBindingUtil's
 * default component when none is given. The generated subclass implements setTheme and the actual
 * binding.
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
import com.tencent.karaokecar.repository.bean.MultiPlayList;

public abstract class ItemCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView themeIv;

  @NonNull
  public final TextView themeNameTv;

  /**
   * Written by the subclass's setTheme and null until a theme is given; the subclass binds a null
   * theme as cover id 0 and no text.
   */
  @Bindable
  protected MultiPlayList mTheme;

  /**
   * The views arrive already located by the subclass, and this constructor only stores them.
   */
  protected ItemCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView themeIv, TextView themeNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.themeIv = themeIv;
    this.themeNameTv = themeNameTv;
  }

  public abstract void setTheme(@Nullable MultiPlayList theme);

  @Nullable
  public MultiPlayList getTheme() {
    return mTheme;
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryListBinding>inflateInternal(inflater, R.layout.item_category_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryListBinding>inflateInternal(inflater, R.layout.item_category_list, null, false, component);
  }

  public static ItemCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an item view that is already inflated as this layout, without inflating again.
    return (ItemCategoryListBinding)bind(component, view, R.layout.item_category_list);
  }
}
