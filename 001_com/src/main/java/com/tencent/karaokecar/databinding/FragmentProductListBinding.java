/*
 * Declares the typed view fields and factory methods for the fragment_product_list layout: a back
 * image, a title text, a refresh layout, a RecyclerView and an included loading-layout binding,
 * plus a bindable VMProductList slot. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those inflate or bind
 * R.layout.fragment_product_list through ViewDataBinding and return the concrete binding. A
 * subclass supplies setViewModel and the binding passes.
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
import com.tencent.karaokecar.layout.RefreshLayout;
import com.tencent.karaokecar.viewmodel.VMProductList;

public abstract class FragmentProductListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final PercentConstraintLayout layout;

  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final RecyclerView productRv;

  @NonNull
  public final RefreshLayout refreshLoading;

  @NonNull
  public final TextView titleTv;

  /**
   * Assigned by the subclass's setViewModel and returned unchanged by getViewModel; it stays null
   * until a view model is set.
   */
  @Bindable
  protected VMProductList mViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass uses; the views arrive already
   * located in the layout, so each final field is fixed for the life of the binding.
   */
  protected FragmentProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, PercentConstraintLayout layout, ViewLoadLayoutBinding loadLayout,
      RecyclerView productRv, RefreshLayout refreshLoading, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.layout = layout;
    this.loadLayout = loadLayout;
    this.productRv = productRv;
    this.refreshLoading = refreshLoading;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable VMProductList viewModel);

  @Nullable
  public VMProductList getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductListBinding>inflateInternal(inflater, R.layout.fragment_product_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a parent itself.
    return ViewDataBinding.<FragmentProductListBinding>inflateInternal(inflater, R.layout.fragment_product_list, null, false, component);
  }

  @Deprecated
  public static FragmentProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of fragment_product_list, and casts the result to this type.
    return (FragmentProductListBinding)bind(component, view, R.layout.fragment_product_list);
  }
}
