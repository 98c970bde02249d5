/*
 * Declares the shared view fields, the Theme variable and the inflate and bind entry points for a
 * hot-theme item layout. The inflate overloads without a component argument supply the default
 * component, and both paths end in inflateInternal with the item_choose_song_hot_theme layout.
 * bind wraps an already inflated view the same way. Subclasses supply the views and setTheme. The
 * two subclasses shown fill itemView differently, which is why it is nullable.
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
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.bean.Theme;

public abstract class ItemChooseSongHotThemeBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView chooseSongHotThemeIv;

  @NonNull
  public final TextView chooseSongHotThemeTv;

  /**
   * Null when the binding comes from ItemChooseSongHotThemeBindingImpl;
   * ItemChooseSongHotThemeBindingLandImpl sets it to the root layout.
   */
  @Nullable
  public final PercentConstraintLayout itemView;

  // variables
  @Bindable
  protected Theme mTheme;

  protected ItemChooseSongHotThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chooseSongHotThemeIv, TextView chooseSongHotThemeTv,
      PercentConstraintLayout itemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseSongHotThemeIv = chooseSongHotThemeIv;
    this.chooseSongHotThemeTv = chooseSongHotThemeTv;
    this.itemView = itemView;
  }

  /**
   * Implementations store the theme and schedule a rebind of the text (and, in one variant, the
   * image).
   */
  public abstract void setTheme(@Nullable Theme Theme);

  @Nullable
  public Theme getTheme() {
    return mTheme;
  }

  @NonNull
  public static ItemChooseSongHotThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseSongHotThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseSongHotThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned view is not attached to any
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_song_hot_theme, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemChooseSongHotThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_song_hot_theme, root, attachToRoot, bindingComponent);
  }

  public static ItemChooseSongHotThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseSongHotThemeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the result to this type; the given view must come from the hot-theme item layout.
    return (ItemChooseSongHotThemeBinding)bind(bindingComponent, view, R.layout.item_choose_song_hot_theme);
  }
}
