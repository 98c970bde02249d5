/*
 * Declares the view fields of the fragment_collection_e245 layout and the static ways to obtain
 * them. Each overload without a component argument passes DataBindingUtil's default component to a
 * deprecated overload. That overload calls ViewDataBinding's bind or inflateInternal with this
 * layout's resource id and casts the result to this type. The protected constructor only stores
 * the views that a subclass hands to it.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public abstract class FragmentCollectionE245Binding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final PercentConstraintLayout layout;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * A binding object rather than a plain view, so callers reach the included layout's own views
   * through it.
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
   * Values are stored exactly as given, so a subclass must pass each view in its matching
   * position; several parameters share a type, and a swapped pair would still compile.
   */
  protected FragmentCollectionE245Binding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public static FragmentCollectionE245Binding bind(@NonNull View view) {
    // The view should be the root of an inflated fragment_collection_e245 layout, because the
    // lookup below uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCollectionE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot decides whether the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionE245Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes this layout id resolves to a subclass of this type.
    return (FragmentCollectionE245Binding)bind(component, view, R.layout.fragment_collection_e245);
  }

  @Deprecated
  @NonNull
  public static FragmentCollectionE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCollectionE245Binding)inflateInternal(inflater, R.layout.fragment_collection_e245, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectionE245Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCollectionE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (FragmentCollectionE245Binding)inflateInternal(inflater, R.layout.fragment_collection_e245, null, false, component);
  }
}
