/*
 * Binding for layout_privinix_main: it exposes each of the layout's views as a final field and
 * carries one bindable VMKSong model. Callers get an instance from a static inflate or bind
 * overload. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_privinix_main and a binding component, which is DataBindingUtil's default unless
 * one is passed in. The bind overloads end in ViewDataBinding.bind, whose result is cast to this
 * type. A concrete subclass supplies setVmPrivinix and stores the model in mVmPrivinix, which
 * getVmPrivinix then returns.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.view.LyricCountDownView;
import com.tencent.karaokecar.view.RoundImageView;
import com.tencent.karaokecar.viewmodel.VMKSong;
import com.lordaren.ktv.lyric.widget.LyricView;
import com.lordaren.ktv.midi.MidiScoreView;

import privinix.support.video.ktv.KtvVideoLayout;

/**
 * Holds one final reference to each view with an id in layout_privinix_main, so views are looked up
 * once at bind time rather than by repeated findViewById calls.
 */
public abstract class LayoutPrivinixMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accompanyIv;

  @NonNull
  public final FitHeightTextView accompanyTv;

  @NonNull
  public final View bgIWantToSing;

  @NonNull
  public final PercentConstraintLayout boxAccompany;

  @NonNull
  public final PercentConstraintLayout boxCollection;

  @NonNull
  public final PercentConstraintLayout boxConnect;

  @NonNull
  public final PercentConstraintLayout boxSetting;

  @NonNull
  public final PercentConstraintLayout changeBgPanel;

  /**
   * The RecyclerView is held as a plain view here. Its adapter and layout manager are not set
   * anywhere in this class.
   */
  @NonNull
  public final RecyclerView changeBgRv;

  @NonNull
  public final ImageView collectionIv;

  @NonNull
  public final FitHeightTextView collectionTv;

  @NonNull
  public final ImageView connectIv;

  @NonNull
  public final FitHeightTextView connectTv;

  @NonNull
  public final PercentConstraintLayout controlCenterBox;

  @NonNull
  public final ImageView controlIconBack;

  @NonNull
  public final PercentConstraintLayout controlPanel;

  @NonNull
  public final PercentConstraintLayout coverControlCenterBox;

  @NonNull
  public final PercentConstraintLayout coverControlPanel;

  @NonNull
  public final ImageView coverCtrlImgSingAgainIv;

  @NonNull
  public final ImageView coverCtrlPlayPauseIb;

  @NonNull
  public final PercentConstraintLayout coverSettingLl;

  @NonNull
  public final ImageView ctrlImgNextSongIv;

  @NonNull
  public final ImageView ctrlImgSingAgainIv;

  @NonNull
  public final ImageView ctrlPlayPauseIb;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final PercentConstraintLayout privinixBoxOrder;

  @NonNull
  public final View privinixChangeBgBg;

  @NonNull
  public final View privinixChangeBgConfirmBg;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references.
   * Setting visibility on this field changes all of its member views together.
   */
  @NonNull
  public final Group privinixChangeBgGroup;

  @NonNull
  public final ImageView privinixChangeBgIv;

  @NonNull
  public final FitHeightTextView privinixChangeBgTv;

  @NonNull
  public final ImageView privinixMainBgIv;

  @NonNull
  public final PercentConstraintLayout privinixMainView;

  @NonNull
  public final TextView loadingHintTv;

  @NonNull
  public final RoundImageView loadingImage;

  /**
   * ContentLoadingProgressBar waits a short time before showing and keeps itself visible for a
   * minimum time once shown. A quick show followed by hide may therefore never appear on screen.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingProgressbar;

  @NonNull
  public final LyricCountDownView lrcCountdown;

  /**
   * This is one of two LyricView fields; mvLrc is the other. Each maps to its own view id, so code
   * that updates lyrics must pick the correct one.
   */
  @NonNull
  public final LyricView lrcLayout;

  @NonNull
  public final MidiScoreView midiView;

  @NonNull
  public final LyricView mvLrc;

  @NonNull
  public final KtvVideoLayout mvVideoLayout;

  @NonNull
  public final PercentConstraintLayout mvVideoLayoutBox;

  @NonNull
  public final TextView noneLyricTv;

  @NonNull
  public final ImageView orderIv;

  @NonNull
  public final TextView orderListNum;

  @NonNull
  public final FitHeightTextView orderTv;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final View qrCodeBg;

  @NonNull
  public final PercentConstraintLayout qrCodeBox;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final FitHeightTextView qrCodeTv;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final PercentConstraintLayout settingLl;

  @NonNull
  public final FitHeightTextView settingTv;

  /**
   * A TextSwitcher animates between two child TextViews. Its text should be changed through
   * setText or setCurrentText on the switcher, not on a child.
   */
  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds the model last passed to setVmPrivinix; it stays null until one is set, so readers must
   * allow for null.
   */
  @Bindable
  protected VMKSong mVmPrivinix;

  /**
   * Each view argument is stored in the field of the same name, in declaration order. Many
   * parameters share a type, such as ImageView and PercentConstraintLayout. Two of them swapped in
   * the subclass's call would still compile but wire the wrong views.
   */
  protected LayoutPrivinixMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accompanyIv, FitHeightTextView accompanyTv, View bgIWantToSing,
      PercentConstraintLayout boxAccompany, PercentConstraintLayout boxCollection,
      PercentConstraintLayout boxConnect, PercentConstraintLayout boxSetting,
      PercentConstraintLayout changeBgPanel, RecyclerView changeBgRv, ImageView collectionIv,
      FitHeightTextView collectionTv, ImageView connectIv, FitHeightTextView connectTv,
      PercentConstraintLayout controlCenterBox, ImageView controlIconBack,
      PercentConstraintLayout controlPanel, PercentConstraintLayout coverControlCenterBox,
      PercentConstraintLayout coverControlPanel, ImageView coverCtrlImgSingAgainIv,
      ImageView coverCtrlPlayPauseIb, PercentConstraintLayout coverSettingLl,
      ImageView ctrlImgNextSongIv, ImageView ctrlImgSingAgainIv, ImageView ctrlPlayPauseIb,
      ImageView iconBack, PercentConstraintLayout privinixBoxOrder, View privinixChangeBgBg,
      View privinixChangeBgConfirmBg, Group privinixChangeBgGroup, ImageView privinixChangeBgIv,
      FitHeightTextView privinixChangeBgTv, ImageView privinixMainBgIv,
      PercentConstraintLayout privinixMainView, TextView loadingHintTv, RoundImageView loadingImage,
      ContentLoadingProgressBar loadingProgressbar, LyricCountDownView lrcCountdown,
      LyricView lrcLayout, MidiScoreView midiView, LyricView mvLrc, KtvVideoLayout mvVideoLayout,
      PercentConstraintLayout mvVideoLayoutBox, TextView noneLyricTv, ImageView orderIv,
      TextView orderListNum, FitHeightTextView orderTv, TextView progressTv, View qrCodeBg,
      PercentConstraintLayout qrCodeBox, ImageView qrCodeIv, FitHeightTextView qrCodeTv,
      ImageView settingIv, PercentConstraintLayout settingLl, FitHeightTextView settingTv,
      TextSwitcher textSwitcher, TextView titleTv) {
    // Java requires the super call to come first. It hands the component, the root view and the
    // count of local observable fields to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.accompanyIv = accompanyIv;
    this.accompanyTv = accompanyTv;
    this.bgIWantToSing = bgIWantToSing;
    this.boxAccompany = boxAccompany;
    this.boxCollection = boxCollection;
    this.boxConnect = boxConnect;
    this.boxSetting = boxSetting;
    this.changeBgPanel = changeBgPanel;
    this.changeBgRv = changeBgRv;
    this.collectionIv = collectionIv;
    this.collectionTv = collectionTv;
    this.connectIv = connectIv;
    this.connectTv = connectTv;
    this.controlCenterBox = controlCenterBox;
    this.controlIconBack = controlIconBack;
    this.controlPanel = controlPanel;
    this.coverControlCenterBox = coverControlCenterBox;
    this.coverControlPanel = coverControlPanel;
    this.coverCtrlImgSingAgainIv = coverCtrlImgSingAgainIv;
    this.coverCtrlPlayPauseIb = coverCtrlPlayPauseIb;
    this.coverSettingLl = coverSettingLl;
    this.ctrlImgNextSongIv = ctrlImgNextSongIv;
    this.ctrlImgSingAgainIv = ctrlImgSingAgainIv;
    this.ctrlPlayPauseIb = ctrlPlayPauseIb;
    this.iconBack = iconBack;
    this.privinixBoxOrder = privinixBoxOrder;
    this.privinixChangeBgBg = privinixChangeBgBg;
    this.privinixChangeBgConfirmBg = privinixChangeBgConfirmBg;
    this.privinixChangeBgGroup = privinixChangeBgGroup;
    this.privinixChangeBgIv = privinixChangeBgIv;
    this.privinixChangeBgTv = privinixChangeBgTv;
    this.privinixMainBgIv = privinixMainBgIv;
    this.privinixMainView = privinixMainView;
    this.loadingHintTv = loadingHintTv;
    this.loadingImage = loadingImage;
    this.loadingProgressbar = loadingProgressbar;
    this.lrcCountdown = lrcCountdown;
    this.lrcLayout = lrcLayout;
    this.midiView = midiView;
    this.mvLrc = mvLrc;
    this.mvVideoLayout = mvVideoLayout;
    this.mvVideoLayoutBox = mvVideoLayoutBox;
    this.noneLyricTv = noneLyricTv;
    this.orderIv = orderIv;
    this.orderListNum = orderListNum;
    this.orderTv = orderTv;
    this.progressTv = progressTv;
    this.qrCodeBg = qrCodeBg;
    this.qrCodeBox = qrCodeBox;
    this.qrCodeIv = qrCodeIv;
    this.qrCodeTv = qrCodeTv;
    this.settingIv = settingIv;
    this.settingLl = settingLl;
    this.settingTv = settingTv;
    this.textSwitcher = textSwitcher;
    this.titleTv = titleTv;
  }

  /**
   * The subclass stores the model in mVmPrivinix and refreshes the layout's bound expressions. A
   * null argument is allowed by the annotation and clears the model.
   */
  public abstract void setVmPrivinix(@Nullable VMKSong vmPrivinix);

  /**
   * Returns exactly what setVmPrivinix last stored, with no copy and no default. The result is
   * null before the first set or after a null set.
   */
  @Nullable
  public VMKSong getVmPrivinix() {
    return mVmPrivinix;
  }

  /**
   * Equivalent to inflating with no parent and attachToRoot false. The returned root view is
   * therefore detached, and the caller must add it to a container.
   */
  @NonNull
  public static LayoutPrivinixMainBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever component was registered on DataBindingUtil. It may be
    // null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated because it takes an explicit binding component. It passes a null parent and
   * false, so the root view is created unattached and keeps no parent layout params.
   */
  @NonNull
  @Deprecated
  public static LayoutPrivinixMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPrivinixMainBinding>inflateInternal(inflater, R.layout.layout_privinix_main, null, false, component);
  }

  /**
   * Passing a root with attachToRoot true adds the inflated view to that parent. With false, the
   * root is used only for layout params.
   */
  @NonNull
  public static LayoutPrivinixMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload reaches this call or its root-less twin. The layout id passed in must
   * match this binding class, or the cast inside inflateInternal fails.
   */
  @NonNull
  @Deprecated
  public static LayoutPrivinixMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPrivinixMainBinding>inflateInternal(inflater, R.layout.layout_privinix_main, root, attachToRoot, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one. It uses the default
   * component, like the one-argument inflate.
   */
  public static LayoutPrivinixMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses ViewDataBinding's static bind with the layout id, which builds or reuses the binding
   * attached to that view. Only this overload accepts an explicit component, and it is deprecated.
   */
  @Deprecated
  public static LayoutPrivinixMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_privinix_main; the result is cast to this type.
    return (LayoutPrivinixMainBinding)bind(component, view, R.layout.layout_privinix_main);
  }
}
