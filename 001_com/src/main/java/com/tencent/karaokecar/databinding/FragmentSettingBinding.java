/*
 * Holds typed, final references to the views of the fragment_setting layout and offers the static
 * entry points that produce one. Every bind and inflate overload ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.fragment_setting. The overloads that take no
 * component fill it in with DataBindingUtil.getDefaultComponent(). The view fields are assigned
 * once, by the protected constructor, which a concrete subclass calls with views it has already
 * located; after that they cannot change.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentRadioGroup;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutTv;

  @NonNull
  public final ImageView appNameIv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView buildDateTv;

  @NonNull
  public final TextView customerServiceTv;

  /**
   * One of two RadioButton fields for image quality; standardDefinitionRbtn is the other, and
   * imgQualitySwitchRg is the PercentRadioGroup held beside them.
   */
  @NonNull
  public final RadioButton highDefinitionRbtn;

  @NonNull
  public final View imgQualityCard;

  @NonNull
  public final PercentRadioGroup imgQualitySwitchRg;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final Button privacyAgreementBtn;

  @NonNull
  public final View recordCard;

  @NonNull
  public final RadioButton recordCloseRbtn;

  @NonNull
  public final TextView recordModeContent;

  @NonNull
  public final TextView recordModeTv;

  @NonNull
  public final RadioButton recordOpenRbtn;

  @NonNull
  public final PercentRadioGroup recordSwitchRg;

  @NonNull
  public final View scoreCard;

  @NonNull
  public final RadioButton scoreCloseRbtn;

  @NonNull
  public final RadioButton scoreOpenRbtn;

  @NonNull
  public final PercentRadioGroup scoreSwitchRg;

  @NonNull
  public final RadioButton standardDefinitionRbtn;

  @NonNull
  public final TextView topTitleTv;

  @NonNull
  public final Button userAgreementBtn;

  @NonNull
  public final TextView versionTv;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which sizes its table of observed
   * local fields from it. The 24 views must arrive in exactly this parameter order: seven are
   * TextViews, six RadioButtons, three each are ImageViews, Views and PercentRadioGroups, and two
   * are Buttons. A swap inside one of those groups still compiles but puts the wrong view in a
   * field.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutTv, ImageView appNameIv, ImageView backIv, TextView buildDateTv,
      TextView customerServiceTv, RadioButton highDefinitionRbtn, View imgQualityCard,
      PercentRadioGroup imgQualitySwitchRg, ImageView logoIv, Button privacyAgreementBtn,
      View recordCard, RadioButton recordCloseRbtn, TextView recordModeContent,
      TextView recordModeTv, RadioButton recordOpenRbtn, PercentRadioGroup recordSwitchRg,
      View scoreCard, RadioButton scoreCloseRbtn, RadioButton scoreOpenRbtn,
      PercentRadioGroup scoreSwitchRg, RadioButton standardDefinitionRbtn, TextView topTitleTv,
      Button userAgreementBtn, TextView versionTv) {
    // The superclass must be initialised first, and Java requires this call to come before the
    // field assignments anyway.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTv = aboutTv;
    this.appNameIv = appNameIv;
    this.backIv = backIv;
    this.buildDateTv = buildDateTv;
    this.customerServiceTv = customerServiceTv;
    this.highDefinitionRbtn = highDefinitionRbtn;
    this.imgQualityCard = imgQualityCard;
    this.imgQualitySwitchRg = imgQualitySwitchRg;
    this.logoIv = logoIv;
    this.privacyAgreementBtn = privacyAgreementBtn;
    this.recordCard = recordCard;
    this.recordCloseRbtn = recordCloseRbtn;
    this.recordModeContent = recordModeContent;
    this.recordModeTv = recordModeTv;
    this.recordOpenRbtn = recordOpenRbtn;
    this.recordSwitchRg = recordSwitchRg;
    this.scoreCard = scoreCard;
    this.scoreCloseRbtn = scoreCloseRbtn;
    this.scoreOpenRbtn = scoreOpenRbtn;
    this.scoreSwitchRg = scoreSwitchRg;
    this.standardDefinitionRbtn = standardDefinitionRbtn;
    this.topTitleTv = topTitleTv;
    this.userAgreementBtn = userAgreementBtn;
    this.versionTv = versionTv;
  }

  /**
   * Binds a view tree that is already inflated, rather than inflating a new one, using the default
   * component.
   */
  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that binding this view against R.layout.fragment_setting yields an instance
    // of this type; the component may be null.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding for the new view tree.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below with the default component: there is no parent, so
    // nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the new root view is not added to any parent, and
    // its layout parameters are not resolved against one.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }
}
