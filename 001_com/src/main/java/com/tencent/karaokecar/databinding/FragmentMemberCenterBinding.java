/*
 * Holds typed references to the views of the fragment_member_center layout plus one bindable
 * UserInfo variable, and provides the entry points that create such an object. Callers use inflate
 * to build the view tree from the layout, or bind to wrap a view that is already inflated. Every
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout
 * id, using the default binding component unless one is passed in. A subclass supplies the views
 * through the constructor and implements setUserInfo, which stores the value that getUserInfo
 * returns.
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
import com.tencent.karaokecar.repository.bean.UserInfo;

/**
 * Abstract so that the concrete binding decides how views are located and how user data reaches
 * them; outside code works only with the public view fields and the UserInfo accessors.
 */
public abstract class FragmentMemberCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView accompanyTv;

  @NonNull
  public final ImageView accountHeadIv;

  @NonNull
  public final TextView accountNameTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView buyMemberHint;

  @NonNull
  public final TextView costText;

  @NonNull
  public final TextView costTv;

  @NonNull
  public final TextView currentSelectText;

  @NonNull
  public final TextView currentSelectTv;

  @NonNull
  public final TextView hdTv;

  /**
   * Typed as plain View rather than a widget subclass, so only View methods are available on it;
   * the same holds for memberCard4, oneCard, threeCard and twelveCard.
   */
  @NonNull
  public final View memberAccountCard;

  @NonNull
  public final View memberCard4;

  @NonNull
  public final TextView memberHint;

  @NonNull
  public final ImageView memberShopIcon;

  @NonNull
  public final TextView micTv;

  @NonNull
  public final TextView musicTv;

  @NonNull
  public final TextView oneAllMoneyTv;

  @NonNull
  public final View oneCard;

  @NonNull
  public final TextView oneDayMoneyTv;

  @NonNull
  public final TextView openMemberTitle;

  @NonNull
  public final ImageView payCodeIv;

  @NonNull
  public final TextView threeAllMoneyTv;

  @NonNull
  public final View threeCard;

  @NonNull
  public final TextView threeDayMoneyTv;

  @NonNull
  public final TextView topTitleTv;

  @NonNull
  public final TextView twelveAllMoneyTv;

  @NonNull
  public final TextView twelveAllOriginalMoneyTv;

  @NonNull
  public final View twelveCard;

  @NonNull
  public final TextView twelveDayMoneyTv;

  @Bindable
  protected UserInfo mUserInfo;

  /**
   * Only copies each view into its final field after the base class is set up. Parameters are
   * positional, so a subclass must pass the views in exactly this order or fields will point at
   * the wrong widgets. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected FragmentMemberCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accompanyTv, ImageView accountHeadIv, TextView accountNameTv, ImageView backIv,
      TextView buyMemberHint, TextView costText, TextView costTv, TextView currentSelectText,
      TextView currentSelectTv, TextView hdTv, View memberAccountCard, View memberCard4,
      TextView memberHint, ImageView memberShopIcon, TextView micTv, TextView musicTv,
      TextView oneAllMoneyTv, View oneCard, TextView oneDayMoneyTv, TextView openMemberTitle,
      ImageView payCodeIv, TextView threeAllMoneyTv, View threeCard, TextView threeDayMoneyTv,
      TextView topTitleTv, TextView twelveAllMoneyTv, TextView twelveAllOriginalMoneyTv,
      View twelveCard, TextView twelveDayMoneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accompanyTv = accompanyTv;
    this.accountHeadIv = accountHeadIv;
    this.accountNameTv = accountNameTv;
    this.backIv = backIv;
    this.buyMemberHint = buyMemberHint;
    this.costText = costText;
    this.costTv = costTv;
    this.currentSelectText = currentSelectText;
    this.currentSelectTv = currentSelectTv;
    this.hdTv = hdTv;
    this.memberAccountCard = memberAccountCard;
    this.memberCard4 = memberCard4;
    this.memberHint = memberHint;
    this.memberShopIcon = memberShopIcon;
    this.micTv = micTv;
    this.musicTv = musicTv;
    this.oneAllMoneyTv = oneAllMoneyTv;
    this.oneCard = oneCard;
    this.oneDayMoneyTv = oneDayMoneyTv;
    this.openMemberTitle = openMemberTitle;
    this.payCodeIv = payCodeIv;
    this.threeAllMoneyTv = threeAllMoneyTv;
    this.threeCard = threeCard;
    this.threeDayMoneyTv = threeDayMoneyTv;
    this.topTitleTv = topTitleTv;
    this.twelveAllMoneyTv = twelveAllMoneyTv;
    this.twelveAllOriginalMoneyTv = twelveAllOriginalMoneyTv;
    this.twelveCard = twelveCard;
    this.twelveDayMoneyTv = twelveDayMoneyTv;
  }

  /**
   * Implementations store the value, mark it changed and ask for a rebind; null is accepted.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  /**
   * Inflates with the default component; with attachToRoot true the new tree is added to root,
   * while root alone still supplies layout parameters.
   */
  @NonNull
  public static FragmentMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the root view is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated inflate overloads pass R.layout.fragment_member_center to inflateInternal,
   * which inflates that layout and builds the matching binding.
   */
  @NonNull
  @Deprecated
  public static FragmentMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberCenterBinding>inflateInternal(inflater, R.layout.fragment_member_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberCenterBinding>inflateInternal(inflater, R.layout.fragment_member_center, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_member_center; the cast in the overload below
   * assumes the view came from that layout.
   */
  public static FragmentMemberCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMemberCenterBinding)bind(component, view, R.layout.fragment_member_center);
  }
}
