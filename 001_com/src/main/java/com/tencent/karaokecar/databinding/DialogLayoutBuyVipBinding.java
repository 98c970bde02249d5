/*
 * Declares the view references for the dialog_layout_buy_vip layout (loading and failure groups,
 * QR image, titles and the vip box) together with one bindable VMMemberCenter variable. Instances
 * come from the static inflate and bind overloads, which resolve the concrete subclass for
 * R.layout.dialog_layout_buy_vip through the data binding library. The view-model setter is
 * abstract, so how its data reaches these views is decided by the subclass the library creates.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.viewmodel.VMMemberCenter;

public abstract class DialogLayoutBuyVipBinding extends ViewDataBinding {
  @NonNull
  public final Group boxLoading;

  @NonNull
  public final Group boxLoadingFail;

  @NonNull
  public final PercentConstraintLayout dialogLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoadingFail;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final TextView tvLoadingFail;

  @NonNull
  public final TextView tvLoadingFailBtn;

  @NonNull
  public final TextView tvMoreVipProduct;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PercentConstraintLayout vipBox;

  /**
   * getVmMemberCenter returns this field unchanged. It reads null until a subclass stores a value
   * here.
   */
  @Bindable
  protected VMMemberCenter mVmMemberCenter;

  /**
   * Fourteen views arrive in a fixed order, and each is kept in a final field. Several parameters
   * share a type, such as the six TextViews. A subclass that swaps two of them would still compile
   * but would wire the wrong views.
   */
  protected DialogLayoutBuyVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group boxLoading, Group boxLoadingFail, PercentConstraintLayout dialogLayout, ImageView ivClose,
      ImageView ivLoadingFail, ImageView ivQrCode, ProgressBar loadingPb, TextView loadingTv,
      TextView tvLoadingFail, TextView tvLoadingFailBtn, TextView tvMoreVipProduct,
      TextView tvSubTitle, TextView tvTitle, PercentConstraintLayout vipBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxLoading = boxLoading;
    this.boxLoadingFail = boxLoadingFail;
    this.dialogLayout = dialogLayout;
    this.ivClose = ivClose;
    this.ivLoadingFail = ivLoadingFail;
    this.ivQrCode = ivQrCode;
    this.loadingPb = loadingPb;
    this.loadingTv = loadingTv;
    this.tvLoadingFail = tvLoadingFail;
    this.tvLoadingFailBtn = tvLoadingFailBtn;
    this.tvMoreVipProduct = tvMoreVipProduct;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vipBox = vipBox;
  }

  public abstract void setVmMemberCenter(@Nullable VMMemberCenter vmMemberCenter);

  @Nullable
  public VMMemberCenter getVmMemberCenter() {
    return mVmMemberCenter;
  }

  @NonNull
  public static DialogLayoutBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLayoutBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLayoutBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLayoutBuyVipBinding>inflateInternal(inflater, R.layout.dialog_layout_buy_vip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLayoutBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLayoutBuyVipBinding>inflateInternal(inflater, R.layout.dialog_layout_buy_vip, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component. The returned
   * binding is cast to this type.
   */
  public static DialogLayoutBuyVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLayoutBuyVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLayoutBuyVipBinding)bind(component, view, R.layout.dialog_layout_buy_vip);
  }
}
