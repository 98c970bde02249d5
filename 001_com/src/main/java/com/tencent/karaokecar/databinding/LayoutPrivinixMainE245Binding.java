/*
 * Gives typed access to this layout's views, among them two LyricView instances, a MidiScoreView,
 * a KtvVideoLayout, a RecyclerView, a TextSwitcher, several ConstraintLayout Groups and many image
 * and text views. Every inflate overload ends in inflateInternal with
 * R.layout.layout_privinix_main_e245, and both bind overloads pass that same layout id to the base
 * bind. This lets the library create the concrete subclass that fills the fields. After binding,
 * callers supply the model through setVmPrivinix; reading views back only needs these public
 * fields.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.view.CircleProgress;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.view.GradientColorTextView;
import com.tencent.karaokecar.view.LyricCountDownView;
import com.tencent.karaokecar.view.MyImageFrameCustomView;
import com.tencent.karaokecar.view.RoundImageView;
import com.tencent.karaokecar.viewmodel.VMKSong;
import com.lordaren.ktv.lyric.widget.LyricView;
import com.lordaren.ktv.midi.MidiScoreView;

import privinix.support.video.ktv.KtvVideoLayout;

/**
 * Binding for the layout_privinix_main_e245 layout. It holds one final reference for each view with
 * an id, plus the bound VMKSong. The concrete subclass fills these fields and decides when the
 * views are refreshed from the view model.
 */
public abstract class LayoutPrivinixMainE245Binding extends androidx.databinding.ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor. The NonNull marks therefore
     * hold for the binding's whole life, and callers read them without null checks. Containers
     * such as this one use the module's PercentConstraintLayout type.
     */
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout ambientBox;
    /**
     * Typed as the custom MyImageFrameCustomView, so its own methods are reachable without a cast.
     */
    @NonNull
    public final com.tencent.karaokecar.view.MyImageFrameCustomView ambientContainer;
    /**
     * Declared as a plain View, so only generic View operations are available unless the caller
     * casts.
     */
    @NonNull
    public final android.view.View bgIWantToSing;
    /**
     * These Group fields are ConstraintLayout helpers. Setting a Group's visibility applies it to
     * every view the Group references in the layout, so one call can show or hide a whole set of
     * views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group boxAccompany;
    @NonNull
    public final androidx.constraintlayout.widget.Group boxConnect;
    @NonNull
    public final androidx.constraintlayout.widget.Group boxLoading;
    @NonNull
    public final androidx.constraintlayout.widget.Group boxMv;
    @NonNull
    public final androidx.constraintlayout.widget.Group boxScore;
    @NonNull
    public final androidx.constraintlayout.widget.Group boxSetting;
    @NonNull
    public final androidx.constraintlayout.widget.Group boxVideoQuality;
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout changeBgBox;
    @NonNull
    public final android.view.View changeBgBoxT;
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout changeBgPanel;
    /**
     * Exposed as the androidx RecyclerView type, so callers can attach an adapter and layout
     * manager to it directly.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView changeBgRv;
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout controlCenterBox;
    /**
     * Most controls are typed only as ImageView. Any behaviour beyond showing an image, such as
     * click handling, has to be attached by code that holds this binding.
     */
    @NonNull
    public final android.widget.ImageView controlIconBack;
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout controlPanel;
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout coverControlCenterBox;
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout coverControlPanel;
    @NonNull
    public final android.widget.ImageView coverCtrlImgSingAgainIv;
    @NonNull
    public final android.widget.ImageView coverCtrlPlayPauseIb;
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout coverSettingLl;
    @NonNull
    public final android.widget.ImageView ctrlImgNextSongIv;
    @NonNull
    public final android.widget.ImageView ctrlImgSingAgainIv;
    @NonNull
    public final android.widget.ImageView ctrlPlayPauseIb;
    @NonNull
    public final android.widget.ImageView iconBack;
    @NonNull
    public final android.widget.ImageView ivAccompany;
    @NonNull
    public final android.widget.ImageView ivAmbient;
    @NonNull
    public final android.widget.ImageView ivAmbientBg;
    @NonNull
    public final android.widget.ImageView ivChangeBg;
    @NonNull
    public final android.widget.ImageView ivColection;
    @NonNull
    public final android.widget.ImageView ivConnect;
    @NonNull
    public final android.widget.ImageView ivEggs;
    @NonNull
    public final android.widget.ImageView ivFireworks;
    @NonNull
    public final android.widget.ImageView ivLoadingBg;
    @NonNull
    public final android.widget.ImageView ivMv;
    @NonNull
    public final android.widget.ImageView ivQrCode;
    @NonNull
    public final android.widget.ImageView ivQrcodeDefault;
    @NonNull
    public final android.widget.ImageView ivScore;
    @NonNull
    public final android.widget.ImageView ivSetting;
    @NonNull
    public final android.widget.ImageView ivSongOrder;
    @NonNull
    public final android.widget.ImageView ivVideoQuality;
    @NonNull
    public final android.widget.ImageView privinixMainBgIv;
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout privinixMainView;
    /**
     * RoundImageView, CircleProgress and the GradientColorTextView fields below are module view
     * classes. Keeping their exact types here lets callers use those classes' methods without
     * casting.
     */
    @NonNull
    public final com.tencent.karaokecar.view.RoundImageView loadingImage;
    /**
     * loadingPb and loadingProgressbar are two distinct views, so updating one leaves the other
     * unchanged.
     */
    @NonNull
    public final android.widget.ProgressBar loadingPb;
    @NonNull
    public final com.tencent.karaokecar.view.CircleProgress loadingProgressbar;
    @NonNull
    public final android.widget.TextView loadingTv;
    /**
     * lrcCountdown and lrcCountdownLyric, like lrcLayout and mvLrc, are separate instances of the
     * same class, so state set on one is not seen by its twin.
     */
    @NonNull
    public final com.tencent.karaokecar.view.LyricCountDownView lrcCountdown;
    @NonNull
    public final com.tencent.karaokecar.view.LyricCountDownView lrcCountdownLyric;
    @NonNull
    public final com.lordaren.ktv.lyric.widget.LyricView lrcLayout;
    @NonNull
    public final com.lordaren.ktv.midi.MidiScoreView midiView;
    @NonNull
    public final com.lordaren.ktv.lyric.widget.LyricView mvLrc;
    /**
     * Typed as KtvVideoLayout, with mvVideoLayoutBox below as a separate container field.
     */
    @NonNull
    public final privinix.support.video.ktv.KtvVideoLayout mvVideoLayout;
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout mvVideoLayoutBox;
    @NonNull
    public final android.widget.TextView progressTv;
    @NonNull
    public final android.view.View qrCodeBg;
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout qrCodeBox;
    @NonNull
    public final android.view.View qrCodeBoxT;
    @NonNull
    public final com.tencent.karaokecar.view.FitHeightTextView qrCodeTv;
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout settingLl;
    /**
     * A TextSwitcher shows one of its two child views at a time, and setText writes to the hidden
     * child before switching to it. It therefore needs its two children, or a view factory, before
     * setText can work.
     */
    @NonNull
    public final android.widget.TextSwitcher textSwitcher;
    @NonNull
    public final android.widget.TextView tvAccompany;
    @NonNull
    public final com.tencent.karaokecar.view.FitHeightTextView tvChangeBg;
    @NonNull
    public final android.widget.TextView tvConnect;
    @NonNull
    public final com.tencent.karaokecar.view.GradientColorTextView tvLoadingProgress;
    @NonNull
    public final com.tencent.karaokecar.view.GradientColorTextView tvLoadingSingIm;
    @NonNull
    public final com.tencent.karaokecar.view.GradientColorTextView tvLoadingSongName;
    @NonNull
    public final android.widget.TextView tvMv;
    @NonNull
    public final android.widget.TextView tvScore;
    @NonNull
    public final android.widget.TextView tvSetting;
    @NonNull
    public final android.widget.TextView tvVideoQuality;
  /**
   * The last value passed to setVmPrivinix. It may be null, in which case bound expressions fall back
   * to their defaults.
   */
  @Bindable
  protected VMKSong mVmPrivinix;

  /**
   * The subclass passes views positionally. Many neighbouring parameters share a type, such as
   * runs of ImageView or PercentConstraintLayout, so reordering a parameter here without matching
   * the caller would put views into the wrong fields, and the compiler would not notice.
   */
  protected LayoutPrivinixMainE245Binding(Object _bindingComponent, View _root, int _localFieldCount,
      PercentConstraintLayout ambientBox, MyImageFrameCustomView ambientContainer, View bgIWantToSing,
      Group boxAccompany, Group boxConnect, Group boxLoading, Group boxMv, Group boxScore,
      Group boxSetting, Group boxVideoQuality, PercentConstraintLayout changeBgBox, View changeBgBoxT,
      PercentConstraintLayout changeBgPanel, RecyclerView changeBgRv,
      PercentConstraintLayout controlCenterBox, ImageView controlIconBack,
      PercentConstraintLayout controlPanel, PercentConstraintLayout coverControlCenterBox,
      PercentConstraintLayout coverControlPanel, ImageView coverCtrlImgSingAgainIv,
      ImageView coverCtrlPlayPauseIb, PercentConstraintLayout coverSettingLl,
      ImageView ctrlImgNextSongIv, ImageView ctrlImgSingAgainIv, ImageView ctrlPlayPauseIb,
      ImageView iconBack, ImageView ivAccompany, ImageView ivAmbient, ImageView ivAmbientBg,
      ImageView ivChangeBg, ImageView ivColection, ImageView ivConnect, ImageView ivEggs,
      ImageView ivFireworks, ImageView ivLoadingBg, ImageView ivMv, ImageView ivQrCode,
      ImageView ivQrcodeDefault, ImageView ivScore, ImageView ivSetting, ImageView ivSongOrder,
      ImageView ivVideoQuality, ImageView privinixMainBgIv, PercentConstraintLayout privinixMainView,
      RoundImageView loadingImage, ProgressBar loadingPb, CircleProgress loadingProgressbar,
      TextView loadingTv, LyricCountDownView lrcCountdown, LyricCountDownView lrcCountdownLyric,
      LyricView lrcLayout, MidiScoreView midiView, LyricView mvLrc, KtvVideoLayout mvVideoLayout,
      PercentConstraintLayout mvVideoLayoutBox, TextView progressTv, View qrCodeBg,
      PercentConstraintLayout qrCodeBox, View qrCodeBoxT, FitHeightTextView qrCodeTv,
      PercentConstraintLayout settingLl, TextSwitcher textSwitcher, TextView tvAccompany,
      FitHeightTextView tvChangeBg, TextView tvConnect, GradientColorTextView tvLoadingProgress,
      GradientColorTextView tvLoadingSingIm, GradientColorTextView tvLoadingSongName,
      TextView tvMv, TextView tvScore, TextView tvSetting, TextView tvVideoQuality) {
    // Java requires the super call first, so the base class is set up with the component, root and
    // observable count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ambientBox = ambientBox;
    this.ambientContainer = ambientContainer;
    this.bgIWantToSing = bgIWantToSing;
    this.boxAccompany = boxAccompany;
    this.boxConnect = boxConnect;
    this.boxLoading = boxLoading;
    this.boxMv = boxMv;
    this.boxScore = boxScore;
    this.boxSetting = boxSetting;
    this.boxVideoQuality = boxVideoQuality;
    this.changeBgBox = changeBgBox;
    this.changeBgBoxT = changeBgBoxT;
    this.changeBgPanel = changeBgPanel;
    this.changeBgRv = changeBgRv;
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
    this.ivAccompany = ivAccompany;
    this.ivAmbient = ivAmbient;
    this.ivAmbientBg = ivAmbientBg;
    this.ivChangeBg = ivChangeBg;
    this.ivColection = ivColection;
    this.ivConnect = ivConnect;
    this.ivEggs = ivEggs;
    this.ivFireworks = ivFireworks;
    this.ivLoadingBg = ivLoadingBg;
    this.ivMv = ivMv;
    this.ivQrCode = ivQrCode;
    this.ivQrcodeDefault = ivQrcodeDefault;
    this.ivScore = ivScore;
    this.ivSetting = ivSetting;
    this.ivSongOrder = ivSongOrder;
    this.ivVideoQuality = ivVideoQuality;
    this.privinixMainBgIv = privinixMainBgIv;
    this.privinixMainView = privinixMainView;
    this.loadingImage = loadingImage;
    this.loadingPb = loadingPb;
    this.loadingProgressbar = loadingProgressbar;
    this.loadingTv = loadingTv;
    this.lrcCountdown = lrcCountdown;
    this.lrcCountdownLyric = lrcCountdownLyric;
    this.lrcLayout = lrcLayout;
    this.midiView = midiView;
    this.mvLrc = mvLrc;
    this.mvVideoLayout = mvVideoLayout;
    this.mvVideoLayoutBox = mvVideoLayoutBox;
    this.progressTv = progressTv;
    this.qrCodeBg = qrCodeBg;
    this.qrCodeBox = qrCodeBox;
    this.qrCodeBoxT = qrCodeBoxT;
    this.qrCodeTv = qrCodeTv;
    this.settingLl = settingLl;
    this.textSwitcher = textSwitcher;
    this.tvAccompany = tvAccompany;
    this.tvChangeBg = tvChangeBg;
    this.tvConnect = tvConnect;
    this.tvLoadingProgress = tvLoadingProgress;
    this.tvLoadingSingIm = tvLoadingSingIm;
    this.tvLoadingSongName = tvLoadingSongName;
    this.tvMv = tvMv;
    this.tvScore = tvScore;
    this.tvSetting = tvSetting;
    this.tvVideoQuality = tvVideoQuality;
  }

  /**
   * Implementations must store the value in mVmPrivinix, mark it dirty and request a rebind.
   * Otherwise the views keep showing the old model.
   */
  public abstract void setVmPrivinix(@Nullable VMKSong vmPrivinix);

  /**
   * Returns whatever was last set, without copying it. It is null until setVmPrivinix is called.
   */
  @Nullable
  public VMKSong getVmPrivinix() {
    // Reads the field directly, so a model set on another thread may only be seen after the usual
    // Java memory visibility rules allow it.
    return mVmPrivinix;
  }

  @NonNull
  public static LayoutPrivinixMainE245Binding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, so callers need not supply one; attachToRoot
    // follows LayoutInflater's meaning.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPrivinixMainE245Binding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent. By LayoutInflater's rules the root's layout_ attributes are then
    // not turned into layout params until the caller adds the root to a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPrivinixMainE245Binding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The real inflation path: inflateInternal inflates this layout and returns the binding the
    // library created for its root, typed as this class.
    return androidx.databinding.ViewDataBinding.<LayoutPrivinixMainE245Binding>inflateInternal(inflater, R.layout.layout_privinix_main_e245, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPrivinixMainE245Binding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload above, but with a null root and attachToRoot false, so the result
    // is always detached.
    return androidx.databinding.ViewDataBinding.<LayoutPrivinixMainE245Binding>inflateInternal(inflater, R.layout.layout_privinix_main_e245, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_privinix_main_e245. Any other view will not bind
   * to this class.
   */
  public static LayoutPrivinixMainE245Binding bind(@NonNull android.view.View view) {
    // Uses the default component; the view is bound as it is, with nothing inflated.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPrivinixMainE245Binding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast narrows its general
    // ViewDataBinding result to this class.
    return (LayoutPrivinixMainE245Binding)bind(component, view, R.layout.layout_privinix_main_e245);
  }
}
