/*
 * Declares the data-binding base for item_mine_product: five child views plus a Ugc variable that
 * a generated subclass turns into view contents. Every inflate and bind overload passes
 * R.layout.item_mine_product to ViewDataBinding. The overloads without a component use
 * DataBindingUtil's default component, so the two-argument bind and inflate forms are thin
 * wrappers.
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
import com.tencent.karaokecar.repository.bean.Ugc;

public abstract class ItemMineProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView playNumberTv;

  @NonNull
  public final ImageView productIv;

  @NonNull
  public final ImageView scoreLeverIv;

  @NonNull
  public final TextView songNameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Written only by the subclass's setUgc. getUgc returns whatever was last set, and null before
   * the first call.
   */
  @Bindable
  protected Ugc mUgc;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The subclass passes
   * 0, so changes inside a Ugc are not picked up until setUgc is called again.
   */
  protected ItemMineProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView playNumberTv, ImageView productIv, ImageView scoreLeverIv, TextView songNameTv,
      TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playNumberTv = playNumberTv;
    this.productIv = productIv;
    this.scoreLeverIv = scoreLeverIv;
    this.songNameTv = songNameTv;
    this.timeTv = timeTv;
  }

  public abstract void setUgc(@Nullable Ugc ugc);

  @Nullable
  public Ugc getUgc() {
    return mUgc;
  }

  @NonNull
  public static ItemMineProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and nothing is attached, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ItemMineProductBinding>inflateInternal(inflater, R.layout.item_mine_product, null, false, component);
  }

  @NonNull
  public static ItemMineProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to parent and the binding for the item's root
    // is still returned.
    return ViewDataBinding.<ItemMineProductBinding>inflateInternal(inflater, R.layout.item_mine_product, parent, attachToParent, component);
  }

  public static ItemMineProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, so the view passed in must come from item_mine_product
    // for the cast to hold.
    return (ItemMineProductBinding)bind(component, view, R.layout.item_mine_product);
  }
}
