/*
 * Holds typed references to the views of the fragment_member_center_e245 layout and two bindable
 * variables, a UserInfo and a VMMemberCenter view model, and supplies the factory methods that
 * build it. The inflate overloads create the view tree from that layout, and the bind overloads
 * wrap an existing tree. Each one resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id, using the default component unless one is given. A
 * subclass passes the views to the constructor in a fixed order and implements both setters, whose
 * stored values the getters return.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.tencent.karaokecar.repository.bean.UserInfo;
import com.tencent.karaokecar.view.GradientColorTextView;
import com.tencent.karaokecar.viewmodel.VMMemberCenter;

/**
 * Abstract, so this class fixes only the view fields and the variable accessors; how views are
 * found and when variables reach them is up to the subclass.
 */
public abstract class FragmentMemberCenterE245Binding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so a
   * whole loading state can be shown or hidden as one unit; the same holds for boxLoadingFail.
   */
  @NonNull
  public final Group boxLoading;

  @NonNull
  public final Group boxLoadingFail;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivAccountHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoadingFail;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView loadingTv;

  /**
   * The member box and the three plan cards are PercentConstraintLayout containers rather than
   * plain Views, so code can call that class's own methods on them.
   */
  @NonNull
  public final PercentConstraintLayout memberBox;

  @NonNull
  public final PercentConstraintLayout oneCard;

  @NonNull
  public final PercentConstraintLayout threeCard;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvExchangeActivationCode;

  @NonNull
  public final TextView tvLoadingFail;

  @NonNull
  public final TextView tvLoadingFailBtn;

  /**
   * Typed as GradientColorTextView, so the loading song name exposes that subclass's API in
   * addition to TextView's.
   */
  @NonNull
  public final GradientColorTextView tvLoadingSongName;

  @NonNull
  public final TextView tvOneBottom;

  @NonNull
  public final TextView tvOneYuan;

  @NonNull
  public final TextView tvPriceRight;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvThreeBottom;

  @NonNull
  public final TextView tvThreeYuan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwelveBottom;

  @NonNull
  public final TextView tvTwelveYuan;

  @NonNull
  public final PercentConstraintLayout twelveCard;

  @NonNull
  public final TextView wechatpay;

  /**
   * Both bindable fields start null and change only through the subclass's setters; the getters
   * return whatever was last set.
   */
  @Bindable
  protected UserInfo mUserInfo;

  @Bindable
  protected VMMemberCenter mVmMemberCenter;

  /**
   * Copies each view into its final field after the base class is set up. Parameters are
   * positional, so the subclass must pass views in exactly this order; adjacent parameters of the
   * same type would otherwise swap without any error.
   */
  protected FragmentMemberCenterE245Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Group boxLoading, Group boxLoadingFail, EditText etInput,
      ImageView ivAccountHead, ImageView ivBack, ImageView ivLoadingFail, ImageView ivQrCode,
      ProgressBar loadingPb, TextView loadingTv, PercentConstraintLayout memberBox,
      PercentConstraintLayout oneCard, PercentConstraintLayout threeCard, TextView tvAccountName,
      TextView tvActivate, TextView tvExchangeActivationCode, TextView tvLoadingFail,
      TextView tvLoadingFailBtn, GradientColorTextView tvLoadingSongName, TextView tvOneBottom,
      TextView tvOneYuan, TextView tvPriceRight, TextView tvSubTitle, TextView tvThreeBottom,
      TextView tvThreeYuan, TextView tvTitle, TextView tvTwelveBottom, TextView tvTwelveYuan,
      PercentConstraintLayout twelveCard, TextView wechatpay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxLoading = boxLoading;
    this.boxLoadingFail = boxLoadingFail;
    this.etInput = etInput;
    this.ivAccountHead = ivAccountHead;
    this.ivBack = ivBack;
    this.ivLoadingFail = ivLoadingFail;
    this.ivQrCode = ivQrCode;
    this.loadingPb = loadingPb;
    this.loadingTv = loadingTv;
    this.memberBox = memberBox;
    this.oneCard = oneCard;
    this.threeCard = threeCard;
    this.tvAccountName = tvAccountName;
    this.tvActivate = tvActivate;
    this.tvExchangeActivationCode = tvExchangeActivationCode;
    this.tvLoadingFail = tvLoadingFail;
    this.tvLoadingFailBtn = tvLoadingFailBtn;
    this.tvLoadingSongName = tvLoadingSongName;
    this.tvOneBottom = tvOneBottom;
    this.tvOneYuan = tvOneYuan;
    this.tvPriceRight = tvPriceRight;
    this.tvSubTitle = tvSubTitle;
    this.tvThreeBottom = tvThreeBottom;
    this.tvThreeYuan = tvThreeYuan;
    this.tvTitle = tvTitle;
    this.tvTwelveBottom = tvTwelveBottom;
    this.tvTwelveYuan = tvTwelveYuan;
    this.twelveCard = twelveCard;
    this.wechatpay = wechatpay;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  /**
   * Implemented by the subclass; null is accepted, and getVmMemberCenter returns the last value
   * passed.
   */
  public abstract void setVmMemberCenter(@Nullable VMMemberCenter vmMemberCenter);

  @Nullable
  public VMMemberCenter getVmMemberCenter() {
    return mVmMemberCenter;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new tree is added to root.
   */
  @NonNull
  public static FragmentMemberCenterE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the tree is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentMemberCenterE245Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberCenterE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberCenterE245Binding>inflateInternal(inflater, R.layout.fragment_member_center_e245, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMemberCenterE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberCenterE245Binding>inflateInternal(inflater, R.layout.fragment_member_center_e245, null, false, component);
  }

  /**
   * The cast in the overload below assumes the view was inflated from fragment_member_center_e245.
   */
  public static FragmentMemberCenterE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberCenterE245Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMemberCenterE245Binding)bind(component, view, R.layout.fragment_member_center_e245);
  }
}
