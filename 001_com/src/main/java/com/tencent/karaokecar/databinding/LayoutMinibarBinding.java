/*
 * Declares the typed handle for the layout_minibar layout. It holds references to the bar's views
 * and the bound VMMiniBar. Every static inflate overload ends in inflateInternal, and every bind
 * overload ends in the base bind, both with R.layout.layout_minibar. The data-binding library then
 * builds the concrete subclass that fills these fields, implements setVmMiniBar and decides when
 * the views are refreshed.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.viewmodel.VMMiniBar;
import com.lordaren.ktv.lyric.widget.LyricView;

public abstract class LayoutMinibarBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView miniTitleTv;
    @NonNull
    public final android.view.View minibarBackground;
    @NonNull
    public final android.widget.ImageView minibarItemList;
    @NonNull
    public final android.widget.TextView minibarItemListNum;
    @NonNull
    public final com.lordaren.ktv.lyric.widget.LyricView minibarLyric;
    @NonNull
    public final android.widget.ImageView minibarNextBtn;
    @NonNull
    public final android.widget.ImageView minibarPlayPlauseBtn;
  @Bindable
  protected VMMiniBar mVmMiniBar;

  /**
   * _localFieldCount sizes the base class's table of watched observables. The subclass passes the
   * views positionally, so this parameter order must match the order it unpacks its bindings array
   * in.
   */
  protected LayoutMinibarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView miniTitleTv, View minibarBackground, ImageView minibarItemList,
      TextView minibarItemListNum, LyricView minibarLyric, ImageView minibarNextBtn,
      ImageView minibarPlayPlauseBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.miniTitleTv = miniTitleTv;
    this.minibarBackground = minibarBackground;
    this.minibarItemList = minibarItemList;
    this.minibarItemListNum = minibarItemListNum;
    this.minibarLyric = minibarLyric;
    this.minibarNextBtn = minibarNextBtn;
    this.minibarPlayPlauseBtn = minibarPlayPlauseBtn;
  }

  /**
   * The concrete subclass stores the model, marks it dirty and schedules a rebind; null is
   * accepted and clears the model.
   */
  public abstract void setVmMiniBar(@Nullable VMMiniBar vmMiniBar);

  @Nullable
  public VMMiniBar getVmMiniBar() {
    return mVmMiniBar;
  }

  @NonNull
  public static LayoutMinibarBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMinibarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMinibarBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here: inflateInternal inflates R.layout.layout_minibar and returns
    // the binding created for its root, typed as this class.
    return androidx.databinding.ViewDataBinding.<LayoutMinibarBinding>inflateInternal(inflater, R.layout.layout_minibar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMinibarBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and attachToRoot false, so the caller must add the root
    // view to a parent itself.
    return androidx.databinding.ViewDataBinding.<LayoutMinibarBinding>inflateInternal(inflater, R.layout.layout_minibar, null, false, component);
  }

  public static LayoutMinibarBinding bind(@NonNull android.view.View view) {
    // Binds an already inflated view instead of inflating; the view must be the root of this
    // layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMinibarBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (LayoutMinibarBinding)bind(component, view, R.layout.layout_minibar);
  }
}
