/*
 * Declares the view fields and factory methods of the binding for the fragment_theme_detail_e245
 * layout. The concrete subclass supplies setViewModel and the binding logic. The inflate and bind
 * overloads without a component fall back to DataBindingUtil's default component and delegate to
 * the component-taking overloads, which pass this layout's id to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.viewmodel.VMThemeDetail;

public abstract class FragmentThemeDetailE245Binding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final PercentConstraintLayout layout;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * This is the binding object of the included loading layout, not a view.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final RecyclerView songRv;

  @NonNull
  public final ImageView themeIv;

  @NonNull
  public final TextView themeMiddleTitleTv;

  @NonNull
  public final TextView topTitleTv;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; it stays null until a view
   * model is set.
   */
  @Bindable
  protected VMThemeDetail mViewModel;

  /**
   * Receives views that the subclass has already taken from its binding array and keeps them in
   * final fields; _localFieldCount is forwarded to ViewDataBinding, which uses it for its
   * observed-field tracking.
   */
  protected FragmentThemeDetailE245Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, PercentConstraintLayout layout, View line1, View line2,
      ViewLoadLayoutBinding loadLayout, TextView numberTv, RecyclerView songRv, ImageView themeIv,
      TextView themeMiddleTitleTv, TextView topTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.layout = layout;
    this.line1 = line1;
    this.line2 = line2;
    this.loadLayout = loadLayout;
    this.numberTv = numberTv;
    this.songRv = songRv;
    this.themeIv = themeIv;
    this.themeMiddleTitleTv = themeMiddleTitleTv;
    this.topTitleTv = topTitleTv;
  }

  public abstract void setViewModel(@Nullable VMThemeDetail viewModel);

  @Nullable
  public VMThemeDetail getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentThemeDetailE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentThemeDetailE245Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static FragmentThemeDetailE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThemeDetailE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_theme_detail_e245, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentThemeDetailE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout params that a container would supply are not applied to
    // the root.
    return ViewDataBinding.<FragmentThemeDetailE245Binding>inflateInternal(inflater, R.layout.fragment_theme_detail_e245, null, false, component);
  }

  @Deprecated
  public static FragmentThemeDetailE245Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_theme_detail_e245, the layout
    // id passed to bind.
    return (FragmentThemeDetailE245Binding)bind(component, view, R.layout.fragment_theme_detail_e245);
  }
}
