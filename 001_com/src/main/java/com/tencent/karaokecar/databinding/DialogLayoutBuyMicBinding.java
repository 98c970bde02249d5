/*
 * Holds typed references to the views of the dialog_layout_buy_mic layout and one bindable url
 * string, and provides the static entry points that create or attach a binding. Every inflate and
 * bind overload ends in the data binding library's inflateInternal or bind with
 * R.layout.dialog_layout_buy_mic, and the library supplies the concrete instance. The url setter
 * is abstract, so storing the value and pushing it into the views is left to the subclass.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public abstract class DialogLayoutBuyMicBinding extends ViewDataBinding {
  @NonNull
  public final PercentConstraintLayout dialogLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView tvFailReq;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mUrl;

  /**
   * Subclasses must pass the views in exactly this parameter order. Each argument is stored once
   * in a final field, so the references cannot change after construction.
   */
  protected DialogLayoutBuyMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PercentConstraintLayout dialogLayout, ImageView ivClose, ImageView ivQrCode,
      ProgressBar loadingPb, TextView tvFailReq, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLayout = dialogLayout;
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.loadingPb = loadingPb;
    this.tvFailReq = tvFailReq;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * getUrl below only returns mUrl, so an implementation has to store the value in that field for
   * the getter to see it.
   */
  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  @NonNull
  public static DialogLayoutBuyMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLayoutBuyMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLayoutBuyMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLayoutBuyMicBinding>inflateInternal(inflater, R.layout.dialog_layout_buy_mic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLayoutBuyMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLayoutBuyMicBinding>inflateInternal(inflater, R.layout.dialog_layout_buy_mic, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from this layout, using the default component,
   * and casts the result to this type.
   */
  public static DialogLayoutBuyMicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLayoutBuyMicBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLayoutBuyMicBinding)bind(component, view, R.layout.dialog_layout_buy_mic);
  }
}
