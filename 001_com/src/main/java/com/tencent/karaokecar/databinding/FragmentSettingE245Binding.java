/*
 * Holds typed, final references to the views of fragment_setting_e245, a settings layout that,
 * unlike fragment_setting, uses CheckBoxes for score and record and adds cache, clear-cache and
 * logout views. Each static bind or inflate overload passes R.layout.fragment_setting_e245 to
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal. Where no component is given, the
 * default one from DataBindingUtil is used. A concrete subclass supplies the views through the
 * protected constructor, and they are fixed from then on.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentRadioGroup;

public abstract class FragmentSettingE245Binding extends ViewDataBinding {
  @NonNull
  public final TextView aboutTv;

  @NonNull
  public final ImageView appNameIv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView buildDateTv;

  @NonNull
  public final View cacheCard;

  @NonNull
  public final TextView cacheModeContent;

  @NonNull
  public final TextView cacheModeTv;

  @NonNull
  public final Button clearCacheBtn;

  @NonNull
  public final TextView customerServiceTv;

  @NonNull
  public final RadioButton highDefinitionRbtn;

  @NonNull
  public final View imgQualityCard;

  @NonNull
  public final PercentRadioGroup imgQualitySwitchRg;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final Button privacyAgreementBtn;

  @NonNull
  public final View recordCard;

  /**
   * A CheckBox, whereas the record switch in FragmentSettingBinding is a PercentRadioGroup with
   * two RadioButtons; code written against one binding cannot be reused for the other.
   */
  @NonNull
  public final CheckBox recordCb;

  @NonNull
  public final View scoreCard;

  @NonNull
  public final CheckBox scoreCb;

  @NonNull
  public final RadioButton standardDefinitionRbtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Button userAgreementBtn;

  @NonNull
  public final TextView versionTv;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. Order matters for the 23 views: there are
   * seven TextViews, four Views, four Buttons, three ImageViews, two RadioButtons, two CheckBoxes
   * and one PercentRadioGroup. A swap within one type compiles but binds the wrong view.
   */
  protected FragmentSettingE245Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aboutTv, ImageView appNameIv, ImageView backIv,
      TextView buildDateTv, View cacheCard, TextView cacheModeContent, TextView cacheModeTv,
      Button clearCacheBtn, TextView customerServiceTv, RadioButton highDefinitionRbtn,
      View imgQualityCard, PercentRadioGroup imgQualitySwitchRg, ImageView logoIv, Button logoutBtn,
      Button privacyAgreementBtn, View recordCard, CheckBox recordCb, View scoreCard,
      CheckBox scoreCb, RadioButton standardDefinitionRbtn, TextView titleTv, Button userAgreementBtn,
      TextView versionTv) {
    // Must precede the field assignments; Java requires the superclass constructor call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTv = aboutTv;
    this.appNameIv = appNameIv;
    this.backIv = backIv;
    this.buildDateTv = buildDateTv;
    this.cacheCard = cacheCard;
    this.cacheModeContent = cacheModeContent;
    this.cacheModeTv = cacheModeTv;
    this.clearCacheBtn = clearCacheBtn;
    this.customerServiceTv = customerServiceTv;
    this.highDefinitionRbtn = highDefinitionRbtn;
    this.imgQualityCard = imgQualityCard;
    this.imgQualitySwitchRg = imgQualitySwitchRg;
    this.logoIv = logoIv;
    this.logoutBtn = logoutBtn;
    this.privacyAgreementBtn = privacyAgreementBtn;
    this.recordCard = recordCard;
    this.recordCb = recordCb;
    this.scoreCard = scoreCard;
    this.scoreCb = scoreCb;
    this.standardDefinitionRbtn = standardDefinitionRbtn;
    this.titleTv = titleTv;
    this.userAgreementBtn = userAgreementBtn;
    this.versionTv = versionTv;
  }

  /**
   * Binds an already-inflated view tree with the default component.
   */
  public static FragmentSettingE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingE245Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that binding against R.layout.fragment_setting_e245 produces this type;
    // component may be null.
    return (FragmentSettingE245Binding)bind(component, view, R.layout.fragment_setting_e245);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and attaches it to root only if attachToRoot is true.
    return ViewDataBinding.<FragmentSettingE245Binding>inflateInternal(inflater, R.layout.fragment_setting_e245, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingE245Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, by way of the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the new view is left unattached and its layout parameters are
    // not resolved against a parent.
    return ViewDataBinding.<FragmentSettingE245Binding>inflateInternal(inflater, R.layout.fragment_setting_e245, null, false, component);
  }
}
