/*
 * Holds the views and variables of the item_product_list layout for data binding, leaving setter
 * bodies to concrete subclasses. It exposes the item's views as final fields and keeps two
 * bindable values: a boxed ownership flag and a Ugc record. Each setter stores its value and
 * triggers a rebind, and each getter returns the last stored value. Instances come from the static
 * inflate and bind factories. Every factory resolves to R.layout.item_product_list, using the
 * default binding component unless the caller passes one.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.repository.bean.Ugc;

public abstract class ItemProductListBinding extends ViewDataBinding {
  @NonNull
  public final TextView playNumberTv;

  /**
   * The only view field marked nullable. The variant that maps product_cv passes the CardView, and
   * the other variant passes null, so callers must check before using it.
   */
  @Nullable
  public final CardView productCv;

  @NonNull
  public final ImageView productIv;

  @NonNull
  public final ImageView scoreLeverIv;

  @NonNull
  public final TextView songNameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Boxed Boolean that stays null until set. The subclasses unbox null as false when they choose
   * which text goes into timeTv.
   */
  @Bindable
  protected Boolean mIsMine;

  @Bindable
  protected Ugc mUgc;

  /**
   * The views arrive already resolved by the subclass constructor from the mapped bindings array.
   * _localFieldCount is handed straight to ViewDataBinding, which uses it to size its
   * observable-field tracking.
   */
  protected ItemProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView playNumberTv, CardView productCv, ImageView productIv, ImageView scoreLeverIv,
      TextView songNameTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playNumberTv = playNumberTv;
    this.productCv = productCv;
    this.productIv = productIv;
    this.scoreLeverIv = scoreLeverIv;
    this.songNameTv = songNameTv;
    this.timeTv = timeTv;
  }

  public abstract void setIsMine(@Nullable Boolean isMine);

  @Nullable
  public Boolean getIsMine() {
    return mIsMine;
  }

  public abstract void setUgc(@Nullable Ugc ugc);

  @Nullable
  public Ugc getUgc() {
    return mUgc;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated root is added to
   * root.
   */
  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, inflating item_product_list through
    // ViewDataBinding.inflateInternal. That call picks the concrete binding class for the inflated
    // layout.
    return ViewDataBinding.<ItemProductListBinding>inflateInternal(inflater, R.layout.item_product_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view hierarchy itself.
    return ViewDataBinding.<ItemProductListBinding>inflateInternal(inflater, R.layout.item_product_list, null, false, component);
  }

  public static ItemProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated item_product_list. The binding found for
    // any other layout would not be an ItemProductListBinding.
    return (ItemProductListBinding)bind(component, view, R.layout.item_product_list);
  }
}
