/*
 * Declares the typed view fields of the login dialog layout, covering the QR code, its background,
 * loading and error states, and the clause texts. It also declares the static entry points to
 * inflate or bind it through the data binding library. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, both with
 * R.layout.dialog_login. The returned concrete binding is cast to this abstract type. The fields
 * are final and set only in the protected constructor, which subclasses call once with the views
 * they have mapped.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentLinearLayout;
import com.lordaren.ktv.qrcode.QRCodeView;

/**
 * Abstract, so rebinding lives in subclasses. ivClose, qrcodeBg, qrcodeBottomTv and qrcodeTitleTv
 * are typed as View, so callers need casts for anything type-specific.
 */
public abstract class DialogLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView clausePrivacyTv;

  @NonNull
  public final TextView clauseTv;

  @NonNull
  public final View ivClose;

  @NonNull
  public final PercentLinearLayout loadErrorLayout;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final QRCodeView loginQrcode;

  /**
   * A ConstraintLayout Group, so a visibility or elevation set on it is applied to every view it
   * references.
   */
  @NonNull
  public final Group loginQrcodeAll;

  @NonNull
  public final View qrcodeBg;

  @NonNull
  public final ImageView qrcodeBgIv;

  @NonNull
  public final View qrcodeBottomTv;

  @NonNull
  public final ImageView qrcodeDefaultIv;

  @NonNull
  public final View qrcodeTitleTv;

  /**
   * Twelve views follow the library's three leading arguments. Their order here must match the
   * index order the subclass passes.
   */
  protected DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clausePrivacyTv, TextView clauseTv, View ivClose,
      PercentLinearLayout loadErrorLayout, ProgressBar loadingPb, QRCodeView loginQrcode,
      Group loginQrcodeAll, View qrcodeBg, ImageView qrcodeBgIv, View qrcodeBottomTv,
      ImageView qrcodeDefaultIv, View qrcodeTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clausePrivacyTv = clausePrivacyTv;
    this.clauseTv = clauseTv;
    this.ivClose = ivClose;
    this.loadErrorLayout = loadErrorLayout;
    this.loadingPb = loadingPb;
    this.loginQrcode = loginQrcode;
    this.loginQrcodeAll = loginQrcodeAll;
    this.qrcodeBg = qrcodeBg;
    this.qrcodeBgIv = qrcodeBgIv;
    this.qrcodeBottomTv = qrcodeBottomTv;
    this.qrcodeDefaultIv = qrcodeDefaultIv;
    this.qrcodeTitleTv = qrcodeTitleTv;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with the library's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout ID must be dialog_login in both inflate and bind, or the library cannot pair
    // views with this binding type.
    return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, R.layout.dialog_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, R.layout.dialog_login, null, false, component);
  }

  /**
   * Wraps an existing view inflated from dialog_login and does not inflate anything itself.
   */
  public static DialogLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLoginBinding)bind(component, view, R.layout.dialog_login);
  }
}
